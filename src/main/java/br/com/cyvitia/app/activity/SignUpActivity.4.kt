package br.com.cyvitia.app.activity

import android.graphics.Color
import android.view.View
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.ActivitySignUpBinding
import br.com.cyvitia.app.utils.Utils

/**
 * Handles the sign-up form's password strength display, the per-field emptiness tracking,
 * and the step-by-step check that decides whether the continue button is enabled.
 */
class SignUpActivity : BaseActivity(), View.OnClickListener {

    private val textFieldsEmpty: MutableMap<String, Boolean> = linkedMapOf()

    private var stepCount = 1

    private fun showPasswordInfo() {

        binding.lpiPasswordForce.visibility = View.VISIBLE
        binding.textPasswordForce.visibility = View.VISIBLE
        binding.btnInfoPassword.visibility = View.VISIBLE
        binding.textPasswordForceInfo.visibility = View.VISIBLE
        binding.textForceType.visibility = View.VISIBLE

    }

    /**
     * The button is disabled first and re-enabled only at the end, so any early return in a step
     * leaves it disabled. Unknown element names skip the emptiness update but still run the step
     * check.
     */
    private fun checkFields(element: String = "") {

        when (element) {
            "nomeSocial" -> {
                textFieldsEmpty[element] = binding.nameSocial.editText?.text?.length == 0
            }
            "data" -> {
                textFieldsEmpty[element] = binding.birthday.editText?.text?.length == 0
            }
            "email" -> {
                textFieldsEmpty[element] = binding.email.editText?.text?.length == 0
            }
            "nome" -> {
                textFieldsEmpty[element] = binding.name.editText?.text?.length == 0
            }
        }

        // Disabling before the checks means an exception or early return never leaves continue
        // enabled with stale input.
        binding.btnContinue.isEnabled = false

        // Steps 2 and any value outside 1, 3 to 8 have no checks, so continue is enabled for them
        // whenever this runs.
        when (stepCount) {
            1 -> {

                //checar senha
                val isPasswordValid = Utils.isValidPassword(
                    binding.password.editText?.text.toString()
                )

                // Strength is redrawn before any early return, so it updates even while other
                // fields are still empty.
                setColorCircularProgress(isPasswordValid)
                setColorPassword(binding.password.editText?.text.toString())

                // checar se nome está preenchido
                val isNameValid = binding.name.editText?.text.toString().isEmpty()
                if (isNameValid) return

                // checar se data de nascimento está preenchida
                val isBirthValid = binding.birthday.editText?.text.toString().isEmpty()
                if (isBirthValid) return

                // checar se nome social está habilitado e se está preenchido
                if (binding.cbNameSocial.isChecked) {
                    val isNameSocialValid = binding.nameSocial.editText?.text.toString().isEmpty()
                    if (isNameSocialValid) return
                }


                // This repeats the password emptiness test; the confirm field is checked
                // separately below, and no match between them is checked here.
                val isPasswordConfirmValid = binding.password.editText?.text.toString().isEmpty()
                if (isPasswordConfirmValid) return

                val isConfirmPasswordValid =
                    binding.confirmPassword.editText?.text.toString().isEmpty()
                if (isConfirmPasswordValid) return

                val isEmailValid = binding.email.editText?.text.toString().isEmpty()
                if (isEmailValid) return


                if (!binding.cbTerms.isChecked) return

            }
            3 -> {
                val isEmailValid = binding.email.editText?.text.toString().isEmpty()
                if (isEmailValid) return
            }
            4 -> {

                val isNameValid = binding.name.editText?.text.toString().isEmpty()
                if (isNameValid) return


                val isBirthValid = binding.birthday.editText?.text.toString().isEmpty()
                if (isBirthValid) return


                if (binding.cbNameSocial.isChecked) {
                    val isNameSocialValid = binding.nameSocial.editText?.text.toString().isEmpty()
                    if (isNameSocialValid) return

                }
                if (!binding.cbTerms.isChecked) return

            }
            5 -> {
                val isEmailValid = binding.email.editText?.text.toString().isEmpty()
                if (isEmailValid) return
            }
            6 -> {
                val pin = binding.pinView.text.toString()

                if (pin.isEmpty()) return
                // A pin of 1 to 5 characters blocks continue; 6 or more passes, and the empty test
                // above is covered by this one.
                if (pin.length < 6) return
            }
            8 -> {
                val pin = binding.pinView.text.toString()

                if (pin.isEmpty()) return
                if (pin.length < 6) return
            }
            7 -> {
                val isPhoneValid = binding.tilSms.editText?.text.toString().isEmpty()
                if (isPhoneValid) return
                // The error and border reset runs only once the field is non-empty, so an empty
                // field keeps whatever error styling it had.
                binding.erroNumber.visibility = View.GONE
                Utils.setEditTextNormal(binding.tilSms.editText)
                val color: ColorStateList? =
                    ContextCompat.getColorStateList(this, R.color.black_edittext)
                binding.mbChangeCountry.strokeColor = color
                binding.mbChangeCountry.strokeWidth = 3
            }

        }

        binding.btnContinue.isEnabled = true

    }

    private fun setColorPassword(password: String) {
        // Colour depends only on length: 0 to 5 characters gets the first colour, 6 or more the
        // second, regardless of the strength score.
        when (password.length) {
            in 0..5 -> {
                binding.textPasswordForceInfo.setTextColor(Color.parseColor("#A32929"))
            }
            else -> {
                binding.textPasswordForceInfo.setTextColor(Color.parseColor("#00371E"))
            }


        }
    }

    /**
     * The score doubles as the indicator progress; only 25, 50, 75 and 100 get a label, with 50
     * and 75 sharing the same label and colour.
     */
    private fun setColorCircularProgress(validPassword: Int) {

        binding.lpiPasswordForce.progress = validPassword

        when (validPassword) {
            75 -> {
                binding.lpiPasswordForce.setIndicatorColor(Color.parseColor("#7D7300"))
                binding.textForceType.text = "moderada"
                binding.textForceType.setTextColor(Color.parseColor("#7D7300"))

            }
            25 -> {
                binding.lpiPasswordForce.setIndicatorColor(Color.parseColor("#A32929"))
                binding.textForceType.text = "fraca"
                binding.textForceType.setTextColor(Color.parseColor("#A32929"))

            }
            100 -> {
                binding.lpiPasswordForce.setIndicatorColor(Color.parseColor("#00371E"))
                binding.textForceType.text = "forte"
                binding.textForceType.setTextColor(Color.parseColor("#00371E"))

            }
            50 -> {
                binding.lpiPasswordForce.setIndicatorColor(Color.parseColor("#7D7300"))
                binding.textForceType.text = "moderada"
                binding.textForceType.setTextColor(Color.parseColor("#7D7300"))

            }
            else -> {
                // Any other score resets progress to 0 and clears the label, but leaves the last
                // indicator and text colours in place.
                binding.lpiPasswordForce.progress = 0
                binding.textForceType.text = ""
            }
        }

    }

    lateinit var binding: ActivitySignUpBinding
}
