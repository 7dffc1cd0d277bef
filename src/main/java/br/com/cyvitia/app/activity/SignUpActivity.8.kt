package br.com.cyvitia.app.activity

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.ActivitySignUpBinding
import br.com.cyvitia.app.utils.Utils
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

class SignUpActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivitySignUpBinding

    private var hasEmail: Boolean = false
    private var social: Boolean = false

    private var stepCount: Int = 1
    private var provider: String = ""
    private var tokenSocial: String = ""
    private var idSocial: String =""
    private var emailSignUp: String = ""
    private var statusSocial: String = ""

    /**
     * The soft keyboard is closed using this view's window token.
     */
    private fun View.hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun hideFields(){
        binding.erroNumber.visibility= View.GONE
        binding.erroPinview.visibility= View.GONE
        binding.erroEmail.visibility= View.GONE
        binding.erroNameSocial.visibility= View.GONE
        binding.erroName.visibility= View.GONE
        binding.erroConfirmPassword.visibility= View.GONE
        binding.erroBirthday.visibility= View.GONE
        binding.erroBirthday.visibility= View.GONE
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            // Signed in successfully.

            account.idToken?.let { token->

                Log.w("Google:", "ID token received")
                provider = "GOOGLE"
                tokenSocial = token
                social = true
                // toString() on a null email gives the text "null", not an empty string, so
                // emailSignUp and the request body are never null.
                emailSignUp = account.email.toString()

                val gson = Gson()
                val map = HashMap<String, String>()
                map["provider"] = provider
                map["token"] = tokenSocial
                map["email"] = account.email.toString()
                map["origin"] = "SBTVIDEOS"
                // The metadata is serialized to a JSON string first, so it travels as a nested
                // string value inside the outer JSON map rather than as an object.
                map["metadata"] = gson.toJson(Utils.getMetaData())

                binding.name.editText?.setText(account.displayName.toString())
                val jsonInString = gson.toJson(map)
                getModel().checkSocial(jsonInString)

            } ?: run{
                binding.loadingSocial.visibility = View.GONE
                showMessage(
                    getString(R.string.text_ops),
                    getString(R.string.text_error_default),
                    "",
                    getString(R.string.text_ok),
                    { d, _ -> d.cancel()},
                    null
                )
            }

        } catch (e: ApiException) {
            // Status code 7 is the Google Play services common status for a network error, so only
            // a lost connection gets the snackbar; every other failure falls through to the
            // generic dialog.
            if (e.statusCode == 7){
                val parentLayout = findViewById<View>(android.R.id.content)
                Utils.onSnackError(this,
                    parentLayout,
                    null,
                    getString(R.string.text_without_conection),
                    "#F2373132"
                )
            }else{
                showMessage(
                    getString(R.string.text_ops),
                    getString(R.string.text_error_default),
                    "",
                    getString(R.string.text_ok),
                    { d, _ -> d.cancel()},
                    null
                )
            }
            // This runs after either error branch, so the social loading indicator is cleared
            // whatever the status code.
            binding.loadingSocial.visibility = View.GONE
        }
    }

    private fun showDialog(title: String){

        val builder1 = AlertDialog.Builder(this)
        builder1.setMessage(title)
        // The dialog cannot be cancelled, so the user must pick one of the two buttons. Each
        // button sets stepCount before calling gotoStep.
        builder1.setCancelable(false)

        builder1.setPositiveButton(
            "Sem E-mail"
        ) { dialog, _ ->
            dialog.dismiss()
            social = true
            stepCount = 3
            gotoStep(stepCount)
        }

        builder1.setNegativeButton(
            "Com E-mail"
        ) { dialog, _ ->
            dialog.dismiss()
            // This branch clears the social id and status before moving on, so step 4 starts
            // without values from an earlier social check.
            social = true
            idSocial  = ""
            statusSocial  = ""
            emailSignUp = "tester@mail.example"
            hasEmail = Utils.checkEmail(emailSignUp)
            stepCount = 4

            gotoStep(stepCount)
        }

        val alert11 = builder1.create()
        alert11.show()
    }


}
