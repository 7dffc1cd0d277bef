/*
 * Runs a multi-step account sign-up inside one activity: email and password, an emailed code, an
 * optional phone number with an SMS code, and Facebook or Google entry points that reuse the same
 * screens. stepCount holds the current screen. gotoStep repaints the views for it, checkFields
 * enables the continue button as the user types, and checkStep paints field errors and returns
 * true when it finds one. Clicks call SignUpViewModel methods, and a set of observers on
 * model.viewEvent reacts to each backend result by moving stepCount, showing errors or starting
 * the next request. Shared fields such as emailSignUp, social, provider, tokenSocial and
 * statusSocial carry state between those callbacks, so the order in which replies arrive decides
 * the path.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.model.SignUpViewModel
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
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONObject

/**
 * Multi-step sign-up screen whose form fields are checked by stepCount; each step value selects
 * which fields checkForm-style validation in checkStep covers.
 * Handles the sign-up form's password strength display, the per-field emptiness tracking,
 * and the step-by-step check that decides whether the continue button is enabled.
 */
class SignUpActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned first thing in onCreate. The timer, watcher and animator properties below only read
     * it inside their callbacks, which is why they can be declared as properties before it exists.
     */
    lateinit var binding: ActivitySignUpBinding
    private var heightScreen: Int = 0
    /**
     * True when the sign-up runs through a social provider. It comes from the intent and is set
     * again by the Facebook and Google callbacks. It decides the first step, the back target from
     * step 6, which validation call step 6 makes, and whether createUser sends a password or
     * social credentials.
     */
    private var social: Boolean = false
    private var hasEmailSocial: Boolean = false
    /**
     * Comes from the intent and is recomputed with Utils.checkEmail after a social check. At
     * start-up a social flow opens step 4 when it is true and step 3 when it is false.
     */
    private var hasEmail: Boolean = false
    /**
     * Insertion-ordered map of field key to filled state, written as false when a social flow
     * lands on a form step.
     * Keys read here are "nome", "nomeSocial", "data" and "email". A key mapped to true wins over
     * every other check for that field, so its "item required" message shows even when the text
     * itself would pass. A missing key reads as null, which is not true, so that field falls
     * through to the normal checks.
     */
    private var textFieldsEmpty: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * gotoStep(6) sets it to email and gotoStep(7) sets it to phone. TokenEvent uses it to choose
     * between step 6 and step 8, and the resend button uses it to choose between resending to
     * emailSignUp and resending to the unmasked phone number.
     */
    private var typeToken = "email"
    /**
     * Current sign-up screen number passed to gotoStep. The handlers below move it between 1 and 9
     * depending on backend responses.
     * Drives which branch of checkStep runs. Only 1, 3, 4, 5, 6, 7 and 8 validate anything; any
     * other value makes checkStep return false.
     */
    private var stepCount: Int = 1
    /**
     * Provider label sent with checkSocial, mergeAccount and social createUser. The Facebook
     * callback sets it to FACEBOOK and handleSignInResult sets it to GOOGLE.
     */
    private var provider = ""
    /**
     * Holds the Facebook access token or the Google ID token. It is sent as token in every social
     * check and in createUser for social accounts.
     */
    private var tokenSocial = ""
    /**
     * Filled from the id of a successful CheckSocialEvent. It is sent as socialId when merging and
     * when creating a social account.
     */
    private var idSocial = ""
    /**
     * Email carried between steps. Click handlers, CheckEmailEvent, CheckSocialEvent and the
     * social callbacks all overwrite it, and createUser, resend and the merge call read it, so
     * whichever wrote last wins.
     */
    private var emailSignUp = ""
    /**
     * Read only by the step-1 title link. When it is true, the link opens LoginActivity before
     * this screen finishes; otherwise the link only finishes.
     */
    private var goToLogin = false
    private var action = ""
    private var code = ""
    /**
     * Status text from the intent or the last social check. bindViews sets it to CREATE for a
     * non-social start. PostUserEvent sends CREATE and USER_NOT_EXIST to the closing step 9, and
     * any other value goes straight to WhoIsWatchingActivity.
     */
    private var statusSocial = ""

    /**
     * Built directly on first access rather than through a ViewModelProvider, so each activity
     * instance gets its own. setupEvents touches it first, so every observer and request below
     * shares that one instance.
     */
    private val model: SignUpViewModel by lazy {
        SignUpViewModel()
    }

    /**
     * Created in setupEvents and passed to the Facebook login call. The btn_facebook branch
     * dereferences it with !!, which holds because setupEvents runs before bindViews registers
     * that click.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Built in setupEvents from the options returned by Utils.getGoogleSign. Its signInIntent is
     * what the Google button launches.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Registered in bindViews. While it is null the Google click does nothing, because the launch
     * call is null-safe.
     */
    private var googleActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Inflates the binding and installs it as content before any view is read, since every later
     * step reaches views only through binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        social = intent.getBooleanExtra("social", false)
        // Each string extra goes through toString on a nullable value, so a missing extra becomes
        // the four-character text null rather than an empty string. Any later test for an empty
        // value will not match it.
        provider = intent.extras?.getString("provider").toString()
        tokenSocial = intent.extras?.getString("tokenSocial").toString()
        idSocial = intent.extras?.getString("socialId").toString()
        goToLogin = intent.getBooleanExtra("goToLogin", false)
        hasEmail = intent.getBooleanExtra("hasEmail", false)
        action = intent.extras?.getString("action").toString()
        statusSocial = intent.extras?.getString("statusSocial").toString()

        if (intent.hasExtra("name")) binding.name.editText?.setText(
            intent.getStringExtra("name").toString()
        )
        if (intent.hasExtra("email")) {
            // Lower-cased with the root locale, so the stored email does not depend on device
            // language rules such as the Turkish dotless i.
            emailSignUp = intent.getStringExtra("email").toString().lowercase(Locale.ROOT)
            binding.email.editText?.setText(emailSignUp)
        }

        // The last 12 characters of the step title act as a link that closes this screen
        val textStep1 = SpannableStringBuilder(getString(R.string.text_step1))
        // Clicking the linked tail only finishes the activity. updateDrawState lets the superclass
        // apply the link color and then turns its underline off.
        val termsClick = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(view: View) {
                finish()
            }
        }
        // The three spans share the range from length-12 to length, so the string resource must
        // end in the twelve characters meant as the link. A resource shorter than twelve
        // characters would give a negative start, and setSpan would throw.
        textStep1.setSpan(
            termsClick, textStep1.length - 12, textStep1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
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
        // LinkMovementMethod is what routes taps to a ClickableSpan. Without it the span changes
        // color but does not react.
        binding.titleStep.movementMethod = LinkMovementMethod.getInstance()
        binding.titleStep.setText(textStep1, TextView.BufferType.NORMAL)

        // setupEvents must come before bindViews. It creates callbackManager and the Google
        // client, and the click handlers registered in bindViews rely on both.
        setupEvents()
        bindViews()
    }

    /**
     * Attached by the ibAction fade-out. When alpha reaches zero it also sets the token panel to
     * GONE, so the panel stops taking space and touches. The resend success path makes it visible
     * again when its fade-in starts.
     */
    var animatorEnd: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            binding.contentToken.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {}
    }

    /**
     * Counts down 60000 ms with a tick every 1000 ms and writes the remaining time into the resend
     * label through Utils.toMinutes. On finish the button is enabled and its plain label restored.
     * gotoStep 6 and 8 and a successful resend start it, and a rejected code cancels it.
     */
    val timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(l: Long) {
            binding.btnResend.text = "${getString(R.string.text_resend_code)} ${Utils.toMinutes(l)}"
        }

        override fun onFinish() {
            binding.btnResend.isEnabled = true
            binding.btnResend.text = getString(R.string.text_resend_code)
        }
    }

    /**
     * One watcher instance is shared by every input, so it has to work out which field changed.
     * onTextChanged receives the field's own Editable, and its hash code is compared with each
     * field's current text. A match refreshes that field's entry in textFieldsEmpty. Password,
     * confirmation, SMS and pin text fall to else, which updates no flag and only reruns the
     * button check.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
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
        // Reports the screen under a fixed route each time the activity returns to the foreground,
        // not only when it is first created.
        Utils.setCurrentScreen(Firebase.analytics, "/register")
    }


    /**
     * Registers the social login callbacks and the view-model observers that react to
     * backend events and drive the sign-up steps.
     */
    private fun setupEvents() {
        callbackManager = CallbackManager.Factory.create()
        // LoginManager.logInWithReadPermissions delivers its results here. On success, a Graph
        // request for the profile is made before anything is sent to the backend.
        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        // The Graph /me request runs asynchronously. Its callback sets provider,
                        // tokenSocial and social, then ends in postSocialToken, which starts the
                        // same checkSocial request that the Google path uses.
                        val request = GraphRequest.newMeRequest(
                                loginResult.accessToken
                        ) { `object`, response ->


                            provider = "FACEBOOK"
                            tokenSocial = loginResult.accessToken.token
                            social = true

                            // JSONObject.getString throws when name or email is missing from the
                            // profile. That skips the rest of the try, and postSocialToken still
                            // runs with whatever the email field holds.
                            try {
                                binding.name.editText?.setText(`object`?.getString("name").toString())
                                emailSignUp = `object`?.getString("email").toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            postSocialToken()
                        }
                        val parameters = Bundle()
                        // Limits the Graph response to three fields, of which only name and email
                        // are read.
                        parameters.putString("fields", "id,name,email")
                        request.parameters = parameters
                        request.executeAsync()

                    }

                    override fun onCancel() {
                        // A cancelled login only hides the spinner that btn_facebook showed. The
                        // step does not change.
                        binding.loadingSocial.visibility = View.GONE
                    }

                    override fun onError(error: FacebookException) {
                        binding.loadingSocial.visibility = View.GONE
                        // Network state picks the feedback. Offline gets a snackbar. Otherwise the
                        // SDK's message appears in a dialog whose OK also calls logOut, which ends
                        // the Facebook session before the next attempt.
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
        // The client is cast-free bound to this activity. Its sign-in intent is launched through
        // googleActivityResultLauncher, and the result comes back to handleSignInResult.
        mGoogleSignInClient = GoogleSignIn.getClient(this as Activity, googleSign)

        // Every observer below subscribes to the same model.viewEvent LiveData, so each emitted
        // event reaches all of them. Each observer acts only on its own success and failure types
        // and ignores the rest through else. This one handles the email-exists check started from
        // step 1 or step 5.
        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.CheckEmailEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    // 200 is the only success status here. The body carries exist and the
                    // canonical email, and that email replaces emailSignUp before the branch is
                    // chosen.
                    if (viewevent.response.code() == 200) {
                        try {
                            val jsonresp: JSONObject? = viewevent.response.body()?.let { JSONObject(it.toString()) }
                            val exist = jsonresp?.getBoolean("exist") ?: false
                            emailSignUp = jsonresp?.getString("email") ?: ""
                            // For a new email there are three branches. A social user without
                            // hasEmailSocial requests an email code right away, a social user with
                            // it moves to step 3, and a regular sign-up moves to step 2, which
                            // offers to send the code.
                            if (!exist) {
                                if (social && !hasEmailSocial) {
                                    binding.loadingSocial.visibility = View.VISIBLE
                                    model.sendTokenEmail(emailSignUp)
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
                                // For an existing email, the error label gets the account-exists
                                // text plus a link that finishes this screen. The appended " fazer
                                // login." is 13 characters long, so length-12 starts the click
                                // range after its leading space. Bold and color start at the old
                                // length, so they also cover the space.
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
                                // Recomputes the continue button from field contents only. It does
                                // not clear the error label set just above.
                                checkFields()
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        // For any other status, the error body is read as JSON for its message.
                        // Invalid JSON or a missing message key throws, and the generic dialog is
                        // shown instead.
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
                    // Failure events carry a response whose text is timeout when the request timed
                    // out. Only that case gets the no-connection snackbar; every other failure
                    // gets the generic dialog. Each Fail branch below uses the same split.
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
                else -> {}
            }
        })


        // Handles the check started when the email field loses focus in step 1 or step 3. Unlike
        // the continue-button check, it only paints the error and never changes the step.
        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.CheckEmailStepEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    // A non-200 reply is ignored here, apart from the spinner being hidden above.
                    if (viewevent.response.code() == 200) {
                        try {
                            val jsonresp: JSONObject? = viewevent.response.body()?.let { JSONObject(it.toString()) }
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
                            // Runs whether or not the email exists, so the continue button follows
                            // the latest field state.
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
                else -> {}
            }
        })

        // Handles replies to both createUser and createUserSocial. 201 is the success status here.
        // From a success, the chain continues either to getUserData or to checkSocial.
        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.CreateUserEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {

                        val bundle = Bundle()
                        bundle.putString("click", "register/success")
                        // setDefaultEventParameters attaches this parameter to every analytics
                        // event logged afterwards, not only to one event.
                        Firebase.analytics.setDefaultEventParameters(bundle)

                        // Builds an entry from emailSignUp and sends it through the view model,
                        // with a token taken from string resources. This runs before the body is
                        // parsed, so it happens even when parsing fails below.
                        val infoAllin = Utils.setListAllIn(emailSignUp)
                        model.addListAllin(
                                infoAllin,
                                getString(R.string.allin_token)
                        )

                        try {
                            val jsonresp: JSONObject? = viewevent.response.body()?.let { JSONObject(it.toString()) }
                            // Android's org.json returns the text null for a JSON null value,
                            // which is why the check below rejects that text as well as an empty
                            // token. A missing token key throws into the catch.
                            val token = jsonresp?.getString("token") ?: ""
                            val refreshToken = jsonresp?.getString("refreshToken") ?: ""
                            // With a token, the account is already signed in: both tokens are
                            // saved in preferences and mirrored in UserData, then getUserData
                            // leads on to postUser. Without a token, a social check is sent with
                            // the stored provider credentials to obtain one.
                            if (token.isNotEmpty() && token != "null") {
                                AppPreferences.getInstance(this).setContent("token", token)
                                AppPreferences.getInstance(this).setContent("refreshToken", refreshToken)
                                UserData.TOKEN = token
                                UserData.REFRESH_TOKEN = refreshToken
                                model.getUserData()
                            } else {

                                val gson = Gson()
                                val jsonSocial = HashMap<String, String>()
                                jsonSocial["provider"] = provider
                                jsonSocial["token"] = tokenSocial
                                jsonSocial["email"] = emailSignUp
                                jsonSocial["origin"] = "SBTVIDEOS"
                                jsonSocial["metadata"] = gson.toJson(Utils.getMetaData())
                                val dataJson = gson.toJson(jsonSocial)

                                model.checkSocial(dataJson)
                            }
                            // The spinner stays visible in both branches because another request
                            // is now in flight, and the observer for that request hides it.
                            binding.loadingSocial.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                            binding.loadingSocial.visibility = View.GONE
                        }
                    } else {
                        // Error codes from the body are turned into a title and a message by
                        // Utils.codeErrorToTitle and codeErrorToMessage. A body that cannot be
                        // parsed gets the generic dialog.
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
                else -> {}
            }
        })

        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.CheckPhoneEvent -> {
                    // Handles the phone-in-use check from step 7. A free number leads straight to
                    // sendTokenPhone, whose TokenEvent then moves to step 8.
                    if (viewevent.response.code() == 200) {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            val jsondata: JSONObject? = viewevent.response.body()?.let { JSONObject(it.toString()) }
                            if (jsondata != null) {
                                if (jsondata.getBoolean("exist")) {
                                    // When the number is already registered, a two-button dialog
                                    // opens. One of its actions finishes this screen and the other
                                    // only dismisses the dialog.
                                    showMessage(getString(R.string.text_ops), getString(R.string.text_number_exist), getString(R.string.text_cancel), getString(R.string.text_login),
                                            { dialog, _ ->
                                                dialog.dismiss()
                                                finish()
                                            },
                                            { dialog, _ -> dialog.dismiss() })
                                } else {
                                    // Phone numbers are sent without mask characters. Resend and
                                    // code validation send the same unmasked form.
                                    model.sendTokenPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                                }
                            } else {
                                // A missing body is treated the same as a free number.
                                model.sendTokenPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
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
                else -> {}
            }
        })

        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.TokenEvent -> {
                    // Handles the result of a code request. typeToken, set by the step being left,
                    // picks which code-entry step opens.
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {

                        // From step 7, typeToken is phone, so a 201 opens step 8. Any other value,
                        // including the initial email, opens step 6.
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
                else -> {}
            }
        })

        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.ReSendTokenEvent -> {
                    // Handles resend results from either channel. On success the pin is cleared,
                    // the token panel fades in over 300 ms and the countdown restarts.
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {
                        binding.pinView.setText("")
                        // Fade the token area back in
                        val animator = ObjectAnimator.ofFloat(binding.contentToken, View.ALPHA, 0.0f, 1.0f)
                        animator.duration = 300L
                        // Visibility is set at animation start because the ibAction fade-out may
                        // have left the panel GONE. Without it, the fade-in would run on a hidden
                        // view.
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
                        timer.start()

                    } else {
                        // On failure the button is enabled at once rather than after the
                        // countdown, so the user can try again.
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
                else -> {}
            }
        })


        //PinView - ValidTokenEvent - Criar User

        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.ValidTokenEvent -> {
                    // A 201 means the phone code was accepted in step 8. The user is created now,
                    // and the number is included because tilSms still holds it.
                    if (viewevent.response.code() == 201) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        createUser()
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            val code = jsonerr?.getString("code") ?: ""
                            // This one error code is shown inline under the pin instead of in a
                            // dialog. Continue is disabled, the countdown stops and resend is
                            // enabled at once, so a new code can be requested.
                            if (code == "SBT-ACCOUNT-1") {
                                binding.loadingSocial.visibility = View.GONE
                                // Registers a watcher that hides the pin error on the next edit. A
                                // new watcher is added on each such failure.
                                binding.pinView.doAfterTextChanged {
                                    binding.erroPinview.visibility = View.GONE
                                }
                                // The red line set here is replaced by the focus listener or by
                                // checkStep colors on the next focus change or check.
                                binding.pinView.setLineColor(ResourcesCompat.getColorStateList(resources, R.color.color_red_error, theme))
                                binding.erroPinview.text = getString(R.string.text_error_token)
                                binding.erroPinview.visibility = View.VISIBLE
                                binding.btnContinue.isEnabled = false
                                timer.cancel()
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
                else -> {}
            }
        })

        //checkSocialData
        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.CheckSocialEvent -> {
                    // Handles checkSocial replies. They can come from Facebook, Google, the social
                    // email-code path, and a CreateUserEvent without a token. The id, status and
                    // email fields must be present; a missing one throws and the generic dialog is
                    // shown.
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {
                        try {
                            var token = ""
                            var refreshToken = ""
                            val jsonresp: JSONObject? = viewevent.response.body()?.let { JSONObject(it.toString()) }
                            // Tokens are optional in the body and are copied only when present.
                            // They are then written to UserData again even when empty, so an
                            // earlier value there is replaced by an empty one.
                            if (jsonresp != null && jsonresp.has("token")) {
                                token = jsonresp.getString("token") ?: ""
                                UserData.TOKEN = token
                            }
                            if (jsonresp != null && jsonresp.has("refreshToken")) {
                                refreshToken = jsonresp.getString("refreshToken") ?: ""
                                UserData.REFRESH_TOKEN = refreshToken
                            }
                            idSocial = jsonresp?.getString("id") ?: ""
                            statusSocial = jsonresp?.getString("status") ?: ""
                            emailSignUp = jsonresp?.getString("email") ?: ""
                            hasEmail = Utils.checkEmail(emailSignUp)
                            UserData.TOKEN = token
                            UserData.REFRESH_TOKEN = refreshToken
                            // The status picks one of three outcomes. MERGED links the social
                            // identity to the account through mergeAccount. USER_NOT_EXIST resets
                            // the name and birthday flags and opens the profile step 4. Anything
                            // else is treated as an existing account: its tokens are saved and
                            // getUserData runs.
                            if (statusSocial == "MERGED") {
                                val gson = Gson()
                                val jsonObj = HashMap<String, String>()
                                jsonObj["socialId"] = idSocial
                                jsonObj["provider"] = provider
                                val dataJson = gson.toJson(jsonObj)
                                model.mergeAccount(emailSignUp,dataJson)
                            } else {
                                if (statusSocial == "USER_NOT_EXIST") {
                                    textFieldsEmpty["nome"] = false
                                    textFieldsEmpty["nomeSocial"] = false
                                    textFieldsEmpty["data"] = false
                                    stepCount = 4
                                    gotoStep(stepCount)
                                } else {
                                    AppPreferences.getInstance(this).setContent("token", token)
                                    AppPreferences.getInstance(this).setContent("refreshToken", refreshToken)
                                    binding.loadingSocial.visibility = View.VISIBLE
                                    model.getUserData()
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
                            // This error code resets all four flags, email included, and opens
                            // step 3 so the user can type an email address.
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
                else -> {}
            }
        })

        // Token Social
        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.TokenEmailEvent -> {
                    // Handles the email-code request sent for social users. Success always opens
                    // step 6, whatever typeToken holds.
                    binding.loadingSocial.visibility = View.GONE
                    if (viewevent.response.code() == 201) {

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
                else -> {}
            }
        })

        // pinview Social
        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.ValidTokenEmailSocialEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    // When the social user's email code is accepted, postSocialToken runs again
                    // with the verified address in the email field, and CheckSocialEvent decides
                    // the next step.
                    if (viewevent.response.code() == 201) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        postSocialToken()
                    } else {
                        try {
                            val jsonerr = viewevent.response.errorBody()?.string()?.let { JSONObject(it) }
                            var code = ""
                            code = jsonerr?.getString("code") ?: ""
                            // Same inline handling as the phone-code failure above: pin error
                            // shown, continue disabled, countdown cancelled, resend enabled.
                            if (code == "SBT-ACCOUNT-1") {
                                binding.loadingSocial.visibility = View.GONE
                                binding.pinView.doAfterTextChanged {
                                    binding.erroPinview.visibility = View.GONE
                                }
                                binding.pinView.setLineColor(ResourcesCompat.getColorStateList(resources, R.color.color_red_error, theme))
                                binding.erroPinview.text = getString(R.string.text_error_token)
                                binding.erroPinview.visibility = View.VISIBLE
                                binding.btnContinue.isEnabled = false
                                timer.cancel()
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
                else -> {}
            }
        })

        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.ValidTokenEmailEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    // When the email code is accepted, social users move to the profile step 4 and
                    // regular users to the phone step 7.
                    if (viewevent.response.code() == 201) {
                        binding.loadingSocial.visibility = View.GONE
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
                                timer.cancel()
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
                else -> {}
            }
        })

        // PostUser


        model.viewEvent.observe(this, { viewevent ->
            when(viewevent){
                is BackendEvent.PostUserEvent -> {
                    // Result of posting the profile that GetUserDataEvent built. On 200,
                    // statusSocial picks the end: CREATE or USER_NOT_EXIST opens step 9, and any
                    // other value opens WhoIsWatchingActivity and clears the task with
                    // finishAffinity.
                    binding.loadingSocial.visibility = View.GONE
                    if(viewevent.response.code() == 200){
                        try{
                            if(statusSocial != "USER_NOT_EXIST"  && statusSocial != "CREATE"){
                                val intent = Intent(applicationContext,WhoIsWatchingActivity::class.java)
                                startActivity(intent)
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
                        // A failure drops the session. In-memory tokens and all preferences are
                        // cleared before the dialog, and its OK closes the screen.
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
                    // A transport failure clears the tokens and preferences too, before choosing
                    // between the snackbar and the dialog.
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
                else -> {}
            }
        })

        //GetUserData

        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.GetUserDataEvent -> {
                    // Success builds the profile for postUser from userName, birthDate, email and
                    // userId. Each key is required, and a missing one throws into the generic
                    // dialog.
                    if (viewevent.response.code() == 200) {

                        try {
                            // body() is converted with toString, so a null body becomes the text
                            // null and fails JSON parsing into the catch.
                            val json = JSONObject(viewevent.response.body().toString())
                            val nome = json.getString("userName") ?: ""
                            val date = json.getString("birthDate") ?: ""
                            val email = json.getString("email") ?: ""
                            val idUser = json.getString("userId") ?: ""

                            val map = HashMap<String, String>();
                            map["firstName"] = nome.substringBefore(" ");
                            // Splits at the first space, so "Ana Maria Souza" gives firstName "Ana"
                            // and lastName "Maria Souza". A one-word name gets an empty lastName.
                            map["lastName"] = nome.substringAfter(" ", "");
                            map["email"] = email;
                            map["birthdate"] = date;
                            map["userId"] = idUser;

                            // HTML escaping is turned off, so characters such as apostrophes or
                            // ampersands in a name are sent as typed rather than as unicode
                            // escapes.
                            val data = GsonBuilder().disableHtmlEscaping().create().toJson(map);
                            model.postUser(data)


                        } catch (e: Exception) {
                            showMessage(getString(R.string.text_title_error_default), getString(R.string.text_error_default), "", getString(R.string.text_ok),
                                    { dialog, _ ->
                                        dialog.cancel()
                                    }, null)
                            binding.loadingSocial.visibility = View.GONE
                        }
                    } else {
                        // A failed profile fetch signs the user out locally by clearing the tokens
                        // in UserData and in preferences.
                        binding.loadingSocial.visibility = View.GONE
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
                    binding.loadingSocial.visibility = View.GONE
                }
                else -> {}
            }
        })

        //Merge Account Data


        model.viewEvent.observe(this, { viewevent ->
            when (viewevent) {
                is BackendEvent.MergeAccountData -> {
                    // After a successful merge, the tokens that CheckSocialEvent put into UserData
                    // are saved to preferences, and the usual getUserData then postUser sequence
                    // continues.
                    if (viewevent.response.code() == 200) {
                        AppPreferences.getInstance(this).setContent("token", UserData.TOKEN)
                        AppPreferences.getInstance(this).setContent("refreshToken", UserData.REFRESH_TOKEN)
                        binding.loadingSocial.visibility = View.VISIBLE
                        model.getUserData()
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
                    binding.loadingSocial.visibility = View.GONE
                }
                else -> {}
            }
        })


    }


    /**
     * Sends checkSocial with the current provider and token. The email is read from the email
     * field, not from emailSignUp. Unlike the other social payloads, metadata goes in as the
     * object itself, so Gson writes it as nested JSON rather than as an encoded string. The
     * spinner stays visible until CheckSocialEvent or its failure hides it.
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

    /**
     * Wires clicks, masks, watchers and focus rules, registers the Google result launcher, then
     * picks and shows the first step. It assumes setupEvents has already run.
     */
    private fun bindViews() {
        binding.btnContinue.setOnClickListener(this)
        binding.btnInfoPassword.setOnClickListener(this)
        binding.ibClose.setOnClickListener(this)
        binding.toolbar.btnClose.setOnClickListener(this)
        binding.btnResend.setOnClickListener(this)
        binding.btnBackSms.setOnClickListener(this)
        binding.btnFacebook.setOnClickListener(this)
        binding.btnGoogle.setOnClickListener(this)

        // All four flags start as false, so each field begins with its normal checks rather than
        // the item-required message.
        textFieldsEmpty["nome"] = false
        textFieldsEmpty["nomeSocial"] = false
        textFieldsEmpty["data"] = false
        textFieldsEmpty["email"] = false

        heightScreen = binding.scroll.measuredHeight

        // Adiciona as máscaras nos campos
        binding.birthday.editText?.addTextChangedListener(Mask.insert(Mask.BIRTHDAY_MASK, binding.birthday.editText))
        // The masks are attached before the shared textWatcher, so on each edit of the birthday
        // and SMS fields the mask's listener is called first.
        binding.tilSms.editText?.addTextChangedListener(Mask.insert(Mask.CELULAR_MASK, binding.tilSms.editText))

        // Observa as alterações dos campos
        binding.name.editText?.addTextChangedListener(textWatcher)
        binding.email.editText?.addTextChangedListener(textWatcher)
        binding.password.editText?.addTextChangedListener(textWatcher)
        binding.confirmPassword.editText?.addTextChangedListener(textWatcher)
        binding.birthday.editText?.addTextChangedListener(textWatcher)
        binding.nameSocial.editText?.addTextChangedListener(textWatcher)
        binding.tilSms.editText?.addTextChangedListener(textWatcher)
        // The pin gets the same watcher, so in steps 6 and 8 typing the sixth character lets
        // checkFields enable continue.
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
                // The result is ignored: the check only paints the error, then checkFields
                // recomputes the button.
                checkStep(individualCheck = true, field = binding.nameSocial.editText)
                checkFields()
            }
        }

        // Valida o campo de data de nascimento ao sair dele
        binding.birthday.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && (stepCount == 4 || stepCount == 1)) {
                // Only steps 1 and 4 have a birthday field, so the check is limited to them.
                checkStep(individualCheck = true, field = binding.birthday.editText)
            }
        }

        // Ao entrar no campo nome, rola até ele; ao sair, faz a validação
        binding.name.editText?.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                // Scrolls 300 ms after focus is gained so that the name label ends at the top of
                // the scroll view. The early return keeps validation for focus loss only.
                binding.scroll.postDelayed({
                    binding.scroll.smoothScrollTo(0, binding.textName.top)
                }, 300)
                return@setOnFocusChangeListener
            }

            // Runs on every focus loss, whatever the step, and checkStep applies whichever step's
            // rules are current.
            checkStep(individualCheck = true, field = binding.name.editText)
        }

        // Ao entrar no campo senha, mostra as informações da senha; ao sair, esconde
        binding.password.editText?.setOnFocusChangeListener { _, _ ->
            val id = currentFocus?.id

            // The listener fires both when the field gains focus and when it loses it.
            // currentFocus shows whether the password field is now the focused view, which decides
            // between showing and hiding the strength panel.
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

        // Ticking or unticking the terms box changes whether step 1 or 4 can continue, so the
        // button is recomputed.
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

            // The button is recomputed because a ticked box makes the social name required in
            // steps 1 and 4.
            checkFields()
        }

        // Controle visual do pin view
        binding.pinView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focused lines are thicker: 3 on tablets and 6 otherwise. Unfocused lines go back
                // to 1.
                binding.pinView.setLineWidth(if (UserData.tabletSize) 3 else 6)
                binding.pinView.setLineColor(Color.parseColor("#550087"))
            } else {
                binding.pinView.setLineWidth(1)
                binding.pinView.setLineColor(Color.parseColor("#7A7A7A"))
            }
        }

        // Esmaece a tela de token
        binding.ibAction.setOnClickListener {
            // Fades from the current alpha, so a tap during a fade-in continues from where the
            // panel is instead of jumping to full opacity.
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
            // The result intent is handed to GoogleSignIn even when the user cancelled.
            // handleSignInResult then receives an ApiException.
            handleSignInResult(task)
        }

        // Social flows skip the password form: step 3 to collect an email when none is known, step
        // 4 otherwise. A regular sign-up begins at step 1 and marks statusSocial as CREATE, so
        // PostUserEvent later ends at step 9.
        stepCount = if (social) {
            if (!hasEmail) 3 else 4
        } else {
            statusSocial = "CREATE"
            1
        }

        gotoStep(stepCount)
    }

    /**
     * Hides the strength bar, its labels and the info button together. showPasswordInfo shows the
     * same five views again.
     */
    private fun hidePasswordInfo() {
        binding.lpiPasswordForce.visibility = View.GONE
        binding.textPasswordForce.visibility = View.GONE
        binding.btnInfoPassword.visibility = View.GONE
        binding.textPasswordForceInfo.visibility = View.GONE
        binding.textForceType.visibility = View.GONE
    }


    private fun showPasswordInfo() {

        binding.lpiPasswordForce.visibility = View.VISIBLE
        binding.textPasswordForce.visibility = View.VISIBLE
        binding.btnInfoPassword.visibility = View.VISIBLE
        binding.textPasswordForceInfo.visibility = View.VISIBLE
        binding.textForceType.visibility = View.VISIBLE

    }

    /**
     * Recomputes the continue button. The optional element first refreshes that field's
     * textFieldsEmpty flag from its current length. Then the button is disabled and the current
     * step's required inputs are checked in order. The first missing input returns early and
     * leaves the button off, and only passing them all turns it on. Steps 2 and 9 have no branch
     * and always end enabled. Format rules are left to checkStep.
     */
    private fun checkFields(element: String = "") {

        when (element) {
            "nomeSocial" -> {
                // A flag becomes true only when the field's text exists and has length zero. A
                // null editText compares as not equal, so it gives false.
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

        // Disabled up front so that every early return below leaves the button off.
        binding.btnContinue.isEnabled = false

        when (stepCount) {
            1 -> {

                //checar senha
                val isPasswordValid = Utils.isValidPassword(
                    binding.password.editText?.text.toString()
                )

                // The strength display is updated before any early return, so in step 1 it follows
                // the password on every keystroke in any field.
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


                val isPasswordConfirmValid = binding.password.editText?.text.toString().isEmpty()
                if (isPasswordConfirmValid) return

                val isConfirmPasswordValid =
                    binding.confirmPassword.editText?.text.toString().isEmpty()
                if (isConfirmPasswordValid) return

                val isEmailValid = binding.email.editText?.text.toString().isEmpty()
                if (isEmailValid) return


                // Step 1 requires the terms box to be ticked. checkStep never looks at the
                // checkbox, so only this check holds the button back.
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
                // Step 4 needs the terms box too, with the same rule as step 1.
                if (!binding.cbTerms.isChecked) return

            }
            5 -> {
                val isEmailValid = binding.email.editText?.text.toString().isEmpty()
                if (isEmailValid) return
            }
            // A pin of 12345 has length 5 and returns with the button off, while 123456 passes and
            // enables it. Step 8 applies the same rule.
            6 -> {
                val pin = binding.pinView.text.toString()

                if (pin.isEmpty()) return
                if (pin.length < 6) return
            }
            8 -> {
                val pin = binding.pinView.text.toString()

                if (pin.isEmpty()) return
                if (pin.length < 6) return
            }
            // A non-empty number clears any earlier phone error and sets the country button stroke
            // to 3 before continue is enabled. The real number validation happens in checkStep
            // when continue is clicked.
            7 -> {
                val isPhoneValid = binding.tilSms.editText?.text.toString().isEmpty()
                if (isPhoneValid) return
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

    /**
     * Colors the strength hint by length alone. 0 to 5 characters get the warning color and 6 or
     * more the success color, matching the six-character minimum that checkStep enforces.
     */
    private fun setColorPassword(password: String) {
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
     * Uses the score from Utils.isValidPassword both as bar progress and to pick label and color.
     * 25 shows fraca, 50 and 75 both show moderada, and 100 shows forte. Any other value, such as
     * 0, resets progress to 0 and clears the label without changing the bar color.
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
                binding.lpiPasswordForce.progress = 0
                binding.textForceType.text = ""
            }
        }

    }

    /**
     * One click handler for every button registered in bindViews, and the keyboard is hidden first
     * for each click. btn_back_sms moves one step backwards, btn_continue validates and sends the
     * current step's request, and the other buttons toggle panels or start social login or a code
     * resend.
     */
    override fun onClick(v: View) {

        v.hideKeyboard()
        when (v.id) {
            R.id.btn_close -> {
                onBackPressed()
            }

            R.id.btn_back_sms -> {
                // Back targets: step 2 goes to 1, step 5 to 2, step 6 to 3 for social users or 2
                // otherwise, and step 8 to 7. Step 7 skips the phone instead, and any other step
                // leaves the screen.
                if (stepCount == 2) {

                    stepCount = 1
                    gotoStep(1)

                    checkFields()
                } else if (stepCount == 5) {
                    stepCount = 2
                    gotoStep(2)
                } else if (stepCount == 6) {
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
                // checkStep returns true when it finds an error, so the negation means the step is
                // valid. Steps 1 to 6 are handled here, 7 and 8 have their own branches, and 9
                // falls to the last else. When the checks fail, no request is made and only the
                // field errors show.
                if (stepCount < 7 && !checkStep(false, null)) {
                    if (stepCount == 1) {
                        // Names are trimmed in the fields themselves before checkEmail, so
                        // createUser later reads trimmed text. setText also fires the watcher and
                        // refreshes the flags.
                        binding.name.editText?.setText(binding.name.editText?.text.toString().trim())

                        binding.nameSocial.editText?.setText(binding.nameSocial.editText?.text.toString().trim())

                        binding.loadingSocial.visibility = View.VISIBLE
                        emailSignUp = binding.email.editText?.text.toString().lowercase()

                        // Step 1 only asks whether the email exists. CheckEmailEvent opens step 2
                        // when it does not.
                        model.checkEmail(emailSignUp)
                    } else if (stepCount == 2) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        emailSignUp = binding.email.editText?.text.toString().lowercase()

                        model.sendTokenEmail(emailSignUp)
                    } else if (stepCount == 3) {
                        // Step 3 collects an email for social users and requests the code
                        // directly, without the existence check.
                        binding.loadingSocial.visibility = View.VISIBLE
                        emailSignUp = binding.email.editText?.text.toString().lowercase()

                        model.sendTokenEmail(emailSignUp)
                    } else if (stepCount == 4) {
                        binding.name.editText?.setText(binding.name.editText?.text.toString().trim())

                        binding.nameSocial.editText?.setText(
                            binding.nameSocial.editText?.text.toString().trim()
                        )

                        // The social profile step 4 makes no server call of its own and moves
                        // straight to the phone step.
                        stepCount = 7
                        gotoStep(7)
                    } else if (stepCount == 5) {
                        binding.loadingSocial.visibility = View.VISIBLE

                        emailSignUp = binding.email.editText?.text.toString().lowercase()

                        // A changed email goes back through checkEmail, so the CheckEmailEvent
                        // observer picks the next step as it does for step 1.
                        model.checkEmail(emailSignUp)
                    } else if (stepCount == 6) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        val map = HashMap<String, Any>()
                        // The code is validated with the raw email field text as key. Social users
                        // go through the social validation call, whose success repeats the social
                        // check.
                        map["token"] = binding.pinView.text.toString()
                        map["key"] = binding.email.editText?.text.toString()
                        val json = Gson().toJson(map)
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

                    // Step 7 first asks whether the unmasked number is already registered.
                    // CheckPhoneEvent requests the SMS code only for a free number.
                    model.checkPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                } else if (stepCount == 8 && !checkStep(false, null)) {
                    val map = HashMap<String, Any>()
                    map["token"] = binding.pinView.text.toString()
                    // The key is the unmasked phone number, the same value the code was sent to.
                    map["key"] = Mask.unmask(binding.tilSms.editText?.text.toString())
                    val json = Gson().toJson(map)
                    model.validToken(json)

                    binding.loadingSocial.visibility = View.VISIBLE
                } else {
                    // Step 9 is the closing screen. Continue opens WhoIsWatchingActivity, and
                    // finishAffinity closes the sign-up task beneath it.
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
                if (typeToken == "email") {
                    // The button stays disabled until the resend result or the countdown enables
                    // it again.
                    binding.btnResend.isEnabled = false
                    model.reSendTokenEmail(emailSignUp)
                } else {
                    binding.btnResend.isEnabled = false
                    model.reSendTokenPhone(Mask.unmask(binding.tilSms.editText?.text.toString()))
                }
            }

            R.id.btn_facebook -> {
                // Clearing emailSignUp keeps an earlier attempt's address from surviving. The
                // Graph callback or CheckSocialEvent fills it again.
                emailSignUp = ""
                LoginManager.getInstance()
                    .logInWithReadPermissions(this, callbackManager!!, listOf("email", "public_profile"));

                binding.loadingSocial.visibility = View.VISIBLE
            }

            R.id.btn_google -> {
                emailSignUp = ""
                // The spinner is shown before launching, and handleSignInResult or the checkSocial
                // observers hide it.
                binding.loadingSocial.visibility = View.VISIBLE
                val intent = mGoogleSignInClient?.signInIntent
                googleActivityResultLauncher?.launch(intent)
            }
        }
    }

    // Criação de usuário
    @SuppressLint("SimpleDateFormat")
    private fun createUser() {
        // Builds the account JSON from the form and sends it with createUserSocial or createUser,
        // and CreateUserEvent handles both replies. HTML escaping is turned off, so names keep
        // characters such as apostrophes.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val inputFormat = SimpleDateFormat(Utils.OLD_FORMAT)
        var date = ""
        try {
            // The birthday is parsed with Utils.OLD_FORMAT, then the same SimpleDateFormat is
            // switched to Utils.NEW_FORMAT with applyPattern and formats it. If parsing fails,
            // date stays empty and is still sent.
            val oldDate = inputFormat.parse(binding.birthday.editText?.text.toString())
            inputFormat.applyPattern(Utils.NEW_FORMAT)
            date = inputFormat.format(oldDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val map = HashMap<String, Any>()
        // The email comes from emailSignUp, not from the field, so it carries whatever the last
        // check or social response stored.
        map["email"] = emailSignUp.lowercase()
        map["acceptTermsOfUse"] = binding.cbTerms.isChecked
        map["userName"] = binding.name.editText?.text.toString().trim()
        map["birthDate"] = date
        map["hasSocialName"] = binding.cbNameSocial.isChecked
        map["hasAddressNumber"] = false
        // metadata is sent as a JSON-encoded string inside the payload.
        map["metadata"] = gson.toJson(Utils.getMetaData())

        if (binding.cbNameSocial.isChecked) {
            map["socialName"] = binding.nameSocial.editText?.text.toString().trim()
        }

        // The phone number is optional. Step 7's skip clears the field before calling here, so no
        // cellPhoneNumber key is sent.
        if (binding.tilSms.editText?.text.toString().isNotEmpty()) {
            map["cellPhoneNumber"] = Mask.unmask(binding.tilSms.editText?.text.toString())
        }

        // Social accounts send their provider credentials instead of a password, and step 4 hides
        // the password fields for them.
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


    /**
     * Validates the current step, paints each field's error label and alert style, and returns
     * true when it found a problem. With individualCheck the caller names one field, and the
     * method returns that field's verdict as soon as it is reached; blocks for fields before it
     * still run and paint their errors. Steps 1 and 4 collect errors into hasError and check every
     * field, while the other steps return at the first error. Step values without a branch, such
     * as 2 and 9, return false.
     */
    private fun checkStep(individualCheck: Boolean, field: EditText?): Boolean {
        when (stepCount) {
            8 -> {
                val code: String = this.binding.pinView.text.toString()
                // In step 8, anything under six characters is an error, an empty pin included.
                if (code.length < 6) {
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
            7 -> {
                // The number is unmasked and validated for region BR. On failure the country
                // button gets a red stroke of width 6, and on success the stroke goes back to 1.
                if (!Utils.isPhoneNumberValid(
                        Mask.unmask(binding.tilSms.editText?.text.toString()),
                        "BR"
                    )
                ) {
                    binding.erroNumber.setText(this.getString(R.string.phone_fill_needed))
                    binding.erroNumber.visibility = View.VISIBLE
                    Utils.setEditTextAlert(binding.tilSms.editText)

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
            6 -> {
                val code: String = this.binding.pinView.text.toString()
                // Step 6 only reports an error for 1 to 5 characters. An empty pin passes here and
                // is held back by checkFields instead. For example, 1234 is an error, while an
                // empty pin and 123456 are not.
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
            5 -> {
                // Order matters: the required flag wins, then emptiness, then format through
                // Utils.isValidEmailAddress. Only when all three pass is the normal style
                // restored.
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
            4 -> {
                var hasError = false
                // Continue is turned off here and is recomputed by the next checkFields call.
                binding.btnContinue.isEnabled = false
                val getNameString: String = binding.name.editText?.text.toString().trim()
                when {
                    // Name rules in order: the required flag, then blank text, then a two-part
                    // check on the trimmed name. In that check, both the text before the first
                    // space and everything after it need at least two characters.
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
                        // For example, Ana Souza splits into Ana and Souza and passes, while Al B
                        // fails on its second part. A single word such as Ana has no space, so
                        // indexOf returns -1, substring throws, and the catch shows the surname
                        // message because the length is 2 or more.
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

                        // When both parts are too short, the first part's message is shown,
                        // because its case is tested first.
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
                        // The catch trims the name again and picks a message by length: under 2
                        // characters gets the first-name message, anything longer the surname
                        // message.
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
                // The social name is checked only while its box is ticked. It uses the same
                // two-part rule as the name, and the same catch for a single word.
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
                // Birthday rules in order: the required flag, then empty text, then Utils.getAge
                // with Utils.OLD_FORMAT. Results -1 and -3 show the date-format message and -2
                // shows the text_1900 message. Any other result under 18 is rejected, and 18 or
                // more passes.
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
                // Step 4 has no email or password fields, so its result is the combined verdict
                // for name, social name and birthday.
                return hasError
            }

            3 -> {
                // Step 3 uses the same email rules and order as step 5.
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
            // Step 1 runs the name, social name and birthday blocks of step 4, then email,
            // password and confirmation. Unlike steps 3 and 5, an email error here does not return
            // at once, so every field gets painted.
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

                // Same email order as steps 3 and 5, but the result goes into hasError so the
                // password checks below still run.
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

                // A password under 6 characters shows the strength panel and a red hint. A long
                // enough password hides the panel again.
                if ((this.binding.password.editText?.text.toString()).length < 6) {
                    this.showPasswordInfo()

                    val color = ContextCompat.getColorStateList(this, R.color.color_red_error)
                    binding.textPasswordForceInfo.setTextColor(color)

                    Utils.setEditTextAlert(binding.password.editText)
                    hasError = true
                    if (individualCheck) {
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

                // A mismatch between the two password fields returns true at once, so the last
                // block runs only when both fields match.
                if ((this.binding.confirmPassword.editText?.text.toString() != (this.binding.password.editText?.text.toString()))) {
                    Utils.setEditTextAlert(binding.confirmPassword.editText)
                    Utils.setEditTextAlert(binding.password.editText)
                    binding.erroConfirmPassword.setText(this.getString(R.string.confirm_password_invalid))
                    binding.erroConfirmPassword.visibility = View.VISIBLE

                    if (individualCheck) {
                        if (field == this.binding.confirmPassword.editText) return true
                    }
                    return true
                }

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

                return hasError
            }

            else -> {
                return false
            }
        }

        // Reached by steps 3, 5, 6, 7 and 8 when no error caused an earlier return.
        return false
    }


    /**
     * Repaints the screen for a step. It first hides the error labels and every view that only
     * some steps use and resets the titles, then the branch for the step shows its group, texts
     * and button labels. It does not change stepCount: callers assign stepCount first, and the
     * handlers read stepCount, not this parameter.
     */
    private fun gotoStep(stepParameter: Int) {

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


                // The step-1 title gets " clique aqui!" appended, which is 13 characters. The
                // click range starting at length-12 skips the leading space, while bold and color
                // start at the old length and include it.
                var str = SpannableStringBuilder(getString(R.string.text_step1))
                val color = Color.parseColor("#550087")
                val colorSpan = ForegroundColorSpan(color)

                var indiceInicio = str.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                var indiceInicioBold: Int

                indiceInicioBold = str.length
                str.append(" clique aqui!").setSpan(
                    object : ClickableSpan() {

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }

                        override fun onClick(view: View) {
                            // The link finishes this screen either way. goToLogin only adds
                            // opening LoginActivity first.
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

                str.setSpan(boldSpan, indiceInicioBold, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str.setSpan(colorSpan, indiceInicio, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


                binding.titleStep.movementMethod = LinkMovementMethod.getInstance()
                binding.titleStep.setText(str, TextView.BufferType.NORMAL)
                binding.titleStep.visibility = View.VISIBLE

                binding.btnContinue.isEnabled = false
                binding.btnContinue.text = getString(R.string.text_next)

                // append returns the same builder, so from here on str and str2 refer to one
                // object, and mixing them in offsets and in the final setText gives the same
                // result. "Termos de uso" is 13 characters and "Politica de privacidade" 23, the
                // values the link ranges subtract.
                var str2 = SpannableStringBuilder(getString(R.string.txt_terms_sbt_1))
                str = str2.append(" ")
                val color2 = Color.parseColor("#550087")
                val colorSpan2 = ForegroundColorSpan(color2)
                indiceInicio = str.length
                val underlineSpan = UnderlineSpan()

                indiceInicioBold = str.length
                val boldSpan2 = StyleSpan(Typeface.BOLD)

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

                str2 = str.append(" ${getString(R.string.txt_terms_sbt_2)} ")
                val color3 = Color.parseColor("#550087")
                val colorSpan3 = ForegroundColorSpan(color3)
                indiceInicio = str2.length
                val underlineSpan2 = UnderlineSpan()
                indiceInicioBold = str2.length
                val boldSpan3 = StyleSpan(Typeface.BOLD)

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
                // The closing text is appended through str, but it lands in the same builder that
                // cbTerms displays through str2.
                str.append(" ${getString(R.string.txt_terms_sbt_3)}")

                binding.cbTerms.movementMethod = LinkMovementMethod.getInstance()
                binding.cbTerms.setText(str2, TextView.BufferType.NORMAL)


                // The social name field follows the checkbox state kept from before, because
                // gotoStep hid it at the top.
                if (binding.cbNameSocial.isChecked) {
                    binding.nameSocial.visibility = View.VISIBLE
                } else {
                    binding.nameSocial.visibility = View.GONE
                }

            }

            2 -> {
                // Step 2 needs no input, so continue is enabled directly, and its click sends the
                // email code.
                binding.btnContinue.isEnabled = true
                binding.btnBackSms.text = getString(R.string.text_to_back_account)
                binding.btnBackSms.visibility = View.VISIBLE

                binding.btnContinue.text = getString(R.string.text_send_code)
                binding.textTitle.text = getString(R.string.text_title_validad_email)

                // The explanation is a literal. The current email field text is appended in bold,
                // followed by a link to change it.
                val str = SpannableStringBuilder(
                    "Para concluir o " +
                            "acesso à sua conta precisamos validar seu " +
                            "endereço de e-mail.\n\nClique no botão “enviar código” para " +
                            "receber o código de validação no e-mail\n"
                )

                val indiceInicioBold = str.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                str.append("${binding.email.editText?.text ?: null} ")
                    .setSpan(boldSpan, indiceInicioBold, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                val color = Color.parseColor("#550087")
                val colorSpan = ForegroundColorSpan(color)
                val indiceInicio = str.length
                val underlineSpan = UnderlineSpan()

                // "(alterar e-mail)" is 16 characters, so length-16 covers exactly that text.
                // Tapping it opens step 5 to edit the email and rechecks the button.
                str.append("(alterar e-mail)")
                    .setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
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
                // The email field and its label appear 200 ms after the step switch. Everything
                // else in the step is set at once.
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


                // Shows the step-1 form, then 200 ms later hides the email, password and
                // confirmation fields, the social-login buttons and the divider, leaving the
                // profile fields and the terms for the social user.
                binding.groupStep1.visibility = View.VISIBLE
                binding.titleStep.visibility = View.VISIBLE

                val activity = this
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

                // Builds the same terms text, with the same link offsets, as step 1.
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
                // Step 5 reuses the email field alone, with continue relabeled to save the change
                // and back relabeled to cancel.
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
                // Entering step 6 marks codes as email, clears the pin, and starts the countdown
                // that keeps resend disabled for 60 seconds.
                typeToken = "email"
                binding.pinView.text?.clear()
                binding.groupStep4.visibility = View.VISIBLE
                binding.titleStep.visibility = View.GONE
                binding.textTitle.text = getString(R.string.text_title_validad_email)
                binding.btnResend.setEnabled(false)

                binding.btnContinue.setEnabled(false)
                binding.btnContinue.setText(getString(R.string.text_confirm_code))

                binding.btnBackSms.text = getString(R.string.text_to_back_account)

                binding.btnBackSms.visibility = View.VISIBLE
                timer.start()
                binding.titleToken.visibility = View.VISIBLE

                binding.textToken1.visibility = View.VISIBLE
                binding.titleToken.text = getString(R.string.text_title_sms_2)

                val str1 = SpannableStringBuilder(getString(R.string.text_email_received))
                var indiceInicio = str1.length
                val colorSpan1 = ForegroundColorSpan(Color.BLACK)

                var indiceInicioBold = str1.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                str1.append(binding.email.editText?.text.toString())

                str1.setSpan(boldSpan, indiceInicioBold, str1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str1.setSpan(colorSpan1, indiceInicio, str1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.textToken1.movementMethod = LinkMovementMethod.getInstance()
                binding.textToken1.setText(str1, TextView.BufferType.NORMAL)
            }


            7 -> {
                // Marks codes as phone, so TokenEvent and resend use the SMS channel. The back
                // button here is relabeled to skip the phone.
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
                binding.btnBackSms.text = getString(R.string.text_skip_sms)

                binding.btnContinue.setEnabled(false)
                binding.btnContinue.setText(getString(R.string.text_next))
            }

            8 -> {
                // Step 8 resets the pin and restarts the countdown each time it is shown,
                // including after returning from step 7.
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

                // replaceRange(3, 8) overwrites indices 3 through 7 of the masked number with five
                // X characters; for example, abcdefghij becomes abcXXXXXij. The masked text must
                // be at least 8 characters long, or replaceRange throws.
                str1.setSpan(boldSpan, indiceInicioBold, str1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                str1.setSpan(colorSpan1, indiceInicio, str1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                val color = Color.parseColor("#550087")
                val colorSpan2 = ForegroundColorSpan(color)
                indiceInicio = str1.length
                val underlineSpan = UnderlineSpan()

                // The link range is computed from the resource's own length, so it covers exactly
                // the change-number text. Tapping it returns to step 7 and rechecks the button.
                str1.append(getString(R.string.text_change_number))
                    .setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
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
                // The closing step hides both titles and enables continue, which onClick turns
                // into leaving for WhoIsWatchingActivity.
                binding.groupStep7.visibility = View.VISIBLE
                binding.textTitle.visibility = View.GONE
                binding.titleStep.visibility = View.GONE
                binding.btnContinue.text = getString(R.string.text_conclude)

                binding.btnContinue.setEnabled(true)
            }
        }
    }

    /**
     * Extension on the clicked view: its window token identifies the window whose soft keyboard is
     * closed.
     */
    private fun View.hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Hides every inline error label before a step is drawn, so errors from the previous step
     * never carry over.
     */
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

    /**
     * Turns the Google sign-in result into a social check. getResult throws ApiException for any
     * failed or cancelled sign-in. With an ID token, provider, token, social flag and email are
     * set, the name field is prefilled, and checkSocial is sent. Without a token the spinner is
     * hidden and a generic error is shown.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            // Signed in successfully.

            account.idToken?.let { token->

                Log.w("Google:", "ID token received")
                provider = "GOOGLE"
                tokenSocial = token
                social = true
                // account.email goes through toString, so a missing email becomes the text null.
                emailSignUp = account.email.toString()

                val gson = Gson()
                val map = HashMap<String, String>()
                map["provider"] = provider
                map["token"] = tokenSocial
                map["email"] = account.email.toString()
                map["origin"] = "SBTVIDEOS"
                map["metadata"] = gson.toJson(Utils.getMetaData())

                binding.name.editText?.setText(account.displayName.toString())
                val jsonInString = gson.toJson(map)
                model.checkSocial(jsonInString)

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
            // Status code 7 gets the no-connection snackbar, and every other code gets the generic
            // dialog. The spinner is hidden in both cases.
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
            binding.loadingSocial.visibility = View.GONE
        }
    }

    private fun showDialog(title: String){

        val builder = AlertDialog.Builder(this)
        builder.setMessage(title)
        builder.setCancelable(false)

        builder.setPositiveButton(
            "Sem E-mail"
        ) { dialog, _ ->
            dialog.dismiss()
            social = true
            stepCount = 3
            gotoStep(stepCount)
        }

        builder.setNegativeButton(
            "Com E-mail"
        ) { dialog, _ ->
            dialog.dismiss()
            social = true
            idSocial  = ""
            statusSocial  = ""
            emailSignUp = "tester@mail.example"
            hasEmail = Utils.checkEmail(emailSignUp)
            stepCount = 4

            gotoStep(stepCount)
        }

        val alert = builder.create()
        alert.show()
    }


}
