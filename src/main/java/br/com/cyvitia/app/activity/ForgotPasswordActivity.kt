/*
 * Runs the whole password reset on one screen by showing one view group per step. stepCount
 * decides what gotoStep displays, what checkFields and checkStep check, and what the continue
 * button sends. Clicks start requests on the view model and show the loader. The three observers
 * set up in setEvents take the BackendEvent results, hide the loader, and then either move
 * stepCount forward or show a dialog, snackbar or field alert. The e-mail found in step 1, the
 * channel in typeToken and the typed phone are kept across steps, because validating the code and
 * saving the password both send the same key.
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
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.model.ForgotPasswordViewModel
import br.com.cyvitia.app.databinding.ActivityForgotPasswordBinding
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.Mask
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * Password recovery, started by LoginActivity for a result with the "email" extra. Step 1 checks
 * the e-mail's account and reads its social logins. Step 2 lets the user choose how the code is
 * sent: by e-mail, or by SMS after step 3 checks that the typed phone belongs to that account.
 * Step 4 validates the code, step 5 sets the new password through patchUserSSO, and step 6 hands
 * "email" and "password" back to LoginActivity, which then logs in with them.
 */
class ForgotPasswordActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filled from the social lookup of step 1; step 6 shows the linked providers' buttons.
     */
    var hasLoginFacebook = false
    var hasLoginGoogle = false
    var hasLoginApple = false

    /**
     * The account's e-mail once step 1 has found it; it is the "email" handed back to Login.
     */
    var email = ""

    /**
     * "email" or "phone": where the code was sent, so the resend and the validation "key" use the
     * same channel.
     */
    private var typeToken = "email"

    /**
     * Set in onCreate before anything else runs; the timer, the animator listener and every
     * observer reach into it, so none of them may fire before inflation.
     */
    lateinit var binding: ActivityForgotPasswordBinding

    /**
     * Current step, from 1 to 6. gotoStep only displays a step, so every transition first assigns
     * this field and then calls gotoStep; checkFields, checkStep and onClick all branch on it.
     */
    private var stepCount = 1

    /**
     * Runs after the token notice has faded out, from ForgotPasswordContentFadeListener or from
     * its close button.
     */
    var animatorEnd = object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {}
        override fun onAnimationEnd(p0: Animator) {
            // GONE takes the faded notice out of the layout; at alpha 0 alone it would still
            // occupy its space.
            binding.contentToken.visibility = View.GONE
        }

        override fun onAnimationCancel(p0: Animator) {}
        override fun onAnimationRepeat(p0: Animator) {}
    }

    /**
     * Stays null until the first onResume, which fetches it again on every resume.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Resend cooldown of 60 s, restarted on each entry to step 4 and after each resend.
     */
    val timer = object : CountDownTimer(60000L, 1000) {
        override fun onTick(p0: Long) {
            // p0 is the time left in milliseconds; each second its formatted value is appended to
            // the resend label.
            binding.btnResend.text = getString(R.string.text_resend_code) + " " + Utils.toMinutes(p0)
        }

        override fun onFinish() {
            // Re-enables the button that gotoStep(4) and each resend click disable, so a new code
            // can be asked for only once the 60 s have run out.
            binding.btnResend.isEnabled = true
            binding.btnResend.text = getString(R.string.text_resend_code)
        }
    }

    // Shared by every field, so any edit re-runs checkFields for the current step.
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Also fires for text set from code, such as the extra set in bindView and the pin
            // cleared in gotoStep, so those re-run the check too.
            checkFields()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Built on first access, which is the first observe call in setEvents.
     */
    private val model: ForgotPasswordViewModel by lazy(ForgotPasswordModelInitializer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setEvents and bindView because both read and wire views through the
        // binding.
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setEvents()
        bindView()
    }

    private fun bindView() {
        // All these clicks go to onClick, which dispatches on the view id; the toolbar's close
        // button arrives as R.id.btn_close.
        binding.btnContinue.setOnClickListener(this)
        binding.btnBackOption.setOnClickListener(this)
        binding.btnResend.setOnClickListener(this)
        binding.btnEmail.setOnClickListener(this)
        binding.btnSms.setOnClickListener(this)
        binding.btnInfoPassword.setOnClickListener(this)
        binding.ibClose.setOnClickListener(this)
        binding.toolbar.btnClose.setOnClickListener(this)
        binding.email.editText?.addTextChangedListener(textWatcher)
        binding.tilSms.editText?.addTextChangedListener(textWatcher)
        binding.password.editText?.addTextChangedListener(textWatcher)
        binding.confirmPassword.editText?.addTextChangedListener(textWatcher)
        binding.pinView.addTextChangedListener(textWatcher)
        // The phone field also gets the mask watcher, so its text holds the masked form, and every
        // read for checking or sending passes it through Mask.unmask first.
        binding.tilSms.editText?.addTextChangedListener(Mask.insert(Mask.CELULAR_MASK, binding.tilSms.editText))
        binding.pinView.setOnFocusChangeListener { _, isFocus ->
            if (isFocus) {
                // A focused pin gets thicker lines: 3 on tablets and 6 on phones.
                binding.pinView.lineWidth = if (UserData.tabletSize) 3 else 6
                binding.pinView.setLineColor(Color.parseColor("#550087"))
            } else {
                // Losing focus restores width 1 and grey, which also replaces the red set by the
                // wrong-code and short-pin paths.
                binding.pinView.lineWidth = 1
                binding.pinView.setLineColor(Color.parseColor("#7A7A7A"))
            }
        }
        // The token notice fades out from its current alpha when closed.
        binding.ibAction.setOnClickListener {
            ObjectAnimator.ofFloat(binding.contentToken, View.ALPHA, binding.contentToken.alpha, 0F).apply {
                duration = 300
                addListener(animatorEnd)
                start()
            }
        }
        // The e-mail typed on the login screen is the starting value.
        binding.email.editText?.setText(intent.getStringExtra("email") ?: "")
        // checkFields runs after gotoStep because gotoStep disables continue; a prefilled e-mail
        // then enables it again at once.
        stepCount = 1
        gotoStep(stepCount)
        checkFields()
    }

    override fun onResume() {
        super.onResume()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The screen is reported each time the activity returns to the foreground, not only once
        // on creation.
        Utils.setCurrentScreen(mFirebaseAnalytics, "/esqueceu-sua-senha")
    }

    private fun setEvents() {
        // Three observers share the same viewEvent. Each when statement handles only the types it
        // lists and does nothing for the others, so each type is handled in one block only.
        model.viewEvent.observe(this, ForgotPasswordObserverAdapter {
            when (it) {
                is BackendEvent.CheckEmailEvent -> {
                    // An existing account goes on to its social logins; the loader stays up.
                    if (it.response.code() == 200) {
                        try {
                            // The body is re-parsed from its toString form, so text that is not
                            // JSON, or a missing "exist" key, throws and ends in the catch.
                            val body = it.response.body()?.let { json -> JSONObject(json.toString()) }
                            if (body?.getBoolean("exist") == true) {
                                // The trimmed field text, not the extra, becomes email; the social
                                // lookup and every later step use this value.
                                email = binding.email.editText?.text.toString().trim()
                                // The loader is left on here; GetSocialEmailEvent or its failure
                                // turns it off.
                                model.getSocialByEmail(email)
                            } else {
                                binding.loadingSocial.visibility = View.GONE
                                binding.erroEmail.text = getString(R.string.text_SBT_ACCOUNT_6)
                                binding.erroEmail.visibility = View.VISIBLE
                                Utils.setEditTextAlert(binding.email.editText)
                            }
                        } catch (e: Exception) {
                            binding.loadingSocial.visibility = View.GONE
                            showDefaultError()
                        }
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        // Any status other than 200 also hides the loader, then shows the dialog
                        // mapped from the error body's code.
                        showCodeError(it.response.errorBody())
                    }
                }

                is BackendEvent.FailCheckEmailData -> showFailure(it.response)

                is BackendEvent.GetSocialEmailEvent -> {
                    // Hidden first, since this result ends the step-1 request chain whatever its
                    // outcome.
                    binding.loadingSocial.visibility = View.GONE
                    if (it.response.code() == 200) {
                        try {
                            val body = it.response.body()?.let { json -> JSONObject(json.toString()) }
                            // A missing key throws, so a partial body shows the default error and
                            // stays on step 1. The ?: false only covers a null body, which still
                            // advances to step 2 with all three flags false.
                            hasLoginFacebook = body?.getBoolean("loginFace") ?: false
                            hasLoginGoogle = body?.getBoolean("loginGoogle") ?: false
                            hasLoginApple = body?.getBoolean("loginApple") ?: false
                            stepCount = 2
                            gotoStep(stepCount)
                        } catch (e: Exception) {
                            showDefaultError()
                        }
                    } else {
                        showCodeError(it.response.errorBody())
                    }
                }

                is BackendEvent.FailGetSocialEmailData -> showFailure(it.response)

                is BackendEvent.GetSocialEvent -> {
                    // The typed phone must belong to the account found in step 1.
                    if (it.response.code() == 200) {
                        try {
                            val body = it.response.body()?.let { json -> JSONObject(json.toString()) }
                            // The comparison ignores case. A null body yields null, which never
                            // equals the non-empty email, so it falls to the number error.
                            if (body?.getString("email").equals(email, true)) {
                                // The loader stays on until TokenEvent reaches onTokenSent.
                                model.sendTokenPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                            } else {
                                binding.loadingSocial.visibility = View.GONE
                                showNumberError()
                            }
                        } catch (e: Exception) {
                            binding.loadingSocial.visibility = View.GONE
                            showDefaultError()
                        }
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        // A failed phone lookup is shown as an unknown number under the field, not
                        // as a code dialog.
                        showNumberError()
                    }
                }

                is BackendEvent.FailGetSocialData -> showFailure(it.response)
            }
        })
        // This observer handles sending and resending the code.
        model.viewEvent.observe(this, ForgotPasswordObserverAdapter {
            when (it) {
                // A code sent (201) by e-mail or by SMS leads to the code step.
                is BackendEvent.TokenEmailEvent -> onTokenSent(it.response.code(), it.response.errorBody())
                is BackendEvent.TokenEvent -> onTokenSent(it.response.code(), it.response.errorBody())
                is BackendEvent.FailTokenEmailData -> showFailure(it.response)
                is BackendEvent.FailTokenData -> showFailure(it.response)

                is BackendEvent.ReSendTokenEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (it.response.code() == 201) {
                        // Clearing the pin re-runs checkFields through the shared watcher.
                        binding.pinView.setText("")
                        ObjectAnimator.ofFloat(binding.contentToken, View.ALPHA, 0f, 1f).apply {
                            duration = 300
                            addListener(ForgotPasswordContentFadeListener(this@ForgotPasswordActivity))
                            start()
                        }
                        // The countdown restarts, so the next resend waits another 60 s.
                        timer.start()
                    } else {
                        // On a refused resend the button is enabled again at once, without waiting
                        // for the countdown.
                        binding.btnResend.isEnabled = true
                        showCodeError(it.response.errorBody())
                    }
                }

                is BackendEvent.FailReSendTokenData -> {
                    binding.btnResend.isEnabled = true
                    showFailure(it.response)
                }
            }
        })
        // This observer handles checking the code and saving the new password.
        model.viewEvent.observe(this, ForgotPasswordObserverAdapter {
            when (it) {
                is BackendEvent.ValidTokenEmailEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    // Only 201 counts as a valid code here, not any 2xx status.
                    if (it.response.code() == 201) {
                        stepCount = 5
                        gotoStep(stepCount)
                    } else {
                        try {
                            // errorBody().string() consumes the body, so it is read only once,
                            // here.
                            val body = it.response.errorBody()?.string()?.let { json -> JSONObject(json) }
                            val code = body?.getString("code") ?: ""
                            // A wrong code is shown under the pin view until it is edited.
                            if (code == "SBT-ACCOUNT-1") {
                                binding.pinView.addTextChangedListener(ForgotPasswordWrongCodeWatcher(this))
                                binding.pinView.setLineColor(ResourcesCompat.getColorStateList(resources, R.color.color_red_error, theme))
                                binding.erroPinview.text = getString(R.string.text_error_token)
                                binding.erroPinview.visibility = View.VISIBLE
                            } else {
                                // Every other error code gets the mapped dialog and the user stays
                                // on step 4.
                                showMessage(Utils.codeErrorToTitle(code), Utils.codeErrorToMessage(code), "", getString(R.string.text_ok),
                                    { dialogInterface, _ -> dialogInterface.cancel() }, null)
                            }
                        } catch (e: Exception) {
                            showDefaultError()
                        }
                    }
                }

                is BackendEvent.FailValidTokenEmailData -> showFailure(it.response)

                is BackendEvent.PatchUserSSODataEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    // Any 2xx status counts as success here, unlike the exact 200 and 201 checks
                    // used elsewhere.
                    if (it.response.isSuccessful) {
                        stepCount = 6
                        gotoStep(stepCount)
                    } else {
                        showCodeError(it.response.errorBody())
                    }
                }

                is BackendEvent.FailPatchUserSSOData -> showFailure(it.response)
            }
        })
    }

    /**
     * Shared by the e-mail and the SMS send; only 201 moves to step 4. checkFields follows because
     * gotoStep leaves continue disabled.
     */
    private fun onTokenSent(code: Int, errorBody: ResponseBody?) {
        binding.loadingSocial.visibility = View.GONE
        if (code == 201) {
            stepCount = 4
            gotoStep(stepCount)
            checkFields()
        } else {
            showCodeError(errorBody)
        }
    }

    private fun showDefaultError() {
        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
            { dialogInterface, _ -> dialogInterface.cancel() }, null)
    }

    /**
     * The error body's "code" is mapped to a title and message; a body without one gets the
     * default error.
     */
    private fun showCodeError(errorBody: ResponseBody?) {
        try {
            // A missing "code" key or text that is not JSON throws and falls to the default error.
            // A null error body does not throw: code becomes "" and goes to the Utils mapping.
            val code = errorBody?.string()?.let { json -> JSONObject(json) }?.getString("code") ?: ""
            showMessage(Utils.codeErrorToTitle(code), Utils.codeErrorToMessage(code), "", getString(R.string.text_ok),
                { dialogInterface, _ -> dialogInterface.cancel() }, null)
        } catch (e: Exception) {
            showDefaultError()
        }
    }

    /**
     * "timeout" alone shows the connectivity snackbar; any other failure the default error.
     */
    private fun showFailure(message: String) {
        // Every failure path ends here, so the loader is always hidden before the message is
        // shown.
        binding.loadingSocial.visibility = View.GONE
        if (message == "timeout") {
            Utils.onSnackError(this, findViewById<View>(android.R.id.content), null,
                getString(R.string.text_without_conection), "#F2373132")
        } else {
            showDefaultError()
        }
    }

    private fun showNumberError() {
        val colorNumber = ContextCompat.getColorStateList(this, R.color.color_red_error)
        binding.mbChangeCountry.strokeColor = colorNumber
        // Same widths as the focused pin view: 3 on tablets and 6 on phones. checkFields puts the
        // border back to black and width 3 on the next edit.
        binding.mbChangeCountry.strokeWidth = if (UserData.tabletSize) 3 else 6
        binding.erroNumber.text = getString(R.string.text_number_no_exist)
        binding.erroNumber.visibility = View.VISIBLE
        binding.erroNumber.setTextColor(colorNumber)
        Utils.setEditTextAlert(binding.tilSms.editText)
    }

    /**
     * Continue is enabled only when the current step's field is filled; the pin step leaves the
     * pin's own check to checkStep.
     */
    private fun checkFields() {
        // Disabled first, so each early return below leaves it disabled. Steps 2, 4 and 6 have no
        // branch and fall through to enabled; for example, step 5 with a password but an empty
        // confirmation returns with continue disabled.
        binding.btnContinue.isEnabled = false
        when (stepCount) {
            1 -> {
                if (binding.email.editText?.text.toString().isEmpty()) return
                binding.erroEmail.visibility = View.GONE
                Utils.setEditTextNormal(binding.email.editText)
            }
            3 -> {
                if (binding.tilSms.editText?.text.toString().isEmpty()) return
                binding.erroNumber.visibility = View.GONE
                Utils.setEditTextNormal(binding.tilSms.editText)
                val colorStateList = ContextCompat.getColorStateList(this, R.color.black_edittext)
                binding.mbChangeCountry.strokeColor = colorStateList
                binding.mbChangeCountry.strokeWidth = 3
            }
            5 -> {
                // The strength bar is updated before the emptiness checks, so it follows every
                // keystroke, including when the field is emptied.
                setColorCircularProgress(Utils.isValidPassword(binding.password.editText?.text.toString()))
                if (binding.password.editText?.text.toString().isEmpty()) return
                if (binding.confirmPassword.editText?.text.toString().isEmpty()) return
            }
        }
        binding.btnContinue.isEnabled = true
    }

    /**
     * The value from Utils.isValidPassword is both the bar's progress and the bucket: 25 gives
     * "fraca", 50 or 75 gives "moderada", and 100 gives "forte". Any other value, such as 0,
     * blanks the label but keeps the bar's last colour.
     */
    private fun setColorCircularProgress(validPassword: Int) {
        binding.lpiPasswordForce.progress = validPassword
        when (validPassword) {
            25 -> {
                binding.lpiPasswordForce.setIndicatorColor(Color.parseColor("#A32929"))
                binding.textForceType.text = "fraca"
                binding.textForceType.setTextColor(Color.parseColor("#A32929"))
            }
            50, 75 -> {
                binding.lpiPasswordForce.setIndicatorColor(Color.parseColor("#7D7300"))
                binding.textForceType.text = "moderada"
                binding.textForceType.setTextColor(Color.parseColor("#7D7300"))
            }
            100 -> {
                binding.lpiPasswordForce.setIndicatorColor(Color.parseColor("#00371E"))
                binding.textForceType.text = "forte"
                binding.textForceType.setTextColor(Color.parseColor("#00371E"))
            }
            else -> binding.textForceType.text = ""
        }
    }

    /**
     * Shows only the current step's group; continue starts disabled, and step 2 hides it, since
     * its two cards choose the channel.
     */
    private fun gotoStep(step: Int) {
        // Everything is first reset to the defaults shared by all steps, and the when below then
        // overrides the current step's parts; this is why the groups need no hiding by hand
        // between steps.
        binding.btnContinue.isEnabled = false
        binding.btnContinue.visibility = View.VISIBLE
        binding.btnBackOption.visibility = View.VISIBLE
        binding.titleStep.visibility = View.VISIBLE
        binding.titleToken.visibility = View.GONE
        binding.textToken1.visibility = View.GONE
        binding.contentInfo.visibility = View.GONE
        binding.groupEmail.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.groupOptions.visibility = if (step == 2) View.VISIBLE else View.GONE
        binding.groupSms.visibility = if (step == 3) View.VISIBLE else View.GONE
        binding.groupToken.visibility = if (step == 4) View.VISIBLE else View.GONE
        binding.groupNewPassword.visibility = if (step == 5) View.VISIBLE else View.GONE
        binding.groupFinish.visibility = if (step == 6) View.VISIBLE else View.GONE
        // Hidden here for every step; only step 6 may show it again.
        binding.groupAccounts.visibility = View.GONE
        binding.textTitle.text = getString(R.string.text_forgot_password)
        binding.btnContinue.text = getString(R.string.text_next)
        when (step) {
            1 -> binding.titleStep.text = getString(R.string.text_step_forgot_password)
            2 -> {
                binding.titleStep.text = getString(R.string.text_choose_send_code)
                binding.textEmail1.text = email
                binding.textSms.text = getString(R.string.text_step_sms_1)
                binding.btnContinue.visibility = View.GONE
            }
            3 -> binding.titleStep.text = getString(R.string.text_step_recovey_account)
            4 -> {
                // Each entry into step 4 starts the countdown, and resend stays disabled until the
                // countdown ends.
                timer.start()
                // Clears any code left from an earlier attempt before the new one is typed.
                binding.pinView.text?.clear()
                binding.btnResend.isEnabled = false
                binding.titleStep.visibility = View.GONE
                binding.titleToken.visibility = View.VISIBLE
                binding.textToken1.visibility = View.VISIBLE
                binding.titleToken.text = getString(R.string.text_title_sms_2)
                binding.btnContinue.text = getString(R.string.text_confirm_code)
                // The lead text is followed by where the code went, in bold: the e-mail, or the
                // phone with its middle digits hidden.
                val builder = SpannableStringBuilder(
                    getString(if (typeToken == "phone") R.string.text_sms_received else R.string.text_email_received)
                )
                // Where the lead text ends, so only the appended destination is made bold.
                val start = builder.length
                // For a phone, the characters at indexes 3 to 7 of the masked number are replaced
                // by five X, so the masked text must be at least 8 characters long or replaceRange
                // throws.
                builder.append(
                    if (typeToken == "phone") binding.mbChangeCountry.text.toString() + "  " + Mask.mask(
                        Mask.CELULAR_MASK_SMS, Mask.unmask(binding.tilSms.editText?.text.toString())
                    ).replaceRange(3, 8, "XXXXX") else email
                )
                builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.textToken1.text = builder
            }
            5 -> {
                binding.titleStep.text = getString(R.string.text_new_password)
                binding.btnContinue.text = getString(R.string.text_save)
                // The back button is hidden from step 5 on; onClick's back branch has no case for
                // steps 5 or 6.
                binding.btnBackOption.visibility = View.GONE
            }
            6 -> {
                binding.titleStep.visibility = View.GONE
                binding.btnBackOption.visibility = View.GONE
                binding.titleAccountCreated.text = getString(R.string.text_password_changed)
                // Enabled directly, since the last step has no field; continue here returns the
                // result.
                binding.btnContinue.isEnabled = true
                binding.btnContinue.text = getString(R.string.text_login)
                // The accounts group appears only when at least one provider was linked, and then
                // only the linked providers' buttons show.
                binding.groupAccounts.visibility = if (!hasLoginGoogle && !hasLoginFacebook && !hasLoginApple) View.GONE else View.VISIBLE
                binding.btnFacebook.visibility = if (hasLoginFacebook) View.VISIBLE else View.GONE
                binding.btnGoogle.visibility = if (hasLoginGoogle) View.VISIBLE else View.GONE
                binding.btnApple.visibility = if (hasLoginApple) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        // Runs for every click, before the dispatch.
        hideKeyboard(v)
        when (v.id) {
            R.id.btn_continue -> {
                when (stepCount) {
                    // checkStep returns true for invalid input, so the request is sent only when
                    // it returns false.
                    1 -> if (!checkStep()) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        model.checkEmail(binding.email.editText?.text.toString().trim())
                    }
                    3 -> if (!checkStep()) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        // Starts the step-3 chain: the phone lookup, then the e-mail match in
                        // GetSocialEvent, then the SMS send.
                        model.getSocialByPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                    }
                    4 -> if (!checkStep()) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        // "key" is where the code was sent: the e-mail or the unmasked phone.
                        val params = HashMap<Any, Any>()
                        params["token"] = binding.pinView.text.toString()
                        params["key"] = tokenKey()
                        model.validTokenEmail(Gson().toJson(params))
                    }
                    5 -> if (!checkStep()) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        val params = HashMap<Any, Any>()
                        params["email"] = email
                        params["password"] = binding.password.editText?.text.toString()
                        // The same pin and key are sent again with the new password, so the pin
                        // view must still hold the code checked in step 4.
                        params["token"] = binding.pinView.text.toString()
                        params["key"] = tokenKey()
                        model.patchUserSSO(Gson().toJson(params))
                    }
                    // Login logs in with the new password.
                    6 -> {
                        val data = Intent()
                        data.putExtra("email", email)
                        data.putExtra("password", binding.password.editText?.text.toString())
                        // The password is read from the field, which still holds the value that
                        // was saved.
                        setResult(RESULT_OK, data)
                        finish()
                    }
                }
            }
            R.id.btn_email -> {
                // Set before the request, so step 4's text, the resend and the key all follow the
                // e-mail channel.
                typeToken = "email"
                binding.loadingSocial.visibility = View.VISIBLE
                model.sendTokenEmail(email)
            }
            R.id.btn_sms -> {
                // Choosing SMS only switches to step 3; no code is sent until that step's phone
                // check passes.
                typeToken = "phone"
                stepCount = 3
                gotoStep(stepCount)
                checkFields()
            }
            R.id.btn_back_option -> {
                when (stepCount) {
                    1 -> finish()
                    2 -> stepCount = 1
                    // Step 4 goes back to 2 rather than 3, so the channel can be chosen again.
                    3, 4 -> stepCount = 2
                }
                gotoStep(stepCount)
                checkFields()
            }
            R.id.btn_resend -> {
                // Disabled until the resend result or its failure arrives, to prevent duplicate
                // requests.
                binding.btnResend.isEnabled = false
                if (typeToken == "phone") {
                    model.reSendTokenPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                } else {
                    model.reSendTokenEmail(email)
                }
            }
            R.id.btn_info_password -> binding.contentInfo.visibility = View.VISIBLE
            R.id.ib_close -> binding.contentInfo.visibility = View.GONE
            // Closing from the toolbar finishes without setting a result.
            R.id.btn_close -> finish()
        }
    }

    /**
     * Must match the channel the code was sent through, because it is sent as "key" both to
     * validate the code and to save the password.
     */
    private fun tokenKey(): String =
        if (typeToken == "phone") Mask.unmask(binding.tilSms.editText?.text.toString()) else email

    /**
     * Returns true when the current step's input is invalid, after marking it.
     */
    private fun checkStep(): Boolean {
        when (stepCount) {
            // Trimmed exactly as the value sent by checkEmail, so the check and the request see
            // the same text.
            1 -> if (!Utils.checkEmail(binding.email.editText?.text.toString().trim())) {
                binding.erroEmail.text = getString(R.string.email_invalid)
                binding.erroEmail.visibility = View.VISIBLE
                Utils.setEditTextAlert(binding.email.editText)
                return true
            }
            // The unmasked digits are checked as a number for the "BR" region.
            3 -> if (!Utils.isPhoneNumberValid(Mask.unmask(binding.tilSms.editText?.text.toString()), "BR")) {
                binding.erroNumber.text = getString(R.string.phone_fill_needed)
                binding.erroNumber.visibility = View.VISIBLE
                Utils.setEditTextAlert(binding.tilSms.editText)
                return true
            }
            // Fewer than 6 characters is rejected; the server decides whether a 6-digit code is
            // right.
            4 -> if (binding.pinView.text.toString().length < 6) {
                binding.erroPinview.text = getString(R.string.pin_invalid)
                binding.erroPinview.visibility = View.VISIBLE
                binding.pinView.addTextChangedListener(ForgotPasswordShortPinWatcher(this))
                binding.pinView.setLineColor(ResourcesCompat.getColorStateList(resources, R.color.color_red_error, theme))
                return true
            }
            5 -> {
                // At least 6 characters, and the confirmation must match.
                if (binding.password.editText?.text.toString().length < 6) {
                    // Turns the password rule hint red instead of showing a separate error line.
                    binding.textPasswordForceInfo.setTextColor(ContextCompat.getColorStateList(this, R.color.color_red_error))
                    Utils.setEditTextAlert(binding.password.editText)
                    return true
                }
                // Each check that passes clears its field's alert, so a fixed password stays
                // normal even if the confirmation still fails.
                Utils.setEditTextNormal(binding.password.editText)
                if (binding.confirmPassword.editText?.text.toString() != binding.password.editText?.text.toString()) {
                    Utils.setEditTextAlert(binding.confirmPassword.editText)
                    binding.erroConfirmPassword.text = getString(R.string.confirm_password_invalid)
                    binding.erroConfirmPassword.visibility = View.VISIBLE
                    return true
                }
                Utils.setEditTextNormal(binding.confirmPassword.editText)
                binding.erroConfirmPassword.visibility = View.GONE
            }
        }
        return false
    }

    private fun hideKeyboard(view: View) {
        // Uses the clicked view's window token, which covers any field that may hold focus.
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
