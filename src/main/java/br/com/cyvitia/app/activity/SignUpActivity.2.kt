package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.ActivitySignUpBinding
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.Mask
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import org.json.JSONObject

class SignUpActivity : BaseActivity(), View.OnClickListener {


    private lateinit var binding: ActivitySignUpBinding
    /**
     * Current sign-up screen number passed to gotoStep. The handlers below move it between 1 and 9
     * depending on backend responses.
     */
    private var stepCount = 1
    private var emailSignUp = ""
    private var hasEmailSocial = false
    private var hasEmail = false
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var callbackManager: CallbackManager
    private var idSocial = ""
    private var statusSocial = ""
    private var provider = ""
    /**
     * "phone" or "email". Decides whether a successful token send goes to the SMS pin step (8) or
     * the email pin step (6).
     */
    private var typeToken = "email"
    private var social = false
    private var code = ""
    private var tokenSocial = ""
    /**
     * Insertion-ordered map of field key to filled state, written as false when a social flow
     * lands on a form step.
     */
    private var textFieldsEmpty: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * Registers the social login callbacks and the view-model observers that react to
     * backend events and drive the sign-up steps.
     */
    private fun setupEvents() {
        // The callback manager must exist before registerCallback, and the Facebook result only
        // reaches it if the activity forwards its activity results to callbackManager.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val request = GraphRequest.newMeRequest(
                                loginResult.accessToken
                        ) { `object`, response ->


                            provider = "FACEBOOK"
                            tokenSocial = loginResult.accessToken.token
                            social = true

                            try {
                                // A missing "name" or "email" field throws inside the try, which
                                // leaves the values already set and still posts the social token
                                // below.
                                binding.name.editText?.setText(`object`?.getString("name").toString())
                                // If the Graph object is null, toString gives the text "null", and
                                // that becomes the email sent with the social token.
                                emailSignUp = `object`?.getString("email").toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Runs outside the try, so the token is posted even when name or email
                            // could not be read.
                            postSocialToken()
                        }
                        val parameters = Bundle()
                        // Only id, name and email are requested from the Graph API. Any other
                        // field read from the object would be absent.
                        parameters.putString("fields", "id,name,email")
                        request.parameters = parameters
                        request.executeAsync()

                    }

                    override fun onCancel() {
                        binding.loadingSocial.visibility = View.GONE
                    }

                    override fun onError(error: FacebookException) {
                        binding.loadingSocial.visibility = View.GONE
                        // Facebook errors with no network show the offline snackbar. Otherwise the
                        // SDK message is shown, and OK logs out of Facebook so the next attempt
                        // starts a fresh session.
                        if (!Utils.isNetworkAvailable(applicationContext)) {
                            val parentLayout = findViewById<View>(android.R.id.content)
                            Utils.onSnackError(applicationContext, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                        } else {
                            showMessage(getString(R.string.text_ops), error.localizedMessage, "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                        LoginManager.getInstance().logOut()
                                    }, null)
                        }
                    }
                })


        val googleSign = Utils.getGoogleSign(this)
        // The client is built from this activity so Google sign-in results return to it.
        mGoogleSignInClient = GoogleSignIn.getClient(this as Activity, googleSign)

        // Every observer below is attached to the same viewEvent stream and receives every event.
        // Each one handles only its own BackendEvent types in its when, and any other event falls
        // through with no effect.
        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.CheckEmailEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 200) {
                        try {
                            // The body is re-serialised through toString into org.json, so a
                            // missing key makes getBoolean/getString throw. That exception is
                            // swallowed by the empty catch, which leaves the loader hidden and the
                            // step unchanged.
                            val jsonresp: JSONObject? = (viewevent.response.body() as JsonObject?)?.let { JSONObject(it.toString()) }
                            // exist defaults to false only when the whole body is null. A present
                            // body without "exist" throws instead.
                            val exist = jsonresp?.getBoolean("exist") ?: false
                            emailSignUp = jsonresp?.getString("email") ?: ""
                            // A new email routes by origin. A social login without its own email
                            // sends an email token. A social login with one skips to step 3. Plain
                            // sign-up goes to step 2.
                            if (!exist) {
                                // hasEmailSocial is never set in the code shown here, so its value
                                // comes from wherever else it is assigned.
                                if (social && !hasEmailSocial) {
                                    binding.loadingSocial.visibility = View.VISIBLE
                                    getModel().sendTokenEmail(emailSignUp)
                                } else {
                                    if (social && hasEmailSocial) {
                                        stepCount = 3
                                        gotoStep(stepCount)
                                    } else {
                                        stepCount = 2
                                        gotoStep(stepCount)
                                    }
                                }
                            } else {
                                val wordsToSpan = SpannableStringBuilder(getString(R.string.text_error_email_exist))
                                val red: Int = Color.parseColor("#550087")
                                val spanRed = ForegroundColorSpan(red)
                                // start and boldStart are taken before the append, so the colour
                                // and bold spans cover only the appended link text and not the
                                // error message before it.
                                val start = wordsToSpan.length
                                val bold = StyleSpan(Typeface.BOLD)
                                val boldStart = wordsToSpan.length
                                // Clickable " fazer login." link
                                wordsToSpan.append(" fazer login.").setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        finish()
                                    }
                                }, wordsToSpan.length - 12,
                                        wordsToSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                // Both spans are set after the append, so wordsToSpan.length here
                                // is the end of the link text.
                                wordsToSpan.setSpan(bold, boldStart, wordsToSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                wordsToSpan.setSpan(spanRed, start, wordsToSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                // LinkMovementMethod is needed for the ClickableSpan to receive
                                // taps; without it the text renders but onClick never fires.
                                binding.erroEmail.movementMethod = LinkMovementMethod.getInstance()
                                binding.erroEmail.setText(wordsToSpan, TextView.BufferType.NORMAL)
                                binding.erroEmail.visibility = View.VISIBLE
                                Utils.setEditTextAlert(binding.email.editText)
                                checkFields()
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            showMessage(getString(R.string.text_title_error_default), jsonerr?.getString("message"), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailCheckEmailData -> {
                    binding.loadingSocial.visibility = View.GONE
                    // Failure events carry their cause in response. The text "timeout" alone
                    // selects the offline snackbar, and anything else gets the generic dialog.
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                }
            }
        })


        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.CheckEmailStepEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 200) {
                        try {
                            val jsonresp: JSONObject? = (viewevent.response.body() as JsonObject?)?.let { JSONObject(it.toString()) }
                            val exist = jsonresp?.getBoolean("exist") ?: false
                            emailSignUp = jsonresp?.getString("email") ?: ""
                            if (exist) {
                                val wordsToSpan = SpannableStringBuilder(getString(R.string.text_error_email_exist))
                                val red: Int = Color.parseColor("#550087")
                                val spanRed = ForegroundColorSpan(red)
                                val start = wordsToSpan.length
                                val bold = StyleSpan(Typeface.BOLD)
                                val boldStart = wordsToSpan.length
                                // Clickable " fazer login." link
                                wordsToSpan.append(" fazer login.").setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        finish()
                                    }
                                }, wordsToSpan.length - 12,
                                        wordsToSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                wordsToSpan.setSpan(bold, boldStart, wordsToSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                wordsToSpan.setSpan(spanRed, start, wordsToSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                binding.erroEmail.movementMethod = LinkMovementMethod.getInstance()
                                binding.erroEmail.setText(wordsToSpan, TextView.BufferType.NORMAL)
                                binding.erroEmail.visibility = View.VISIBLE
                                Utils.setEditTextAlert(binding.email.editText)
                            }
                            // Unlike CheckEmailEvent, checkFields runs whether or not the email
                            // exists, so the form state is re-evaluated on every successful step
                            // check.
                            checkFields()
                        } catch (e: Exception) {
                        }
                    }
                }
                is BackendEvent.FailCheckEmailStepData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                }
            }
        })

        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.CreateUserEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    // Account creation reports success with 201, not 200, and any other code goes
                    // to the error-code dialog.
                    if (viewevent.response.code() == 201) {

                        val bundle = Bundle()
                        bundle.putString("click", "register/success")
                        // setDefaultEventParameters attaches "click" to every later analytics
                        // event in this process, not just one, until it is replaced.
                        Firebase.analytics.setDefaultEventParameters(bundle)

                        // The list registration is sent before the body is parsed, so it goes out
                        // even if reading the tokens below fails.
                        val infoAllin = Utils.setListAllIn(emailSignUp)
                        getModel().addListAllin(
                                infoAllin,
                                getString(R.string.allin_token)
                        )

                        try {
                            val jsonresp: JSONObject? = (viewevent.response.body() as JsonObject?)?.let { JSONObject(it.toString()) }
                            val t1 = jsonresp?.getString("token") ?: ""
                            val t2 = jsonresp?.getString("refreshToken") ?: ""
                            // getString turns a JSON null into the text "null", so that string is
                            // treated the same as an empty token.
                            if (t1.isNotEmpty() && t1 != "null") {
                                AppPreferences.getInstance(this).setContent("token", t1)
                                AppPreferences.getInstance(this).setContent("refreshToken", t2)
                                // The tokens are written both to persistent preferences and to
                                // UserData before getUserData, which needs them for the request.
                                UserData.TOKEN = t1
                                UserData.REFRESH_TOKEN = t2
                                getModel().getUserData()
                            } else {

                                // Without a token in the create response, the account is checked
                                // again through the social endpoint using the provider, social
                                // token and email saved from the earlier login.
                                val gson = Gson()
                                val jsonSocial = HashMap<String, String>()
                                jsonSocial["provider"] = provider
                                jsonSocial["token"] = tokenSocial
                                jsonSocial["email"] = emailSignUp
                                jsonSocial["origin"] = "SBTVIDEOS"
                                jsonSocial["metadata"] = gson.toJson(Utils.getMetaData())
                                val dataJson = gson.toJson(jsonSocial)

                                getModel().checkSocial(dataJson)
                            }
                            // The loader stays visible while the follow-up request runs and is
                            // hidden by that request's own handler.
                            binding.loadingSocial.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                            binding.loadingSocial.visibility = View.GONE
                        }
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            // code stays empty when the error body lacks a "code" key only if
                            // jsonerr itself is null. A missing key throws into the generic
                            // dialog.
                            var code = ""
                            code = jsonerr?.getString("code") ?: ""
                            showMessage(Utils.codeErrorToTitle(code), Utils.codeErrorToMessage(code), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailCreateUserData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                }
            }
        })

        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.CheckPhoneEvent -> {
                    // The loader is hidden only on 200 here. On other codes it keeps its current
                    // visibility while the error dialog shows.
                    if (viewevent.response.code() == 200) {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            val jsondata: JSONObject? = (viewevent.response.body() as JsonObject?)?.let { JSONObject(it.toString()) }
                            // A null body is treated like "not registered" and the SMS token is
                            // requested anyway.
                            if (jsondata != null) {
                                if (jsondata.getBoolean("exist")) {
                                    // The positive button (login) closes sign-up, and the negative
                                    // button (cancel) only dismisses the dialog so the number can
                                    // be changed.
                                    showMessage(getString(R.string.text_ops), getString(R.string.text_number_exist), getString(R.string.text_cancel), getString(R.string.text_login),
                                            { dialog, _ ->
                                                dialog.dismiss()
                                                finish()
                                            },
                                            { dialog, _ -> dialog.dismiss() })
                                } else {
                                    // The number is unmasked before sending, so the backend gets
                                    // only the raw digits typed in tilSms.
                                    getModel().sendTokenPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                                }
                            } else {
                                getModel().sendTokenPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                            }
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            showMessage(getString(R.string.text_title_error_default), jsonerr?.getString("message"), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailCheckPhoneData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }

                }
            }
        })

        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.TokenEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {

                        // typeToken chooses the follow-up step after a token send. "phone" leads
                        // to step 8 and anything else, including the initial "email", leads to
                        // step 6.
                        if (typeToken == "phone") {
                            stepCount = 8
                            gotoStep(stepCount)
                        } else {
                            stepCount = 6
                            gotoStep(stepCount)
                        }
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            val code = jsonerr?.getString("code") ?: ""
                            showMessage(Utils.codeErrorToTitle(code), Utils.codeErrorToMessage(code), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailTokenData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                }
            }
        })

        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.ReSendTokenEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {
                        // Clearing the pin before the fade-in means a code typed for the previous
                        // token is not resubmitted.
                        binding.pinView.setText("")
                        // Fade the token area back in
                        val animator = ObjectAnimator.ofFloat(binding.contentToken, View.ALPHA, 0.0f, 1.0f)
                        animator.duration = 300L
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                binding.contentToken.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animator) {
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        animator.start()
                        // The resend countdown restarts only after a successful resend. On failure
                        // the resend button is re-enabled instead.
                        getTimer().start()

                    } else {
                        // Re-enabled on any non-201 so the user can retry. The failure branch
                        // below does the same.
                        binding.btnResend.isEnabled = true
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            var code = ""
                            code = jsonerr?.getString("code") ?: ""
                            showMessage(Utils.codeErrorToTitle(code), Utils.codeErrorToMessage(code), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailReSendTokenData -> {
                    binding.btnResend.isEnabled = true
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                }
            }
        })


        //PinView - ValidTokenEvent - Criar User

        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.ValidTokenEvent -> {
                    // A valid token completes plain sign-up by creating the user. The loader stays
                    // on until CreateUserEvent hides it.
                    if (viewevent.response.code() == 201) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        createUser()
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            val code = jsonerr?.getString("code") ?: ""
                            // SBT-ACCOUNT-1 is the only code handled inline as a wrong pin. Every
                            // other code goes to the shared code-to-message dialog.
                            if (code == "SBT-ACCOUNT-1") {
                                binding.loadingSocial.visibility = View.GONE
                                // Each wrong-pin response registers one more text watcher on
                                // pinView. All of them only hide erroPinview, so repeats have the
                                // same effect.
                                binding.pinView.doAfterTextChanged {
                                    binding.erroPinview.visibility = View.GONE
                                }
                                binding.pinView.setLineColor(ResourcesCompat.getColorStateList(resources, R.color.color_red_error, theme))
                                binding.erroPinview.text = getString(R.string.text_error_token)
                                binding.erroPinview.visibility = View.VISIBLE
                                // Continue stays disabled and the countdown is cancelled, so the
                                // only way forward after a rejected pin is requesting a new code.
                                binding.btnContinue.isEnabled = false
                                getTimer().cancel()
                                binding.btnResend.isEnabled = true
                                binding.btnResend.setText(getString(R.string.text_resend_code))
                            } else {
                                showMessage(Utils.codeErrorToTitle(code), Utils.codeErrorToMessage(code), "", getString(R.string.text_ok),
                                        { dialog, _ ->
                                            dialog.cancel()
                                        }, null)
                            }
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailValidTokenData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                }
            }
        })

        //checkSocialData
        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.CheckSocialEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {
                        try {
                            var token = ""
                            var refreshToken = ""
                            val jsonresp: JSONObject? = (viewevent.response.body() as JsonObject?)?.let { JSONObject(it.toString()) }
                            // token and refreshToken stay empty when their keys are absent. The
                            // unconditional assignments below then overwrite UserData with those
                            // empty values.
                            if (jsonresp != null && jsonresp.has("token")) {
                                token = jsonresp.getString("token") ?: ""
                                UserData.TOKEN = token
                            }
                            if (jsonresp != null && jsonresp.has("refreshToken")) {
                                refreshToken = jsonresp.getString("refreshToken") ?: ""
                                UserData.REFRESH_TOKEN = refreshToken
                            }
                            // getString throws if "id", "status" or "email" is missing. Every
                            // successful social check must include all three, or the generic error
                            // dialog is shown.
                            idSocial = jsonresp?.getString("id") ?: ""
                            statusSocial = jsonresp?.getString("status") ?: ""
                            emailSignUp = jsonresp?.getString("email") ?: ""
                            hasEmail = Utils.checkEmail(emailSignUp)
                            UserData.TOKEN = token
                            UserData.REFRESH_TOKEN = refreshToken
                            // Statuses route three ways. MERGED links the social id to the
                            // existing email account. USER_NOT_EXIST collects profile data at step
                            // 4. Any other status is treated as a finished login and fetches the
                            // user.
                            if (statusSocial == "MERGED") {
                                val gson = Gson()
                                val jsonObj = HashMap<String, String>()
                                jsonObj["socialId"] = idSocial
                                jsonObj["provider"] = provider
                                val dataJson = gson.toJson(jsonObj)
                                // Tokens are not persisted here. The merge handler saves
                                // UserData's tokens only after the merge returns 200.
                                getModel().mergeAccount(emailSignUp,dataJson)
                            } else {
                                if (statusSocial == "USER_NOT_EXIST") {
                                    // Marks these fields as not yet filled so checkFields keeps
                                    // continue disabled until the user completes them on the
                                    // profile step.
                                    textFieldsEmpty["nome"] = false
                                    textFieldsEmpty["nomeSocial"] = false
                                    textFieldsEmpty["data"] = false
                                    stepCount = 4
                                    gotoStep(stepCount)
                                } else {
                                    AppPreferences.getInstance(this).setContent("token", token)
                                    AppPreferences.getInstance(this).setContent("refreshToken", refreshToken)
                                    binding.loadingSocial.visibility = View.VISIBLE
                                    getModel().getUserData()
                                }
                            }
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            var code = ""
                            code = jsonerr?.getString("code") ?: ""
                            // SBT-ACCOUNT-25 sends the user to step 3 with email also marked
                            // unfilled, so an email must be entered in addition to the profile
                            // fields.
                            if (code == "SBT-ACCOUNT-25") {
                                textFieldsEmpty["nome"] = false
                                textFieldsEmpty["nomeSocial"] = false
                                textFieldsEmpty["data"] = false
                                textFieldsEmpty["email"] = false
                                stepCount = 3
                                gotoStep(stepCount)
                            } else {
                                showMessage(Utils.codeErrorToTitle(code), Utils.codeErrorToMessage(code), "", getString(R.string.text_ok),
                                        { dialog, _ ->
                                            dialog.cancel()
                                        }, null)
                            }

                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailCheckSocialData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                }
            }
        })

        // Token Social
        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.TokenEmailEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {

                        // An email token sent for a social account always leads to step 6 (pin
                        // entry), regardless of typeToken.
                        stepCount = 6
                        gotoStep(stepCount)
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            val code = jsonerr?.getString("code") ?: ""
                            showMessage(Utils.codeErrorToTitle(code), Utils.codeErrorToMessage(code), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailTokenEmailData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                }
            }
        })

        // pinview Social
        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.ValidTokenEmailSocialEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        // After the social pin is validated, the social token is posted again, and
                        // CheckSocialEvent then decides the next step from the returned status.
                        postSocialToken()
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            var code = ""
                            code = jsonerr?.getString("code") ?: ""
                            if (code == "SBT-ACCOUNT-1") {
                                binding.loadingSocial.visibility = View.GONE
                                binding.pinView.doAfterTextChanged {
                                    binding.erroPinview.visibility = View.GONE
                                }
                                binding.pinView.setLineColor(ResourcesCompat.getColorStateList(resources, R.color.color_red_error, theme))
                                binding.erroPinview.text = getString(R.string.text_error_token)
                                binding.erroPinview.visibility = View.VISIBLE
                                binding.btnContinue.isEnabled = false
                                getTimer().cancel()
                                binding.btnResend.isEnabled = true
                                binding.btnResend.setText(getString(R.string.text_resend_code))
                            } else {
                                showMessage(Utils.codeErrorToTitle(code), Utils.codeErrorToMessage(code), "", getString(R.string.text_ok),
                                        { dialog, _ ->
                                            dialog.cancel()
                                        }, null)
                            }
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailValidTokenEmailSocialData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                }
            }
        })

        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.ValidTokenEmailEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {
                        // Repeats the hide from two lines above, so removing either keeps the same
                        // result.
                        binding.loadingSocial.visibility = View.GONE
                        // A validated email pin continues a social sign-up at step 4 (profile) and
                        // a plain sign-up at step 7.
                        if (social) {
                            stepCount = 4
                            gotoStep(stepCount)
                        } else {
                            stepCount = 7
                            gotoStep(stepCount)
                        }
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            var code = ""
                            code = jsonerr?.getString("code") ?: ""
                            if (code == "SBT-ACCOUNT-1") {
                                binding.loadingSocial.visibility = View.GONE
                                binding.pinView.doAfterTextChanged {
                                    binding.erroPinview.visibility = View.GONE
                                }
                                binding.pinView.setLineColor(ResourcesCompat.getColorStateList(resources, R.color.color_red_error, theme))
                                binding.erroPinview.text = getString(R.string.text_error_token)
                                binding.erroPinview.visibility = View.VISIBLE
                                binding.btnContinue.isEnabled = false
                                getTimer().cancel()
                                binding.btnResend.isEnabled = true
                                binding.btnResend.setText(getString(R.string.text_resend_code))
                            } else {
                                showMessage(Utils.codeErrorToTitle(code), Utils.codeErrorToMessage(code), "", getString(R.string.text_ok),
                                        { dialog, _ ->
                                            dialog.cancel()
                                        }, null)
                            }
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailValidTokenEmailData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                }
            }
        })

        // PostUser


        getModel().viewEvent.observe(this, { viewevent ->
            when(viewevent){
                is BackendEvent.PostUserEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if(viewevent.response.code() == 200){
                        try{
                            // Only accounts that came in through the social check as existing (not
                            // USER_NOT_EXIST) and not CREATE go straight to profile selection. New
                            // accounts continue to step 9 of the sign-up flow.
                            if(statusSocial != "USER_NOT_EXIST"  && statusSocial != "CREATE"){
                                val intent = Intent(applicationContext,WhoIsWatchingActivity::class.java)
                                startActivity(intent)
                                // finishAffinity closes this activity and every activity below it
                                // in the task, so back from the next screen cannot return into
                                // sign-up.
                                finishAffinity()
                            }
                            else{
                                stepCount = 9
                                gotoStep(stepCount)
                            }

                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                {dialog, _->
                                    dialog.cancel()
                                    finish()
                                }, null)
                        }
                    }
                    else {
                        // Any non-200 from postUser discards the session from memory and
                        // preferences before the dialog, and OK closes sign-up, so the user starts
                        // over logged out.
                        UserData.TOKEN = ""
                        UserData.REFRESH_TOKEN = ""
                        AppPreferences.getInstance(this).clearSharePreferences()
                        showMessage(getString(R.string.text_ops), getString(R.string.text_error_502), "", getString(R.string.text_ok),
                            {dialog, _ ->
                                dialog.cancel()
                                finish()
                            }, null)
                        binding.loadingSocial.visibility = View.GONE
                    }
                }
                is BackendEvent.FailPostUser -> {
                    binding.loadingSocial.visibility = View.GONE
                    // Clearing happens before the timeout check, so even the offline snackbar path
                    // leaves no stored session. Unlike the dialog path, it keeps this screen open.
                    UserData.TOKEN = ""
                    UserData.REFRESH_TOKEN = ""
                    AppPreferences.getInstance(this).clearSharePreferences()
                    if(viewevent.response.toString() == "timeout"){
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this,parentLayout,null, getString(R.string.text_without_conection),"#F2373132")
                    }
                    else{
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),{dialog, _ ->
                            dialog.cancel()
                            finish()
                        }, null)
                    }
                }
            }
        })

        //GetUserData

        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.GetUserDataEvent -> {
                    if (viewevent.response.code() == 200) {

                        try {
                            // Parses the body's toString() directly, unlike the other handlers
                            // that cast to JsonObject first. A null body becomes the text "null",
                            // which JSONObject rejects, and the catch below handles it.
                            val json = JSONObject(viewevent.response.body().toString())
                            val nome = json.getString("userName") ?: ""
                            val date = json.getString("birthDate") ?: ""
                            val email = json.getString("email") ?: ""
                            val idUser = json.getString("userId") ?: ""

                            val map = HashMap<String, String>();
                            map["firstName"] = nome.split(" ")[0];
                            // Splits on single spaces, so "Ana Maria Souza" gives firstName "Ana"
                            // and lastName "Maria". A one-word name has no index 1 and throws,
                            // which the catch below turns into the default error dialog with the
                            // loader hidden.
                            map["lastName"] = nome.split(" ")[1];
                            map["email"] = email;
                            map["birthdate"] = date;
                            map["userId"] = idUser;

                            val data = GsonBuilder().disableHtmlEscaping().create().toJson(map);
                            getModel().postUser(data)


                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                            binding.loadingSocial.visibility = View.GONE
                        }
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        // A failed user fetch also drops both tokens and clears preferences, so
                        // the login that was just saved is not kept.
                        UserData.TOKEN = ""
                        UserData.REFRESH_TOKEN = ""
                        AppPreferences.getInstance(this).clearSharePreferences()
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            showMessage(getString(R.string.text_attention), jsonerr?.getString("message"), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailGetUserData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                    // Repeats the hide at the top of this branch.
                    binding.loadingSocial.visibility = View.GONE
                }
            }
        })

        //Merge Account Data


        getModel().viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.MergeAccountData -> {
                    if (viewevent.response.code() == 200) {
                        // Persists whatever tokens the social check put into UserData, which are
                        // empty strings if that response had none.
                        AppPreferences.getInstance(this).setContent("token", UserData.TOKEN)
                        AppPreferences.getInstance(this).setContent("refreshToken", UserData.REFRESH_TOKEN)
                        binding.loadingSocial.visibility = View.VISIBLE
                        getModel().getUserData()
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            showMessage(getString(R.string.text_attention), jsonerr?.getString("message"), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                        }
                    }
                }
                is BackendEvent.FailMergeAccount -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.toString() == "timeout") {
                        val parentLayout = findViewById<View>(android.R.id.content)
                        Utils.onSnackError(this, parentLayout, null, getString(R.string.text_without_conection), "#F2373132")
                    } else {
                        showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                { dialog, _ ->
                                    dialog.cancel()
                                }, null)
                    }
                    // Repeats the hide at the top of this branch.
                    binding.loadingSocial.visibility = View.GONE
                }
            }
        })


    }

}
