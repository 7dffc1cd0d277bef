package br.com.cyvitia.app.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.ActivitySignUpBinding
import br.com.cyvitia.app.utils.Mask

// This file shows one part of the SignUpActivity class. It holds the routine that
// arranges the visible fields, texts and links for each sign-up step.
// Members used here but declared in other parts of the class:
//   private val timer: CountDownTimer
//   private fun checkFields(s: String? = null)
//   private fun hideFields()
class SignUpActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivitySignUpBinding
    private var goToLogin = false
    private var stepCount = 1

    private var typeToken = "email"

    /**
     * Resets the shared layout, then shows only the views for the given step. Every call starts
     * from the same baseline, so a step never depends on what the previous step left visible. Step
     * numbers outside 1 to 9 leave only the baseline.
     */
    private fun gotoStep(stepParameter: Int) {

        // The visibility settings that follow run after hideFields, so they take effect over
        // whatever it set.
        hideFields()
        binding.scroll.scrollTo(0, 0)
        binding.textTitle.text = getString(R.string.text_create_account)
        binding.titleStep.text = getString(R.string.text_step5)
        binding.email.visibility = View.GONE
        binding.textEmail.visibility = View.GONE
        binding.nameSocial.visibility = View.GONE
        binding.btnBackSms.visibility = View.GONE
        binding.titleToken.visibility = View.GONE
        binding.textToken1.visibility = View.GONE
        binding.textToken2.visibility = View.GONE
        binding.scroll.setScrollBarSize(0)

        binding.titleStep.visibility = View.GONE
        binding.groupStep1.visibility = View.GONE
        binding.groupStep4.visibility = View.GONE
        binding.groupStep5.visibility = View.GONE
        binding.groupStep7.visibility = View.GONE

        when (stepParameter) {
            1 -> {

                binding.groupStep1.visibility = View.VISIBLE


                var str = SpannableStringBuilder(getString(R.string.text_step1))
                val color = Color.parseColor("#550087")
                val colorSpan = ForegroundColorSpan(color)

                var indiceInicio = str.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                var indiceInicioBold: Int

                indiceInicioBold = str.length
                // " clique aqui!" is 13 characters. The clickable range covers only the last 12,
                // so the leading space is not tappable. The bold and colour spans start at
                // indiceInicioBold and do include that space.
                str.append(" clique aqui!").setSpan(
                    object : ClickableSpan() {

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }

                        override fun onClick(view: View) {
                            // goToLogin decides whether the login screen opens first. This
                            // activity is closed in either case.
                            if (goToLogin) {
                                val intent = Intent(applicationContext, LoginActivity::class.java)
                                startActivity(intent)
                            }
                            finish()
                        }
                    },
                    str.length - 12,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // SPAN_INCLUSIVE_EXCLUSIVE means text appended later at the end is not covered by
                // these spans. That is why later appends stay unstyled.
                str.setSpan(boldSpan, indiceInicioBold, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(colorSpan, indiceInicio, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


                binding.titleStep.movementMethod = LinkMovementMethod.getInstance()
                binding.titleStep.setText(str, TextView.BufferType.NORMAL)
                binding.titleStep.visibility = View.VISIBLE

                binding.btnContinue.isEnabled = false
                binding.btnContinue.text = getString(R.string.text_next)

                var str2 = SpannableStringBuilder(getString(R.string.txt_terms_sbt_1))
                // append returns the same builder, so str and str2 are one object from here on.
                // Lengths read through either name are equal.
                str = str2.append(" ")
                val color2 = Color.parseColor("#550087")
                val colorSpan2 = ForegroundColorSpan(color2)
                indiceInicio = str.length
                val underlineSpan = UnderlineSpan()

                indiceInicioBold = str.length
                val boldSpan2 = StyleSpan(Typeface.BOLD)

                // 13 is the length of "Termos de uso", so the link covers exactly that word group.
                str.append("Termos de uso").setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            val intent = Intent(applicationContext, WebViewActivity::class.java)
                            intent.putExtra("url", "https://account.example/termos-de-uso")
                            startActivity(intent)
                        }
                    },
                    str2.length - 13,
                    str2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                str.setSpan(boldSpan2, indiceInicioBold, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(underlineSpan, indiceInicio, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(colorSpan2, indiceInicio, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                // Reassigning str2 still refers to the same builder as str. The padding spaces
                // keep the second part of the terms text apart from the links.
                str2 = str.append(" ${getString(R.string.txt_terms_sbt_2)} ")
                val color3 = Color.parseColor("#550087")
                val colorSpan3 = ForegroundColorSpan(color3)
                indiceInicio = str2.length
                val underlineSpan2 = UnderlineSpan()
                indiceInicioBold = str2.length
                val boldSpan3 = StyleSpan(Typeface.BOLD)

                // 23 is the length of "Politica de privacidade". The offset must change if that
                // literal changes.
                str2.append("Politica de privacidade").setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            val intent = Intent(applicationContext, WebViewActivity::class.java)
                            intent.putExtra("url", "https://account.example/politica-de-privacidade")
                            startActivity(intent)
                        }
                    },
                    str.length - 23,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                str2.setSpan(boldSpan3, indiceInicioBold, str2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str2.setSpan(underlineSpan2, indiceInicio, str2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str2.setSpan(colorSpan3, indiceInicio, str2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // This closing text is added after the spans are set. Their exclusive end keeps it
                // plain.
                str.append(" ${getString(R.string.txt_terms_sbt_3)}")

                // LinkMovementMethod is required for the ClickableSpans in the checkbox text to
                // receive taps.
                binding.cbTerms.movementMethod = LinkMovementMethod.getInstance()
                binding.cbTerms.setText(str2, TextView.BufferType.NORMAL)


                // The social name field follows the checkbox state each time this step is shown.
                if (binding.cbNameSocial.isChecked) {
                    binding.nameSocial.visibility = View.VISIBLE
                } else {
                    binding.nameSocial.visibility = View.GONE
                }

            }

            2 -> {
                binding.btnContinue.isEnabled = true
                binding.btnBackSms.text = getString(R.string.text_to_back_account)
                binding.btnBackSms.visibility = View.VISIBLE

                binding.btnContinue.text = getString(R.string.text_send_code)
                binding.textTitle.text = getString(R.string.text_title_validad_email)

                // The bold address and the "(alterar e-mail)" link are appended after this fixed
                // text, so their offsets are measured from its end.
                val str = SpannableStringBuilder(
                    "Para concluir o " +
                            "acesso à sua conta precisamos validar seu " +
                            "endereço de e-mail.\n\nClique no botão “enviar código” para " +
                            "receber o código de validação no e-mail\n"
                )

                val indiceInicioBold = str.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                // A trailing space separates the address from the link that follows.
                str.append("${binding.email.editText?.text ?: null} ")
                    .setSpan(boldSpan, indiceInicioBold, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                val color = Color.parseColor("#550087")
                val colorSpan = ForegroundColorSpan(color)
                val indiceInicio = str.length
                val underlineSpan = UnderlineSpan()

                // 16 is the length of "(alterar e-mail)". The link range covers exactly that text.
                str.append("(alterar e-mail)")
                    .setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            // Moves to step 5, where the e-mail can be edited. checkFields runs
                            // afterwards so the continue button reflects the fields shown there.
                            stepCount = 5
                            gotoStep(stepCount)
                            checkFields()
                        }
                    }, str.length - 16,
                        str.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                str.setSpan(underlineSpan, indiceInicio, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(colorSpan, indiceInicio, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                binding.titleStep.movementMethod = LinkMovementMethod.getInstance()
                binding.titleStep.setText(str, TextView.BufferType.NORMAL)

                binding.titleStep.visibility = View.VISIBLE

            }

            3 -> {
                binding.groupStep1.visibility = View.GONE
                binding.titleStep.visibility = View.GONE

                binding.titleToken.visibility = View.VISIBLE
                binding.textToken1.visibility = View.VISIBLE
                binding.textToken2.visibility = View.VISIBLE

                val activity = this
                // This runs 200 ms later, after this call returns. It therefore overrides the GONE
                // settings made at the top of this method for the e-mail field. The code already
                // runs on the main looper, so runOnUiThread executes at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.runOnUiThread {
                        activity.binding.email.visibility = View.VISIBLE
                        activity.binding.textEmail.visibility = View.VISIBLE
                    }
                }, 200)


                binding.btnContinue.isEnabled = false
                binding.btnContinue.text = getString(R.string.text_next)
                binding.titleToken.text = getString(R.string.text_title_add_email_account)
                binding.textToken1.text = getString(R.string.text_add_email_account_1)
                binding.textToken2.text = getString(R.string.text_add_email_account_2)
            }

            4 -> {


                binding.groupStep1.visibility = View.VISIBLE
                binding.titleStep.visibility = View.VISIBLE

                val activity = this
                // The 200 ms delay makes these GONE settings land after anything else this frame
                // sets for the same views. The result is a step with only the social sign-up
                // fields.
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.runOnUiThread {
                        activity.binding.email.visibility = View.GONE
                        activity.binding.textEmail.visibility = View.GONE
                        activity.binding.password.visibility = View.GONE
                        activity.binding.textPassword.visibility = View.GONE
                        activity.binding.confirmPassword.visibility = View.GONE
                        activity.binding.textConfirmPassword.visibility = View.GONE
                        activity.binding.textOr.visibility = View.GONE
                        activity.binding.btnFacebook.visibility = View.GONE
                        activity.binding.btnGoogle.visibility = View.GONE
                        activity.binding.view.visibility = View.GONE

                    }
                }, 200)

                binding.btnContinue.isEnabled = false
                binding.btnContinue.text = getString(R.string.text_next)
                binding.titleStep.text = getString(R.string.text_step1_social)

                // This is the same terms text as in step 1, built on one builder. The link offsets
                // again rely on the literal lengths 13 and 23.
                var str = SpannableStringBuilder(getString(R.string.txt_terms_sbt_1))
                str = str.append(" ")
                val color = Color.parseColor("#550087")
                val colorSpan = ForegroundColorSpan(color)
                var indiceInicio = str.length
                val underlineSpan = UnderlineSpan()
                var indiceInicioBold = str.length
                val boldSpan = StyleSpan(Typeface.BOLD)

                str.append("Termos de uso").setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            val intent = Intent(applicationContext, WebViewActivity::class.java)
                            intent.putExtra("url", "https://account.example/termos-de-uso")
                            startActivity(intent)
                        }
                    },
                    str.length - 13,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The bold, underline and colour spans all start after the separating space, at
                // the start of "Termos de uso".
                str.setSpan(boldSpan, indiceInicioBold, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(underlineSpan, indiceInicio, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(colorSpan, indiceInicio, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                str = str.append(" ${getString(R.string.txt_terms_sbt_2)} ")
                val color3 = Color.parseColor("#550087")
                val colorSpan3 = ForegroundColorSpan(color3)
                indiceInicio = str.length
                val underlineSpan2 = UnderlineSpan()
                indiceInicioBold = str.length
                val boldSpan3 = StyleSpan(Typeface.BOLD)

                str.append("Politica de privacidade").setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            val intent = Intent(applicationContext, WebViewActivity::class.java)
                            intent.putExtra("url", "https://account.example/politica-de-privacidade")
                            startActivity(intent)
                        }
                    },
                    str.length - 23,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                str.setSpan(boldSpan3, indiceInicioBold, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(underlineSpan2, indiceInicio, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(colorSpan3, indiceInicio, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.append(" ${getString(R.string.txt_terms_sbt_3)}")

                binding.cbTerms.movementMethod = LinkMovementMethod.getInstance()
                binding.cbTerms.setText(str, TextView.BufferType.NORMAL)

                if (binding.cbNameSocial.isChecked) {
                    binding.nameSocial.visibility = View.VISIBLE
                } else {
                    binding.nameSocial.visibility = View.GONE
                }
            }

            5 -> {
                binding.groupStep1.visibility = View.GONE
                binding.titleStep.visibility = View.GONE
                // Step 5 reuses the e-mail field from the account form without showing the rest of
                // groupStep1.
                binding.email.visibility = View.VISIBLE
                binding.textEmail.visibility = View.VISIBLE
                binding.btnContinue.isEnabled = false
                binding.btnContinue.text = getString(R.string.text_save_change)
                binding.btnBackSms.text = getString(R.string.txt_cancel)
                binding.btnBackSms.visibility = View.VISIBLE
                binding.titleStep.visibility = View.GONE
                binding.textTitle.text = getString(R.string.text_title_change_email_account)
            }

            6 -> {
                // typeToken records which channel the code entered in the shared pin view belongs
                // to. Step 8 does not change it, so it keeps the value set by step 7.
                typeToken = "email"
                // Clears any code typed in an earlier visit, because groupStep4 is shared by the
                // e-mail and SMS validation steps.
                binding.pinView.text?.clear()
                binding.groupStep4.visibility = View.VISIBLE
                binding.titleStep.visibility = View.GONE
                binding.textTitle.text = getString(R.string.text_title_validad_email)
                // Resend stays disabled here. It is started together with the timer on the next
                // lines.
                binding.btnResend.setEnabled(false)

                binding.btnContinue.setEnabled(false)
                binding.btnContinue.setText(getString(R.string.text_confirm_code))

                binding.btnBackSms.text = getString(R.string.text_to_back_account)

                binding.btnBackSms.visibility = View.VISIBLE
                // The countdown starts each time this step is shown. Re-entering the step restarts
                // it.
                timer.start()
                binding.titleToken.visibility = View.VISIBLE

                binding.textToken1.visibility = View.VISIBLE
                binding.titleToken.text = getString(R.string.text_title_sms_2)

                val str1 = SpannableStringBuilder(getString(R.string.text_email_received))
                var indiceInicio = str1.length
                val colorSpan1 = ForegroundColorSpan(Color.BLACK)

                var indiceInicioBold = str1.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                // If editText is null, toString on the null text yields the text "null".
                str1.append(binding.email.editText?.text.toString())

                str1.setSpan(boldSpan, indiceInicioBold, str1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Both spans start at the end of the fixed message, so only the address is black
                // and bold.
                str1.setSpan(colorSpan1, indiceInicio, str1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.textToken1.movementMethod = LinkMovementMethod.getInstance()
                binding.textToken1.setText(str1, TextView.BufferType.NORMAL)
            }


            7 -> {
                // Marks that the next code to be entered belongs to the phone channel.
                typeToken = "phone"
                binding.groupStep5.visibility = View.VISIBLE
                binding.titleStep.visibility = View.GONE

                binding.titleToken.visibility = View.VISIBLE

                binding.textToken1.visibility = View.VISIBLE
                binding.textToken2.visibility = View.VISIBLE

                binding.textTitle.text = getString(R.string.text_title_sms)
                binding.titleToken.text = getString(R.string.text_title_sms_1)
                binding.textToken1.text = getString(R.string.text_step_sms_1)
                binding.textToken2.text = getString(R.string.text_step_sms_2)

                binding.btnBackSms.visibility = View.VISIBLE
                // On this step the secondary button offers to skip the SMS check.
                binding.btnBackSms.text = getString(R.string.text_skip_sms)

                binding.btnContinue.setEnabled(false)
                binding.btnContinue.setText(getString(R.string.text_next))
            }

            8 -> {
                binding.pinView.text?.clear()
                binding.groupStep4.visibility = View.VISIBLE
                binding.titleStep.visibility = View.GONE
                binding.textTitle.text = getString(R.string.text_title_sms)
                binding.btnResend.setEnabled(false)

                binding.btnContinue.setEnabled(false)
                binding.btnContinue.setText(getString(R.string.text_confirm_code))
                binding.btnBackSms.text = getString(R.string.text_to_back_account)
                binding.btnBackSms.visibility = View.VISIBLE
                timer.start()
                binding.titleToken.visibility = View.VISIBLE
                binding.textToken1.visibility = View.VISIBLE

                binding.titleToken.text = getString(R.string.text_title_sms_2)

                val str1 = SpannableStringBuilder(getString(R.string.text_sms_received))
                var indiceInicio = str1.length
                val colorSpan1 = ForegroundColorSpan(Color.BLACK)

                var indiceInicioBold = str1.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                // Shows the number with its middle digits masked out
                str1.append(
                    "${binding.mbChangeCountry.text}  ${
                        Mask.mask(
                            Mask.CELULAR_MASK_SMS,
                            Mask.unmask(binding.tilSms.editText?.text.toString())
                        ).replaceRange(3, 8, "XXXXX")
                    } "
                )

                // The bold and black spans cover the country code and the masked number, up to and
                // including the trailing space.
                str1.setSpan(boldSpan, indiceInicioBold, str1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str1.setSpan(colorSpan1, indiceInicio, str1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                val color = Color.parseColor("#550087")
                val colorSpan2 = ForegroundColorSpan(color)
                indiceInicio = str1.length
                val underlineSpan = UnderlineSpan()

                // The link length is taken from the same string resource that is appended, so the
                // range matches any translation.
                str1.append(getString(R.string.text_change_number))
                    .setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            // Returns to step 7 so the number can be entered again. checkFields
                            // refreshes the continue button for that step.
                            stepCount = 7
                            gotoStep(stepCount)
                            checkFields()
                        }
                    }, str1.length - getString(R.string.text_change_number).length,
                        str1.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                str1.setSpan(underlineSpan, indiceInicio, str1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str1.setSpan(colorSpan2, indiceInicio, str1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                binding.textToken1.movementMethod = LinkMovementMethod.getInstance()
                binding.textToken1.setText(str1, TextView.BufferType.NORMAL)
            }

            9 -> {
                binding.groupStep7.visibility = View.VISIBLE
                // Only the final step hides the main title. It stays hidden until some other code
                // shows it again, since the reset at the top sets its text but not its visibility.
                binding.textTitle.visibility = View.GONE
                binding.titleStep.visibility = View.GONE
                binding.btnContinue.text = getString(R.string.text_conclude)

                // Concluding needs no further input, so the button is enabled at once.
                binding.btnContinue.setEnabled(true)
            }
        }
    }
}
