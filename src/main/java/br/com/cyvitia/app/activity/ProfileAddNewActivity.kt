/*
 * Screen for creating a new profile: it collects a name, a masked birthday, an avatar, a
 * parental-rating level and an optional PIN, then posts them as JSON through the view model.
 * onCreate inflates the binding and calls setupEvent before bindView. setupEvent registers the two
 * result launchers and the viewEvent observer. bindView wires the text watchers, click listeners
 * and rating buttons. The avatar and PIN screens return their choices through those launchers into
 * the avatar and PIN fields. Save runs checkFields, then createProfile, and the observer closes
 * the screen on success or reacts to the failure code.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.factory.ProfileAddNewFactory
import br.com.cyvitia.app.activity.model.ProfileAddNewViewModel
import br.com.cyvitia.app.dados.models.AvatarItem
import br.com.cyvitia.app.databinding.ActivityAddNewProfileBinding
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.LoadingDialog
import br.com.cyvitia.app.utils.Mask
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import java.text.ParseException
import java.text.SimpleDateFormat
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ProfileAddNewActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityAddNewProfileBinding

    /**
     * Built by the factory on first access, which happens when setupEvent attaches the observer.
     */
    private val model: ProfileAddNewViewModel by lazy {
        ProfileAddNewFactory().create(ProfileAddNewViewModel::class.java)
    }

    /**
     * Avatar whose uid is sent as avatar_id; set from the avatar screen's result or, when nothing
     * was picked, from Utils.getDefaultAvatar.
     */
    private var avatarSelec: AvatarItem? = null
    /**
     * Returned by ParentalControlActivity; createProfile only adds it to the request when it is
     * non-null.
     */
    private var perfilPin: String? = null
    private var perfilIsLocked = false
    private var perfilClassification: String? = null
    private var avatarActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var parentalControlActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Shared index into listRadioButton and listClassification; 5 selects the sixth and last
     * button when the screen first opens.
     */
    private var parentalPosition = 5
    val loading = LoadingDialog(this)
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Empty means no avatar URL resolved yet; bindView and createProfile test for the empty string
     * before falling back to a default.
     */
    private var avatarImageUrl = ""
    /**
     * Stays -1 until the avatar screen returns a valid index; checkFields uses -1 to assign the
     * default avatar.
     */
    private var avatarIndex = -1
    private var listRadioButton: ArrayList<RadioButton> = ArrayList()
    private var listClassification: List<String> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupEvent and bindView, because their listeners and
        // observers touch its views.
        binding = ActivityAddNewProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UserData.perfilValidated = false
        overridePendingTransition(R.anim.slide_in_right, R.anim.no_anim)
        // Result launchers must be registered during creation, before the activity is started, so
        // this call stays in onCreate.
        setupEvent()
        bindView()
    }

    override fun onPause() {
        super.onPause()
        // The exit slide runs only when the screen is really closing, not when it is paused to
        // show the avatar or PIN screen.
        if (isFinishing) {
            overridePendingTransition(R.anim.no_anim, R.anim.slide_out_left)
        }
    }

    private fun setupEvent() {
        avatarActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result != null) {
                    if (result.resultCode == Activity.RESULT_OK) {
                        // The avatar screen returns an index into UserData.listAvatars; for
                        // example, 3 picks the fourth cached avatar, and -1 leaves the current
                        // choice unchanged.
                        avatarIndex = result.data?.getIntExtra("avatar_index", -1)!!
                        if (avatarIndex != -1) {
                            avatarSelec = UserData.listAvatars?.get(avatarIndex)
                            avatarImageUrl = avatarSelec?.image_url.toString()
                            showAvatar(avatarImageUrl)
                            // Clearing this background drops the edit hint once a real avatar is
                            // shown.
                            binding.editAvatar.background = null
                        }
                    }
                }
            }
        // The PIN screen returns the PIN, the lock flag and a finish flag; the status chip text
        // and tint follow the lock flag.
        parentalControlActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val type = data.getStringExtra("type")
                        val isFinish = data.getBooleanExtra("finish", false)
                        val rPin = data.getStringExtra("pin")
                        val rIsLock = data.getBooleanExtra("isLocked", false)
                        binding.tvNotification?.setText(getString(R.string.text_pin_update))
                        perfilIsLocked = rIsLock!!
                        perfilPin = rPin
                        binding.statusPin?.setText(if (rIsLock) getString(R.string.text_turn_on) else getString(R.string.text_turn_off))
                        binding.statusPin?.backgroundTintList = ColorStateList.valueOf(
                            if (rIsLock) Color.parseColor("#2DB884") else Color.parseColor(
                                "#C4C4C4"
                            )
                        )
                        // With finish set, the notice fades in over 300 ms and then waits 3000 ms.
                        // It fades out over 300 ms, and animatorEnd hides it, so it shows for
                        // about 3.6 s.
                        if (isFinish!!) {
                            val fadeIn = ObjectAnimator.ofFloat(
                                binding.tvNotification,
                                View.ALPHA,
                                0f,
                                1f
                            )
                            fadeIn.duration = 300
                            fadeIn.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationEnd(animation: Animator) {
                                    // The fade-out starts from the current alpha rather than 1, so
                                    // it does not jump if the fade-in ended early.
                                    val fadeOut = ObjectAnimator.ofFloat(
                                        binding.tvNotification,
                                        View.ALPHA,
                                        binding.tvNotification?.alpha!!,
                                        0f
                                    )
                                    fadeOut.duration = 300
                                    fadeOut.startDelay = 3000
                                    fadeOut.addListener(animatorEnd)
                                    fadeOut.start()
                                }

                                override fun onAnimationStart(animation: Animator) {
                                    binding.tvNotification?.visibility = View.VISIBLE
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            fadeIn.start()
                        }
                    }
                }
            }

        model.viewEvent.observe(this, {
            when (it) {
                is BackendEvent.CreateUserDataEvent -> {
                    // On success the new profile is appended to the cached login profiles, and the
                    // screen returns RESULT_OK with its own launching intent.
                    UserData.loginData?.profiles?.add(it.response)
                    loading?.isDismiss()
                    val intent = intent
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                is BackendEvent.FailCreateUserData -> {
                    // A "timeout" failure only shows a snackbar and keeps the form. "401" logs out
                    // with code 401, and any other code logs out with 500. Both logout paths clear
                    // preferences and restart at MainActivity.
                    if (it.response.equals("timeout")) {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        if (it.response.equals("401")) {
                            Utils.setUserLoggedOut(false, 401)
                        } else {
                            Utils.setUserLoggedOut(false, 500)
                        }
                        AppPreferences.getInstance(this).clearSharePreferences()
                        val i = Intent(this, MainActivity::class.java)
                        startActivity(i)
                        finishAffinity()
                    }
                    // Re-enables the save button that onClick disabled before the request.
                    binding.btnSave.isEnabled = true
                    loading?.isDismiss()
                }
                else -> {}
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the avatar or PIN screen records the screen view
        // again.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Utils.setCurrentScreen(mFirebaseAnalytics, "/novo-perfil")
    }

    /**
     * Used as the fade-out listener; setting GONE removes the notice from layout instead of
     * leaving an invisible gap.
     */
    var animatorEnd: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            binding.tvNotification?.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Called on every keystroke in either field. Each non-empty field triggers checkFields, so
     * errors show while typing. The button state depends only on both fields being non-empty; the
     * date is checked again on save.
     */
    private fun enableSave() {
        if (binding.tilName.editText?.text?.isNotEmpty() == true) {
            checkFields()
        }
        if (binding.tilBirthday.editText?.text?.isNotEmpty() == true) {
            checkFields()
        }
        binding.btnSave.isEnabled =
            binding.tilBirthday.editText?.text?.isNotEmpty() == true && binding.tilName.editText?.text?.isNotEmpty() == true
    }

    /**
     * One watcher instance serves both the name and the birthday fields.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            enableSave()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun bindView() {
        // Indexed by the same position as the radio buttons, so the array needs at least six
        // entries.
        listClassification = resources.getStringArray(R.array.parental_rating_array).toList()
        listRadioButton = arrayListOf(
            binding.radioButton1!!,
            binding.radioButton2!!,
            binding.radioButton3!!,
            binding.radioButton4!!,
            binding.radioButton5!!,
            binding.radioButton6!!
        )
        // The mask listener is added before textWatcher, so it is registered first on the birthday
        // field.
        binding.tilBirthday.editText?.addTextChangedListener(
            Mask.insert(
                Mask.BIRTHDAY_MASK, binding.tilBirthday.editText
            )
        )
        binding.tilBirthday.editText?.addTextChangedListener(textWatcher)
        binding.tilName.editText?.addTextChangedListener(textWatcher)
        if (avatarImageUrl == "") {
            // Looks up the avatar named "default", ignoring case, for the initial image.
            val avatar =
                UserData.listAvatars?.find { it.name.equals("default", true) }
            avatarImageUrl = avatar?.image_url.toString()
        }
        showAvatar(avatarImageUrl)
        binding.btnBack.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.editAvatar.setOnClickListener(this)
        binding.contentPin?.setOnClickListener(this)
        for (i in listRadioButton.indices) {
            listRadioButton[i].setOnClickListener { view ->
                setControlParental(view.id)
            }
        }
        // Applies the starting rating so the buttons, bar and description match parentalPosition
        // before any click.
        setControlParental(listRadioButton[parentalPosition].id)
    }

    private fun setControlParental(id: Int) {
        // Turns the clicked view id back into its index in listRadioButton.
        parentalPosition = listRadioButton.indexOf(findViewById(id))
        for (i in listRadioButton.indices) {
            // Buttons below the selection get the filled background, the selected one gets the
            // highlight, and those above get the unselected background.
            if (i < parentalPosition) {
                listRadioButton[i].background = getDrawable(R.drawable.ic_bg_radio_button)
            } else {
                listRadioButton[i].background = getDrawable(R.drawable.ic_bg_radio_button_unselect)
            }
        }
        listRadioButton[parentalPosition].background =
            getDrawable(R.drawable.ic_bg_radio_button_select)
        // Six positions map to 0–100 in steps of 20; for example, position 2 gives 40 and position
        // 5 gives 100.
        binding.progressBar2?.progress = parentalPosition * 20
        binding.tvDescriptionClassification?.text =
            getString(R.string.text_desc_classification) + " " + listClassification[parentalPosition]
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden on any click, whichever view was tapped.
        hideKeyboard(binding.btnSave)
        when (v?.id) {
            R.id.btn_save -> {
                if (!Utils.isNetworkAvailable(this)) {
                    Utils.onSnackError(
                        this,
                        findViewById(android.R.id.content),
                        null,
                        getString(R.string.text_without_conection),
                        "#F2373132"
                    )
                    return
                }
                // checkFields returns true on error, so this branch runs only for valid input.
                // Disabling the button blocks repeat submissions until the observer re-enables it
                // or the screen finishes.
                if (!checkFields()) {
                    binding.btnSave.isEnabled = false
                    runOnUiThread {
                        loading?.startLoading(getString(R.string.creating_perfil))
                    }
                    createProfile()
                }
            }
            R.id.edit_avatar -> {
                val quantAvatar = UserData.listAvatars?.size
                val intent = Intent(this, AvatarActivity::class.java)
                // The current image URL goes under the "id" extra, so the avatar screen receives
                // the current selection.
                intent.putExtra("id", avatarImageUrl)
                avatarActivityResultLauncher?.launch(intent)
            }
            R.id.content_pin -> {
                // The PIN screen opens only with a valid name and birthday. It gets the name, the
                // current PIN and the lock state.
                if (!checkFields()) {
                    val intent = Intent(this, ParentalControlActivity::class.java)
                    intent.putExtra("type", "pin")
                    intent.putExtra("namePerfil", binding.tilName.editText?.text.toString())
                    intent.putExtra("pin", perfilPin)
                    intent.putExtra("isLocked", perfilIsLocked)
                    parentalControlActivityResultLauncher?.launch(intent)
                }
            }
            else -> finish()
        }
    }

    private fun showAvatar(avatar_image_url: String) {
        // An empty URL is skipped, leaving the current image; otherwise the bitmap is
        // circle-cropped, with a placeholder while it loads.
        if (avatar_image_url != "") {
            Glide.with(this).asBitmap().load(avatar_image_url)
                .apply(
                    RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.circle_black)
                )
                .into(binding.avatar)
        }
    }

    private fun createProfile() {
        // One formatter parses the birthday with OLD_FORMAT, then switches pattern and formats it
        // with NEW_FORMAT. If parsing fails, date stays empty and is still sent.
        val input = SimpleDateFormat(Utils.OLD_FORMAT);
        var date = "";
        try {
            date = input.parse(binding.tilBirthday?.editText?.text.toString())?.let {
                input.applyPattern(Utils.NEW_FORMAT);
                input.format(it);
            } ?: "";
        } catch (e: ParseException) {
            e.printStackTrace();
        };

        val postData: MutableMap<String, Any?> = HashMap()
        postData.put("name", binding.tilName.editText?.text.toString())
        postData.put("birthdate", date)
        if (perfilPin != null) postData.put("pin", perfilPin)
        postData.put("isLocked", perfilIsLocked)
        postData.put(
            "maxParentalRating",
            Utils.positionToParentalRating(parentalPosition)
        )
        // Falls back to the default avatar when none was chosen, so avatar_id is still filled.
        if (avatarImageUrl == "") {
            avatarSelec = Utils.getDefaultAvatar(UserData.listAvatars)
            avatarImageUrl = avatarSelec?.image_url.toString()
        }
        postData.put("avatar_id", avatarSelec?.uid.toString())
        val json = GsonBuilder().disableHtmlEscaping().create().toJson(postData)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        model.createProfile(body)
    }

    private fun checkFields(): Boolean {
        var error = false
        // A side effect: with no avatar picked, avatarSelec is reset to the default avatar on
        // every check.
        if (avatarIndex == -1) avatarSelec = Utils.getDefaultAvatar(UserData.listAvatars)
        if (binding.tilName.editText?.text.toString().isEmpty()) {
            error = true
            Utils.setEditTextAlertParental(binding.tilName.editText)
            binding.erroName.visibility = View.VISIBLE
        } else {
            Utils.setEditTextNormalParental(binding.tilName.editText)
            binding.erroName.visibility = View.GONE
        }
        if (binding.tilBirthday?.editText?.text.toString().isEmpty()) {
            error = true
            binding.erroBirthdate.setText(getString(R.string.text_error_birthday_perfil))
            Utils.setEditTextAlertParental(binding.tilBirthday.editText)
            binding.erroBirthdate.visibility = View.VISIBLE
        } else {
            Utils.setEditTextNormalParental(binding.tilBirthday.editText)
            binding.erroBirthdate.visibility = View.GONE
        }
        // Utils.getAge signals problems with negative codes. -2 shows the text_1900 message, -1
        // shows the date-format message, and both return true at once. The name result was already
        // shown above.
        if (binding.tilBirthday.editText?.text.toString().isNotEmpty()) {
            val age: Int =
                Utils.getAge(
                    (binding.tilBirthday.editText?.text.toString()),
                    Utils.OLD_FORMAT
                )
            if (age == -2) {
                binding.erroBirthdate.setText(getString(R.string.text_1900))
                Utils.setEditTextAlertParental(binding.tilBirthday.editText)
                binding.erroBirthdate.visibility = View.VISIBLE
                return true
            } else if (age == -1) {
                binding.erroBirthdate.setText(getString(R.string.txt_format_date))
                Utils.setEditTextAlertParental(binding.tilBirthday.editText)
                binding.erroBirthdate.visibility = View.VISIBLE
                return true
            } else {
                Utils.setEditTextNormalParental(binding.tilBirthday.editText)
                binding.erroBirthdate.visibility = View.GONE
            }
        }
        // True means at least one field failed; callers proceed only on false.
        return error
    }

    private fun hideKeyboard(view: View) {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view attached to the window supplies a usable token, which is why onClick always
        // passes the save button.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
