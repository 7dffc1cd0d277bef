package br.com.cyvitia.app.activity

import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.ActivitySignUpBinding
import br.com.cyvitia.app.utils.Mask
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils

/**
 * Multi-step sign-up screen whose form fields are checked by stepCount; each step value selects
 * which fields checkForm-style validation in checkStep covers.
 */
class SignUpActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivitySignUpBinding
    /**
     * Drives which branch of checkStep runs. Only 1, 3, 4, 5, 6, 7 and 8 validate anything; any
     * other value makes checkStep return false.
     */
    private var stepCount = 1
    /**
     * Keys read here are "nome", "nomeSocial", "data" and "email". A key mapped to true wins over
     * every other check for that field, so its "item required" message shows even when the text
     * itself would pass. A missing key reads as null, which is not true, so that field falls
     * through to the normal checks.
     */
    private var textFieldsEmpty: Map<String, Boolean> = mutableMapOf()

    /**
     * Returns true when the current step has an error, false otherwise. With individualCheck set,
     * checks stop at the first result that concerns field: true if that field is wrong, false if
     * it passed. Results for other fields do not stop the checks, so they keep updating their own
     * error views. Without individualCheck the step runs to its end, and some steps still stop at
     * their first error, as noted below.
     */
    private fun checkStep(individualCheck: Boolean, field: EditText?): Boolean {
        when (stepCount) {
            // At this step the PIN must be exactly full. Both an empty PIN and a short one are
            // errors here, unlike step 6.
            8 -> {
                val code: String = this.binding.pinView.text.toString()
                if (code.length < 6) {
                    binding.erroPinview.setText(this.getString(R.string.pin_invalid))
                    binding.erroPinview.visibility = View.VISIBLE

                    // The line width and colour are set the same in both branches, so the PIN box
                    // looks the same with or without the error text.
                    binding.pinView.setLineWidth((if (UserData.tabletSize) 3 else 6))
                    binding.pinView.setLineColor(Color.parseColor("#550087"))
                    // Both paths below return true, so this step reports an error whenever the PIN
                    // is shorter than 6, whatever field is passed.
                    if (individualCheck) {
                        if (field == this.binding.pinView) return true
                    }
                    return true
                } else {
                    binding.erroPinview.visibility = View.GONE

                    binding.pinView.setLineWidth((if (UserData.tabletSize) 3 else 6))
                    binding.pinView.setLineColor(Color.parseColor("#550087"))
                }
            }
            // The phone number is unmasked before checking, so punctuation added by Mask does not
            // count against it. It is validated as a number from region "BR".
            7 -> {
                if (!Utils.isPhoneNumberValid(
                        Mask.unmask(binding.tilSms.editText?.text.toString()),
                        "BR"
                    )
                ) {
                    binding.erroNumber.setText(this.getString(R.string.phone_fill_needed))
                    binding.erroNumber.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.tilSms.editText)

                    // The country button gets the same red as the error text and a thicker stroke
                    // (6, against 1 when valid), so both controls flag the error together.
                    val color = ContextCompat.getColorStateList(this, R.color.color_red_error)
                    binding.mbChangeCountry.strokeColor = color
                    binding.mbChangeCountry.strokeWidth = 6
                    binding.erroNumber.setTextColor(color)
                    if (individualCheck) {
                        if (field == this.binding.tilSms.editText) return true
                    }
                    return true
                } else {
                    binding.erroNumber.visibility = View.GONE
                    val color = ContextCompat.getColorStateList(this, R.color.black_edittext)
                    binding.erroNumber.setTextColor(color)
                    Utils.setEditTextNormal(binding.tilSms.editText)

                    binding.mbChangeCountry.strokeColor = color
                    binding.mbChangeCountry.strokeWidth = 1

                }
            }
            // Unlike step 8, an empty PIN passes here. Only a partly typed code of 1 to 5
            // characters shows the error, so the user is not warned before typing anything.
            6 -> {
                val code: String = this.binding.pinView.text.toString()
                if (code.length >= 1 && code.length < 6) {
                    binding.erroPinview.setText(this.getString(R.string.pin_invalid))
                    binding.erroPinview.visibility = View.VISIBLE

                    binding.pinView.setLineWidth((if (UserData.tabletSize) 3 else 6))
                    binding.pinView.setLineColor(Color.parseColor("#550087"))
                    if (individualCheck) {
                        if (field == this.binding.pinView) return true
                    }
                    return true
                } else {
                    binding.erroPinview.visibility = View.GONE

                    binding.pinView.setLineWidth((if (UserData.tabletSize) 3 else 6))
                    binding.pinView.setLineColor(Color.parseColor("#550087"))
                }
            }
            // Email-only step. The checks are the same as step 3, in the same order: required
            // flag, then empty text, then format. The first failing check returns true at once, so
            // later messages never overwrite an earlier one.
            5 -> {
                if (textFieldsEmpty["email"] == true) {
                    binding.erroEmail.setText(this.getString(R.string.text_item_required))
                    binding.erroEmail.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.email.editText)
                    binding.email.error = "error"
                    if (individualCheck) {
                        if (field == this.binding.email.editText) return true
                    }
                    return true
                } else if (binding.email.editText?.text.toString().isEmpty()) {
                    binding.erroEmail.setText(this.getString(R.string.email_fill_needed))
                    binding.erroEmail.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.email.editText)
                    if (individualCheck) {
                        if (field == this.binding.email.editText) return true
                    }
                    return true
                } else if (!Utils.isValidEmailAddress(binding.email.editText?.text.toString())
                ) {
                    binding.erroEmail.setText(this.getString(R.string.email_invalid))
                    binding.erroEmail.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.email.editText)
                    if (individualCheck) {
                        if (field == this.binding.email.editText) return true
                    }
                    return true
                }
                Utils.setEditTextNormal(binding.email.editText)
                binding.erroEmail.visibility = View.GONE
                if (individualCheck) {
                    // On success this returns false only when the email field is the one being
                    // checked. Otherwise it falls out of the when and reaches the final return
                    // false.
                    if (field == this.binding.email.editText) return false
                }
            }
            // Checks name, social name when chosen, and birthday. Unlike step 1, it collects every
            // result into hasError and returns only at the end, so all three error views are
            // refreshed in one pass.
            4 -> {
                var hasError = false
                // The continue button is disabled before any check runs. Nothing in this method
                // turns it back on, so re-enabling it is left to the caller.
                binding.btnContinue.isEnabled = false
                val getNameString: String = binding.name.editText?.text.toString().trim()
                when {
                    textFieldsEmpty["nome"] == true -> {
                        binding.erroName.setText(this.getString(R.string.text_item_required))
                        binding.erroName.visibility = View.VISIBLE
                        binding.name.error = "error"
                        Utils.setEditTextAlert(binding.name.editText)

                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.name.editText) return true
                        }
                    }
                    // isBlank already covers isEmpty, and after trim() a blank string is empty
                    // anyway. Either test alone gives the same result here.
                    getNameString.isEmpty() || getNameString.isBlank() -> {
                        binding.erroName.setText(this.getString(R.string.name_fill_needed))
                        binding.erroName.visibility = View.VISIBLE
                        binding.name.error = "error"
                        Utils.setEditTextAlert(binding.name.editText)

                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.name.editText) return true
                        }
                    }
                    getNameString.split("\\w+").isEmpty() -> {
                        binding.erroName.setText(this.getString(R.string.name_invalid))
                        binding.erroName.visibility = View.VISIBLE
                        Utils.setEditTextAlert(binding.name.editText)
                        binding.name.error = "error"

                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.name.editText) return true
                        }
                    }
                    else -> try {
                        val lastNameWithoutWhiteSpace: String =
                            getNameString.substring(0, getNameString.indexOf(' '))
                        val secondLastNameWithoutWhiteSpace: String =
                            getNameString.substring(getNameString.indexOf(' ') + 1)

                        // hasError is shared with the earlier fields, so the message choice below
                        // uses the lengths again rather than this flag alone.
                        if (lastNameWithoutWhiteSpace.isEmpty() || lastNameWithoutWhiteSpace.isBlank() || lastNameWithoutWhiteSpace.length < 2) {
                            hasError = true
                        }

                        if (secondLastNameWithoutWhiteSpace.isEmpty() || secondLastNameWithoutWhiteSpace.isBlank() || secondLastNameWithoutWhiteSpace.length < 2) {
                            hasError = true
                        }

                        if (hasError) {
                            // The first part is reported before the second. "A Souza" shows the
                            // first-name message even though the second part is valid.
                            when {
                                lastNameWithoutWhiteSpace.length < 2 -> {
                                    binding.erroName.setText(this.getString(R.string.text_error_name_social_first))
                                }
                                secondLastNameWithoutWhiteSpace.length < 2 -> {
                                    binding.erroName.setText(this.getString(R.string.text_error_name_social_second))
                                }
                                else -> {
                                    binding.erroName.setText(this.getString(R.string.name_invalid))
                                }
                            }
                            binding.erroName.visibility = View.VISIBLE
                            Utils.setEditTextAlert(binding.name.editText)
                            binding.name.error = "error"
                            if (individualCheck) {
                                if (field == this.binding.name.editText) return true
                            }
                        } else {
                            binding.erroName.visibility = View.GONE
                            Utils.setEditTextNormal(binding.name.editText)
                            binding.name.error = null
                            if (individualCheck) {
                                if (field == this.binding.name.editText) return false
                            }
                        }
                    } catch (e: Exception) {
                        // The text is read again from the field rather than reusing the outer
                        // value. It is trimmed the same way, so it holds the same text.
                        val getNameString: String = binding.name.editText?.text.toString().trim()
                        if (getNameString.isEmpty() || getNameString.isBlank() || getNameString.length < 2) {
                            binding.erroName.setText(this.getString(R.string.text_error_name_social_first))
                        } else if (getNameString.length >= 2) {
                            binding.erroName.setText(this.getString(R.string.sobrenome_needed))
                        } else {
                            binding.erroName.setText(this.getString(R.string.name_invalid))
                        }
                        e.printStackTrace()
                        binding.erroName.visibility = View.VISIBLE
                        Utils.setEditTextAlert(binding.name.editText)
                        binding.name.error = "error"
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.name.editText) return true
                        }
                    }
                }
                // The social name is only checked while its checkbox is ticked. When the box is
                // unticked, its error views keep whatever state they were last given.
                if (binding.cbNameSocial.isChecked) {
                    val getNameSocialString: String =
                        binding.nameSocial.editText?.text.toString().trim()
                    when {
                        textFieldsEmpty["nomeSocial"] == true -> {
                            binding.erroNameSocial.setText(this.getString(R.string.text_item_required))
                            binding.erroNameSocial.visibility = View.VISIBLE
                            Utils.setEditTextAlert(binding.nameSocial.editText)
                            hasError = true
                            binding.nameSocial.error = "error"
                            if (individualCheck) {
                                if (field == this.binding.nameSocial.editText) return true
                            }
                        }
                        // Uses the same two-word rule as the legal name, and a missing space again
                        // lands in the catch block.
                        getNameSocialString.split("\\w+").isNotEmpty() -> try {
                            val lastNameWithoutWhiteSpace: String = getNameSocialString.substring(
                                0,
                                getNameSocialString.indexOf(' ')
                            )
                            val secondLastNameWithoutWhiteSpace: String = getNameSocialString.substring(
                                getNameSocialString.indexOf(' ') + 1
                            )
                            if (lastNameWithoutWhiteSpace.isEmpty() || lastNameWithoutWhiteSpace.isBlank() || lastNameWithoutWhiteSpace.length < 2) {
                                hasError = true
                            }
                            if (secondLastNameWithoutWhiteSpace.isEmpty() || secondLastNameWithoutWhiteSpace.isBlank() || secondLastNameWithoutWhiteSpace.length < 2) {
                                hasError = true
                            }
                            if (hasError) {
                                when {
                                    lastNameWithoutWhiteSpace.length < 2 -> {
                                        binding.erroNameSocial.setText(this.getString(R.string.text_error_name_social_first))
                                    }
                                    secondLastNameWithoutWhiteSpace.length < 2 -> {
                                        binding.erroNameSocial.setText(this.getString(R.string.text_error_name_social_second))
                                    }
                                    else -> {
                                        binding.erroNameSocial.setText(this.getString(R.string.name_invalid))
                                    }
                                }
                                binding.erroNameSocial.visibility = View.VISIBLE
                                Utils.setEditTextAlert(binding.nameSocial.editText)
                                binding.nameSocial.error = "error"
                                if (individualCheck) {
                                    if (field == this.binding.nameSocial.editText) return true
                                }
                            } else {
                                binding.erroNameSocial.visibility = View.GONE
                                Utils.setEditTextNormal(binding.nameSocial.editText)
                                binding.nameSocial.error = null
                                if (individualCheck) {
                                    if (field == this.binding.nameSocial.editText) return false
                                }
                            }
                        } catch (e: Exception) {
                            val getNameSocialString: String =
                                binding.nameSocial.editText?.text.toString().trim()
                            when {
                                getNameSocialString.isEmpty() || getNameSocialString.isBlank() || getNameSocialString.length < 2 -> {
                                    binding.erroNameSocial.setText(this.getString(R.string.text_error_name_social_first))
                                }
                                getNameSocialString.length >= 2 -> {
                                    binding.erroNameSocial.setText(this.getString(R.string.sobrenome_needed))
                                }
                                else -> {
                                    binding.erroNameSocial.setText(this.getString(R.string.name_invalid))
                                }
                            }
                            e.printStackTrace()
                            binding.erroNameSocial.visibility = View.VISIBLE
                            Utils.setEditTextAlert(binding.nameSocial.editText)
                            binding.nameSocial.error = "error"
                            hasError = true
                            if (individualCheck) {
                                if (field == this.binding.nameSocial.editText) return true
                            }
                        }
                        else -> {
                            binding.erroNameSocial.setText(this.getString(R.string.text_error_name_social_first))
                            binding.erroNameSocial.visibility = View.VISIBLE
                            Utils.setEditTextAlert(binding.nameSocial.editText)
                            binding.nameSocial.error = "error"
                            hasError = true
                            if (individualCheck) {
                                if (field == this.binding.nameSocial.editText) return true
                            }
                        }
                    }
                }
                // The birthday checks run after the name checks, so each field's error view is
                // still updated when an earlier field has already failed.
                if (textFieldsEmpty["data"] == true) {
                    binding.erroBirthday.setText(this.getString(R.string.text_item_required))
                    binding.erroBirthday.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.birthday.editText)
                    binding.birthday.error = "error"
                    hasError = true
                    if (individualCheck) {
                        if (field == this.binding.birthday.editText) return true
                    }
                } else if (binding.birthday.editText?.text.toString().isEmpty()) {
                    binding.erroBirthday.setText(this.getString(R.string.birthday_fill_needed))
                    binding.erroBirthday.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.birthday.editText)
                    binding.birthday.error = "error"
                    hasError = true
                    if (individualCheck) {
                        if (field == this.binding.birthday.editText) return true
                    }
                } else if (binding.birthday.editText?.text.toString().isNotEmpty()) {
                    val birthDate: String = binding.birthday.editText?.text.toString()
                    // Returns an age in years, or a negative code. The codes -1, -3 and -2 each
                    // map to their own message below; any other value is compared against 18.
                    val ageBirth = Utils.getAge(
                        birthDate,
                        Utils.OLD_FORMAT
                    )
                    // Codes -1 and -3 share the date-format message.
                    if (ageBirth == -1 || ageBirth == -3) {
                        binding.erroBirthday.setText(this.getString(R.string.txt_format_date))
                        binding.erroBirthday.visibility = View.VISIBLE
                        Utils.setEditTextAlert(binding.birthday.editText)
                        binding.birthday.error = "error"
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.birthday.editText) return true
                        }
                    } else if (ageBirth == -2) {
                        binding.erroBirthday.setText(this.getString(R.string.text_1900))
                        binding.erroBirthday.visibility = View.VISIBLE
                        Utils.setEditTextAlert(binding.birthday.editText)
                        binding.birthday.error = "error"
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.birthday.editText) return true
                        }
                    } else if (ageBirth < 18) {
                        binding.erroBirthday.setText(this.getString(R.string.birthday_error_age))
                        binding.erroBirthday.visibility = View.VISIBLE
                        Utils.setEditTextAlert(binding.birthday.editText)
                        binding.birthday.error = "error"
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.birthday.editText) return true
                        }
                    } else {
                        binding.erroBirthday.visibility = View.GONE
                        Utils.setEditTextNormal(binding.birthday.editText)
                        binding.birthday.error = null
                        if (individualCheck) {
                            if (field == this.binding.birthday.editText) return false
                        }
                    }

                }
                // Step 4 returns only here, or earlier through an individual-field match.
                return hasError
            }

            // Same email checks as step 5.
            3 -> {
                if (textFieldsEmpty["email"] == true) {
                    binding.erroEmail.setText(this.getString(R.string.text_item_required))
                    binding.erroEmail.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.email.editText)
                    binding.email.error = "error"
                    if (individualCheck) {
                        if (field == this.binding.email.editText) return true
                    }
                    return true
                } else if (binding.email.editText?.text.toString().isEmpty()) {
                    binding.erroEmail.setText(this.getString(R.string.email_fill_needed))
                    binding.erroEmail.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.email.editText)
                    if (individualCheck) {
                        if (field == this.binding.email.editText) return true
                    }
                    return true
                } else if (!Utils.isValidEmailAddress(binding.email.editText?.text.toString())
                ) {
                    binding.erroEmail.setText(this.getString(R.string.email_invalid))
                    binding.erroEmail.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.email.editText)
                    if (individualCheck) {
                        if (field == this.binding.email.editText) return true
                    }
                    return true
                }
                Utils.setEditTextNormal(binding.email.editText)
                binding.erroEmail.visibility = View.GONE
                if (individualCheck) {
                    if (field == this.binding.email.editText) return false
                }

            }
            // Step 1 validates the whole form: name, social name, birthday, email, password and
            // confirmation, in that order. Errors are gathered into hasError, except a password
            // mismatch, which returns at once.
            1 -> {
                binding.btnContinue.isEnabled = false
                val getNameString: String = binding.name.editText?.text.toString().trim()
                var hasError = false
                when {
                    textFieldsEmpty["nome"] == true -> {
                        binding.erroName.setText(this.getString(R.string.text_item_required))
                        binding.erroName.visibility = View.VISIBLE
                        binding.name.error = "error"
                        Utils.setEditTextAlert(binding.name.editText)
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.name.editText) return true
                        }
                    }
                    getNameString.isEmpty() || getNameString.isBlank() -> {
                        binding.erroName.setText(this.getString(R.string.name_fill_needed))
                        binding.erroName.visibility = View.VISIBLE
                        binding.name.error = "error"
                        Utils.setEditTextAlert(binding.name.editText)
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.name.editText) return true
                        }
                    }
                    getNameString.split("\\w+").isEmpty() -> {
                        binding.erroName.setText(this.getString(R.string.name_invalid))
                        binding.erroName.visibility = View.VISIBLE
                        Utils.setEditTextAlert(binding.name.editText)
                        binding.name.error = "error"
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.name.editText) return true
                        }
                    }
                    else -> try {
                        val lastNameWithoutWhiteSpace: String =
                            getNameString.substring(0, getNameString.indexOf(' '))
                        val secondLastNameWithoutWhiteSpace: String =
                            getNameString.substring(getNameString.indexOf(' ') + 1)

                        if (lastNameWithoutWhiteSpace.isEmpty() || lastNameWithoutWhiteSpace.isBlank() || lastNameWithoutWhiteSpace.length < 2) {
                            hasError = true
                        }

                        if (secondLastNameWithoutWhiteSpace.isEmpty() || secondLastNameWithoutWhiteSpace.isBlank() || secondLastNameWithoutWhiteSpace.length < 2) {
                            hasError = true
                        }

                        if (hasError) {
                            when {
                                lastNameWithoutWhiteSpace.length < 2 -> {
                                    binding.erroName.setText(this.getString(R.string.text_error_name_social_first))
                                }
                                secondLastNameWithoutWhiteSpace.length < 2 -> {
                                    binding.erroName.setText(this.getString(R.string.text_error_name_social_second))
                                }
                                else -> {
                                    binding.erroName.setText(this.getString(R.string.name_invalid))
                                }
                            }
                            binding.erroName.visibility = View.VISIBLE
                            Utils.setEditTextAlert(binding.name.editText)
                            binding.name.error = "error"
                            if (individualCheck) {
                                if (field == this.binding.name.editText) return true
                            }
                        } else {
                            binding.erroName.visibility = View.GONE
                            Utils.setEditTextNormal(binding.name.editText)
                            binding.name.error = null
                            if (individualCheck) {
                                if (field == this.binding.name.editText) return false
                            }
                        }
                    } catch (e: Exception) {
                        val getNameString: String = binding.name.editText?.text.toString().trim()
                        if (getNameString.isEmpty() || getNameString.isBlank() || getNameString.length < 2) {
                            binding.erroName.setText(this.getString(R.string.text_error_name_social_first))
                        } else if (getNameString.length >= 2) {
                            binding.erroName.setText(this.getString(R.string.sobrenome_needed))
                        } else {
                            binding.erroName.setText(this.getString(R.string.name_invalid))
                        }
                        e.printStackTrace()
                        binding.erroName.visibility = View.VISIBLE
                        Utils.setEditTextAlert(binding.name.editText)
                        binding.name.error = "error"
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.name.editText) return true
                        }
                    }
                }

                if (binding.cbNameSocial.isChecked) {
                    val getNameSocialString: String =
                        binding.nameSocial.editText?.text.toString().trim()

                    when {
                        textFieldsEmpty["nomeSocial"] == true -> {
                            binding.erroNameSocial.setText(this.getString(R.string.text_item_required))
                            binding.erroNameSocial.visibility = View.VISIBLE
                            Utils.setEditTextAlert(binding.nameSocial.editText)
                            hasError = true
                            binding.nameSocial.error = "error"
                            if (individualCheck) {
                                if (field == this.binding.nameSocial.editText) return true
                            }
                        }
                        // Same test as isNotEmpty() in step 4, written as a size check.
                        getNameSocialString.split("\\w+").size > 0 -> try {
                            val lastNameWithoutWhiteSpace: String = getNameSocialString.substring(
                                0,
                                getNameSocialString.indexOf(' ')
                            )
                            val secondLastNameWithoutWhiteSpace: String = getNameSocialString.substring(
                                getNameSocialString.indexOf(' ') + 1
                            )
                            if (lastNameWithoutWhiteSpace.isEmpty() || lastNameWithoutWhiteSpace.isBlank() || lastNameWithoutWhiteSpace.length < 2) {
                                hasError = true
                            }
                            if (secondLastNameWithoutWhiteSpace.isEmpty() || secondLastNameWithoutWhiteSpace.isBlank() || secondLastNameWithoutWhiteSpace.length < 2) {
                                hasError = true
                            }
                            if (hasError) {
                                when {
                                    lastNameWithoutWhiteSpace.length < 2 -> {
                                        binding.erroNameSocial.setText(this.getString(R.string.text_error_name_social_first))
                                    }
                                    secondLastNameWithoutWhiteSpace.length < 2 -> {
                                        binding.erroNameSocial.setText(this.getString(R.string.text_error_name_social_second))
                                    }
                                    else -> {
                                        binding.erroNameSocial.setText(this.getString(R.string.name_invalid))
                                    }
                                }
                                binding.erroNameSocial.visibility = View.VISIBLE
                                Utils.setEditTextAlert(binding.nameSocial.editText)
                                binding.nameSocial.error = "error"
                                if (individualCheck) {
                                    if (field == this.binding.nameSocial.editText) return true
                                }
                            } else {
                                binding.erroNameSocial.visibility = View.GONE
                                Utils.setEditTextNormal(binding.nameSocial.editText)
                                binding.nameSocial.error = null
                                if (individualCheck) {
                                    if (field == this.binding.nameSocial.editText) return false
                                }
                            }
                        } catch (e: Exception) {
                            val getNameSocialString: String =
                                binding.nameSocial.editText?.text.toString().trim()
                            when {
                                getNameSocialString.isEmpty() || getNameSocialString.isBlank() || getNameSocialString.length < 2 -> {
                                    binding.erroNameSocial.setText(this.getString(R.string.text_error_name_social_first))
                                }
                                getNameSocialString.length >= 2 -> {
                                    binding.erroNameSocial.setText(this.getString(R.string.sobrenome_needed))
                                }
                                else -> {
                                    binding.erroNameSocial.setText(this.getString(R.string.name_invalid))
                                }
                            }
                            e.printStackTrace()
                            binding.erroNameSocial.visibility = View.VISIBLE
                            Utils.setEditTextAlert(binding.nameSocial.editText)
                            binding.nameSocial.error = "error"
                            hasError = true
                            if (individualCheck) {
                                if (field == this.binding.nameSocial.editText) return true
                            }
                        }
                        else -> {
                            binding.erroNameSocial.setText(this.getString(R.string.text_error_name_social_first))
                            binding.erroNameSocial.visibility = View.VISIBLE
                            Utils.setEditTextAlert(binding.nameSocial.editText)
                            binding.nameSocial.error = "error"
                            hasError = true
                            if (individualCheck) {
                                if (field == this.binding.nameSocial.editText) return true
                            }
                        }
                    }

                }

                if (textFieldsEmpty["data"] == true) {
                    binding.erroBirthday.setText(this.getString(R.string.text_item_required))
                    binding.erroBirthday.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.birthday.editText)
                    binding.birthday.error = "error"
                    hasError = true
                    if (individualCheck) {
                        if (field == this.binding.birthday.editText) return true
                    }
                } else if (binding.birthday.editText?.text.toString().isEmpty()) {
                    binding.erroBirthday.setText(this.getString(R.string.birthday_fill_needed))
                    binding.erroBirthday.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.birthday.editText)
                    binding.birthday.error = "error"
                    hasError = true
                    if (individualCheck) {
                        if (field == this.binding.birthday.editText) return true
                    }
                } else if (binding.birthday.editText?.text.toString().isNotEmpty()) {
                    val birthDate: String = binding.birthday.editText?.text.toString()
                    val ageBirth = Utils.getAge(
                        birthDate,
                        Utils.OLD_FORMAT
                    )
                    if (ageBirth == -1 || ageBirth == -3) {
                        binding.erroBirthday.setText(this.getString(R.string.txt_format_date))
                        binding.erroBirthday.visibility = View.VISIBLE
                        Utils.setEditTextAlert(binding.birthday.editText)
                        binding.birthday.error = "error"
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.birthday.editText) return true
                        }
                    } else if (ageBirth == -2) {
                        binding.erroBirthday.setText(this.getString(R.string.text_1900))
                        binding.erroBirthday.visibility = View.VISIBLE
                        Utils.setEditTextAlert(binding.birthday.editText)
                        binding.birthday.error = "error"
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.birthday.editText) return true
                        }
                    } else if (ageBirth < 18) {
                        binding.erroBirthday.setText(this.getString(R.string.birthday_error_age))
                        binding.erroBirthday.visibility = View.VISIBLE
                        Utils.setEditTextAlert(binding.birthday.editText)
                        binding.birthday.error = "error"
                        hasError = true
                        if (individualCheck) {
                            if (field == this.binding.birthday.editText) return true
                        }
                    } else {
                        binding.erroBirthday.visibility = View.GONE
                        Utils.setEditTextNormal(binding.birthday.editText)
                        binding.birthday.error = null
                        if (individualCheck) {
                            if (field == this.binding.birthday.editText) return false
                        }
                    }

                }

                // Unlike steps 3 and 5, the email checks here set hasError and continue instead of
                // returning, so the password views below are still refreshed. The valid case is
                // tested before the invalid one, the reverse of those steps.
                if (textFieldsEmpty["email"] == true) {
                    binding.erroEmail.setText(this.getString(R.string.text_item_required))
                    binding.erroEmail.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.email.editText)
                    binding.email.error = "error"
                    hasError = true
                    if (individualCheck) {
                        if (field == this.binding.email.editText) return true
                    }
                } else if (binding.email.editText?.text.toString().isEmpty()) {
                    binding.erroEmail.setText(this.getString(R.string.email_fill_needed))
                    binding.erroEmail.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.email.editText)
                    binding.email.error = "error"
                    hasError = true
                    if (individualCheck) {
                        if (field == this.binding.email.editText) return true
                    }
                } else if (Utils.isValidEmailAddress(binding.email.editText?.text.toString())) {
                    // Clearing error on the layout matters here because the required and empty
                    // branches above set it. The format error in this step sets it too.
                    binding.email.error = null
                    Utils.setEditTextNormal(binding.email.editText)
                    binding.erroEmail.visibility = View.GONE
                    if (individualCheck) {
                        if (field == this.binding.email.editText) return false
                    }
                } else {
                    binding.erroEmail.setText(this.getString(R.string.email_invalid))
                    binding.erroEmail.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.email.editText)
                    binding.email.error = "error"
                    hasError = true
                    if (individualCheck) {
                        if (field == this.binding.email.editText) return true
                    }
                }

                // The minimum password length is 6 characters. A shorter one shows the
                // password-strength info in the error colour; otherwise that text is set back to
                // the background colour.
                if ((this.binding.password.editText?.text.toString()).length < 6) {
                    this.showPasswordInfo()

                    val color = ContextCompat.getColorStateList(this, R.color.color_red_error)
                    binding.textPasswordForceInfo.setTextColor(color)

                    Utils.setEditTextAlert(binding.password.editText)
                    hasError = true
                    if (individualCheck) {
                        // Returns only when the password field is the one being checked. Otherwise
                        // it goes on to the confirmation check, which can still return early.
                        if (field == this.binding.password.editText) return true
                    }
                } else {
                    this.hidePasswordInfo()
                    val color = ContextCompat.getColorStateList(this, R.color.colorBackground)
                    binding.textPasswordForceInfo.setTextColor(color)

                    Utils.setEditTextNormal(binding.password.editText)
                    if (individualCheck) {
                        if (field == this.binding.password.editText) return false
                    }
                }

                // A mismatch marks both password fields and returns true at once, whatever the
                // earlier results were. It does not set hasError, because nothing after it runs.
                if ((this.binding.confirmPassword.editText?.text.toString() != (this.binding.password.editText?.text.toString()))) {
                    Utils.setEditTextAlert(binding.confirmPassword.editText)
                    Utils.setEditTextAlert(binding.password.editText)
                    binding.erroConfirmPassword.setText(this.getString(R.string.confirm_password_invalid))
                    binding.erroConfirmPassword.visibility = View.VISIBLE

                    if (individualCheck) {
                        if (field == this.binding.confirmPassword.editText) return true
                    }
                    // This is reached even without individualCheck, so a mismatch ends step 1 with
                    // an error whatever the other fields hold.
                    return true
                }

                // When the two entries match, both are 6 or more characters long, or both are
                // short. Only in the long case is the password field reset to normal here. In the
                // short case the password keeps the alert set above, and only the confirmation is
                // cleared.
                if ((this.binding.password.editText?.text.toString()).length >= 6 && (this.binding.confirmPassword.editText?.text.toString()).length >= 6) {
                    Utils.setEditTextNormal(binding.confirmPassword.editText)
                    Utils.setEditTextNormal(binding.password.editText)
                    binding.erroConfirmPassword.visibility = View.GONE
                    if (individualCheck) {
                        if (field == this.binding.confirmPassword.editText) return false
                    }
                } else {
                    Utils.setEditTextNormal(binding.confirmPassword.editText)
                    binding.erroConfirmPassword.visibility = View.GONE
                    if (individualCheck) {
                        if (field == this.binding.confirmPassword.editText) return false
                    }
                }

                // Reached only when the two password entries match. It carries any earlier field
                // error.
                return hasError
            }

            else -> {
                return false
            }
        }

        // Steps 3, 5, 6, 7 and 8 reach this point when all their checks pass.
        return false
    }
}
