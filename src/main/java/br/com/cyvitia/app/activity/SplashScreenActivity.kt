/*
 * Splash screen that decides where the app goes after startup. onCreate records any deep link from
 * the launching intent and subscribes to the view model. Each onResume copies stored credentials
 * into UserData, stops at a dialog if WebView is unavailable, and otherwise starts a 5 s timer and
 * requests states. Whichever comes first, the timer ending or a states event, calls initActivity.
 */
package br.com.cyvitia.app.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import androidx.core.text.HtmlCompat
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.factory.SplashScreenFactory
import br.com.cyvitia.app.activity.model.SplashScreenViewModel
import br.com.cyvitia.app.databinding.ActivitySplashScreenBinding
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.DeepLink
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.google.firebase.analytics.FirebaseAnalytics

class SplashScreenActivity : BaseActivity(){
    private lateinit var binding : ActivitySplashScreenBinding
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Set by the timer's onFinish, whether it ran on its own or was forced by an event; once true,
     * later states events no longer trigger navigation.
     */
    private var countDown = false
    /**
     * Runs 5000 ms with 1000 ms ticks that do nothing; only its finish matters, capping how long
     * the splash waits for the states call.
     */
    private val timer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            countDown = true
            initActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val actionUrlScheme = "url_scheme"

        // True when the extras carry a url_scheme key, so a launch without ACTION_VIEW is still
        // treated as a deep link.
        val data = intent.extras?.containsKey(actionUrlScheme) == true

        if (intent.action == Intent.ACTION_VIEW || data) {
            // The intent's data Uri wins; only when it is null is the link parsed from the
            // url_scheme extra string.
            intent.data?.let {
                openUri(intent.data!!)
            }?: run {
                val uri = Uri.parse(intent.extras?.getString(actionUrlScheme))
                openUri(uri)
            }

        }

        binding.tvVersionType.text = HtmlCompat.fromHtml(Utils.getVersionType(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        setEvents()
    }

    /**
     * Built on first use, which is the observe call in setEvents during onCreate, from the
     * application's repository.
     */
    private val model: SplashScreenViewModel by lazy {
        SplashScreenFactory(MyApplication.repository).create(SplashScreenViewModel::class.java)
    }

    private fun setEvents() {
        model.viewEvent.observe(this) {
            when(it){
                is BackendEvent.StatesApiEvent ->{
                    // Success and failure both end the wait early: cancel stops the pending
                    // countdown, and calling onFinish directly sets countDown and navigates
                    // without waiting out the 5 s.
                    if(!countDown){
                        timer.cancel()
                        timer.onFinish()
                    }
                }
                is BackendEvent.FailStatesApiEvent ->{
                    if(!countDown) {
                        timer.cancel()
                        timer.onFinish()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume starts the timer again.
        timer.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

    }

    override fun onResume() {
        super.onResume()

        UserData.TOKEN = AppPreferences.getInstance(this@SplashScreenActivity).getContent(
            "token")
        UserData.REFRESH_TOKEN = AppPreferences.getInstance(this@SplashScreenActivity).getContent(
            "refreshToken"
        )
        UserData.USER_ID = AppPreferences.getInstance(this@SplashScreenActivity).getContent(
            "user_id")

        UserData.anonymousProfileID = AppPreferences.getInstance(this@SplashScreenActivity).getContent(
            "profile_id_anonymous")

        UserData.tabletSize = resources.getBoolean(R.bool.isTablet)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@SplashScreenActivity)
        Utils.setCurrentScreen(mFirebaseAnalytics, "/splash-screen")

        // Without WebView, the timer and the states request are skipped. The positive button opens
        // settings, and the negative one closes the whole task through finishAffinity.
        if(!Utils.checkWebview(this@SplashScreenActivity)){
            showMessage(
                "Ative o Android System WebView",
                "Para usar o SBT Vídeos, é necessário instalar e ativar o WebView. Entre nas configurações do seu dispositivo para confirmar se o WebView está instalado e ativo.",
                "Cancelar",
                "Ativar",
                { dialog, _ ->
                    dialog.dismiss()
                    openSettings()
                }
            ) { _, _ ->
                finishAffinity()
            }
            return
        }

        timer.start()

        model.getStates()
    }

    private fun initActivity(){
        // A stored token leads to WhoIsWatchingActivity with no transition animation, and an empty
        // one to MainActivity. In both cases finish keeps back navigation from returning here.
        if (UserData.TOKEN.isNotEmpty()) {
            startActivity(Intent(this, WhoIsWatchingActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun openSettings(){
        // First tries the application settings screen limited to the WebView package; if starting
        // it throws, falls back to the list of all applications.
        try {
            val packageName = "com.google.android.webview"
            val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
            intent.setPackage(packageName)
            startActivity(intent)
        } catch (ignore : Exception){
            val intent = Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS)
            startActivity(intent)
        }
    }

    private fun openUri(uri: Uri) {
        if (uri.scheme == "appsbt") { //example appsbt://openapp?slug=alegra-mais&channelId=1
            var uriHost: String = uri.host.toString() //the host names the deep link target

            // slug is checked before channelId, so a link carrying both keeps only slug; with
            // neither, param stays empty.
            var param: String = ""
            if (uri.queryParameterNames.contains("slug")) { //verify if the url has slug param
                val slug = uri.getQueryParameter("slug").toString()

                param = slug
            } else if (uri.queryParameterNames.contains("channelId")) { //verify if the url has channelId param
                val channelid = uri.getQueryParameter("channelId").toString()
                param = channelid
            }
            if (!(param.isNotEmpty() && !param.isBlank())) { //without a usable param, only the catalogue or channels hosts are accepted
                if (uriHost.isNotEmpty() && (uriHost == "catalogue" || uriHost == "channels")) {

                    UserData.deepLink = DeepLink(uriHost, param, true)
                    Log.d("deeplink:", uriHost)
                }
            } else { //else if its content deeplink open this params
                UserData.deepLink = DeepLink(uriHost, param, true)
                Log.d("deeplink:", uriHost)
            }
        }
    }
}
