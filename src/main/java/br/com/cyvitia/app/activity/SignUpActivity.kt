package br.com.cyvitia.app.activity

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.model.SignUpViewModel
import br.com.cyvitia.app.databinding.ActivitySignUpBinding
import br.com.cyvitia.app.utils.Utils
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Locale

class SignUpActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySignUpBinding
    private var heightScreen: Int = 0
    private var social: Boolean = false
    private var hasEmailSocial: Boolean = false
    private var hasEmail: Boolean = false
    private var textFieldsEmpty: MutableMap<String, Boolean> = mutableMapOf()
    private var typeToken = "email"
    private var stepCount: Int = 1
    private var provider = ""
    private var tokenSocial = ""
    private var idSocial = ""
    private var emailSignUp = ""
    private var goToLogin = false
    private var action = ""
    private var code = ""
    private var statusSocial = ""

    private val model: SignUpViewModel by lazy {
        SignUpViewModel()
    }

    private var callbackManager: CallbackManager? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    private var googleActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        social = intent.getBooleanExtra("social", false)
        // getStringExtra returns null for a missing extra, and toString() then stores the text
        // "null", so these fields are never Kotlin null.
        provider = intent.getStringExtra("provider").toString()
        tokenSocial = intent.getStringExtra("tokenSocial").toString()
        idSocial = intent.getStringExtra("socialId").toString()
        goToLogin = intent.getBooleanExtra("goToLogin", false)
        hasEmail = intent.getBooleanExtra("hasEmail", false)
        action = intent.getStringExtra("action").toString()
        statusSocial = intent.getStringExtra("statusSocial").toString()

        if (intent.hasExtra("name")) binding.name.editText?.setText(
            intent.getStringExtra("name").toString()
        )
        if (intent.hasExtra("email")) {
            // Lowercasing with Locale.ROOT keeps the email the same on every device language; a
            // Turkish locale, for example, would turn "I" into a dotless "ı".
            emailSignUp = intent.getStringExtra("email").toString().lowercase(Locale.ROOT)
            binding.email.editText?.setText(emailSignUp)
        }

        // The last 12 characters of the step title act as a link that closes this screen
        val textStep1 = SpannableStringBuilder(getString(R.string.text_step1))
        val termsClick = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(view: View) {
                finish()
            }
        }
        // The step title string must have at least 12 characters, or setSpan throws because the
        // start index would be negative.
        textStep1.setSpan(
            termsClick, textStep1.length - 12, textStep1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The colour and bold spans cover the same last 12 characters as the click span, so the
        // link text looks different from the rest of the title.
        textStep1.setSpan(
            ForegroundColorSpan(Color.parseColor("#550087")),
            textStep1.length - 12,
            textStep1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textStep1.setSpan(
            StyleSpan(Typeface.BOLD), textStep1.length - 12, textStep1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView never passes touches to the ClickableSpan, and
        // the link would do nothing.
        binding.titleStep.movementMethod = LinkMovementMethod.getInstance()
        binding.titleStep.setText(textStep1, TextView.BufferType.NORMAL)

        setupEvents()
        bindViews()
    }

    var animatorEnd: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {}

        // The token panel is hidden only after the animation ends, so it stays visible while it
        // animates and then stops taking up layout space.
        override fun onAnimationEnd(animator: Animator) {
            binding.contentToken.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {}
    }

    /**
     * Counts down 60 seconds and ticks once per second; the resend button is enabled again only in
     * onFinish.
     */
    val timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(l: Long) {
            // The remaining milliseconds are formatted and shown after the label, e.g. 45000
            // becomes the label followed by Utils.toMinutes(45000).
            binding.btnResend.text = "${getString(R.string.text_resend_code)} ${Utils.toMinutes(l)}"
        }

        override fun onFinish() {
            binding.btnResend.isEnabled = true
            binding.btnResend.text = getString(R.string.text_resend_code)
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // p0 is the text of whichever field changed, and its hash code is compared with each
            // field's current text to find which one it is. Any change that matches no field falls
            // through to checkFields() with no key.
            when (p0.hashCode()) {
                binding.name.editText?.text.hashCode() -> checkFields("nome")
                binding.nameSocial.editText?.text.hashCode() -> checkFields("nomeSocial")
                binding.birthday.editText?.text.hashCode() -> checkFields("data")
                binding.email.editText?.text.hashCode() -> checkFields("email")
                else -> checkFields()
            }
        }

        override fun afterTextChanged(p0: Editable?) {}
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is reported again each time the user comes back to
        // it.
        Utils.setCurrentScreen(Firebase.analytics, "/register")
    }

}
