/*
 * Walks a user through recovering an account's email from a phone number, across three screens:
 * phone entry, SMS code entry, and a result screen showing the email and its linked sign-in
 * providers. onClick checks the current step with checkStep and then calls ForgotEmailViewModel.
 * Replies come back as BackendEvent values on model.viewEvent, and the observers in setEvents
 * either advance stepCount through gotoStep or show an error. stepCount is the shared state that
 * checkFields, checkStep, onClick and the observers branch on, so it is set before each gotoStep
 * call. A found phone chains into sending the code, and an accepted code chains into fetching the
 * account, with loadingSocial kept visible across each chain.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.model.ForgotEmailViewModel
import br.com.cyvitia.app.databinding.ActivityForgotEmailBinding
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.Mask
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import java.util.HashMap

import org.json.JSONObject

/**
 * Handles its own button clicks: bindView registers this activity as the listener for continue,
 * close, resend and back, and onClick tells them apart by view id.
 */
class ForgotEmailActivity : BaseActivity(), View.OnClickListener {
    /**
     * The three provider flags are filled from the GetSocialEvent reply just before step 3.
     * gotoStep(3) reads them to decide which provider buttons and which provider container to
     * show. They default to false, which hides the container.
     */
    var hasLoginFacebook = false
    var hasLoginGoogle = false
    var hasLoginApple = false

    /**
     * Account email taken from the GetSocialEvent reply. Step 3 is only entered when it is
     * non-empty, and gotoStep(3) copies it into textEmailFound.
     */
    var email = ""

    lateinit var binding: ActivityForgotEmailBinding

    /**
     * Current screen, 1 to 3. checkFields, checkStep, onClick and the "change number" link all
     * branch on it, and each step change assigns it before calling gotoStep with the same value.
     */
    private var stepCount = 1

    var animatorEnd = object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {}
        override fun onAnimationEnd(p0: Animator) {
            binding.contentToken.visibility = View.GONE
        }

        override fun onAnimationCancel(p0: Animator) {}
        override fun onAnimationRepeat(p0: Animator) {}
    }

    /**
     * Fetched again in every onResume, so it is null until the first resume.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Resend cooldown of 60 seconds with a tick each second. It is started when step 2 is shown
     * and again after a successful resend. While it runs, the resend label carries the remaining
     * time. Calling start on a running CountDownTimer restarts the count.
     */
    val timer = object : CountDownTimer(60000L, 1000) {
        override fun onTick(p0: Long) {
            // Utils.toMinutes formats the remaining milliseconds that the timer passes in. The
            // label is rebuilt from the base string on every tick, so the time is not appended
            // repeatedly.
            binding.btnResend.text =
                getString(R.string.text_resend_code) + " " + Utils.toMinutes(p0)
        }

        // This is the only place that re-enables resend after a success. Failed resends re-enable
        // it in the observers instead.
        override fun onFinish() {
            binding.btnResend.isEnabled = true
            binding.btnResend.text = getString(R.string.text_resend_code)
        }
    }

    /**
     * Shared by the phone field and the PIN view, so any edit in either reruns checkFields and
     * re-evaluates the continue button.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i1: Int,
            i2: Int
        ) {
            // Runs on every character change, before afterTextChanged, so the button state follows
            // the text as it is typed.
            checkFields()
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Input filter for the PIN view. It accepts letters, digits, spaces and hyphens. If any
     * character in the inserted chunk falls outside that set, the whole chunk is rejected, not
     * just the bad character. For example, pasting "12a!" inserts nothing because of "!".
     */
    private val filter =
        InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                if (!Character.isLetterOrDigit(source[i]) && (
                            source[i].toString() != " ") && (source[i].toString() != "-")
                ) {
                    // Returning an empty string replaces the incoming text, so nothing from this
                    // chunk is inserted.
                    return@InputFilter ""
                }
            }
            // Null tells Android to keep the source text unchanged.
            null
        }

    /**
     * Created on first access, which happens in setEvents during onCreate, and held by this
     * activity instance.
     */
    private val model: ForgotEmailViewModel by lazy { ForgotEmailViewModel() }

    /**
     * Order matters here: binding must be inflated and set as the content view before setEvents
     * and bindView touch its views. The observers are registered before any request can be sent
     * from bindView's listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setEvents()
        bindView()
    }

    /**
     * Wires listeners and input behaviour, then shows step 1. It runs once, from onCreate.
     */
    private fun bindView() {
        binding.btnContinue.setOnClickListener(this)
        binding.toolbar.btnClose.setOnClickListener(this)
        binding.btnResend.setOnClickListener(this)
        binding.btnBackOption.setOnClickListener(this)
        // The watcher is attached to both the phone field and the PIN view, so checkFields decides
        // what each edit means from stepCount, not from which field changed.
        binding.tilSms.editText?.addTextChangedListener(textWatcher)
        binding.pinView.addTextChangedListener(textWatcher)
        // Replaces any filters the PIN view already had with this single filter.
        binding.pinView.filters = arrayOf<InputFilter>(filter)
        // Mask.insert supplies a watcher that formats the phone as it is typed. Every place that
        // sends or validates the number passes it through Mask.unmask first.
        binding.tilSms.editText?.addTextChangedListener(
            Mask.insert(
                Mask.CELULAR_MASK,
                binding.tilSms.editText
            )
        )
        // Gives the PIN view a heavier line while focused: width 3 on tablets and 6 otherwise. It
        // drops back to width 1 when focus leaves.
        binding.pinView.setOnFocusChangeListener { _, isFocus ->
            if (isFocus) {
                binding.pinView.lineWidth = if (UserData.tabletSize) 3 else 6
                binding.pinView.setLineColor(Color.parseColor("#550087"))
            } else {
                binding.pinView.lineWidth = 1
                binding.pinView.setLineColor(Color.parseColor("#7A7A7A"))
            }
        }
        // Resets to the first step explicitly, so the screen starts at phone entry whatever
        // stepCount held before.
        stepCount = 1
        gotoStep(stepCount)
    }

    override fun onResume() {
        super.onResume()
        // The screen is reported to Analytics on every resume, including returns from the help web
        // view, not just on first display.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Utils.setCurrentScreen(
            mFirebaseAnalytics,
            "/esqueceu-seu-email"
        )
    }

    /**
     * Registers five observers on the same viewEvent LiveData. Each observer receives every event
     * and reacts only to its own success and failure types through the else branch. Within a step
     * they form a chain: a phone check leads to a token send, which leads to step 2; a code check
     * leads to getSocial, which leads to step 3.
     */
    private fun setEvents() {
        // Phone-existence check. A 200 reply with exist true immediately requests an SMS code.
        // Exist false marks the phone field red in place. Any other status shows the server's
        // message in a dialog.
        model.viewEvent.observe(this) { it ->
            when (it) {
                is BackendEvent.CheckPhoneEvent -> {
                    // Only status 200 counts as success here. The token observers below treat 201
                    // as success instead.
                    if (it.response.code() == 200) {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            // The body is turned into a string and parsed again as JSONObject. If
                            // "exist" is missing, getBoolean throws and the catch shows the
                            // generic dialog.
                            val body = it.response.body()?.let { json -> JSONObject(json.toString()) }
                            if (body?.getBoolean("exist") == true) {
                                // The loader is shown again at once because sendTokenPhone follows
                                // immediately. It stays up until the TokenEvent observer hides it.
                                binding.loadingSocial.visibility = View.VISIBLE
                                model.sendTokenPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                            } else {
                                // Marks the number as unknown with the same red styling that
                                // checkStep uses for an invalid number. The next edit lets
                                // checkFields clear it.
                                val colorNumber =
                                    ContextCompat.getColorStateList(this, R.color.color_red_error)
                                binding.mbChangeCountry.strokeColor = colorNumber
                                binding.mbChangeCountry.strokeWidth = if (UserData.tabletSize) 3 else 6
                                binding.erroNumber.text = getString(R.string.text_number_no_exist)
                                binding.erroNumber.visibility = View.VISIBLE
                                binding.erroNumber.setTextColor(colorNumber)
                                Utils.setEditTextAlert(binding.tilSms.editText)
                            }
                        } catch (e: Exception) {
                            // Covers unparsable JSON or a missing "exist" key in a 200 reply.
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        }
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            // An error body that is not JSON, or that lacks "message", throws
                            // here. That drops through to the generic dialog.
                            val body = it.response.errorBody()?.string()?.let { json -> JSONObject(json) }
                            showMessage(
                                getString(R.string.text_title_error_default),
                                body?.getString("message"),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        }
                    }
                }

                is BackendEvent.FailCheckPhoneData -> {
                    binding.loadingSocial.visibility = View.GONE
                    // The fail events carry a string. The exact value "timeout" gets a
                    // no-connection snackbar, and every other value gets the generic error dialog.
                    // The same split repeats in each observer below.
                    if (it.response == "timeout") {
                        Utils.onSnackError(
                            this@ForgotEmailActivity,
                            findViewById<View>(android.R.id.content),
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
                            { dialogInterface, _ ->
                                dialogInterface.cancel()
                            },
                            null
                        )
                    }
                }
                else -> {}
            }
        }
        // Handles the code-sending reply that follows a found phone. Success moves to step 2,
        // which also starts the resend timer.
        model.viewEvent.observe(this) { it ->
            when (it) {
                is BackendEvent.TokenEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    // 201 is the only success status for the token, validation and resend
                    // requests.
                    if (it.response.code() == 201) {
                        stepCount = 2
                        gotoStep(stepCount)
                    } else {
                        try {
                            val body = it.response.errorBody()?.string()?.let { json -> JSONObject(json) }
                            // A missing or empty error body gives code "", which is then passed to
                            // Utils.codeErrorToTitle and codeErrorToMessage as is.
                            val code = body?.getString("code") ?: ""
                            showMessage(
                                Utils.codeErrorToTitle(
                                    code
                                ),
                                Utils.codeErrorToMessage(
                                    code
                                ),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        }
                    }
                }

                is BackendEvent.FailTokenData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (it.response == "timeout") {
                        Utils.onSnackError(
                            this@ForgotEmailActivity,
                            findViewById<View>(android.R.id.content),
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
                            { dialogInterface, _ ->
                                dialogInterface.cancel()
                            },
                            null
                        )
                    }
                }
                else -> {}
            }
        }
        // Handles the SMS-code check sent from step 2. On success the loader stays visible,
        // because getSocial is requested right away and its observer hides the loader.
        model.viewEvent.observe(this) { it ->
            when (it) {
                is BackendEvent.ValidTokenEvent -> {
                    if (it.response.code() == 201) {
                        // The account is looked up by the unmasked phone number, not by the code.
                        model.getSocial(Mask.unmask(binding.tilSms.editText?.text.toString()))
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            val body = it.response.errorBody()?.string()?.let { json -> JSONObject(json) }
                            val code = body?.getString("code") ?: ""
                            // This one error code is shown inline under the PIN view, with a red
                            // line, instead of in a dialog. All other codes go to the mapped
                            // dialog.
                            if (code == "SBT-ACCOUNT-1") {
                                binding.loadingSocial.visibility = View.GONE
                                // Adds a watcher that hides the inline PIN error as soon as the
                                // PIN text changes. A watcher is added each time this error
                                // occurs.
                                binding.pinView.doAfterTextChanged {
                                    binding.erroPinview.visibility = View.GONE
                                }
                                binding.pinView.setLineColor(
                                    ResourcesCompat.getColorStateList(
                                        resources,
                                        R.color.color_red_error,
                                        theme
                                    )
                                )
                                binding.erroPinview.text = getString(R.string.text_error_token)
                                binding.erroPinview.visibility = View.VISIBLE
                            } else {
                                showMessage(
                                    Utils.codeErrorToTitle(
                                        code
                                    ),
                                    Utils.codeErrorToMessage(
                                        code
                                    ),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialogInterface, _ ->
                                        dialogInterface.cancel()
                                    },
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        }
                    }
                }

                is BackendEvent.FailValidTokenData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (it.response == "timeout") {
                        Utils.onSnackError(
                            this@ForgotEmailActivity,
                            findViewById<View>(android.R.id.content),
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
                            { dialogInterface, _ ->
                                dialogInterface.cancel()
                            },
                            null
                        )
                    }
                }
                else -> {}
            }
        }
        // Handles the resend reply. On success it clears the PIN, fades contentToken in from alpha
        // 0 to 1 over 300 ms, and restarts the cooldown timer.
        model.viewEvent.observe(this) { it ->
            when (it) {
                is BackendEvent.ReSendTokenEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (it.response.code() == 201) {
                        // Clearing the PIN also triggers the shared text watcher, so checkFields
                        // runs again.
                        binding.pinView.setText("")
                        // contentToken is made visible in onAnimationStart, so it appears at alpha
                        // 0 and fades up rather than popping in.
                        val animationFadeOut =
                            ObjectAnimator.ofFloat(binding.contentToken, View.ALPHA, 0f, 1f)
                        animationFadeOut.duration = 300
                        animationFadeOut.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) {
                                binding.contentToken.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(p0: Animator) {}
                            override fun onAnimationCancel(p0: Animator) {}
                            override fun onAnimationRepeat(p0: Animator) {}
                        })
                        animationFadeOut.start()
                        timer.start()
                    } else {
                        // The resend button was disabled in onClick. On a non-201 reply it is
                        // enabled again here, without waiting for the timer.
                        binding.btnResend.isEnabled = true
                        try {
                            val body = it.response.errorBody()?.string()?.let { json -> JSONObject(json) }
                            val code = body?.getString("code") ?: ""
                            showMessage(
                                Utils.codeErrorToTitle(
                                    code
                                ),
                                Utils.codeErrorToMessage(
                                    code
                                ),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        }
                    }
                }

                is BackendEvent.FailReSendTokenData -> {
                    // A transport failure also releases the disabled resend button.
                    binding.btnResend.isEnabled = true
                    binding.loadingSocial.visibility = View.GONE
                    if (it.response == "timeout") {
                        Utils.onSnackError(
                            this@ForgotEmailActivity,
                            findViewById<View>(android.R.id.content),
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
                            { dialogInterface, _ ->
                                dialogInterface.cancel()
                            },
                            null
                        )
                    }
                }
                else -> {}
            }
        }
        // Handles the account lookup that follows a valid code. A 200 reply with a non-empty email
        // fills the fields and moves to step 3. Anything else leaves the user on step 2 with a
        // dialog.
        model.viewEvent.observe(this) { it ->
            when (it) {
                is BackendEvent.GetSocialEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (it.response.code() == 200) {
                        try {
                            val body = it.response.body()?.let { json -> JSONObject(json.toString()) }
                            // getString and getBoolean throw if a key is missing, so a reply
                            // without all four fields goes to the generic dialog. In that case any
                            // fields already assigned keep their new values.
                            email = body?.getString("email") ?: ""
                            hasLoginFacebook = body?.getBoolean("loginFace") ?: false
                            hasLoginGoogle = body?.getBoolean("loginGoogle") ?: false
                            hasLoginApple = body?.getBoolean("loginApple") ?: false
                            // A 200 reply with an empty email is treated as an error.
                            if (email.isNotEmpty()) {
                                stepCount = 3
                                gotoStep(stepCount)
                            } else {
                                showMessage(
                                    getString(R.string.text_title_error_default),
                                    getString(R.string.text_error_default),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialogInterface, _ ->
                                        dialogInterface.cancel()
                                    },
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        }
                    } else {
                        try {
                            // The error body is read once here. Its "message", if present, wins
                            // over the message mapped from "code", while the title always comes
                            // from the code.
                            val body = it.response.errorBody()?.string()?.let { json -> JSONObject(json) }
                            val code = body?.getString("code") ?: ""
                            val error = Utils.codeErrorToMessage(
                                code
                            )
                            showMessage(
                                Utils.codeErrorToTitle(
                                    code
                                ),
                                if (body?.has("message") == true) body.getString("message") else error,
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                },
                                null
                            )
                        }
                    }
                }

                is BackendEvent.FailGetSocialData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (it.response == "timeout") {
                        Utils.onSnackError(
                            this@ForgotEmailActivity,
                            findViewById<View>(android.R.id.content),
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
                            { dialogInterface, _ ->
                                dialogInterface.cancel()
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
     * Recomputes whether continue may be pressed. The button is disabled first and enabled only
     * when the step's check does not return early. At step 3 no case matches, so it ends enabled.
     */
    private fun checkFields() {
        binding.btnContinue.isEnabled = false
        when (stepCount) {
            1 -> {
                // An empty phone field leaves continue disabled. Any typed text clears the red
                // error styling and resets the border to width 3, before full validation runs in
                // checkStep.
                if (binding.tilSms.editText?.text.toString().isEmpty()) return
                binding.erroNumber.visibility = View.GONE
                Utils.setEditTextNormal(binding.tilSms.editText)
                val colorStateList =
                    ContextCompat.getColorStateList(this, R.color.black_edittext)
                binding.mbChangeCountry.strokeColor = colorStateList
                binding.mbChangeCountry.strokeWidth = 3
            }
            // Step 2 also tests the phone field, which still holds the number from step 1. PIN
            // content is validated only on tap, in checkStep.
            2 -> {
                if (binding.tilSms.editText?.text.toString().isEmpty()) return
            }
        }
        binding.btnContinue.isEnabled = true
    }

    /**
     * Draws the screen for a step. Views shared by several steps are reset first, then each branch
     * shows its own groups, texts and button label. Continue starts disabled on steps 1 and 2
     * until checkFields enables it, while step 3 enables it itself.
     */
    private fun gotoStep(step: Int) {
        binding.btnContinue.isEnabled = false
        binding.btnContinue.visibility = View.VISIBLE
        binding.titleStep.visibility = View.VISIBLE
        binding.btnBackOption.visibility = View.GONE
        binding.titleToken.visibility = View.GONE
        binding.textToken1.visibility = View.GONE
        binding.textEmailFound.visibility = View.GONE
        when (step) {
            1 -> {
                binding.textTitle.text = getString(R.string.text_forgot_account)
                binding.titleStep.text = getString(R.string.text_step_recovey_account)
                binding.groupSms.visibility = View.VISIBLE
                binding.groupToken.visibility = View.GONE
                binding.groupFinish.visibility = View.GONE
                binding.btnBackOption.visibility = View.VISIBLE
                binding.btnContinue.text = getString(R.string.text_next)

                // The help text is the base string, a newline, and then the help-centre string.
                // Only the appended part is clickable.
                val builder = SpannableStringBuilder(getString(R.string.text_help_sbt))
                val boldColored = StyleSpan(Typeface.BOLD)
                val bold = StyleSpan(Typeface.BOLD)
                // lengthBold is the end of the base text. So the underline, colour and bold spans
                // cover the newline and the help-centre string, not the base text.
                val lengthBold = builder.length
                val foregroundColorBlue =
                    ForegroundColorSpan(Color.parseColor("#550087"))
                val mColorUnderline = UnderlineSpan()
                // The clickable range starts at builder.length minus the appended string's length,
                // which leaves out the leading newline.
                builder.append(
                    "\n${getString(R.string.text_help_sbt_central)}"
                ).setSpan(
                    object : ClickableSpan() {
                        // Opens the help centre in WebViewActivity, passing the page under the
                        // "url" extra.
                        override fun onClick(widget: View) {
                            val intent = Intent(
                                applicationContext,
                                WebViewActivity::class.java
                            )
                            intent.putExtra(
                                "url",
                                "https://www.videos.example/central-de-ajuda"
                            )
                            startActivity(intent)
                        }
                    },
                    builder.length - getString(R.string.text_help_sbt_central).length,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Styling spans use INCLUSIVE_EXCLUSIVE, so text inserted at the start of the
                // range would take the style. The click span is EXCLUSIVE_EXCLUSIVE.
                builder.setSpan(
                    mColorUnderline, lengthBold, builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    foregroundColorBlue, lengthBold, builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    bold, lengthBold, builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                builder.setSpan(
                    boldColored, lengthBold, builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // Without LinkMovementMethod, a TextView does not dispatch taps to a
                // ClickableSpan.
                binding.titleHelp.movementMethod = LinkMovementMethod.getInstance()
                binding.titleHelp.setText(builder, TextView.BufferType.NORMAL)
            }
            2 -> {
                // Entering step 2 starts the resend cooldown, so resend is meant for after the
                // first 60 seconds.
                timer.start()
                binding.textTitle.text = getString(R.string.text_forgot_account)
                binding.pinView.text?.clear()
                binding.groupSms.visibility = View.GONE
                binding.groupToken.visibility = View.VISIBLE
                binding.groupFinish.visibility = View.GONE
                binding.btnBackOption.visibility = View.VISIBLE
                binding.btnContinue.text = getString(R.string.text_confirm_code)
                binding.titleStep.visibility = View.GONE
                binding.titleToken.visibility = View.VISIBLE
                binding.textToken1.visibility = View.VISIBLE
                binding.titleToken.text = getString(R.string.text_title_sms_2)
                // The code prompt is the received-SMS text, then the country label and the masked
                // number in bold black, then a clickable "change number" link.
                val builder =
                    SpannableStringBuilder(getString(R.string.text_sms_received))
                val colorBlack = Color.BLACK
                val foregroundBlack =
                    ForegroundColorSpan(colorBlack)
                val lengthBlack = builder.length
                val bold = StyleSpan(Typeface.BOLD)
                // The number is masked with CELULAR_MASK_SMS, and then characters at indices 3 to
                // 7 are replaced by five X's, keeping the length. For example, "ABCDEFGHIJ"
                // becomes "ABCXXXXXIJ". replaceRange needs the masked text to be at least 8
                // characters long.
                val lengthBold = builder.length
                // Phone number shown with its middle digits hidden
                builder.append(
                    binding.mbChangeCountry.text.toString() + "  " + Mask.mask(
                        Mask.CELULAR_MASK_SMS,
                        Mask.unmask(
                            binding.tilSms.editText?.text.toString()
                        )
                    ).replaceRange(3, 8, "XXXXX").toString() + " "
                )
                // lengthBold and lengthBlack hold the same offset, so the bold and black spans
                // cover exactly the appended country and number.
                builder.setSpan(
                    bold, lengthBold, builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    foregroundBlack, lengthBlack, builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                val blue = Color.parseColor("#550087")
                val foregroundColorBlue =
                    ForegroundColorSpan(blue)
                val lengthForegroundBlue = builder.length
                val mColorUnderline = UnderlineSpan()
                val lengthUnderline = builder.length
                // The link sends the user back to phone entry and reruns checkFields. The button
                // state is then recomputed for step 1 from the number already in the field.
                builder.append(getString(R.string.text_change_number)).setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            stepCount = 1
                            gotoStep(stepCount)
                            checkFields()
                        }
                    },
                    builder.length - getString(R.string.text_change_number).length,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The underline and colour start where the link text begins, the same offset the
                // click span computes from the end.
                builder.setSpan(
                    mColorUnderline, lengthUnderline, builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    foregroundColorBlue, lengthForegroundBlue, builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // The link in textToken1 needs LinkMovementMethod to be tappable.
                binding.textToken1.movementMethod = LinkMovementMethod.getInstance()
                binding.textToken1.setText(builder, TextView.BufferType.NORMAL)
            }
            // Result screen. It shows the recovered email and a button for each provider flag set.
            // The provider container is hidden when all three flags are false.
            3 -> {
                binding.textTitle.text = getString(R.string.text_finish_forgot_account)
                binding.titleToken.text = getString(R.string.text_email_account)
                binding.textEmailFound.text = email
                binding.titleStep.visibility = View.GONE
                binding.titleToken.visibility = View.VISIBLE
                binding.textToken1.visibility = View.GONE
                binding.textEmailFound.visibility = View.VISIBLE
                binding.groupSms.visibility = View.GONE
                binding.groupToken.visibility = View.GONE
                binding.groupFinish.visibility = View.VISIBLE
                binding.btnBackOption.visibility = View.GONE
                // Continue is enabled directly, because nothing on this step calls checkFields.
                // Tapping it then closes the activity.
                binding.btnContinue.isEnabled = true
                binding.btnContinue.text = getString(R.string.text_login)
                binding.contentAccounts.visibility = if (!hasLoginGoogle && !hasLoginFacebook && !hasLoginApple) View.GONE else View.VISIBLE
                binding.btnFacebook.visibility = if (hasLoginFacebook) View.VISIBLE else View.GONE
                binding.btnGoogle.visibility = if (hasLoginGoogle) View.VISIBLE else View.GONE
                binding.btnApple.visibility = if (hasLoginApple) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The keyboard is hidden for every click. Continue runs the step's validation and then the
     * matching request. Back and close either step back or finish.
     */
    override fun onClick(v: View) {
        hideKeyboard(v)
        when (v.id) {
            R.id.btn_continue -> {
                when (stepCount) {
                    // checkStep returns true when the input fails validation. The request is sent
                    // only when it returns false.
                    1 -> if (!checkStep(false, null)) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        model.checkPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                    }
                    2 -> if (!checkStep(false, null)) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        // The request body is a Gson-serialized map with "token" holding the PIN
                        // text and "key" holding the unmasked phone.
                        val params = HashMap<Any, Any>()
                        params["token"] = binding.pinView.text.toString()
                        params["key"] = Mask.unmask(binding.tilSms.editText?.text.toString())
                        val body = Gson().toJson(params)
                        model.validTokenPhone(body)
                    }
                    // On the result screen, continue just closes this activity.
                    3 -> finish()
                }
            }
            // Back is shown only on steps 1 and 2. From step 2 it returns to phone entry and
            // re-evaluates continue.
            R.id.btn_back_option -> {
                when (stepCount) {
                    1 -> finish()
                    2 -> {
                        stepCount = 1
                        gotoStep(stepCount)
                        checkFields()
                    }
                }
            }
            R.id.btn_close -> finish()
            // Resend is disabled until the reply arrives. A success leaves it to the timer, and a
            // failure re-enables it at once.
            R.id.btn_resend -> {
                binding.btnResend.isEnabled = false
                model.reSendTokenPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
            }
        }
    }

    /**
     * Validates the current step and draws the error state. It returns true when the input is
     * invalid and false when it passes or the step has no check. Every invalid path returns true
     * whatever individualCheck and field hold, and onClick passes false and null.
     */
    private fun checkStep(individualCheck: Boolean, field: EditText?): Boolean {
        when (stepCount) {
            1 -> {
                // The unmasked number is checked against region "BR" by Utils.isPhoneNumberValid.
                if (!Utils.isPhoneNumberValid(
                        Mask.unmask(
                            binding.tilSms.editText?.text.toString()
                        ),
                        "BR"
                    )
                ) {
                    binding.erroNumber.text = getString(R.string.phone_fill_needed)
                    binding.erroNumber.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.tilSms.editText)
                    val colorNumber = ContextCompat.getColorStateList(this, R.color.color_red_error)
                    binding.mbChangeCountry.strokeColor = colorNumber
                    binding.mbChangeCountry.strokeWidth = 6
                    binding.erroNumber.setTextColor(colorNumber)
                    // This result is true for either value of individualCheck and for any field.
                    return if (individualCheck) {
                        if (field === binding.tilSms.editText) true else true
                    } else {
                        true
                    }
                } else {
                    // A valid number resets the error text colour and field styling, and sets the
                    // border to width 1.
                    binding.erroNumber.visibility = View.GONE
                    val colorNumber =
                        ContextCompat.getColorStateList(this, R.color.black_edittext)
                    binding.erroNumber.setTextColor(colorNumber)
                    Utils.setEditTextNormal(
                        binding.tilSms.editText
                    )
                    binding.mbChangeCountry.strokeColor = colorNumber
                    binding.mbChangeCountry.strokeWidth = 1
                }
            }
            2 -> {
                // The PIN must be at least 6 characters. In both branches the line is redrawn with
                // the focused width and colour.
                if (binding.pinView.text.toString().length < 6) {
                    binding.erroPinview.text = getString(R.string.pin_invalid)
                    binding.erroPinview.visibility = View.VISIBLE
                    binding.pinView.lineWidth = if (UserData.tabletSize) 3 else 6
                    binding.pinView.setLineColor(Color.parseColor("#550087"))
                    return if (individualCheck) {
                        if (field === binding.pinView) true else true
                    } else {
                        true
                    }
                } else {
                    binding.erroPinview.visibility = View.GONE
                    binding.pinView.lineWidth = if (UserData.tabletSize) 3 else 6
                    binding.pinView.setLineColor(Color.parseColor("#550087"))
                }
            }
        }
        // Reached when the step passes, and also for step 3 or any other value, which have no
        // checks.
        return false
    }

    /**
     * Closes the soft keyboard attached to the window of the tapped view.
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
