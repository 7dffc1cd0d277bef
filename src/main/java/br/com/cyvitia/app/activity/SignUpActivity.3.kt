package br.com.cyvitia.app.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import br.com.cyvitia.app.databinding.ActivitySignUpBinding
import br.com.cyvitia.app.utils.Mask
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import java.util.LinkedHashMap

class SignUpActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivitySignUpBinding

    private var stepCount = 1
    private var textFieldsEmpty: MutableMap<String, Boolean> = LinkedHashMap()

    private var social = false
    private var hasEmail = false
    private var provider: String = ""
    private var tokenSocial = ""
    private var statusSocial = ""
    private var heightScreen = 0

    private lateinit var googleActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Sends the social provider token with the typed e-mail, which may be empty, and shows the
     * loader until model.checkSocial responds.
     */
    private fun postSocialToken() {
        val map = hashMapOf(
            "provider" to provider,
            "token" to tokenSocial,
            "email" to binding.email.editText?.text.toString(),
            "origin" to "SBTVIDEOS",
            "metadata" to Utils.getMetaData()
        )
        val json = Gson().toJson(map)

        binding.loadingSocial.visibility = View.VISIBLE

        model.checkSocial(json)
    }

    private fun bindViews() {
        binding.btnContinue.setOnClickListener(this)
        binding.btnInfoPassword.setOnClickListener(this)
        binding.ibClose.setOnClickListener(this)
        binding.toolbar.btnClose.setOnClickListener(this)
        binding.btnResend.setOnClickListener(this)
        binding.btnBackSms.setOnClickListener(this)
        binding.btnFacebook.setOnClickListener(this)
        binding.btnGoogle.setOnClickListener(this)

        // Every validated field starts flagged as not empty-errored; LinkedHashMap keeps them in
        // insertion order for later iteration.
        textFieldsEmpty["nome"] = false
        textFieldsEmpty["nomeSocial"] = false
        textFieldsEmpty["data"] = false
        textFieldsEmpty["email"] = false

        // measuredHeight is 0 until the first layout pass, so heightScreen stays 0 when this runs
        // before the view is measured.
        heightScreen = binding.scroll.measuredHeight

        // Adiciona as máscaras nos campos
        binding.birthday.editText?.addTextChangedListener(Mask.insert(Mask.BIRTHDAY_MASK, binding.birthday.editText))
        binding.tilSms.editText?.addTextChangedListener(Mask.insert(Mask.CELULAR_MASK, binding.tilSms.editText))

        // Observa as alterações dos campos
        binding.name.editText?.addTextChangedListener(textWatcher)
        binding.email.editText?.addTextChangedListener(textWatcher)
        binding.password.editText?.addTextChangedListener(textWatcher)
        binding.confirmPassword.editText?.addTextChangedListener(textWatcher)
        binding.birthday.editText?.addTextChangedListener(textWatcher)
        binding.nameSocial.editText?.addTextChangedListener(textWatcher)
        binding.tilSms.editText?.addTextChangedListener(textWatcher)
        binding.pinView.addTextChangedListener(textWatcher)

        // Valida o campo de e-mail ao sair dele
        binding.email.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && (stepCount == 1 || stepCount == 3) && !social) {
                if (!checkStep(individualCheck = true, field = binding.email.editText)) {
                    model.checkEmailStep(binding.email.editText?.text.toString())
                }
            }
        }

        // Valida o campo de nome social ao sair dele
        binding.nameSocial.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkStep(individualCheck = true, field = binding.nameSocial.editText)
                checkFields()
            }
        }

        // Valida o campo de data de nascimento ao sair dele
        binding.birthday.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && (stepCount == 4 || stepCount == 1)) {
                checkStep(individualCheck = true, field = binding.birthday.editText)
            }
        }

        // Ao entrar no campo nome, rola até ele; ao sair, faz a validação
        binding.name.editText?.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                // The 300 ms delay lets the keyboard open and the layout settle before scrolling,
                // so the target top is not stale.
                binding.scroll.postDelayed({
                    binding.scroll.smoothScrollTo(0, binding.textName.top)
                }, 300)
                return@setOnFocusChangeListener
            }

            checkStep(individualCheck = true, field = binding.name.editText)
        }

        // Ao entrar no campo senha, mostra as informações da senha; ao sair, esconde
        binding.password.editText?.setOnFocusChangeListener { _, _ ->
            val id = currentFocus?.id

            if (id == binding.password.editText?.id) {
                showPasswordInfo()
                binding.scroll.postDelayed({
                    binding.scroll.smoothScrollTo(0, binding.textPassword.top)
                }, 300)

            } else {
                hidePasswordInfo()
                binding.contentInfo.visibility = View.GONE
            }
        }

        binding.cbTerms.setOnCheckedChangeListener { _, _ ->
            checkFields()
        }

        // Quando selecionar o check box de nome social, mostra o campo de nome social
        binding.cbNameSocial.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.nameSocial.visibility = View.VISIBLE
            } else {
                binding.nameSocial.visibility = View.GONE
                binding.erroNameSocial.visibility = View.GONE
            }

            checkFields()
        }

        // Controle visual do pin view
        binding.pinView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Tablets get a thinner focused line than phones.
                binding.pinView.setLineWidth(if (UserData.tabletSize) 3 else 6)
                binding.pinView.setLineColor(Color.parseColor("#550087"))
            } else {
                binding.pinView.setLineWidth(1)
                binding.pinView.setLineColor(Color.parseColor("#7A7A7A"))
            }
        }

        // Esmaece a tela de token
        binding.ibAction.setOnClickListener {
            // Fades from the current alpha rather than 1, so a tap during a running fade does not
            // jump back to opaque; animatorEnd handles what follows.
            val animator = ObjectAnimator.ofFloat(binding.contentToken, View.ALPHA, binding.contentToken.alpha, 0F)
            animator.duration = 300
            animator.addListener(animatorEnd)
            animator.start()
        }

        // GoogleSignIn
        googleActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
            handleSignInResult(task)
        }

        // The starting step depends on social and hasEmail, so both must be set before bindViews
        // runs. Social sign-up without an e-mail starts at step 3 to collect it, otherwise at step
        // 4; the normal flow starts at step 1 with statusSocial set to "CREATE".
        stepCount = if (social) {
            if (!hasEmail) 3 else 4
        } else {
            statusSocial = "CREATE"
            1
        }

        gotoStep(stepCount)
    }

    /**
     * Hides every password-strength element; contentInfo is hidden separately by the caller.
     */
    private fun hidePasswordInfo() {
        binding.lpiPasswordForce.visibility = View.GONE
        binding.textPasswordForce.visibility = View.GONE
        binding.btnInfoPassword.visibility = View.GONE
        binding.textPasswordForceInfo.visibility = View.GONE
        binding.textForceType.visibility = View.GONE
    }

}
