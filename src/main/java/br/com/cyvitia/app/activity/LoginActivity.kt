/*
 * Runs a multi-step sign-in screen in one activity: e-mail and password login, Facebook and Google
 * sign-in, account reactivation and e-mail verification by PIN. gotoStep switches the layout
 * groups, and onClick reads stepCount to choose which LoginViewModel request to send. Several
 * observers on the model's single viewEvent stream each filter for their own BackendEvent types
 * and handle the replies: they advance stepCount, show an error dialog or snackbar, or start the
 * next request. On the success path a login chains checkAccount, getUserData and postUser, and the
 * PostUserEvent reply opens WhoIsWatchingActivity. Tokens travel through the shared UserData
 * fields and are written to AppPreferences once the account is known to be usable; closing or
 * cancelling from intermediate steps clears them again.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.model.LoginViewModel
import br.com.cyvitia.app.databinding.ActivityLoginBinding
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.app.utils.Utils.codeErrorToMessage
import br.com.cyvitia.app.utils.Utils.codeErrorToTitle
import br.com.cyvitia.app.utils.Utils.isNetworkAvailable
import br.com.cyvitia.app.utils.Utils.isValidEmailAddress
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import org.json.JSONObject

/**
 * Implements View.OnClickListener, so every button shares onClick, which dispatches on the view id
 * and, for the main button, also on stepCount.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before setupEvents and bindViews run. The timer, the text watcher and
     * every observer touch it, so none of them may fire before onCreate has inflated the layout.
     */
    lateinit var binding: ActivityLoginBinding

    /* Steps:
     * 1: login
     * 2: reactivate account
     * 3: validate e-mail (send code)
     * 4: PIN
     * 5: e-mail validated
     * 6: account activated */
    private var stepCount: Int = 1
    /**
     * Read from the checkAccount reply; false sends the user to step 2 instead of loading the user
     * data.
     */
    private var accountActive: Boolean = false
    /**
     * Also comes from the checkAccount reply and keeps its last value between replies. On an error
     * reply that arrives before any successful check it is still false, so SBT-ACCOUNT-8 forces
     * the e-mail step.
     */
    private var emailValidated: Boolean = false
    /**
     * True only when step 3 was entered because of SBT-ACCOUNT-8. It hides the skip button in step
     * 3 and makes closing from step 3 clear the tokens instead of loading user data.
     */
    private var emailValidatedForce: Boolean = false
    /**
     * Parsed from accountInactiveSince with the pattern yyyy-MM-dd. When parsing fails it keeps
     * its previous value, which starts as null. Step 2 prints it together with the date one month
     * later.
     */
    private var inactiveSince: Date? = null

    /**
     * Created in setupEvents and handed to the Facebook LoginManager both when the callback is
     * registered and when the login starts, so both calls must see this same instance.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Built in setupEvents from the options returned by Utils.getGoogleSign; its sign-in intent is
     * launched through googleActivityResultLauncher.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Registered in bindViews; the result it delivers is passed on to handleSignInResult.
     */
    private var googleActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registered in bindViews; an OK result refills the e-mail and password fields and presses the
     * login button.
     */
    private var forgotPasswordActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Set to true by either social path and forwarded to SignUpActivity as the social extra.
     */
    private var social: Boolean = false
    /**
     * Set to FACEBOOK or GOOGLE once a social login succeeds. It is posted with the token to
     * checkSocial and, for merged accounts, sent inside the mergeAccount body.
     */
    private var provider: String = ""
    /**
     * Holds the Facebook access token or the Google ID token, which postSocialToken sends and
     * which is forwarded to sign-up.
     */
    private var tokenSocial: String = ""
    /**
     * Taken from the id field of the checkSocial reply and used as socialId in the merge body and
     * in the sign-up extras.
     */
    private var idSocial: String = ""
    /**
     * The e-mail that every later request uses. It is typed in step 1, given by the provider, or
     * overwritten by the checkSocial reply. Steps 2 to 6 send it without reading the input field
     * again.
     */
    private var emailLogin: String = ""
    /**
     * Display name from Facebook or Google, forwarded to SignUpActivity as the name extra.
     */
    private var nameLogin: String = ""
    /**
     * Result of Utils.checkEmail on the current e-mail. A Google account for which it is false
     * skips checkSocial and opens sign-up directly.
     */
    private var hasEmail: Boolean = false

    /**
     * Counts 60 seconds in one-second ticks for the resend button. Each tick rewrites the label
     * with the remaining time from Utils.toMinutes, and onFinish restores the plain label. It
     * starts on entering step 4 and after each successful resend.
     */
    val timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.btnResend.text = getString(R.string.text_resend_code) + " " + Utils.toMinutes(millisUntilFinished)
        }

        override fun onFinish() {
            // Besides a failed resend, this is the only place that makes the button usable again
            // after step 4 disabled it on entry.
            binding.btnResend.isEnabled = true
            binding.btnResend.text = getString(R.string.text_resend_code)
        }
    }

    /**
     * Built by LoginModelInitializer on first access. setupEvents is the first to touch it, so the
     * observers are attached during onCreate.
     */
    private val model: LoginViewModel by lazy {
        LoginModelInitializer()
    }

    /**
     * The order matters. The binding must exist before setupEvents attaches observers that touch
     * views, and bindViews must run inside onCreate so its registerForActivityResult calls happen
     * before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEvents()
        bindViews()
    }

    /**
     * Reports the /login screen to Firebase Analytics every time the activity returns to the
     * foreground, not only when it is created.
     */
    override fun onResume() {
        super.onResume()
        Utils.setCurrentScreen(
            Firebase.analytics,
            "/login"
        )
    }

    /**
     * Wires the Facebook callback, the Google client and the observers of model.viewEvent. Every
     * observer receives every event and ignores, through its else branch, the types it does not
     * handle. Each event type listed here is handled by one observer only.
     */
    private fun setupEvents() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // Login has succeeded on the Facebook side, but the name and e-mail still have to
                // be fetched with a Graph me request before the token is posted.
                override fun onSuccess(loginResult: LoginResult) {
                    // Runs when the Graph reply arrives. postSocialToken is called even when
                    // reading the name or e-mail fails, using whatever values were read before the
                    // failure.
                    val request = GraphRequest.newMeRequest(loginResult.accessToken) { jsonObject, _ ->
                        val accessToken = loginResult.accessToken
                        provider = "FACEBOOK"
                        tokenSocial = accessToken.token
                        social = true
                        try {
                            // getString throws when a field is absent, so a profile without an
                            // e-mail keeps the empty emailLogin that onClick set. A null response
                            // object turns both values into the text null through toString.
                            nameLogin = jsonObject?.getString("name").toString()
                            emailLogin = jsonObject?.getString("email").toString()
                        } catch (
                            e: Exception,
                        ) {
                            e.printStackTrace()
                        }
                        postSocialToken()
                    }
                    val parameters = Bundle()
                    // Asks the Graph API only for id, name and email; any field not listed here is
                    // absent from jsonObject.
                    parameters.putString("fields", "id,name,email")
                    request.parameters = parameters
                    request.executeAsync()
                }

                // Only hides the spinner that the Facebook button showed; no login state is reset.
                override fun onCancel() {
                    binding.loadingSocial.visibility = View.GONE
                }

                override fun onError(error: FacebookException) {
                    binding.loadingSocial.visibility = View.GONE
                    // With no network the error is shown as a snackbar. Otherwise the SDK's own
                    // message is shown, and dismissing the dialog logs the Facebook session out.
                    if (!isNetworkAvailable(applicationContext)) {
                        Utils.onSnackError(
                            applicationContext,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_ops),
                            error.localizedMessage,
                            "",
                            getString(R.string.text_ok),
                            { dialog, _ ->
                                dialog.cancel()
                                LoginManager.getInstance().logOut()
                            },
                            null
                        )
                    }
                }
            }
        )

        // The client only builds the sign-in intent that onClick launches; the options come from
        // Utils.getGoogleSign.
        val gso = Utils.getGoogleSign(this)
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // Handles the replies to checkSocial and loginSSO, the two entry points that lead into the
        // account checks.
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.CheckSocialEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    // checkSocial reports success as HTTP 201. Any other status is read as an
                    // error body carrying a code.
                    if (event.response.code() == 201) {
                        try {
                            val response = event.response.body()
                            val jsonObject =
                                response?.let { JSONObject(it.toString()) }
                            // token and refreshToken are optional here, and when they are missing
                            // UserData keeps its earlier values. id, status and email are
                            // required: getString throws on a missing one, which lands in the
                            // catch and shows the default error.
                            if (jsonObject != null && jsonObject.has("token")) {
                                UserData.TOKEN = jsonObject.getString("token") ?: ""
                            }
                            if (jsonObject != null && jsonObject.has("refreshToken")) {
                                UserData.REFRESH_TOKEN = jsonObject.getString("refreshToken") ?: ""
                            }
                            idSocial = jsonObject?.getString("id") ?: ""
                            val statusSocial = jsonObject?.getString("status") ?: ""
                            emailLogin = jsonObject?.getString("email") ?: ""
                            // hasEmail is recomputed from the e-mail returned by the server, which
                            // replaces the one the provider gave.
                            hasEmail = Utils.checkEmail(emailLogin)

                            // For status MERGED, mergeAccount attaches the social identity to the
                            // existing account, sending socialId and provider as JSON. The reply
                            // arrives as MergeAccountData.
                            if (statusSocial == "MERGED") {
                                val gson = Gson()
                                val mapSocial = HashMap<String, String>()
                                mapSocial["socialId"] = idSocial
                                mapSocial["provider"] = provider
                                val json = gson.toJson(mapSocial)
                                model.mergeAccount(emailLogin, json)
                            } else if (statusSocial != "USER_NOT_EXIST") {
                                binding.loadingSocial.visibility = View.VISIBLE
                                val gson = Gson()
                                val map = HashMap<String, String>()
                                map["email"] = emailLogin
                                val json = gson.toJson(map)
                                model.checkAccount(json)
                            } else {
                                // For USER_NOT_EXIST, every collected social value, including the
                                // status itself, is handed to SignUpActivity.
                                val it = Intent(applicationContext, SignUpActivity::class.java)
                                it.putExtra("social", social)
                                it.putExtra("provider", provider)
                                it.putExtra("email", emailLogin)
                                it.putExtra("name", nameLogin)
                                it.putExtra("tokenSocial", tokenSocial)
                                it.putExtra("hasEmail", hasEmail)
                                it.putExtra("socialId", idSocial)
                                it.putExtra("statusSocial", statusSocial)
                                startActivity(it)
                            }
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    } else {
                        try {
                            // The error body is parsed as JSON and its code field is read. A
                            // missing body gives an empty code, which goes through the same title
                            // and message lookup. Malformed JSON or a missing code field falls
                            // into the catch.
                            val errorBody = event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }
                            val code = mainObject?.getString("code") ?: ""
                            // This code opens sign-up with hasEmail false and without any e-mail
                            // or socialId extra.
                            if (code == "SBT-ACCOUNT-25") {
                                val it = Intent(applicationContext, SignUpActivity::class.java)
                                it.putExtra("social", social)
                                it.putExtra("provider", provider)
                                it.putExtra("tokenSocial", tokenSocial)
                                it.putExtra("hasEmail", false)
                                it.putExtra("name", nameLogin)
                                startActivity(it)
                            } else {
                                showMessage(
                                    codeErrorToTitle(code),
                                    codeErrorToMessage(code),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialogInterface, _ -> dialogInterface.cancel() },
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailCheckSocialData -> {
                    // Fail events carry a string. Only the exact value timeout produces the
                    // no-connection snackbar; anything else shows the default error dialog. Every
                    // Fail branch below follows the same rule.
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                }
                is BackendEvent.LoginSSODataEvent -> {
                    // A 201 login first sets the Firebase default event parameter click=login and
                    // sends the e-mail to addListAllin. Both happen before the token is checked,
                    // so they run even when the body turns out to be unusable.
                    if (event.response.code() == 201) {
                        val bundle = Bundle()
                        bundle.putString("click", "login")
                        Firebase.analytics.setDefaultEventParameters(bundle)
                        val listLogin = Utils.setListAllIn(emailLogin)
                        model.addListAllin(listLogin, getString(R.string.allin_token))
                        try {
                            val response = event.response.body()
                            val jsonObject =
                                response?.let { JSONObject(it.toString()) }
                            val token = jsonObject?.getString("token") ?: ""
                            val refreshToken = jsonObject?.getString("refreshToken") ?: ""
                            // org.json renders a JSON null as the text null. Both the empty case
                            // and the null-text case therefore count as no token and lead to the
                            // default error.
                            if (token.isNotEmpty() && token != "null") {
                                val gson = Gson()
                                // The body is parsed a second time and the token checked again
                                // before it is copied to UserData. Only this second check decides
                                // whether UserData changes.
                                val response2 = event.response.body()
                                val jsonObject2 =
                                    response2?.let { JSONObject(it.toString()) }
                                val tokenResponse = jsonObject2?.getString("token") ?: ""
                                val refreshTokenResponse =
                                    jsonObject2?.getString("refreshToken") ?: ""
                                if (tokenResponse.isNotEmpty() && tokenResponse != "null") {
                                    UserData.TOKEN = tokenResponse
                                    UserData.REFRESH_TOKEN = refreshTokenResponse
                                }
                                // With the tokens held in UserData, checkAccount decides the next
                                // step. The spinner stays visible until its reply arrives.
                                val map = HashMap<String, String>()
                                map["email"] = emailLogin
                                val json = gson.toJson(map)
                                model.checkAccount(json)
                            } else {
                                showMessage(
                                    getString(R.string.text_title_error_default),
                                    getString(R.string.text_error_default),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialogInterface, _ ->
                                        dialogInterface.cancel()
                                        // In this branch the spinner is hidden only when the
                                        // dialog is dismissed, whereas the error-status branch
                                        // below hides it at once.
                                        binding.loadingSocial.visibility = View.GONE
                                    },
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                    binding.loadingSocial.visibility = View.GONE
                                },
                                null
                            )
                        }
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            val errorBody = event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }
                            val code = mainObject?.getString("code") ?: ""
                            // Either of these codes produces the not-found-e-mail dialog. One
                            // choice opens SignUpActivity with emailLogin; the other only closes
                            // the dialog.
                            if (code == "SBT-ACCOUNT-6" || code == "SBT-SSO-13") {
                                showMessage(
                                    getString(R.string.text_not_found_email),
                                    getString(R.string.text_email_no_exist),
                                    getString(R.string.text_try_again),
                                    getString(R.string.text_goto_create_account),
                                    { dialogInterface, _ ->
                                        dialogInterface.cancel()
                                        val it =
                                            Intent(this, SignUpActivity::class.java)
                                        it.putExtra("email", emailLogin)
                                        startActivity(it)
                                    },
                                    { dialogInterface, _ -> dialogInterface.cancel() }
                                )
                            } else if (code == "SBT-SSO-8") {
                                // Offers a password change. ForgotPasswordActivity is started
                                // through the launcher, so its OK result fills the fields and
                                // retries the login.
                                showMessage(
                                    codeErrorToTitle(code),
                                    codeErrorToMessage(code),
                                    getString(R.string.text_try_again),
                                    getString(R.string.text_change_password),
                                    { dialogInterface, _ ->
                                        dialogInterface.cancel()
                                        val it =
                                            Intent(this, ForgotPasswordActivity::class.java)
                                        it.putExtra("email", emailLogin)
                                        forgotPasswordActivityResultLauncher?.launch(it)
                                    },
                                    { dialogInterface, _ -> dialogInterface.cancel() }
                                )
                            } else {
                                showMessage(
                                    codeErrorToTitle(code),
                                    codeErrorToMessage(code),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialogInterface, _ -> dialogInterface.cancel() },
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailLoginSSOData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                }
                else -> {}
            }
        }

        // Handles the checkAccount replies. Every login path reaches this point, and the reply
        // chooses between reactivation, forced e-mail validation and loading the user.
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.CheckAccountDataEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response.code() == 201) {
                        try {
                            val response = event.response.body()
                            val jsonObject =
                                response?.let { JSONObject(it.toString()) }
                            // getBoolean and getString throw when a field is missing.
                            // accountInactiveSince must therefore be present, though it may be
                            // null, which comes back as the text null. A missing field goes to the
                            // outer catch and shows the default error.
                            emailValidated = jsonObject?.getBoolean("emailValidated") ?: false
                            accountActive = jsonObject?.getBoolean("accountActive") ?: false
                            val accountInactiveSinceAux =
                                jsonObject?.getString("accountInactiveSince")
                            // Only the date parse is guarded locally. An unparsable or null-text
                            // value logs the stack trace and leaves inactiveSince unchanged.
                            try {
                                val sdf = SimpleDateFormat("yyyy-MM-dd")
                                inactiveSince =
                                    sdf.parse(accountInactiveSinceAux ?: "")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Inactive accounts go to step 2, where the main button calls
                            // activeAccount. The tokens are not persisted yet.
                            if (!accountActive) {
                                stepCount = 2
                                gotoStep(stepCount)
                            } else {
                                // For active accounts, the tokens collected in UserData are
                                // persisted first. getUserData then starts the profile chain that
                                // ends with PostUserEvent.
                                AppPreferences.getInstance(this).setContent("token", UserData.TOKEN)
                                AppPreferences.getInstance(this)
                                    .setContent("refreshToken", UserData.REFRESH_TOKEN)
                                binding.loadingSocial.visibility = View.VISIBLE
                                model.getUserData()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    } else {
                        try {
                            // Cleared first, so that a forced validation from an earlier reply
                            // does not carry over into this one.
                            emailValidatedForce = false
                            val errorBody = event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }
                            val code = mainObject?.getString("code") ?: ""
                            // SBT-ACCOUNT-8 forces the e-mail step only while emailValidated is
                            // false. If an earlier reply set it true, this code leads to nothing
                            // beyond the already hidden spinner.
                            if (code == "SBT-ACCOUNT-8") {
                                if (!emailValidated) {
                                    emailValidatedForce = true
                                    stepCount = 3
                                    gotoStep(stepCount)
                                }
                            } else if (code == "SBT-ACCOUNT-6") {
                                showMessage(
                                    getString(R.string.text_not_found_email),
                                    getString(R.string.text_email_no_exist),
                                    getString(R.string.text_try_again),
                                    getString(R.string.text_goto_create_account),
                                    { dialogInterface, _ ->
                                        dialogInterface.cancel()
                                        val it =
                                            Intent(this, SignUpActivity::class.java)
                                        // Unlike the login-reply branch, this sign-up intent takes
                                        // the e-mail from the input field, which can be empty
                                        // after a social login.
                                        it.putExtra("email", binding.email.editText?.text.toString())
                                        startActivity(it)
                                    },
                                    { dialogInterface, _ -> dialogInterface.cancel() }
                                )
                            } else {
                                showMessage(
                                    codeErrorToTitle(code),
                                    codeErrorToMessage(code),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialogInterface, _ -> dialogInterface.cancel() },
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailCheckAccountData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                }
                else -> {}
            }
        }

        // Handles the sendTokenEmail replies sent from step 3.
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.TokenEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    // This endpoint reports success as 200, while checkAccount and loginSSO use
                    // 201. Any other status keeps the user in step 3 and shows the code's message.
                    if (event.response.code() == 200) {
                        stepCount = 4
                        gotoStep(stepCount)
                    } else {
                        try {
                            val errorBody = event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }
                            val code = mainObject?.getString("code") ?: ""
                            showMessage(
                                codeErrorToTitle(code),
                                codeErrorToMessage(code),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailTokenData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                }
                else -> {}
            }
        }

        // Handles the reSendTokenEmail replies sent by the resend button in step 4.
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.ReSendTokenEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response.code() == 200) {
                        // On success the token area fades in over 300 ms and becomes visible as
                        // soon as the animation starts; the 60-second countdown then starts again.
                        val anim = ObjectAnimator.ofFloat(binding.contentToken, View.ALPHA, 0f, 1f)
                        anim.duration = 300
                        anim.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) {
                                binding.contentToken.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(p0: Animator) {
                            }

                            override fun onAnimationCancel(p0: Animator) {
                            }

                            override fun onAnimationRepeat(p0: Animator) {
                            }
                        })
                        anim.start()
                        timer.start()
                    } else {
                        // A failed resend re-enables the button at once, so the user can retry
                        // without waiting for the countdown.
                        binding.btnResend.isEnabled = true
                        try {
                            val errorBody = event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }
                            // Without a parsable body the code is an empty string. Both branches
                            // pass their code through the same title and message lookup.
                            if (mainObject != null) {
                                val code = mainObject.getString("code") ?: ""
                                showMessage(
                                    codeErrorToTitle(code),
                                    codeErrorToMessage(code),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialogInterface, _ -> dialogInterface.cancel() },
                                    null
                                )
                            } else {
                                val code = ""
                                showMessage(
                                    codeErrorToTitle(code),
                                    codeErrorToMessage(code),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialogInterface, _ -> dialogInterface.cancel() },
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailReSendTokenData -> {
                    binding.btnResend.isEnabled = true
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                }
                else -> {}
            }
        }

        // Handles the validToken replies for the PIN entered in step 4.
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.ValidTokenEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response.code() == 200) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        // A valid PIN leads to putUserData with the login e-mail. Its PutUserData
                        // reply then calls getUserData, which continues the same profile chain as
                        // a direct login.
                        model.putUserData(emailLogin)
                    } else {
                        try {
                            val errorBody = event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }
                            val code = mainObject?.getString("code") ?: ""
                            // SBT-ACCOUNT-1 is shown inline under the PIN rather than in a dialog.
                            // The PIN line turns red, the error text appears, and a listener hides
                            // that text on the next edit of the PIN.
                            if (code == "SBT-ACCOUNT-1") {
                                binding.loadingSocial.visibility = View.GONE
                                binding.pinView.doAfterTextChanged {
                                    binding.erroPinview.visibility = View.GONE
                                }
                                binding.pinView.setLineColor(
                                    ResourcesCompat.getColorStateList(
                                        resources,
                                        R.color.color_red_error,
                                        theme
                                    )
                                )
                                binding.erroPinview.text = getString(R.string.text_error_token)
                                binding.erroPinview.visibility = View.VISIBLE
                            } else {
                                showMessage(
                                    codeErrorToTitle(code),
                                    codeErrorToMessage(code),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialogInterface, _ -> dialogInterface.cancel() },
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailValidTokenData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                }
                else -> {}
            }
        }

        // Handles the activeAccount replies sent from step 2.
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.ActiveAccountEvent -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response.code() == 201) {
                        // Reactivation succeeded with 201, so the tokens are persisted and step 6
                        // is shown. The step 6 button runs checkAccount again, which this time
                        // finds the account active.
                        AppPreferences.getInstance(this).setContent("token", UserData.TOKEN)
                        AppPreferences.getInstance(this).setContent("refreshToken",
                            UserData.REFRESH_TOKEN)
                        stepCount = 6
                        gotoStep(stepCount)
                    } else {
                        try {
                            val errorBody = event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }
                            val code = mainObject?.getString("code") ?: ""
                            showMessage(
                                codeErrorToTitle(code),
                                codeErrorToMessage(code),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailActiveAccountData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                }
                else -> {}
            }
        }

        // Handles the getUserData replies, which follow an active checkAccount, a successful merge
        // or a PUT after PIN validation.
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.GetUserDataEvent -> {
                    if (event.response.code() == 200) {
                        try {
                            // userName, birthDate, email and userId are all required. getString
                            // throws on any missing one, and the catch shows the default error.
                            val jsonObject = JSONObject(event.response.body().toString())
                            val username = jsonObject.getString("userName") ?: ""
                            val birthday = jsonObject.getString("birthDate") ?: ""
                            val email = jsonObject.getString("email") ?: ""
                            val userId = jsonObject.getString("userId") ?: ""
                            val mapProfile = HashMap<String, String>()
                            // The user name is split at its first space. A one-word name sends an
                            // empty lastName. "Ana Maria Silva" sends lastName "Maria Silva".
                            mapProfile["firstName"] = username.substringBefore(" ")
                            mapProfile["lastName"] = username.substringAfter(" ", "")
                            mapProfile["email"] = email
                            mapProfile["birthdate"] = birthday
                            mapProfile["userId"] = userId
                            // disableHtmlEscaping keeps characters such as <, >, & and apostrophes
                            // literal in the JSON, instead of the unicode escapes Gson writes by
                            // default.
                            val json =
                                GsonBuilder().disableHtmlEscaping().create().toJson(mapProfile)
                            // postUser's reply, PostUserEvent, is the one that finally leaves this
                            // screen.
                            model.postUser(json)
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                            binding.loadingSocial.visibility = View.GONE
                        }
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            val errorBody = event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }

                            // Non-200 replies show the server's message field under an attention
                            // title. A missing message field throws, and the catch falls back to
                            // the default error.
                            showMessage(
                                getString(R.string.text_attention),
                                mainObject?.getString("message"),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailGetUserData -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                    binding.loadingSocial.visibility = View.GONE
                }
                else -> {}
            }
        }

        // Handles the postUser replies at the end of the profile chain.
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.PostUserEvent -> {
                    if (event.response.code() == 200) {
                        binding.loadingSocial.visibility = View.GONE
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so Back does not return to the login flow.
                        val it = Intent(applicationContext, WhoIsWatchingActivity::class.java)
                        startActivity(it)
                        finishAffinity()
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            val errorBody =
                                event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }

                            showMessage(
                                getString(R.string.text_attention),
                                mainObject?.getString("message"),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailPostUser -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                    binding.loadingSocial.visibility = View.GONE
                }
                else -> {}
            }
        }

        // Handles the putUserData replies that follow a successful PIN check.
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.PutUserData -> {
                    if (event.response.code() == 200) {
                        binding.loadingSocial.visibility = View.VISIBLE
                        // On success the user is read again, and the profile chain runs with the
                        // updated data.
                        model.getUserData()
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            val errorBody =
                                event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }

                            showMessage(
                                getString(R.string.text_attention),
                                mainObject?.getString("message"),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailPutUser -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                    binding.loadingSocial.visibility = View.GONE
                }
                else -> {}
            }
        }
        // Handles the mergeAccount replies for social identities whose status is MERGED.
        model.viewEvent.observe(this) { event ->
            when (event) {
                is BackendEvent.MergeAccountData -> {
                    if (event.response.code() == 200) {
                        // The merge succeeded with 200, so the tokens from the checkSocial reply
                        // are persisted and the profile chain starts.
                        AppPreferences.getInstance(this).setContent("token", UserData.TOKEN)
                        AppPreferences.getInstance(this).setContent("refreshToken",
                            UserData.REFRESH_TOKEN)
                        binding.loadingSocial.visibility = View.VISIBLE
                        model.getUserData()
                    } else {
                        binding.loadingSocial.visibility = View.GONE
                        try {
                            val errorBody =
                                event.response.errorBody()?.string()
                            val mainObject = errorBody?.let { JSONObject(it) }

                            showMessage(
                                getString(R.string.text_attention),
                                mainObject?.getString("message"),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        } catch (e: Exception) {
                            showMessage(
                                getString(R.string.text_title_error_default),
                                getString(R.string.text_error_default),
                                "",
                                getString(R.string.text_ok),
                                { dialogInterface, _ -> dialogInterface.cancel() },
                                null
                            )
                        }
                    }
                }
                is BackendEvent.FailMergeAccount -> {
                    binding.loadingSocial.visibility = View.GONE
                    if (event.response == "timeout") {
                        Utils.onSnackError(
                            this,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    } else {
                        showMessage(
                            getString(R.string.text_title_error_default),
                            getString(R.string.text_error_default),
                            "",
                            getString(R.string.text_ok),
                            { dialogInterface, _ -> dialogInterface.cancel() },
                            null
                        )
                    }
                    binding.loadingSocial.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    /**
     * Attaches the listeners, registers the two activity-result launchers, reacts to the login and
     * forgetPassword extras, and shows step 1 last.
     */
    private fun bindViews() {
        binding.btnFacebook.setOnClickListener(this)
        binding.btnGoogle.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.forgotPassword.setOnClickListener(this)
        binding.forgotEmail.setOnClickListener(this)
        binding.toolbar.btnClose.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnResend.setOnClickListener(this)
        // One watcher serves all three inputs. It only re-evaluates whether the main button may be
        // enabled.
        binding.email.editText?.addTextChangedListener(textWatcher)
        binding.password.editText?.addTextChangedListener(textWatcher)
        binding.pinView.addTextChangedListener(textWatcher)

        // registerForActivityResult must be called before the activity reaches STARTED. bindViews
        // runs from onCreate, which meets that requirement.
        googleActivityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                // GoogleSignIn turns the returned intent into a task. A failed sign-in arrives as
                // a failed task and reaches the ApiException branch of handleSignInResult.
                handleSignInResult(task)
            }

        forgotPasswordActivityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK){
                    val email = result.data?.extras?.getString("email")
                    val password = result.data?.extras?.getString("password")
                    binding.email.editText?.setText(email)
                    binding.password.editText?.setText(password)
                    binding.btnLogin.performClick()
                }
            }

        // When the e-mail field gains focus, the scroll view brings its label into view after 500
        // ms. When it loses focus, only the e-mail part of checkFields runs, so no password error
        // appears yet.
        binding.email.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.scroll.postDelayed({
                    binding.scroll.smoothScrollTo(0, binding.textEmail.top)
                }, 500)
            } else {
                checkFields(true, binding.email.editText)
            }
        }

        // The password field only scrolls, whether focus is gained or lost. Its validation happens
        // when the login button is pressed.
        binding.password.editText?.setOnFocusChangeListener { _, _ ->
            binding.scroll.postDelayed({
                binding.scroll.smoothScrollTo(0, binding.textPassword.top)
            }, 500)
        }

        // The PIN underline is thicker while focused, 3 on tablets and 6 otherwise, and goes back
        // to width 1 when focus leaves.
        binding.pinView.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.pinView.setLineWidth(
                    if (UserData.tabletSize) {
                        3
                    } else {
                        6
                    }
                )
                binding.pinView.setLineColor(Color.parseColor("#550087"))
            } else {
                binding.pinView.setLineWidth(1)
                binding.pinView.setLineColor(Color.parseColor("#7A7A7A"))
            }
        }
        // A true login extra shows the token_401 snackbar one second after the screen opens. The
        // extra has no effect when it is false.
        if (intent.hasExtra("login")) {
            if (intent.getBooleanExtra("login", false)) {
                Handler(Looper.getMainLooper()).postDelayed({
                    runOnUiThread {
                        Utils.onSnackError(
                            applicationContext,
                            findViewById(android.R.id.content),
                            null,
                            getString(
                                R.string.text_error_token_401
                            ),
                            "#e93035"
                        )
                    }
                }, 1000)
            }
        } else if (intent.hasExtra("forgetPassword")) {
            // A true forgetPassword extra opens the password screen at once, passing whatever the
            // e-mail field holds at that moment.
            if (intent.getBooleanExtra("forgetPassword", false)) {
                val it = Intent(this, ForgotPasswordActivity::class.java)
                it.putExtra("email", binding.email.editText?.text.toString())
                forgotPasswordActivityResultLauncher?.launch(it)
            }
        }
        // Every creation starts at step 1, after the extras have been handled.
        stepCount = 1
        gotoStep(stepCount)
    }

    override fun onClick(v: View) {
        // The keyboard is hidden for every click before the click is dispatched.
        hideKeyboard(v)
        when (v.id) {
            R.id.btn_google -> {
                // Clearing the e-mail and name first keeps values from an earlier attempt out of
                // the new social login.
                emailLogin = ""
                nameLogin = ""
                binding.loadingSocial.visibility = View.VISIBLE
                val signInIntent: Intent? = mGoogleSignInClient?.signInIntent
                googleActivityResultLauncher?.launch(signInIntent)
            }
            R.id.btn_facebook -> {
                emailLogin = ""
                nameLogin = ""
                LoginManager.getInstance()
                    .logInWithReadPermissions(this, callbackManager!!, listOf("email", "public_profile"))
                binding.loadingSocial.visibility = View.VISIBLE
            }
            R.id.btn_login -> {
                when (stepCount) {
                    1 -> {
                        // checkFields returns true when any field is invalid. The request goes out
                        // only when it returns false and the network is available.
                        if (!checkFields(false, null)) {
                            if (isNetworkAvailable(this)) {
                                binding.loadingSocial.visibility = View.VISIBLE
                                // Both values are trimmed before sending, so surrounding spaces
                                // never reach loginSSO. The length check in checkFields, however,
                                // counts the untrimmed password.
                                emailLogin = binding.email.editText?.text.toString().trim()
                                val gson = Gson()
                                val map = HashMap<String, String>()
                                map["email"] = emailLogin
                                map["password"] = binding.password.editText?.text.toString().trim()
                                val json = gson.toJson(map)
                                model.loginSSO(json)
                            } else {
                                showMessage(
                                    getString(R.string.text_no_connection),
                                    getString(R.string.text_check_internet),
                                    "",
                                    getString(R.string.text_ok),
                                    { dialogInterface, _ -> dialogInterface.cancel() },
                                    null
                                )
                            }
                        }
                    }
                    // Step 2 sends the reactivation request with the e-mail kept from the login.
                    2 -> {
                        val map = HashMap<String, String>()
                        map["email"] = emailLogin
                        val json = Gson().toJson(map)
                        model.activeAccount(json)
                        binding.loadingSocial.visibility = View.VISIBLE
                    }
                    // Step 3 asks the backend to e-mail a code; the TokenEvent reply moves the
                    // screen to step 4.
                    3 -> {
                        binding.loadingSocial.visibility = View.VISIBLE
                        model.sendTokenEmail(emailLogin)
                    }
                    4 -> {
                        val map = HashMap<String, String>()
                        // Step 4 sends the typed PIN as token and the login e-mail as key.
                        map["token"] = binding.pinView.text.toString()
                        map["key"] = emailLogin
                        val json = Gson().toJson(map)
                        model.validToken(json)
                        binding.loadingSocial.visibility = View.VISIBLE

                    }
                    // Steps 5 and 6 both re-run checkAccount, whose active branch continues into
                    // the profile chain.
                    5 -> {
                        binding.loadingSocial.visibility = View.VISIBLE
                        val gson = Gson()
                        val map = HashMap<String, String>()
                        map["email"] = emailLogin
                        val json = gson.toJson(map)
                        model.checkAccount(json)
                    }
                    6 -> {
                        binding.loadingSocial.visibility = View.VISIBLE
                        val gson = Gson()
                        val map = HashMap<String, String>()
                        map["email"] = emailLogin
                        val json = gson.toJson(map)
                        model.checkAccount(json)
                    }
                }
            }
            R.id.forgot_password -> {
                // Passes the current contents of the e-mail field, and launches through the
                // launcher so an OK result can retry the login.
                val it = Intent(this, ForgotPasswordActivity::class.java)
                it.putExtra("email", binding.email.editText?.text.toString())
                forgotPasswordActivityResultLauncher?.launch(it)
            }
            // A plain start; no result is read back from that screen.
            R.id.forgot_email -> startActivity(Intent(this, ForgotEmailActivity::class.java))
            // Closing from step 2 or 4, or from a forced step 3, drops the stored and in-memory
            // tokens before finish. From an optional step 3 it starts getUserData and still
            // finishes at once. From steps 1, 5 and 6 it only finishes.
            R.id.btn_close -> {
                when (stepCount) {
                    2 -> {
                        AppPreferences.getInstance(this).clearSharePreferences()
                        UserData.TOKEN = ""
                        UserData.REFRESH_TOKEN = ""
                    }
                    3 -> {
                        if (!emailValidatedForce) {
                            binding.loadingSocial.visibility = View.VISIBLE
                            model.getUserData()
                        } else {
                            AppPreferences.getInstance(this).clearSharePreferences()
                            UserData.TOKEN = ""
                            UserData.REFRESH_TOKEN = ""
                        }
                    }
                    4 -> {
                        AppPreferences.getInstance(this).clearSharePreferences()
                        UserData.TOKEN = ""
                        UserData.REFRESH_TOKEN = ""
                    }
                }
                finish()
            }
            // The secondary button does something different in each step: it cancels reactivation
            // in step 2, skips validation in step 3 and goes back in step 4.
            R.id.btn_cancel -> {
                when (stepCount) {
                    2 -> {
                        // Cancelling the reactivation forgets the login entirely and returns to
                        // the login form.
                        AppPreferences.getInstance(this).clearSharePreferences()
                        UserData.TOKEN = ""
                        UserData.REFRESH_TOKEN = ""
                        stepCount = 1
                        gotoStep(1)
                    }
                    3 -> {
                        // Skipping the e-mail step keeps the session. The tokens are persisted and
                        // the app goes straight to WhoIsWatchingActivity without running the
                        // profile chain.
                        AppPreferences.getInstance(this).setContent("token", UserData.TOKEN)
                        AppPreferences.getInstance(this)
                            .setContent("refreshToken", UserData.REFRESH_TOKEN)
                        binding.loadingSocial.visibility = View.GONE
                        val it = Intent(applicationContext, WhoIsWatchingActivity::class.java)
                        startActivity(it)
                        finishAffinity()
                    }
                    4 -> {
                        // Goes back from the PIN entry to the send-code step.
                        stepCount = 3
                        gotoStep(3)
                    }
                }
            }
            R.id.btn_resend -> {
                // The resend uses the same e-mail, and the ReSendTokenEvent observer restarts the
                // countdown on success.
                model.reSendTokenEmail(emailLogin)
            }
        }
    }

    /**
     * Re-runs the argument-free checkFields after every change in the e-mail, password or PIN
     * input.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            checkFields()
        }

        override fun afterTextChanged(p0: Editable?) {}
    }

    /**
     * Enables the main button only when the current step's required inputs are non-empty: e-mail
     * and password in step 1, the PIN in step 4. Every other step always ends enabled. Only
     * emptiness is tested here, not format. For example, in step 1 with the e-mail filled in and
     * the password empty, the button ends disabled.
     */
    private fun checkFields() {
        // The button is disabled first, so every early return leaves it off.
        binding.btnLogin.isEnabled = false
        when (stepCount) {
            1 -> {
                if (binding.email.editText?.text.toString().isEmpty()) {
                    return
                }

                if (binding.password.editText?.text.toString().isEmpty()) {
                    return
                }
            }
            4 -> {
                if (binding.pinView.text.toString().isEmpty()) {
                    return
                }
            }
        }
        binding.btnLogin.isEnabled = true
    }

    /**
     * Checks the e-mail and then the password, showing or clearing each error, and returns true if
     * any check failed. With individualCheck set and a matching field, it returns right after that
     * field's result and leaves the other field untouched. With individualCheck false, both fields
     * are checked.
     */
    private fun checkFields(individualCheck: Boolean, field: EditText?): Boolean {
        var error = false
        if (binding.email.editText?.text.toString().isEmpty()) {
            binding.erroEmail.text = getString(R.string.email_fill_needed)
            binding.erroEmail.visibility = View.VISIBLE
            Utils.setEditTextAlert(binding.email.editText)
            binding.email.error = "error"
            error = true
            if (individualCheck) {
                if (field == binding.email.editText) {
                    return error
                }
            }
        } else {
            // isValidEmailAddress decides whether the format is valid. The wrapper's error
            // property is set to a marker string, while the visible message goes into erroEmail.
            if (!isValidEmailAddress(binding.email.editText?.text.toString())) {
                binding.erroEmail.text = getString(R.string.email_invalid)
                binding.erroEmail.visibility = View.VISIBLE
                Utils.setEditTextAlert(binding.email.editText)
                binding.email.error = "error"
                error = true
                if (individualCheck) {
                    if (field == binding.email.editText) {
                        return error
                    }
                }
            } else {
                binding.erroEmail.visibility = View.GONE
                Utils.setEditTextNormal(binding.email.editText)
                binding.email.error = null
                if (individualCheck) {
                    if (field == binding.email.editText) {
                        error = false
                        return error
                    }
                }
            }
        }
        // The password is checked only for emptiness and a minimum of 6 characters, so 5
        // characters show password_error and 6 pass. Unlike the e-mail, no error is set on the
        // wrapper.
        if (binding.password.editText?.text.toString().isEmpty()) {
            binding.erroPassword.text = getString(R.string.password_invalid)
            binding.erroPassword.visibility = View.VISIBLE
            Utils.setEditTextAlert(binding.password.editText)
            error = true
            if (individualCheck) {
                if (field == binding.password.editText) {
                    return error
                }
            }
        } else {
            if (binding.password.editText?.text.toString().length < 6) {
                binding.erroPassword.text = getString(R.string.password_error)
                binding.erroPassword.visibility = View.VISIBLE
                Utils.setEditTextAlert(binding.password.editText)
                error = true
                if (individualCheck) {
                    if (field == binding.password.editText) {
                        return error
                    }
                }
            } else {
                binding.erroPassword.visibility = View.GONE
                Utils.setEditTextNormal(binding.password.editText)
                if (individualCheck) {
                    if (field == binding.password.editText) {
                        error = false
                        return error
                    }
                }
            }
        }
        return error
    }

    var animatorEnd: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            binding.contentToken.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /* AUX functions step configuration */
    fun gotoStep(step: Int) {
        // gotoStep only rearranges views and texts. Callers set stepCount themselves, and the two
        // must match because onClick reads stepCount. hideFields clears the e-mail and PIN error
        // texts on every step change.
        hideFields()
        when (step) {
            1 -> {
                binding.title.text = getString(R.string.text_login)
                binding.btnLogin.text = getString(R.string.text_enter_account)
                // Builds the sign-up prompt from the base text, a space and the click-here text.
                // The appended part is bold and in the primary color, and only the click-here text
                // is clickable. For example, a 20-character base and an 8-character link give
                // length 29, styles over 20 to 29 and the link over 21 to 29.
                val original: String = getString(R.string.text_witout_login)
                val spannable = SpannableStringBuilder(original)
                val myPrimaryColor = Color.parseColor("#550087")
                val foregroundSpan = ForegroundColorSpan(myPrimaryColor)
                val start: Int = spannable.length
                var style = StyleSpan(Typeface.BOLD)
                spannable.append(
                    " " + getString(
                        R.string.text_click_here
                    )
                ).setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val it = Intent(applicationContext, SignUpActivity::class.java)
                            startActivity(it)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Removes the default link underline; the color comes from the
                            // foreground span instead.
                            ds.isUnderlineText = false
                        }
                    },
                    spannable.length - getString(
                        R.string.text_click_here
                    ).length, spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    style,
                    start,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    foregroundSpan,
                    start,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the
                // prompt would not react.
                binding.textStep.movementMethod = LinkMovementMethod.getInstance()
                binding.textStep.setText(spannable, TextView.BufferType.NORMAL)
                binding.groupStepLogin.visibility = View.VISIBLE
                binding.groupStepReactiveAccount.visibility = View.GONE
                binding.groupStepFinish.visibility = View.GONE
                binding.groupStepPin.visibility = View.GONE
                binding.btnCancel.visibility = View.GONE
            }
            2 -> {
                binding.title.text = getString(R.string.text_ativate_account)
                binding.btnLogin.text = getString(R.string.text_reactive_account)
                binding.groupStepLogin.visibility = View.GONE
                binding.groupStepFinish.visibility = View.GONE
                binding.groupStepPin.visibility = View.GONE
                binding.groupStepReactiveAccount.visibility = View.VISIBLE
                binding.btnCancel.text = getString(R.string.text_cancel_account)
                binding.btnCancel.visibility = View.VISIBLE
                // Enabled here directly, because this step needs no input.
                binding.btnLogin.isEnabled = true
                binding.textStep.visibility = View.GONE

                // The dates are formatted with % as a placeholder separator. Every % in the filled
                // template is then replaced by de, so day, month name and year read as words
                // joined by de.
                val date_accountInactiveSince = DateFormat.format("dd % MMMM % yyyy", inactiveSince!!).toString()

                val calendar = Calendar.getInstance()
                calendar.time = inactiveSince ?: calendar.time
                // The second date is the inactivity date plus one calendar month. Calendar.add
                // moves a day that does not exist in the shorter month to that month's last day.
                calendar.add(Calendar.MONTH, 1)
                val date_plus_month = DateFormat.format("dd % MMMM % yyyy", calendar.time).toString()

                val stringPlusMonth = getString(R.string.text_ativate_account_step)
                // The template takes the inactivity date first and the date one month later
                // second.
                val stringComplete = String.format(stringPlusMonth, date_accountInactiveSince, date_plus_month)
                val stringComplete2 = stringComplete.replace("%","de")
                binding.textReactiveAccount.text =  stringComplete2
            }
            3 -> {
                binding.title.text = getString(R.string.text_validated_email)
                binding.btnLogin.text = getString(R.string.text_send_code)
                binding.groupStepLogin.visibility = View.GONE
                binding.groupStepReactiveAccount.visibility = View.GONE
                binding.groupStepFinish.visibility = View.GONE
                binding.groupStepPin.visibility = View.GONE
                binding.btnCancel.text = getString(R.string.text_skip_token)
                // The skip button is offered only when validation is optional, that is, when step
                // 3 was not forced by SBT-ACCOUNT-8.
                if (!emailValidatedForce) {
                    binding.btnCancel.visibility = View.VISIBLE
                } else {
                    binding.btnCancel.visibility = View.GONE
                }
                binding.btnLogin.isEnabled = true
                val original: String = getString(R.string.text_send_token_step)
                val spannable = SpannableStringBuilder(original)
                val style = StyleSpan(Typeface.BOLD)
                // The e-mail is appended after a space and set in bold.
                val start: Int = spannable.length
                spannable.append(
                    " $emailLogin"
                ).setSpan(
                    style,
                    start,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.textStep.setText(spannable, TextView.BufferType.NORMAL)
            }
            4 -> {
                binding.title.text = getString(R.string.text_validated_email)
                binding.btnLogin.text = getString(R.string.text_confirm_code)
                binding.groupStepLogin.visibility = View.GONE
                binding.groupStepReactiveAccount.visibility = View.GONE
                binding.groupStepFinish.visibility = View.GONE
                binding.groupStepPin.visibility = View.VISIBLE
                binding.btnCancel.text = getString(R.string.text_to_back_account)
                binding.btnCancel.visibility = View.VISIBLE
                // The confirm button starts disabled; the text watcher enables it once the PIN
                // contains any character.
                binding.btnLogin.isEnabled = false
                binding.btnResend.isEnabled = false
                binding.btnResend.text = getString(R.string.text_resend_code)
                // Entering step 4 starts the 60-second resend countdown, and the resend button
                // stays disabled until onFinish.
                timer.start()
                val original0: String = ""
                val spannable0 = SpannableStringBuilder(original0)
                val style0 = StyleSpan(Typeface.BOLD)
                var start0: Int = spannable0.length
                // The text is built in three parts: the bold SMS title, then a blank line and the
                // sent-message text, then a newline and the bold e-mail.
                // SpannableStringBuilder.append returns the same builder, so spannable1 is
                // spannable0, and setting spannable0 shows every part.
                spannable0.append(
                    getString(
                        R.string.text_title_sms_2
                    )
                ).setSpan(
                    style0,
                    start0,
                    spannable0.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val original1: String = "\n\n"
                val spannable1: SpannableStringBuilder = spannable0.append(
                    original1 + getString(
                        R.string.text_email_sent_step
                    )
                )
                val style1 = StyleSpan(Typeface.BOLD)
                start0 = spannable1.length
                spannable1.append(
                    "\n$emailLogin"
                ).setSpan(
                    style1,
                    start0,
                    spannable1.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.textStep.setText(spannable0, TextView.BufferType.NORMAL)
            }
            5 -> {
                // Steps 5 and 6 share the finish layout and differ only in the heading text; the
                // main title and the step text are hidden.
                binding.titleAccountCreated.text = getString(R.string.text_account_valided)
                binding.title.visibility = View.GONE
                binding.textStep.visibility = View.GONE
                binding.btnLogin.text = getString(R.string.text_conclude)
                binding.groupStepLogin.visibility = View.GONE
                binding.groupStepReactiveAccount.visibility = View.GONE
                binding.groupStepPin.visibility = View.GONE
                binding.groupStepFinish.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.GONE
                binding.btnLogin.isEnabled = true
                binding.btnLogin.text = getString(R.string.text_conclude)
            }
            6 -> {
                binding.titleAccountCreated.text = getString(R.string.text_account_activated)
                binding.title.visibility = View.GONE
                binding.textStep.visibility = View.GONE
                binding.btnLogin.text = getString(R.string.text_conclude)
                binding.groupStepLogin.visibility = View.GONE
                binding.groupStepReactiveAccount.visibility = View.GONE
                binding.groupStepPin.visibility = View.GONE
                binding.groupStepFinish.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.GONE
                binding.btnLogin.isEnabled = true
                binding.btnLogin.text = getString(R.string.text_conclude)
            }
        }
    }

    private fun hideFields() {
        // Only the e-mail and PIN error texts are cleared; the password error keeps its visibility
        // across steps.
        binding.erroPinview.visibility = View.GONE
        binding.erroEmail.visibility = View.GONE
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the sign-in failed. An account without an ID
            // token shows the generic error. With a token, the token and profile are stored, and
            // sign-up or checkSocial follows depending on hasEmail.
            val account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
            if (account?.idToken != null) {
                provider = "GOOGLE"
                tokenSocial = account.idToken.toString()
                social = true
                nameLogin = account.displayName.toString()
                // toString turns a missing name or e-mail into the text null. hasEmail, by
                // contrast, is computed from the raw account e-mail.
                emailLogin = account.email.toString()
                hasEmail = Utils.checkEmail(account.email)
                // Without a usable e-mail the backend is not asked at all, and sign-up opens with
                // hasEmail false.
                if (!hasEmail) {
                    val it = Intent(this.applicationContext, SignUpActivity::class.java)
                    it.putExtra("social", social)
                    it.putExtra("provider", provider)
                    it.putExtra("tokenSocial", tokenSocial)
                    it.putExtra("hasEmail", hasEmail)
                    it.putExtra("name", nameLogin)
                    startActivity(it)
                    binding.loadingSocial.visibility = View.GONE
                } else {
                    postSocialToken()
                }
            } else {
                binding.loadingSocial.visibility = View.GONE
                showMessage(
                    getString(R.string.text_ops),
                    getString(R.string.text_error_default),
                    "",
                    getString(R.string.text_ok),
                    { dialogInterface, _ -> dialogInterface.cancel() },
                    null
                )
            }
        } catch (e: ApiException) {
            // Status code 7 shows the no-connection snackbar, and every other status shows the
            // generic dialog. The spinner is hidden in both cases.
            if (e.statusCode == 7) {
                Utils.onSnackError(
                    this,
                    findViewById(android.R.id.content),
                    null,
                    getString(R.string.text_without_conection),
                    "#F2373132"
                )
            } else {
                showMessage(
                    getString(R.string.text_ops),
                    getString(R.string.text_error_default),
                    "",
                    getString(R.string.text_ok),
                    { dialogInterface, _ -> dialogInterface.cancel() },
                    null
                )
            }
            binding.loadingSocial.visibility = View.GONE
        }
    }

    private fun hideKeyboard(view: View) {
        val inputManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the clicked view's window token to close the soft keyboard for that window.
        inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
    }

    /**
     * Shared by both providers. It sends provider, token and the current e-mail to checkSocial,
     * whose reply arrives as CheckSocialEvent in the first observer. The e-mail may be empty when
     * the provider gave none.
     */
    private fun postSocialToken() {
        val gson = Gson()
        val map = HashMap<String, String>()
        map["provider"] = provider
        map["token"] = tokenSocial
        map["email"] = emailLogin
        val json = gson.toJson(map)
        binding.loadingSocial.visibility = View.VISIBLE
        model.checkSocial(json)
    }

    private fun showDialog(title: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(title).setCancelable(false)
            .setPositiveButton(
                "Sem E-mail"
            ) { dialog, id ->
                dialog.dismiss()
                social = true
                idSocial = ""
                nameLogin = "Usuario Teste"
                val it = Intent(applicationContext, SignUpActivity::class.java)
                it.putExtra("social", social)
                it.putExtra("provider", provider)
                it.putExtra("tokenSocial", tokenSocial)
                it.putExtra("hasEmail", false)
                it.putExtra("name", nameLogin)
                startActivity(it)
            }.setNegativeButton(
                "Com E-mail"
            ) { dialog, id ->
                dialog.dismiss()
                social = true
                idSocial = ""
                emailLogin = "usuario.teste@mail.example"
                nameLogin = "Usuario Teste"
                val it = Intent(applicationContext, SignUpActivity::class.java)
                it.putExtra("social", social)
                it.putExtra("provider", provider)
                it.putExtra("email", emailLogin)
                it.putExtra("name", nameLogin)
                it.putExtra("tokenSocial", tokenSocial)
                it.putExtra("hasEmail", true)
                it.putExtra("socialId", idSocial)
                it.putExtra("statusSocial", "USER_NOT_EXIST")
                startActivity(it)
            }
        val alert = builder.create()
        alert.show()
    }
}
