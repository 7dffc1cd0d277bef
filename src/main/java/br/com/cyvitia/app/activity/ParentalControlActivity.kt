/*
 * Runs a multi-step screen that first confirms the signed-in account, either by its password or by
 * a code sent to its email, and then lets the user pick a parental rating for a profile or set a
 * profile PIN. onCreate reads the extras, setupEvents registers observers on the view model's
 * event stream, and bindViews wires the widgets and asks the backend whether the account has a
 * password. Each backend reply moves the shared stepCount forward through gotoStep, which shows
 * one panel at a time. checkFields and checkStep read that same counter to decide whether Continue
 * is enabled and whether a request may be sent. The chosen rating, PIN and lock state go back to
 * the caller as an activity result, and the activity then finishes.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.model.ParentalControlViewModel
import br.com.cyvitia.app.databinding.ActivityParentalControlBinding
import br.com.cyvitia.app.utils.BackendEventParental
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import org.json.JSONObject

/**
 * One onClick handles the toolbar back button, Continue, resend and forgot-password by view id.
 * The toolbar action button is routed here too, but onClick has no branch for it, so taps on it do
 * nothing.
 */
class ParentalControlActivity: BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before setupEvents and bindViews run, because both, and every observer
     * and listener, reach views only through it.
     */
    lateinit var binding: ActivityParentalControlBinding

    /**
     * "classification" makes the flow end at step 5 (rating choice). Any other value, including
     * the text "null" when the extra is missing, ends at step 4 (profile PIN).
     */
    private var type: String = ""
    /**
     * Index into listRadioButton, so it must lie in 0..5. It starts from the extra,
     * setControlParental changes it, and both result intents send it back.
     */
    private var parentalPosition: Int = 0
    /**
     * Only passed through: it leaves in the step 4 result under the key "forgetPin", not
     * "isForgetPin".
     */
    private var isForgetPin: Boolean = false
    /**
     * When not null, it prefills the profile PIN field on entering step 4.
     */
    private var pinPerfil: String? = null
    /**
     * Initial state of the lock checkbox in step 4. Setting it there also decides whether the PIN
     * field is shown.
     */
    private var isLocked: Boolean = false
    /**
     * Appended to several panel titles. A missing extra becomes the text "null", because of the
     * toString in onCreate.
     */
    private var namePerfil = "";

    /**
     * The six rating buttons in display order. Positions in this list are the parentalPosition
     * values.
     */
    private var listRadioButton  = arrayListOf<RadioButton>()
    /**
     * Labels from the rating array, indexed by parentalPosition, so the array needs at least six
     * entries.
     */
    private var listClassification : List<String> = listOf()
    /**
     * Current panel: 1 account password, 2 offer to email a code, 3 enter the emailed code, 4
     * profile PIN, 5 rating choice. gotoStep, checkFields, checkStep, onClick and the back
     * callback all branch on it.
     */
    private var stepCount = 1

    /**
     * Built directly on first access, which happens in setupEvents, so each activity instance gets
     * its own model.
     */
    private val model by lazy { ParentalControlViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityParentalControlBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // toString on a missing String extra gives the literal text "null", not an empty string,
        // so type and namePerfil are never null.
        type = intent.getStringExtra("type").toString()
        namePerfil = intent.getStringExtra("namePerfil").toString()
        // Must be 0..5, or the indexing in bindViews at setControlParental throws.
        parentalPosition = intent.getIntExtra("parentalPosition", 0)
        pinPerfil = intent.getStringExtra("pin")
        isLocked = intent.getBooleanExtra("isLocked", false)
        isForgetPin = intent.getBooleanExtra("isForgetPin", false)

        // Only the title depends on type here; the step that type leads to is chosen later, when
        // the backend replies.
        if(type == "classification"){
            binding.toolbar.tvTitle.text = getString(R.string.text_parental_rating)
        }
        else{
            binding.toolbar.tvTitle.text = getString(R.string.text_parental_pin_perfil)
        }

        // Observers are registered first, so the has-password request sent at the end of bindViews
        // already has its handlers in place.
        setupEvents()
        bindViews()
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen to Firebase Analytics on every resume, including returns from the
        // background.
        Utils.setCurrentScreen(Firebase.analytics, "/parental_control")
    }

    /**
     * Loads the rating labels and buttons, hides every action until a step is known, attaches the
     * listeners, shows the saved rating, and starts the has-password request whose reply picks the
     * first step.
     */
    private fun bindViews(){
        listClassification = resources.getStringArray(R.array.parental_rating_array).toList()
        // The order here must match the layout and the rating array, because index i stands for
        // the i-th rating everywhere.
        listRadioButton = arrayListOf(binding.radioButton1, binding.radioButton2, binding.radioButton3, binding.radioButton4, binding.radioButton5, binding.radioButton6)

        // The toolbar action is hidden and disabled on this screen; its click listener below has
        // no matching branch in onClick.
        binding.toolbar.btnAction.visibility = View.INVISIBLE
        binding.toolbar.btnAction.isEnabled = false
        // Continue and Resend stay hidden until gotoStep shows the buttons its step needs.
        binding.btnContinue.visibility = View.GONE
        binding.btnResend.visibility = View.GONE

        binding.btnContinue.setOnClickListener(this)
        binding.toolbar.btnBack.setOnClickListener(this)
        binding.toolbar.btnAction.setOnClickListener(this)
        binding.btnResend.setOnClickListener(this)
        binding.forgetPassword.setOnClickListener(this)

        // checkFields runs before the visibility change, so Continue reflects the new checkbox
        // state at once. Unchecking also closes the keyboard that the PIN field may have opened.
        binding.checkboxPinPerfil.setOnCheckedChangeListener { compoundButton, isChecked ->
            checkFields()
            if (isChecked) {
                binding.pinviewPinPerfil.visibility = View.VISIBLE
            }
            else {
                hideKeyboard(compoundButton)
                binding.pinviewPinPerfil.visibility = View.GONE
            }
        }

        // All three inputs share one watcher, so any keystroke reruns checkFields for whatever
        // step is current, even in fields not on screen.
        binding.pinviewPinCode.addTextChangedListener(textWatcher)
        binding.pinviewPinPerfil.addTextChangedListener(textWatcher)
        binding.tilPassword.editText?.addTextChangedListener(textWatcher)
        // Only the emailed-code field gets the character filter; the profile PIN and password
        // fields are not filtered here.
        binding.pinviewPinCode.filters = arrayOf(filter)

        // Each button passes its own id, which setControlParental turns back into a list index.
        for (index in listRadioButton.indices) {
            listRadioButton[index].setOnClickListener {
                setControlParental(it.id)
            }
        }

        // Paints the saved rating before any user tap; throws IndexOutOfBounds if the extra is
        // outside 0..5.
        setControlParental(listRadioButton[parentalPosition].id)

        // The spinner stays up until a GetHasPassword success or failure event hides it. The email
        // is sent as the text "null" when there is no login data.
        binding.loadingSocial.visibility = View.VISIBLE
        model.checkHasPassword(UserData.loginData?.email.toString())
    }

    /**
     * Turns a tapped button's id into parentalPosition and redraws the scale. Buttons before the
     * choice get the filled background, the choice and later ones get the unselected background,
     * and then the choice is repainted as selected.
     */
    private fun setControlParental(id: Int){
        // findViewById returns the same view object held in the list, so indexOf finds it. Only
        // the ids of these six buttons are ever passed in.
        parentalPosition = listRadioButton.indexOf(findViewById(id))

        // Example: choosing index 2 gives buttons 0 and 1 the filled background and buttons 2 to 5
        // the unselected one, before button 2 is overwritten just below.
        for (i in listRadioButton.indices) {
            if(i < parentalPosition){
                listRadioButton[i].background =  getDrawable(R.drawable.ic_bg_radio_button)
            }
            else{
                listRadioButton[i].background =  getDrawable(R.drawable.ic_bg_radio_button_unselect)
            }
        }

        listRadioButton[parentalPosition].background =  getDrawable(R.drawable.ic_bg_radio_button_select)

        // 20 points per step, so the six positions map to 0, 20, 40, 60, 80 and 100. The safe
        // calls mean these views may be absent in some layout variants; in that case the update is
        // skipped.
        binding.progressBar2?.progress = parentalPosition * 20
        // Example: position 3 shows the description prefix followed by the fourth label of the
        // rating array.
        binding.tvDescriptionClassification?.text = "${getString(R.string.text_desc_classification)} ${listClassification[parentalPosition]}"
    }

    /**
     * Registers the back callback and five observers on the same viewEvent stream. Every event
     * reaches all five, and each observer acts only on its own pair of success and failure types,
     * ignoring the rest through else.
     */
    private fun setupEvents() {
        // Tied to this activity's lifecycle, so system back and the toolbar back button both run
        // the step-aware logic below.
        this.onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Handles the reply to the has-password check sent from bindViews, which chooses the first
        // visible step.
        model.viewEvent.observe(this) {
            when(it){
                is BackendEventParental.GetHasPasswordEvent ->{
                    binding.loadingSocial.visibility = View.GONE
                    // Only 200 counts as success here. Any other status is read as an error body,
                    // and the dialog it leads to closes the screen.
                    when (it.response.code()) {
                        200 -> {
                            try {
                                // The body is reparsed from its string form. A body without
                                // "hasPassword" makes getBoolean throw, which lands in the catch
                                // below.
                                val responseObject = it.response.body()?.let { body -> JSONObject(body.toString()) }
                                if(responseObject?.getBoolean("hasPassword") == true){
                                    // A profile validated earlier skips confirmation entirely.
                                    // Example: perfilValidated true with type "classification"
                                    // gives 5; with any other type, 4. If not validated and a
                                    // password exists, step 1 asks for it.
                                    stepCount = if (UserData.perfilValidated){
                                        if (type == "classification") 5 else 4
                                    }
                                    else 1
                                    gotoStep(stepCount)
                                }
                                else{
                                    // Without a password, confirmation goes through an emailed
                                    // code instead, starting at step 2.
                                    stepCount = if (UserData.perfilValidated){
                                        if (type == "classification") 5 else 4
                                    }
                                    else 2
                                    gotoStep(stepCount)
                                }
                            }
                            catch (x: Exception) {
                                // Without a usable first step the screen cannot continue, so
                                // confirming the dialog finishes the activity.
                                showMessage(
                                    getString(R.string.text_title_error_default),
                                    getString(R.string.text_error_default),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                        finish()
                                    },
                                    null
                                )
                            }
                        }
                        else -> {
                            // The error body's "code" field picks the dialog text through Utils. A
                            // missing body gives an empty code, and a missing field throws into
                            // the generic dialog below. Either dialog finishes the activity.
                            try {
                                val jsonObject = it.response.errorBody()?.string()?.let { error -> JSONObject(error) }
                                val code = jsonObject?.getString("code") ?: ""
                                val title = Utils.codeErrorToTitle(code)
                                val message = Utils.codeErrorToMessage(code)

                                showMessage(
                                    title,
                                    message,
                                    "",
                                    getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                        finish()
                                    },
                                    null
                                )
                            }
                            catch (x: Exception) {
                                showMessage(
                                    getString(R.string.text_title_error_default),
                                    getString(R.string.text_error_default),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                        finish()
                                    },
                                    null
                                )
                            }
                        }
                    }
                }
                is BackendEventParental.FailGetHasPasswordData -> {
                    // Transport failures carry a string instead of a response. Only the exact
                    // value "timeout" gets the no-connection snackbar, and in that case the screen
                    // stays open.
                    binding.loadingSocial.visibility = View.GONE

                    if (it.response == "timeout") {
                        val activity = this@ParentalControlActivity
                        val contentView: View = activity.findViewById(android.R.id.content)
                        Utils.onSnackError(
                            activity,
                            contentView,
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        // Any other failure shows the generic error, and confirming it closes the
                        // screen, as with the error replies above.
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialog, _ ->
                                dialog.cancel()
                                finish()
                            },
                            null
                        )
                    }
                }
                else -> {}
            }
        }

        // Handles the reply to the password check sent from step 1 by onClick.
        model.viewEvent.observe(this) {
            when (it) {
                is BackendEventParental.ValidPasswordEvent -> {
                    when (it.response.code()) {
                        // This call treats 201, not 200, as success; any other status goes to the
                        // error branch.
                        201 -> {
                            binding.loadingSocial.visibility = View.GONE
                            try {
                                binding.erroPassword.visibility = View.GONE

                                val responseObject = it.response.body()?.let { body -> JSONObject(body.toString()) }
                                // A missing "passwordConfirmed" field throws into the catch below
                                // rather than counting as a wrong password.
                                if (responseObject?.getBoolean("passwordConfirmed") == true) {
                                    // Marking the profile validated lets later openings of this
                                    // screen jump straight to step 4 or 5 through the has-password
                                    // handler.
                                    UserData.perfilValidated = true
                                    stepCount = if(type == "classification") 5 else 4
                                    gotoStep(stepCount)

                                } else {
                                    // A wrong password keeps the user on step 1 with the field
                                    // styled as an error and the error text shown.
                                    Utils.setEditTextAlertParental(binding.tilPassword.editText)

                                    binding.loadingSocial.visibility = View.GONE

                                    binding.erroPassword.visibility = View.VISIBLE
                                }
                            } catch (x: Exception) {
                                binding.loadingSocial.visibility = View.GONE
                                // Unlike the has-password handler, these dialogs only close
                                // themselves, so the user can retry from the same step.
                                showMessage(
                                    getString(R.string.text_title_error_default),
                                    getString(R.string.text_error_default),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    },
                                    null
                                )
                            }
                        }
                        else -> {
                            binding.loadingSocial.visibility = View.GONE
                            try {
                                val jsonObject = it.response.errorBody()?.string()?.let { error -> JSONObject(error) }
                                val code = jsonObject?.getString("code") ?: ""
                                val title = Utils.codeErrorToTitle(code)
                                val message = Utils.codeErrorToMessage(code)

                                showMessage(
                                    title,
                                    message,
                                    "",
                                    getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    },
                                    null
                                )
                            } catch (x: Exception) {
                                showMessage(
                                    getString(R.string.text_title_error_default),
                                    getString(R.string.text_error_default),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    },
                                    null
                                )
                            }
                        }
                    }
                }

                is BackendEventParental.FailRSAData -> {
                    // Timeouts and other failures of the password request show the same snackbar
                    // or generic dialog, without leaving step 1.
                    binding.loadingSocial.visibility = View.GONE

                    if (it.response == "timeout") {
                        val activity = this@ParentalControlActivity
                        val contentView: View = activity.findViewById(android.R.id.content)
                        Utils.onSnackError(
                            activity,
                            contentView,
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialog, _ ->
                                dialog.cancel()
                            },
                            null
                        )
                    }
                }
                else -> {}
            }
        }

        // Handles the resend request made by the Resend button on step 3.
        model.viewEvent.observe(this) {
            when (it) {
                is BackendEventParental.ReSendTokenEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    when (it.response.code()) {
                        200 -> {
                            // Resend stays disabled until the restarted timer's onFinish enables
                            // it again.
                            binding.btnResend.isEnabled = false

                            // Fades contentToken in over 300 ms; the listener then hides it when
                            // the animation ends.
                            val animation: ObjectAnimator = ObjectAnimator.ofFloat(binding.contentToken, View.ALPHA, 0f, 1f)
                            animation.duration = 300
                            animation.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationEnd(p0: Animator) {
                                    binding.contentToken.visibility = View.GONE
                                }
                                override fun onAnimationCancel(p0: Animator) { }
                                override fun onAnimationRepeat(p0: Animator) { }
                                override fun onAnimationStart(p0: Animator) { }
                            })
                            animation.start()

                            // Restarts the 60-second countdown shown on the Resend button.
                            timer.start()
                        }
                        else -> {
                            // On failure, Resend is enabled again at once so the user can retry.
                            binding.btnResend.isEnabled = true

                            try {
                                val jsonObject = it.response.errorBody()?.string()?.let { error -> JSONObject(error) }
                                val message = jsonObject?.getString("message") ?: ""

                                binding.erroSendPin.visibility = View.GONE

                                // Status 429 shows the server's message inline under the field
                                // instead of in a dialog. The inline error is hidden first, so a
                                // non-429 reply also clears an old 429 message.
                                if(it.response.code() == 429){
                                    binding.erroSendPin.visibility = View.VISIBLE
                                    binding.erroSendPin.text = message
                                }
                                else{
                                    showMessage(getString(R.string.text_ops),
                                        message,
                                        "",
                                        getString(R.string.text_ok),
                                        { dialog, _ ->
                                            dialog.cancel()
                                        },
                                        null
                                    )

                                }
                            } catch (x: Exception) {
                                showMessage(getString(R.string.text_title_error_default),
                                    getString(R.string.text_error_default),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    },
                                    null
                                )
                            }
                        }
                    }
                }

                is BackendEventParental.FailReSendTokenData -> {
                    // Transport failures also re-enable Resend before reporting the error.
                    binding.btnResend.isEnabled = true
                    binding.loadingSocial.visibility = View.GONE

                    if (it.response == "timeout") {
                        val activity = this@ParentalControlActivity
                        val contentView: View = activity.findViewById(android.R.id.content)
                        Utils.onSnackError(
                            activity,
                            contentView,
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialog, _ ->
                                dialog.cancel()
                            },
                            null
                        )
                    }
                }
                else -> {}
            }
        }

        // Handles the reply to the first code request sent from step 2.
        model.viewEvent.observe(this) {
            when (it) {
                is BackendEventParental.TokenEmailEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    when (it.response.code()) {
                        200 -> {
                            // A sent code moves the flow to step 3, where it is entered; the back
                            // callback returns from 3 to 2.
                            stepCount = 3
                            gotoStep(stepCount)
                        }
                        else -> {
                            try {
                                val jsonObject = it.response.errorBody()?.string()?.let { error -> JSONObject(error) }
                                val message = jsonObject?.getString("message") ?: ""

                                binding.erroSendPin.visibility = View.GONE

                                // As with resend, 429 is reported inline on step 2 and other
                                // errors by a dialog, so the user stays on step 2 in both cases.
                                if (it.response.code() == 429) {
                                    binding.erroSendPin.visibility = View.VISIBLE
                                    binding.erroSendPin.text = message
                                } else {
                                    showMessage(
                                        getString(R.string.text_ops),
                                        message,
                                        "",
                                        getString(R.string.text_ok),
                                        { dialog, _ ->
                                            dialog.cancel()
                                        },
                                        null
                                    )
                                }
                            } catch (x: Exception) {
                                showMessage(
                                    getString(R.string.text_title_error_default),
                                    getString(R.string.text_error_default),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    },
                                    null
                                )
                            }
                        }
                    }
                }

                is BackendEventParental.FailTokenEmailData -> {
                    binding.loadingSocial.visibility = View.GONE

                    if (it.response == "timeout") {
                        val activity = this@ParentalControlActivity
                        val contentView: View = activity.findViewById(android.R.id.content)
                        Utils.onSnackError(
                            activity,
                            contentView,
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialog, _ ->
                                dialog.cancel()
                            },
                            null
                        )
                    }
                }
                else -> {}
            }
        }

        // Handles the reply to the code check sent from step 3.
        model.viewEvent.observe(this) {
            when (it) {
                is BackendEventParental.ValidTokenEmailEvent -> {
                    binding.loadingSocial.visibility = View.GONE

                    when (it.response.code()) {
                        200 -> {
                            // As with the password path, success marks the profile validated and
                            // moves on to the PIN or rating step according to type.
                            UserData.perfilValidated = true
                            stepCount = if(type == "classification") 5 else 4
                            gotoStep(stepCount)
                        }
                        else -> {
                            try {
                                val jsonObject = it.response.errorBody()?.string()?.let { error -> JSONObject(error) }
                                val message = jsonObject?.getString("message") ?: ""

                                when(it.response.code()){
                                    // 403 marks the code field in red and shows the server's
                                    // message under it, leaving the user on step 3 to edit the
                                    // code.
                                    403 -> {
                                        binding.loadingSocial.visibility = View.GONE

                                        // Clear the error as soon as the user edits the code again
                                        binding.pinviewPinCode.doAfterTextChanged {
                                            binding.erroPinviewCode.visibility = View.GONE
                                        }
                                        binding.pinviewPinCode.setLineColor(ResourcesCompat.getColorStateList(resources, R.color.color_red_error, theme))
                                        binding.erroPinviewCode.text = message
                                        binding.erroPinviewCode.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        showMessage(
                                            getString(R.string.text_ops),
                                            message,
                                            "",
                                            getString(R.string.text_ok),
                                            { dialog, _ ->
                                                dialog.cancel()
                                            },
                                            null
                                        )
                                    }
                                }
                            } catch (x: Exception) {
                                showMessage(
                                    getString(R.string.text_title_error_default),
                                    getString(R.string.text_error_default),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    },
                                    null
                                )
                            }
                        }
                    }
                }

                is BackendEventParental.FailValidTokenEmailData -> {
                    binding.loadingSocial.visibility = View.GONE

                    if (it.response == "timeout") {
                        val activity = this@ParentalControlActivity
                        val contentView: View = activity.findViewById(android.R.id.content)
                        Utils.onSnackError(
                            activity,
                            contentView,
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialog, _ ->
                                dialog.cancel()
                            },
                            null
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Disables Continue, then returns early while the current step's input is incomplete; reaching
     * the end re-enables it. Steps 2 and 5 have no case, so Continue is always enabled for them.
     */
    private fun checkFields() {
        binding.btnContinue.isEnabled = false
        when (stepCount) {
            1 -> {
                // Step 1 needs at least 6 password characters; the empty test is already covered
                // by the length test.
                if (binding.tilPassword.editText?.text.toString().isEmpty()) {
                    return
                }
                if (binding.tilPassword.editText?.text.toString().length < 6) {
                    return
                }
            }
            // Step 3 needs at least 6 code characters. checkStep compares against the field's
            // itemCount instead when Continue is pressed.
            3 -> {
                if (binding.pinviewPinCode.text.toString().isEmpty()) {
                    return
                }
                if (binding.pinviewPinCode.text.toString().length < 6) {
                    return
                }
            }
            // Step 4 needs a PIN of at least 4 characters only when the lock checkbox is ticked;
            // unticked, Continue is always enabled.
            4 -> {
                if (binding.checkboxPinPerfil.isChecked) {
                    if (binding.pinviewPinPerfil.text.toString().isEmpty()) {
                        return
                    }
                    if (binding.pinviewPinPerfil.text.toString().length < 4) {
                        return
                    }
                }
            }
        }
        binding.btnContinue.isEnabled = true
    }

    /**
     * Hides every panel and both buttons, then shows only what the given step needs. The parameter
     * shadows the field of the same name; every caller assigns the field first and passes it, and
     * step 4's checkFields reads the field.
     */
    private fun gotoStep(stepCount: Int) {
        binding.btnContinue.visibility = View.GONE
        binding.btnResend.visibility = View.GONE
        binding.withPassword.visibility = View.GONE
        binding.withoutPassword.visibility = View.GONE
        binding.pinPerfil.visibility = View.GONE
        binding.codeSms.visibility = View.GONE
        binding.classification.visibility = View.GONE
        binding.moreParetal.visibility = View.GONE

        when (stepCount) {
            1 -> {
                binding.withPassword.visibility = View.VISIBLE
                binding.btnContinue.visibility = View.VISIBLE
                binding.erroPassword.visibility = View.GONE
                // Continue starts disabled and is enabled by checkFields once the watcher sees at
                // least 6 password characters.
                binding.btnContinue.isEnabled = false
                binding.btnContinue.text = getString(R.string.text_pin_continue)
                binding.titlePinRequestPassaword.text =
                    "${getString(R.string.text_pin_request_passaword)} $namePerfil"
            }
            2 -> {
                binding.withoutPassword.visibility = View.VISIBLE
                binding.erroSendPin.visibility = View.GONE
                binding.btnContinue.visibility = View.VISIBLE
                binding.btnContinue.text = getString(R.string.text_pin_send_code)
                // Sending a code needs no input, so Continue is enabled straight away.
                binding.btnContinue.isEnabled = true
                binding.titlePinConfirmUser.text =
                    "${getString(R.string.text_pin_confirm_user)} $namePerfil"

                val str =
                    SpannableStringBuilder(getString(R.string.text_pin_send_pin))
                var ssbuilder = StyleSpan(Typeface.BOLD)
                var start = str.length
                str.append(" " + UserData.loginData?.email + ".")
                str.setSpan(ssbuilder, start, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.subtitlePinSendPin.setText(str, TextView.BufferType.NORMAL)
            }
            3 -> {
                // Entering step 3 starts the countdown, which keeps Resend disabled and shows the
                // time left until it ends.
                timer.start()
                binding.codeSms.visibility = View.VISIBLE
                binding.btnContinue.visibility = View.VISIBLE
                binding.btnContinue.isEnabled = false
                binding.btnResend.visibility = View.VISIBLE
                binding.btnResend.isEnabled = false
                binding.btnContinue.text = getString(R.string.text_confirm_code)
                binding.erroPinviewCode.visibility = View.GONE

                val str =
                    SpannableStringBuilder(getString(R.string.text_pin_write_code_email))
                val ssbuilder = StyleSpan(Typeface.BOLD)
                val start = str.length
                // Same bolding as step 2, but the email goes on its own line and has no trailing
                // period.
                str.append("\n" + UserData.loginData?.email)
                str.setSpan(ssbuilder, start, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.subtitlePinWriteCodeEmail.setText(str, TextView.BufferType.NORMAL)
                // Focuses the code field and asks for the soft keyboard, so the user can type the
                // code at once.
                showKeyboard(binding.pinviewPinCode, this)
            }
            4 -> {
                // Prefills the PIN from the caller, so an existing PIN is kept unless the user
                // edits it.
                if (pinPerfil != null) {
                    binding.pinviewPinPerfil.setText(pinPerfil.toString())
                }

                binding.pinPerfil.visibility = View.VISIBLE
                // Hidden first; the checkbox assignment below shows it again when the profile is
                // locked.
                binding.pinviewPinPerfil.visibility = View.GONE
                binding.titlePinPerfil.text =
                    "${getString(R.string.text_pin_create_pin)} $namePerfil"
                binding.moreParetal.visibility = View.GONE
                binding.btnContinue.visibility = View.VISIBLE
                binding.btnContinue.isEnabled = false
                binding.btnContinue.text = getString(R.string.text_save)
                // Setting isChecked fires the checkbox listener when the state changes, which shows
                // or hides the PIN field and rechecks Continue. This must come after the hide above,
                // or the field would be hidden again.
                binding.checkboxPinPerfil.isChecked = isLocked
                // Needed when isChecked did not change, because then the checkbox listener does
                // not fire and nothing else would re-evaluate Continue.
                checkFields()
            }
            5 -> {
                binding.classification.visibility = View.VISIBLE
                binding.titleClassificationChoose.text =
                    "${getString(R.string.text_classification_choose_perfil)} $namePerfil ${getString(R.string.text_classification_choose_perfil_2)}"
                binding.btnContinue.visibility = View.VISIBLE
                // Choosing a rating needs no extra input; the current parentalPosition is what
                // gets saved.
                binding.btnContinue.isEnabled = true
                binding.btnContinue.text = getString(R.string.text_save)
            }
        }
    }

    /**
     * Closes the keyboard first, then dispatches by view id. Continue acts according to stepCount,
     * either sending the step's request or returning the result.
     */
    override fun onClick(view: View) {
        hideKeyboard(view)
        when(view.id){
            R.id.btn_back -> {
                // Routes the toolbar button through the same step-aware logic as system back.
                backPressedCallback.handleOnBackPressed()
            }
            R.id.btn_continue -> {
                when(stepCount) {
                    1 ->
                        if (!checkStep(false, null)) {
                            binding.loadingSocial.visibility = View.VISIBLE

                            val body = hashMapOf("email" to UserData.loginData?.email.toString(),
                                "password" to binding.tilPassword.editText?.text.toString())

                            val gson = GsonBuilder().disableHtmlEscaping().create()
                            val bodyFinal = gson.toJson(body)

                            model.validPassword(bodyFinal)
                        }
                    // No check is needed; this only asks the backend to email a code, and its
                    // reply leads to step 3.
                    2 ->{
                        binding.loadingSocial.visibility = View.VISIBLE
                        model.sendTokenEmail()
                    }
                    3 ->
                        if (!checkStep(false, null)) {
                            binding.loadingSocial.visibility = View.VISIBLE

                            val body = hashMapOf("code" to binding.pinviewPinCode.text.toString())
                            // Sends the entered code as {"code": ...}; the ValidTokenEmail handler
                            // decides what happens next.
                            model.validTokenEmail(Gson().toJson(body))
                        }

                    4 ->
                        if (!checkStep(false, null)) {
                            // An empty PIN field is returned as a null "pin" extra.
                            val pinPerfil = if(binding.pinviewPinPerfil.text?.isEmpty() == true) null else binding.pinviewPinPerfil.text.toString()

                            val body = hashMapOf("token" to binding.pinviewPinCode.text.toString(),
                                "key" to UserData.loginData?.email.toString())

                            val finalBody = Gson().toJson(body)

                            // The caller receives the rating position, PIN, lock state and the
                            // forget flag under "forgetPin", with "finish" set to true.
                            val intentPre = Intent()
                            intentPre.putExtra("type", type)
                            intentPre.putExtra("finish", true)
                            intentPre.putExtra("parentalPosition", parentalPosition)
                            intentPre.putExtra("pin", pinPerfil)
                            intentPre.putExtra("isLocked", binding.checkboxPinPerfil.isChecked)
                            intentPre.putExtra("forgetPin", isForgetPin)
                            setResult(Activity.RESULT_OK, intentPre)
                            finish()
                        }
                    // The rating result carries no PIN or lock extras, only type, finish and
                    // parentalPosition.
                    5 -> {
                        val intentPre = Intent()
                        intentPre.putExtra("type", type)
                        intentPre.putExtra("finish", true)
                        intentPre.putExtra("parentalPosition", parentalPosition)
                        setResult(Activity.RESULT_OK, intentPre)
                        finish()
                    }
                }
            }
            R.id.btn_resend -> {
                binding.loadingSocial.visibility = View.VISIBLE
                // The spinner stays until a ReSendToken success or failure event hides it.
                model.reSendTokenEmail()
            }
            R.id.forget_password -> {
                val activity = this
                // Asks for confirmation first; cancelling only closes the dialog and leaves the
                // screen as it is.
                showDialogDeletePerfil(getString(R.string.text_pin_logout_account),
                    getString(R.string.text_pin_msg_logout_session),
                    getString(R.string.text_cancel),
                    getString(R.string.text_pin_btn_logout_account),
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // The flag is set before logout, so whatever runs after logout can find
                        // it.
                        UserData.openForgetPassword = true
                        Utils.logout(activity, Firebase.analytics, true)
                    },
                    { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                )
            }
        }
    }

    /**
     * Returns true when the current step's input is invalid, after showing the error, and false
     * otherwise. Only steps 1 and 3 are checked; any other step returns false.
     */
    private fun checkStep(individualCheck: Boolean, field: EditText?): Boolean {
        var ret = false

        when (stepCount) {
            // Same 6-character minimum as checkFields. A valid entry restores the normal style and
            // hides the error.
            1 -> if (binding.tilPassword.editText?.text.toString().length < 6) {
                Utils.setEditTextAlertParental(binding.tilPassword.editText)

                binding.erroPassword.visibility = View.VISIBLE
                binding.erroPassword.text = getString(R.string.password_invalid)
                ret = true
            }
            else {
                Utils.setEditTextNormalParental(binding.tilPassword.editText)

                binding.erroPassword.visibility = View.GONE
                ret = false
            }

            // Compares against the field's own box count, so the minimum code length follows the
            // view's itemCount setting.
            3 -> if (binding.pinviewPinCode.text.toString().length < binding.pinviewPinCode.itemCount) {
                binding.erroPinviewCode.text = getString(R.string.pin_invalid)
                binding.erroPinviewCode.visibility = View.VISIBLE
                // The line width is the same in both branches: 5 on phones and 2 on tablets,
                // chosen by UserData.tabletSize.
                binding.pinviewPinCode.setLineWidth(if (!UserData.tabletSize) 5 else 2)
                binding.pinviewPinCode.setLineColor(Color.parseColor("#EF4945"))
                ret = true
            } else {
                binding.erroPinviewCode.visibility = View.GONE
                binding.pinviewPinCode.setLineWidth(if (!UserData.tabletSize) 5 else 2)
                // 0 is a fully transparent colour value, so the error colour on the lines is
                // cleared.
                binding.pinviewPinCode.setLineColor(0)
            }
        }

        return ret
    }

    private fun hideKeyboard(v: View) {
        // Needs any view attached to the window, because only its window token is used.
        val inputMan = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMan.hideSoftInputFromWindow(v.windowToken, 0)
    }

    fun showKeyboard(editText: EditText, context: Context) {
        // Focus is requested first, so the keyboard opens for this field.
        editText.requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(editText, 0)
    }

    /**
     * Enabled from the start, so it always replaces default back handling while this activity is
     * shown. Back from step 3 returns to step 2 to request a code again; every other step closes
     * the screen with no result set.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when(stepCount) {
                3 -> {
                    stepCount = 2
                    gotoStep(stepCount)
                }
                else -> { finish() }
            }
        }
    }

    /**
     * Only onTextChanged does work, rerunning checkFields on every edit in any of the three
     * watched fields.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            checkFields()
        }

        override fun afterTextChanged(editable: Editable) {

        }
    }

    /**
     * Accepts an insertion only if every character is a letter, a digit, a space or a hyphen;
     * otherwise the whole insertion is dropped, not just the bad characters. Example: pasting
     * "12-a" is kept, while pasting "12a!" inserts nothing.
     */
    val filter = InputFilter { source, start, end, _, _, _ ->
        var keepOriginal = true
        for (i in start until end) {
            if (!Character.isLetterOrDigit(source[i]) && Character.toString(source[i]) != " " && Character.toString(source[i]) != "-") {
                keepOriginal = false
            }
        }

        // Returning null keeps the source text unchanged; returning an empty string replaces the
        // inserted range with nothing.
        if (keepOriginal) null else ""
    }

    var animatorEnd: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(p0: Animator) {
            binding.contentToken.visibility = View.GONE
        }
        override fun onAnimationCancel(p0: Animator) { }
        override fun onAnimationRepeat(p0: Animator) { }
        override fun onAnimationStart(p0: Animator) { }
    }

    /**
     * Runs for 60 000 ms and ticks every 1000 ms. It is started on entering step 3 and after a
     * successful resend.
     */
    val timer = object: CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Each tick appends the time left, formatted by Utils.toMinutes, to the resend label.
            binding.btnResend.text = getString(R.string.text_resend_code)+ " "+Utils.toMinutes(millisUntilFinished)
        }

        // When the countdown ends, Resend is enabled again and its label loses the time.
        override fun onFinish() {
            binding.btnResend.isEnabled = true
            binding.btnResend.text = getString(R.string.text_resend_code)
        }
    }
}
