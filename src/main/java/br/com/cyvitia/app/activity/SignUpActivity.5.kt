package br.com.cyvitia.app.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.ActivitySignUpBinding
import br.com.cyvitia.app.utils.Mask
import br.com.cyvitia.app.utils.Utils
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.text.ParseException
import java.text.SimpleDateFormat

class SignUpActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivitySignUpBinding
    private var callbackManager: CallbackManager? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    private var googleActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var social: Boolean = false
    private var stepCount: Int = 1
    private var typeToken: String = "email"
    private var provider: String = ""
    private var tokenSocial: String = ""
    private var idSocial: String = ""
    private var emailSignUp: String = ""


    override fun onClick(v: View) {

        v.hideKeyboard()
        when (v.id) {
            R.id.btn_close -> {
                onBackPressed()
            }

            R.id.btn_back_sms -> {
                if (stepCount == 2) {

                    stepCount = 1
                    gotoStep(1)

                    checkFields()
                } else if (stepCount == 5) {
                    stepCount = 2
                    gotoStep(2)
                } else if (stepCount == 6) {
                    // A social sign-up came from step 3, an email sign-up from step 2, so going
                    // back from 6 returns to whichever of those the user actually passed through.
                    stepCount = if (social) 3 else 2

                    gotoStep(stepCount)

                    checkFields()
                } else if (stepCount == 7) {
                    // Skipping the phone step creates the user without a phone number
                    binding.tilSms.editText?.text?.clear()
                    binding.loadingSocial.visibility = View.VISIBLE
                    createUser()
                } else if (stepCount == 8) {
                    stepCount = 7
                    gotoStep(7)

                    checkFields()
                } else {
                    onBackPressed()
                }
            }

            R.id.btn_continue -> {
                // Steps 1 to 6 share this branch; checkStep(false, null) returning false is what
                // lets a step advance, and each step except 4 starts a request and shows the
                // loading overlay instead of moving on itself.
                if (stepCount < 7 && !checkStep(false, null)) {
                    if (stepCount == 1) {
                        binding.name.editText?.setText(binding.name.editText?.text.toString().trim())

                        binding.nameSocial.editText?.setText(binding.nameSocial.editText?.text.toString().trim())

                        binding.loadingSocial.visibility = View.VISIBLE
                        emailSignUp = binding.email.editText?.text.toString().lowercase()

                        model.checkEmail(emailSignUp)
                    } else if (stepCount == 2) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        emailSignUp = binding.email.editText?.text.toString().lowercase()

                        model.sendTokenEmail(emailSignUp)
                    } else if (stepCount == 3) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        emailSignUp = binding.email.editText?.text.toString().lowercase()

                        model.sendTokenEmail(emailSignUp)
                    } else if (stepCount == 4) {
                        binding.name.editText?.setText(binding.name.editText?.text.toString().trim())

                        binding.nameSocial.editText?.setText(
                            binding.nameSocial.editText?.text.toString().trim()
                        )

                        // Step 4 makes no request: after trimming the names it jumps straight to
                        // the phone step, skipping the email token steps 5 and 6.
                        stepCount = 7
                        gotoStep(7)
                    } else if (stepCount == 5) {
                        binding.loadingSocial.visibility = View.VISIBLE

                        emailSignUp = binding.email.editText?.text.toString().lowercase()

                        model.checkEmail(emailSignUp)
                    } else if (stepCount == 6) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        val map = HashMap<String, Any>()
                        map["token"] = binding.pinView.text.toString()
                        // The key sent with the PIN is the raw email field text, not the
                        // lowercased emailSignUp.
                        map["key"] = binding.email.editText?.text.toString()
                        val json = Gson().toJson(map)
                        // The same PIN payload goes to a different validation call depending on
                        // whether the sign-up started from Facebook or Google.
                        if (social) {

                            model.validTokenEmailSocial(json)
                        } else {

                            model.validTokenEmail(json)
                        }
                    } else {
                        stepCount++
                        gotoStep(stepCount)
                    }
                } else if (stepCount == 7 && !checkStep(false, null)) {
                    binding.loadingSocial.visibility = View.VISIBLE

                    model.checkPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                } else if (stepCount == 8 && !checkStep(false, null)) {
                    val map = HashMap<String, Any>()
                    map["token"] = binding.pinView.text.toString()
                    // For phone validation the key is the unmasked number, so "(11) 91234-5678" is
                    // sent as its digits only.
                    map["key"] = Mask.unmask(binding.tilSms.editText?.text.toString())
                    val json = Gson().toJson(map)
                    model.validToken(json)

                    binding.loadingSocial.visibility = View.VISIBLE
                } else {
                    // Step 9 only leaves the flow; finishAffinity() drops the sign-up screens so
                    // back cannot return into them.
                    if (stepCount == 9) {
                        startActivity(Intent(applicationContext, WhoIsWatchingActivity::class.java))
                        finishAffinity()
                    }
                }
            }

            R.id.btn_info_password -> {
                if (binding.contentInfo.visibility == View.GONE) {
                    binding.contentInfo.visibility = View.VISIBLE
                }
            }

            R.id.ib_close -> {
                binding.contentInfo.visibility = View.GONE
            }

            R.id.btn_resend -> {
                binding.loadingSocial.visibility = View.VISIBLE
                // typeToken decides which channel a resend goes to; the button stays disabled
                // until re-enabled elsewhere, which blocks repeated taps while a request is in
                // flight.
                if (typeToken == "email") {
                    binding.btnResend.isEnabled = false
                    model.reSendTokenEmail(emailSignUp)
                } else {
                    binding.btnResend.isEnabled = false
                    model.reSendTokenPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                }
            }

            R.id.btn_facebook -> {
                // Clearing the email lets the social login supply it instead of keeping one typed
                // earlier.
                emailSignUp = ""
                LoginManager.getInstance()
                    .logInWithReadPermissions(this, callbackManager!!, listOf("email", "public_profile"));

                binding.loadingSocial.visibility = View.VISIBLE
            }

            R.id.btn_google -> {
                emailSignUp = ""
                binding.loadingSocial.visibility = View.VISIBLE
                // If either Google field is still null, nothing is launched but the loading
                // overlay stays visible.
                val intent = mGoogleSignInClient?.signInIntent
                googleActivityResultLauncher?.launch(intent)
            }
        }
    }

    // Criação de usuário
    @SuppressLint("SimpleDateFormat")
    private fun createUser() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // The same formatter parses with OLD_FORMAT, then has its pattern switched to NEW_FORMAT
        // to write the date back out.
        val inputFormat = SimpleDateFormat(Utils.OLD_FORMAT)
        var date = ""
        try {
            val oldDate = inputFormat.parse(binding.birthday.editText?.text.toString())
            inputFormat.applyPattern(Utils.NEW_FORMAT)
            date = inputFormat.format(oldDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val map = HashMap<String, Any>()
        map["email"] = emailSignUp.lowercase()
        map["acceptTermsOfUse"] = binding.cbTerms.isChecked
        map["userName"] = binding.name.editText?.text.toString().trim()
        map["birthDate"] = date
        map["hasSocialName"] = binding.cbNameSocial.isChecked
        map["hasAddressNumber"] = false
        // Metadata is embedded as a JSON string inside the outer JSON, not as a nested object.
        map["metadata"] = gson.toJson(Utils.getMetaData())

        // socialName is sent only when the checkbox is ticked, even if the field holds text.
        if (binding.cbNameSocial.isChecked) {
            map["socialName"] = binding.nameSocial.editText?.text.toString().trim()
        }

        if (binding.tilSms.editText?.text.toString().isNotEmpty()) {
            map["cellPhoneNumber"] = Mask.unmask(binding.tilSms.editText?.text.toString())
        }

        // Social accounts authenticate with the provider id and token and never send a password;
        // email accounts send the password untrimmed.
        if (social) {
            map["socialId"] = idSocial
            map["provider"] = provider
            map["token"] = tokenSocial
        } else {
            map["password"] = binding.password.editText?.text.toString()
        }

        val json = gson.toJson(map)

        if (social) {
            model.createUserSocial(json)
        } else {
            model.createUser(json)
        }

        binding.loadingSocial.visibility = View.VISIBLE
    }
}
