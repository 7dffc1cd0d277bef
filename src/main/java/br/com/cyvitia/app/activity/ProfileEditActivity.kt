/*
 * Lets a user unlock, edit or delete one stored profile. The launching intent supplies a Profile,
 * an edit flag and an index into UserData.loginData profiles. gotoStep either shows a PIN prompt
 * (step 2) or fills the edit form (step 1), copying the profile's fields into activity state as it
 * does so. Every click first copies the form values into the view model. It then validates and
 * sends a JSON update, confirms a deletion, or opens AvatarActivity or ParentalControlActivity
 * through launchers registered in setupEvent. Backend events observed on model.viewEvent either
 * update the cached profile list and return a result, or clear preferences and restart at
 * MainActivity.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.factory.ProfileEditFactory
import br.com.cyvitia.app.activity.model.ProfileEditViewModel
import br.com.cyvitia.app.databinding.ActivityProfileEditBinding
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.LoadingDialog
import br.com.cyvitia.app.utils.Mask
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements View.OnClickListener so that the single onClick method handles every view that
 * bindViews registers with this.
 */
class ProfileEditActivity : BaseActivity(), View.OnClickListener {
    /**
     * When true the form is shown directly; when false the PIN step comes first. forget_password
     * sets it to true, and it is sent back to the caller as "isEdit".
     */
    private var isEdit: Boolean = false
    lateinit var binding: ActivityProfileEditBinding
    /**
     * Comes from the "profile" extra and may be null. Every read is null-safe, so a missing
     * profile leaves the fields at their defaults and the name as "null".
     */
    var perfil: Profile? = null
    /**
     * Set from perfil._id each time gotoStep runs. Used as the target of both editProfile and
     * deleteProfile, and deletion is skipped while it is null.
     */
    private var idProfile: String? = null
    /**
     * Uid of the selected avatar. It is passed to AvatarActivity as "id" and is refreshed when a
     * new avatar is picked.
     */
    private var avatarId: String? = null
    /**
     * Rating string produced by Utils.positionToParentalRating. It is sent as maxParentalRating
     * and decides whether the PIN screen shows its badge.
     */
    private var perfilClassification: String? = null
    private var perfilIsLocked: Boolean = false
    /**
     * Holds the PIN after Utils.fromBase64. It is compared directly with the typed text and sent
     * as is under "pin", while perfil.pin keeps the Base64 form.
     */
    private var perfilPin: String? = null
    /**
     * 1 means the edit form and 2 means the PIN prompt. checkFields validates only the fields of
     * the current step.
     */
    private var stepCount = 1
    private var avatarActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var parentalControlActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Position in UserData.listAvatars returned by AvatarActivity. The value -1 means no avatar
     * was returned.
     */
    private var avatarIndex: Int = -1
    private var avatarImageUrl: String? = null
    /**
     * Position of this profile in UserData.loginData.profiles. The update handler edits that
     * entry, the delete handler removes it, and the value is returned as "index".
     */
    private var indexProfile = 0
    /**
     * Rating slider position exchanged with ParentalControlActivity. It is recomputed from perfil
     * in gotoStep and overwritten by each parental result.
     */
    private var parentalPosition = 0
    /**
     * Taken from the "forgetPin" result of ParentalControlActivity and passed back to the caller
     * on save or delete.
     */
    private var isForgetPin = false

    /**
     * A single formatter shared by onClick, updatePerfil and the update handler. Each of them
     * changes its pattern in place, so every use starts with applyPattern.
     */
    private val simpleDateBR = SimpleDateFormat(Utils.OLD_FORMAT)
    /**
     * Built on first access through ProfileEditFactory. setupEvent is the first to touch it, when
     * it attaches the observers.
     */
    private val model: ProfileEditViewModel by lazy {
        ProfileEditFactory().create(ProfileEditViewModel::class.java)
    }

    /**
     * Created during field initialisation with this activity. It is shown before requests and
     * dismissed in the event handlers.
     */
    val loading: LoadingDialog = LoadingDialog(this)

    /**
     * The order matters here. The binding must exist before anything touches views, perfil must be
     * read before bindViews calls gotoStep, and setupEvent must register its launchers before the
     * activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UserData.perfilValidated = false
        perfil = intent.getSerializableExtra("profile") as Profile?
        isEdit = intent.getBooleanExtra("isEdit", false)
        // The extras bundle must exist, because !! throws when it is null. A missing "index" key
        // yields 0.
        indexProfile = intent.extras?.getInt("index")!!
        setupEvent()

        bindViews()
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen path to Firebase Analytics on every resume, not only on first
        // creation.
        Utils.setCurrentScreen(Firebase.analytics, "/editar-perfil")
    }

    /**
     * Wires click targets, the birthday mask and both PIN handlers. It then shows the starting
     * step, which must come last because gotoStep fills the fields these listeners watch.
     */
    private fun bindViews() {
        binding.btnSave.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.editAvatar.setOnClickListener(this)
        binding.contentClassificationControl.setOnClickListener(this)
        binding.contentPin.setOnClickListener(this)
        binding.forgetPassword.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)

        // Mask.insert reformats the birthday as it is typed. checkFields, onClick and updatePerfil
        // later parse this text with Utils.OLD_FORMAT.
        binding.tilBirthday.editText?.addTextChangedListener(
            Mask.insert(
                Mask.BIRTHDAY_MASK,
                binding.tilBirthday.editText
            )
        )

        // The IME GO action submits the PIN. checkFields, running in step 2, first rejects PINs
        // shorter than pinviewPinPerfil.itemCount and shows the pin_invalid message.
        binding.pinviewPinPerfil.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    hideKeyboard(binding.pinviewPinPerfil)
                    if (!checkFields()) {
                        // A match returns RESULT_OK with "insert_pin" set to true and the
                        // unchanged profile, so the caller is told the PIN was accepted and
                        // nothing is saved.
                        if (binding.pinviewPinPerfil.text.toString() == perfilPin) {
                            val resultIntent = Intent()
                            resultIntent.putExtra("insert_pin", true)
                            resultIntent.putExtra("profile", perfil as Serializable?)
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        } else {
                            binding.erroPinviewCode.text = getString(R.string.text_pin_invalid)
                            binding.erroPinviewCode.visibility = View.VISIBLE
                            // The error line is 2 wide on tablets and 5 otherwise, the same widths
                            // checkFields uses for this view.
                            binding.pinviewPinPerfil.setLineWidth(if (!UserData.tabletSize) 5 else 2)
                            binding.pinviewPinPerfil.setLineColor(Color.parseColor("#EF4945"))
                        }
                    }
                    true
                }
                else -> false
            }
        }

        // Submits without waiting for GO as soon as exactly four characters are present, using the
        // same success and error results as the editor action.
        binding.pinviewPinPerfil.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 4) {
                    if (binding.pinviewPinPerfil.text.toString() == perfilPin) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("insert_pin", true)
                        resultIntent.putExtra("profile", perfil as Serializable?)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    } else {
                        binding.erroPinviewCode.text = getString(R.string.text_pin_invalid)
                        binding.erroPinviewCode.visibility = View.VISIBLE
                        binding.pinviewPinPerfil.setLineWidth(if (UserData.tabletSize) 2 else 5)
                        binding.pinviewPinPerfil.setLineColor(Color.parseColor("#EF4945"))
                    }
                } else {
                    // Any other length, including deleting characters after an error, hides the
                    // message and resets the line colour to 0.
                    binding.erroPinviewCode.visibility = View.GONE
                    binding.pinviewPinPerfil.setLineColor(0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Chooses the opening step from isEdit. For example, isEdit false gives step 2, so the PIN
        // must be entered before the form is shown.
        stepCount = if (isEdit) 1 else 2
        gotoStep(stepCount)
    }

    /**
     * Glide loads the URL as a bitmap with a circular crop. circle_black is shown while loading or
     * when the URL cannot be loaded.
     */
    private fun showAvatar(avatarImageUrl: String?) {
        Glide.with(this).asBitmap()
            .load(avatarImageUrl)
            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.circle_black))
            .into(binding.avatar)
    }

    /**
     * Registers both result launchers and two observers on the same viewEvent. Each observer
     * reacts only to its own event types and ignores the rest through an empty else.
     */
    private fun setupEvent() {
        avatarActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intentData = result.data
                    if (intentData != null) {
                        // "avatar_index" defaults to -1 when absent. Any other value is used
                        // directly as a position in UserData.listAvatars.
                        avatarIndex =
                            intentData.getIntExtra("avatar_index", -1)
                        if (avatarIndex != -1) {
                            val avatarPerfil =  UserData.listAvatars?.get(avatarIndex)
                            // Stores both the uid and the URL, so the next save sends the new
                            // avatar and a later AvatarActivity launch receives the new id.
                            avatarPerfil?.let { ava ->
                                avatarId = ava.uid
                                avatarImageUrl = ava.image_url
                                showAvatar(ava.image_url)
                            }
                        }
                    }
                }
            }

        parentalControlActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intentData = result.data
                    intentData?.let{data ->
                        perfil?.name = model.namePerfil
                        perfil?.avatar = model.avatarPerfil
                        perfil?.birthdate = model.birthdatePerfil
                        val type: String? = data.getStringExtra("type")
                        val finished: Boolean = data.getBooleanExtra("finish", false)
                        val pin: String? = data.getStringExtra("pin")
                        val isLocked: Boolean =data.getBooleanExtra("isLocked", false)
                        isForgetPin = data.getBooleanExtra("forgetPin", false)
                        parentalPosition = data.getIntExtra("parentalPosition", 0)

                        // Only "classification" updates the rating. Any other type, including a
                        // null one, is handled as a PIN result.
                        if (type == "classification") {
                            binding.tvNotification.text = getString(R.string.text_classification_update)
                            // The returned slider position is turned into a rating string once for
                            // the label and again for perfilClassification and
                            // perfil.maxParentalRating. This keeps the next gotoStep run
                            // consistent with the label.
                            binding.tvClassificationPerfil.text = Utils.classificationUser(applicationContext, Utils.positionToParentalRating(parentalPosition))
                            perfilClassification = Utils.positionToParentalRating(parentalPosition)
                            perfil?.maxParentalRating =
                                Utils.positionToParentalRating(parentalPosition)
                        } else {
                            perfil?.isLocked = isLocked
                            perfilIsLocked = isLocked
                            // perfil.pin is stored Base64-encoded because gotoStep decodes it with
                            // Utils.fromBase64 into perfilPin. Storing it plain here would make
                            // the next reload decode a plain PIN.
                            perfil?.pin = pin?.let { Utils.toBase64(it) }
                            perfilPin =  pin
                            binding.tvNotification.text = getString(R.string.text_pin_update)
                            binding.statusPin.text =
                                getString(if (isLocked) R.string.text_turn_on else R.string.text_turn_off)
                            binding.statusPin.setBackgroundTintList(
                                ColorStateList.valueOf(
                                    if (isLocked) Color.parseColor("#2DB884") else Color.parseColor(
                                        "#C4C4C4"
                                    )
                                )
                            )
                        }

                        // Re-runs gotoStep so the form reflects the updated perfil. After
                        // forget_password, isEdit is already true, so the user lands on the form
                        // rather than the PIN prompt.
                        stepCount = if (isEdit) 1 else 2
                        gotoStep(stepCount)

                        // The notification is shown only when the result carries "finish" set to
                        // true. Otherwise the label text changes but stays hidden.
                        if (finished) {
                            // Fade the notification in, then fade it out again after a delay
                            val animator = ObjectAnimator.ofFloat(binding.tvNotification, View.ALPHA, 0f, 1f).apply {
                                    duration = 300
                            }
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    binding.tvNotification.visibility = View.VISIBLE
                                }
                                override fun onAnimationEnd(animation: Animator) {
                                    // Starts from the alpha the fade-in reached. With 3000 ms of
                                    // delay and 300 ms for each fade, the notification is visible
                                    // for about 3.6 seconds.
                                    val animator2 = ObjectAnimator.ofFloat(binding.tvNotification, View.ALPHA, binding.tvNotification.alpha, 0f).apply {
                                            duration = 300
                                            startDelay = 3000
                                    }
                                    // animatorEnd sets the view to GONE once it is fully
                                    // transparent, so it stops taking layout space.
                                    animator2.addListener(animatorEnd)
                                    animator2.start()
                                }
                                override fun onAnimationCancel(animation: Animator) = Unit
                                override fun onAnimationRepeat(animation: Animator) = Unit
                            })
                            animator.start()
                        }
                    }
                }
            }

        // Handles the result of model.editProfile started by updatePerfil.
        model.viewEvent.observe(this) {
            when (it) {
                is BackendEvent.PutUserDataEvent -> {
                    // The response birthdate goes through Utils.getBirthdateFromDate into
                    // OLD_FORMAT text. It is parsed, formatted in NEW_FORMAT and parsed again, so
                    // the cached Date is whatever NEW_FORMAT parsing yields.
                    simpleDateBR.applyPattern(Utils.OLD_FORMAT)
                    val profileRes = it.response.body()
                    val birthDate = simpleDateBR.parse(Utils.getBirthdateFromDate(profileRes?.birthdate, Utils.OLD_FORMAT))
                    simpleDateBR.applyPattern(Utils.NEW_FORMAT)
                    val date = simpleDateBR.format(birthDate)
                    val result = simpleDateBR.parse(date)
                    // Updates the cached entry at indexProfile in place. A null response body
                    // leaves the other fields null and sets isLocked to false.
                    UserData.loginData?.profiles?.get(indexProfile)?.let{profile ->
                        profile.name = profileRes?.name
                        profile.birthdate = result
                        profile.avatar_id = profileRes?.avatar_id
                        profile.maxParentalRating = profileRes?.maxParentalRating
                        profile.isLocked = profileRes?.isLocked ?: false
                        profile.pin = profileRes?.pin
                    }
                    loading.isDismiss()

                    // Reuses the launching intent as the result, so the caller also gets back the
                    // original extras such as "profile".
                    val returnIntent = intent
                    returnIntent.putExtra("index", indexProfile)
                    returnIntent.putExtra("isEdit", isEdit)
                    returnIntent.putExtra("forgetPin", isForgetPin)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
                is BackendEvent.FailPutUserData -> {
                    // On failure the button is enabled again. "401" is passed on as 401 and
                    // anything else as 500. Stored preferences are then cleared and MainActivity
                    // is started while finishAffinity closes this task's activities.
                    loading.isDismiss()
                    binding.btnSave.isEnabled = true
                    if (it.response.equals("401")) {
                        Utils.setUserLoggedOut(false, 401)
                    } else {
                        Utils.setUserLoggedOut(false, 500)
                    }
                    AppPreferences.getInstance(this).clearSharePreferences()
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finishAffinity()
                }
                else -> {}
            }
        }

        // A second observer on the same LiveData. Both receive every event, so each one must keep
        // its else branch empty.
        model.viewEvent.observe(this) {
            when (it) {
                is BackendEvent.DeleteUserDataEvent -> {
                    // Removing the entry shifts every later profile down one index in
                    // UserData.loginData.profiles.
                    UserData.loginData?.profiles?.removeAt(indexProfile)
                    val returnIntent = intent
                    setResult(Activity.RESULT_OK, returnIntent)
                    returnIntent.putExtra("isEdit", isEdit)
                    returnIntent.putExtra("forgetPin", isForgetPin)
                    finish()
                }
                is BackendEvent.FailDeleteUserData -> {
                    binding.btnSave.isEnabled = true
                    loading.isDismiss()
                    if (it.response.equals("401")) {
                        Utils.setUserLoggedOut(false, 401)
                    } else {
                        Utils.setUserLoggedOut(false, 500)
                    }
                    AppPreferences.getInstance(this).clearSharePreferences()
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finishAffinity()
                }
                else -> {}
            }
        }
    }

    /**
     * Used only as the listener of the fade-out started in the parental result handler.
     */
    var animatorEnd: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        // Hides the notification after the fade-out ends, so it stays out of the layout until the
        // next result shows it.
        override fun onAnimationEnd(animation: Animator) {
            binding.tvNotification?.let {
                it.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }

    /**
     * Runs for every click, including back. It snapshots the name, avatar URL and birthday into
     * the model before dispatching, and the parental result handler later restores them into
     * perfil.
     */
    override fun onClick(v: View?) {
        model.namePerfil = binding.tilName.editText?.text.toString()
        model.avatarPerfil = avatarImageUrl.toString()
        // Parses the birthday with a fixed GMT-03:00 offset. If the text is empty or incomplete,
        // all three values fall back to perfil's, so the typed name is replaced as well.
        try {
            simpleDateBR.applyPattern(Utils.OLD_FORMAT)
            simpleDateBR.timeZone = TimeZone.getTimeZone("GMT-03:00")
            model.birthdatePerfil =
                simpleDateBR.parse(binding.tilBirthday.editText?.text.toString())
        } catch (e: ParseException) {
            e.printStackTrace()
            model.birthdatePerfil = perfil?.birthdate
            model.avatarPerfil = perfil?.avatar.toString()
            model.namePerfil = perfil?.name.toString()
        }
        // Any view in the window can provide the token, so the keyboard is closed for every click.
        hideKeyboard(binding.btnSave)
        when (v?.id) {
            R.id.btn_save -> {
                // Without a network connection a snackbar is shown and no request or loading
                // dialog starts.
                if (!Utils.isNetworkAvailable(this)) {
                    val view: View = findViewById(android.R.id.content)
                    Utils.onSnackError(this, view, null, getString(R.string.text_without_conection), "#F2373132")
                    return
                } else {
                    if (!checkFields()) {
                        // Disabled before the request so repeated taps cannot send it twice. Only
                        // the failure handlers enable it again.
                        binding.btnSave.isEnabled = false
                        updatePerfil()
                        loading.startLoading(getString(R.string.saving_perfil))
                    }
                }
            }
            R.id.btn_back -> {
                finish()
            }
            R.id.edit_avatar -> {
                // The picker opens only when the avatar list has at least one entry. A null or
                // empty list shows the default error toast instead.
                if((UserData.listAvatars?.size ?: 0) > 0) {
                    val intent = Intent(this, AvatarActivity::class.java)
                    intent.putExtra("id", avatarId)
                    this.avatarActivityResultLauncher?.launch(intent)
                } else {
                    Toast.makeText(this, getString(R.string.text_error_default), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.btn_delete -> {
                // The title joins the text_title_delete_perfil string, a space, the current name
                // and "?".
                showDialogDeletePerfil(
                    getString(R.string.text_title_delete_perfil) + " " + binding.tilName.editText?.text + "?",
                    getString(R.string.text_description_delete_perfil),
                    getString(R.string.txt_cancel),
                    getString(R.string.text_delete_perfil),
                    { dialog,_ ->
                        dialog.dismiss()
                        if (!Utils.isNetworkAvailable(this)) {
                            val view: View = findViewById(android.R.id.content)
                            Utils.onSnackError(this, view, null, getString(R.string.text_without_conection), "#F2373132")
                            return@showDialogDeletePerfil
                        }
                        // The request is sent only when idProfile is set, and its outcome arrives
                        // as DeleteUserDataEvent or FailDeleteUserData.
                        idProfile?.let { id -> model.deleteProfile(id) }
                        // The loading dialog is started inside the dialog's positive callback.
                        runOnUiThread {
                            loading.startLoading(getString(R.string.text_excluding_perfil))
                        }
                    },
                    {dialog,_ ->dialog.dismiss()})
            }
            // Both parental screens open only when checkFields finds no error, and stepCount is 1
            // whenever these form views are visible.
            R.id.content_classification_control -> {
                if (!checkFields()) {
                    val intent = Intent(this, ParentalControlActivity::class.java)
                    intent.putExtra("type", "classification")
                    intent.putExtra("namePerfil", binding.tilName.editText?.text.toString())
                    intent.putExtra("parentalPosition", parentalPosition)
                    this.parentalControlActivityResultLauncher?.launch(intent)
                }
            }
            R.id.content_pin -> {
                if (!checkFields()) {
                    val intent = Intent(this, ParentalControlActivity::class.java)
                    intent.putExtra("type", "pin")
                    intent.putExtra("namePerfil", binding.tilName.editText?.text.toString())
                    intent.putExtra("parentalPosition", parentalPosition)
                    intent.putExtra("pin", perfilPin)
                    intent.putExtra("isLocked", perfilIsLocked)
                    this.parentalControlActivityResultLauncher?.launch(intent)
                }
            }
            // Unlike the content_pin branch, it skips checkFields and sends perfil's stored name
            // instead of the typed one, plus "isForgetPin" set to true.
            R.id.forget_password -> {
                // Setting isEdit makes the result handler return to step 1, and the final result
                // reports the flow as an edit.
                isEdit = true
                val intent = Intent(this, ParentalControlActivity::class.java)
                intent.putExtra("type", "pin")
                intent.putExtra("namePerfil", perfil?.name)
                intent.putExtra("parentalPosition", parentalPosition)
                intent.putExtra("pin", perfilPin)
                intent.putExtra("isLocked", perfilIsLocked)
                intent.putExtra("isForgetPin", true)
                this.parentalControlActivityResultLauncher?.launch(intent)
            }
        }
    }

    /**
     * Finds an avatar uid by matching image_url exactly. A null URL picks the avatar named
     * "default", ignoring case. Returns null when the list is null or nothing matches.
     */
    private fun getUidAvatar(avatar: String?): String? {
        var uid: String? = null

        // The elvis branch runs only when listAvatars is null, because the let block always ends
        // with an assignment.
        UserData.listAvatars?.let{list ->
            uid = if (avatar != null) {
                list.firstOrNull { it.image_url == avatar }?.uid
            } else {
                list.firstOrNull { it.name.equals("default", true) }?.uid
            }
        } ?: kotlin.run {
            return null
        }

        return uid
    }

    /**
     * Builds the JSON update body from the form and the state fields, then hands it to
     * model.editProfile with idProfile.
     */
    private fun updatePerfil() {
        simpleDateBR.applyPattern(Utils.OLD_FORMAT)
        var DateBirthday: String
        try {
            simpleDateBR.timeZone = TimeZone.getTimeZone("GMT-03:00")
            val birthDate = simpleDateBR.parse(binding.tilBirthday.editText?.text.toString())
            simpleDateBR.applyPattern(Utils.NEW_FORMAT)
            DateBirthday = simpleDateBR.format(birthDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            // A birthday that cannot be parsed is sent as an empty string. The reformat to
            // NEW_FORMAT happens only on success.
            DateBirthday = ""
        }

        val profileParams: MutableMap<String, Any> = HashMap()
        profileParams["name"] = binding.tilName.editText?.text.toString()
        profileParams["birthdate"] = DateBirthday

        // "pin" is left out of the body when perfilPin is null. The other keys are always present.
        perfilPin?.let{
            profileParams["pin"] = it
        }

        profileParams["isLocked"] = perfilIsLocked
        profileParams["maxParentalRating"] = perfilClassification.toString()
        // An empty URL is replaced by the image URL of the avatar named "default", matched
        // ignoring case.
        if (avatarImageUrl == "") {
            avatarImageUrl = UserData.listAvatars?.find { it.name.equals("default", true) }?.image_url.toString()
        }

        avatarImageUrl?.let{
            profileParams["avatar"] = it
        }

        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()

        // Sent as UTF-8 JSON, for example
        // {"name":"Ana","birthdate":"…","isLocked":false,"maxParentalRating":"12","avatar":"…"}.
        val requestBody: RequestBody = gson.toJson(profileParams).toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // The outcome is observed in setupEvent as PutUserDataEvent or FailPutUserData.
        model.editProfile(idProfile, requestBody)
    }

    /**
     * Returns true when a field is invalid, and callers proceed only when it is false. Every check
     * also updates the field's alert styling and error label.
     */
    private fun checkFields(): Boolean {
        var hasError = false
        when (stepCount) {
            1 -> {
                if (binding.tilName.editText?.text.toString().isEmpty()) {
                    Utils.setEditTextAlertParental(binding.tilName.editText)
                    binding.erroName.visibility = View.VISIBLE
                    hasError = true
                } else {
                    Utils.setEditTextNormalParental(binding.tilName.editText)
                    binding.erroName.visibility = View.GONE
                }

                if (binding.tilBirthday.editText?.text.toString().isEmpty()) {
                    binding.erroBirthdate.text = getString(R.string.text_error_birthday_perfil)
                    Utils.setEditTextAlertParental(binding.tilBirthday.editText)
                    binding.erroBirthdate.visibility = View.VISIBLE
                    hasError = true
                } else {
                    Utils.setEditTextNormalParental(binding.tilBirthday.editText)
                    binding.erroBirthdate.visibility = View.GONE
                }

                // Runs after the emptiness check and may overwrite its label. Utils.getAge
                // returning -2 shows text_1900, -1 shows txt_format_date, and any other value
                // clears the error.
                if (binding.tilBirthday.editText?.text.toString().isNotEmpty()) {
                    when (Utils.getAge(binding.tilBirthday.editText?.text.toString(), Utils.OLD_FORMAT)) {
                        -2 -> {
                            binding.erroBirthdate.text = getString(R.string.text_1900)
                            Utils.setEditTextAlertParental(binding.tilBirthday.editText)
                            binding.erroBirthdate.visibility = View.VISIBLE
                            hasError = true
                        }
                        -1 -> {
                            binding.erroBirthdate.text = getString(R.string.txt_format_date)
                            Utils.setEditTextAlertParental(binding.tilBirthday.editText)
                            binding.erroBirthdate.visibility = View.VISIBLE
                            hasError = true
                        }
                        else -> {
                            Utils.setEditTextNormalParental(binding.tilBirthday.editText)
                            binding.erroBirthdate.visibility = View.GONE
                        }
                    }
                }
            }
            2 -> {
                // The PIN must fill every box. For example, three digits in a four-box view fails
                // with pin_invalid.
                if (binding.pinviewPinPerfil.text.toString().length < binding.pinviewPinPerfil.itemCount) {
                    binding.erroPinviewCode.text = getString(R.string.pin_invalid)
                    binding.erroPinviewCode.visibility = View.VISIBLE
                    binding.pinviewPinPerfil.setLineWidth(if (!UserData.tabletSize) 5 else 2)
                    binding.pinviewPinPerfil.setLineColor(Color.parseColor("#EF4945"))
                    hasError = true
                } else {
                    binding.erroPinviewCode.visibility = View.GONE
                    binding.pinviewPinPerfil.setLineWidth(if (!UserData.tabletSize) 5 else 2)
                    binding.pinviewPinPerfil.setLineColor(0)
                }
            }
        }
        return hasError
    }

    // Step 1 shows the edit form, step 2 asks for the profile PIN
    private fun gotoStep(i: Int) {
        // Hides every step view first, so each branch makes only its own views visible. Any value
        // other than 1 or 2 leaves them all hidden.
        binding.edit.visibility = View.GONE
        binding.pin.visibility = View.GONE
        binding.btnDelete.visibility = View.GONE
        binding.btnSave.visibility = View.GONE
        binding.btnBack.visibility = View.GONE
        binding.erroPinviewCode.visibility = View.GONE
        when (i) {
            1 -> {
                binding.edit.visibility = View.VISIBLE
                binding.btnSave.visibility = View.VISIBLE
                // Both steps reload state from perfil. A null maxParentalRating falls back to
                // "18", which goes to a slider position and back to a rating string.
                idProfile = perfil?._id
                parentalPosition = Utils.getPositionParental(perfil?.maxParentalRating.let{ parental ->
                    parental ?: "18"
                })
                perfilClassification = Utils.positionToParentalRating(Utils.getPositionParental(perfil?.maxParentalRating.let{ parental ->
                    parental ?: "18"
                }))
                perfilIsLocked = perfil?.isLocked ?: false
                // Decodes the stored Base64 PIN so it can be compared with typed text. A null
                // perfil.pin stays null.
                perfilPin = perfil?.pin?.let { pin ->
                    Utils.fromBase64(pin)
                }
                val date = Utils.getBirthdateFromDate(perfil?.birthdate, Utils.OLD_FORMAT)
                val classification = Utils.classificationUser(
                    applicationContext,
                    perfil?.maxParentalRating.let{ parental ->
                        parental ?: "18"
                    })

                // The PIN status label and its tint follow perfilIsLocked, in the same way the
                // parental result handler sets them.
                if (perfilIsLocked) {
                    binding.statusPin.text = getString(R.string.text_turn_on)
                    binding.statusPin.setBackgroundTintList(
                        ColorStateList.valueOf(
                            Color.parseColor("#2DB884")
                        )
                    )
                } else {
                    binding.statusPin.text = getString(R.string.text_turn_off)
                    binding.statusPin.setBackgroundTintList(
                        ColorStateList.valueOf(
                            Color.parseColor("#C4C4C4")
                        )
                    )
                }
                avatarImageUrl = perfil?.avatar.toString()
                // Derives the uid from the profile's avatar URL so AvatarActivity can preselect
                // it.
                avatarId = getUidAvatar(avatarImageUrl)
                binding.tilName.editText?.setText(perfil?.name.toString())
                binding.tilBirthday.editText?.setText(date)
                binding.tvClassificationPerfil.text = classification
                avatarImageUrl?.let{ url ->
                    showAvatar(url)
                }

                // The earliest-created profile cannot be deleted
                UserData.loginData?.profiles?.let{list ->
                    if (list.sortedBy{ lists -> lists.createdAt }.first()._id == perfil?._id) {
                        binding.btnDelete.visibility = View.GONE
                    } else {
                        binding.btnDelete.visibility = View.VISIBLE
                    }
                }
            }
            // Shows the profile card and the PIN boxes with a back button. State is loaded from
            // perfil as in step 1, without filling the form.
            2 -> {
                binding.pin.visibility = View.VISIBLE
                binding.btnBack.visibility = View.VISIBLE
                binding.erroPinviewCode.visibility = View.GONE
                binding.avatarPin.parentalRating.alpha = 1f
                idProfile = perfil?._id
                parentalPosition = Utils.getPositionParental(perfil?.maxParentalRating.let{ parental ->
                    parental ?: "18"
                })
                perfilClassification = Utils.positionToParentalRating(Utils.getPositionParental(perfil?.maxParentalRating.let{ parental ->
                    parental ?: "18"
                }))
                perfilIsLocked = perfil?.isLocked ?: false
                perfilPin = perfil?.pin?.let { pin ->
                    Utils.fromBase64(pin)
                }
                avatarImageUrl = perfil?.avatar.toString()
                Utils.parentalRatingBackground(
                    this,
                    binding.avatarPin.parentalRating,
                    perfilClassification,
                    false,
                    14f
                )
                // The rating badge is shown only for a non-null classification other than "18".
                if (perfilClassification == null) {
                    binding.avatarPin.parentalRating.visibility = View.GONE
                } else if (perfilClassification != "18") {
                    binding.avatarPin.parentalRating.visibility = View.VISIBLE
                } else {
                    binding.avatarPin.parentalRating.visibility = View.GONE
                }
                binding.avatarPin.name.text = perfil?.name.toString()
                Glide.with(this).asBitmap()
                    .load(avatarImageUrl)
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.circle_black))
                    .into(binding.avatarPin.avatar)

                // Focus and the keyboard are requested 500 ms after the step is switched, on the
                // main looper.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.pinviewPinPerfil.requestFocus()
                    showKeyboard(binding.pinviewPinPerfil as EditText, applicationContext)
                }, 500)
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds v, with no flags.
     */
    private fun hideKeyboard(v: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Requests focus on the field and asks the input method service, taken from the given context,
     * to show the keyboard for it with no flags.
     */
    fun showKeyboard(mEtSearch: EditText, context: Context) {
        mEtSearch.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            mEtSearch,
            0
        )
    }
}
