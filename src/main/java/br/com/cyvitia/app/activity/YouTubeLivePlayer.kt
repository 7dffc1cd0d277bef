/*
 * Plays a live stream full screen in a WebView and reports viewing through the view model. The
 * stream is picked from an optional region passed in the intent or chosen from a list. bindViews
 * sets up the WebView and the region picker, then calls startPlayer, which builds the page URL
 * from regionItem. The page calls back through the YoutubePlayerResponse methods: onPlayerStarted
 * starts a session and schedules a play report, and onUpdateWatchTimeLive keeps the latest watch
 * record for onStop to send. The reload flag, set on errors while offline, makes onResume restart
 * the player.
 */
package br.com.cyvitia.app.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.factory.YoutubePlayerLiveFactory
import br.com.cyvitia.app.activity.model.YoutubeLiveViewModel
import br.com.cyvitia.app.adapter.RegionsAdapter
import br.com.cyvitia.app.dados.models.RegionItem
import br.com.cyvitia.app.databinding.ActivityYoutubeLivePlayerBinding
import br.com.cyvitia.app.models_v3.WatchModel
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.app.utils.YoutubePlayerResponse
import br.com.cyvitia.app.utils.YoutubePlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import io.paperdb.Paper
import java.util.UUID

class YouTubeLivePlayer : BaseActivity(), YoutubePlayerResponse {

    lateinit var binding: ActivityYoutubeLivePlayerBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Null means the national stream. Set from the intent extra or the picker, and read by getUrl,
     * the title and liveName.
     */
    private var regionItem: RegionItem? = null
    /**
     * Set only when a page error happens with no network. onResume clears it and reloads once.
     */
    private var reload = false
    /**
     * Latest record built by onUpdateWatchTimeLive. sendWatch sends nothing while it is null.
     */
    private var watchItem: WatchModel? = null

   var adapter: RegionsAdapter =
        RegionsAdapter()
    /**
     * Empty until onPlayerStarted runs. While it is empty, onUpdateWatchTimeLive stores no record.
     */
    private var uniqueID = ""
    private var liveName = ""

    /**
     * Bound to the main looper, so the delayed play report runs on the UI thread and onStop can
     * cancel it with removeCallbacks.
     */
    private val handle = Handler(Looper.getMainLooper())

    // Reports the live play for the current profile, or the anonymous one when no profile is signed in
    private val runnable: Runnable = object : Runnable {
        // The JSON body holds only the live name, for example {"liveName":"Nacional"}. A signed-in
        // profile id takes priority over the anonymous one, and with neither id nothing is posted.
        override fun run() {
            val map = mutableMapOf<String, String>()
            map["liveName"] = liveName
            val increment = Gson().toJson(map)
            if (UserData.profile?._id.isNullOrEmpty()) {
                if (UserData.anonymousProfileID.isNotEmpty())
                    model.postPlayLive(UserData.anonymousProfileID, increment)
            } else {
                model.postPlayLive(UserData.profile?._id.toString(), increment)
            }
        }
    }

    private val model: YoutubeLiveViewModel by lazy {
        YoutubePlayerLiveFactory().create(
            YoutubeLiveViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, which is why this comes before
        // super.onCreate and the binding setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Sticky immersive mode hides the status and navigation bars. They reappear only briefly
        // after a swipe.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        binding =
            ActivityYoutubeLivePlayerBinding.inflate(
                layoutInflater
            )
        setContentView(binding.root)
        bindViews()

    }

    override fun onDestroy() {
        // Blanking the page before teardown stops any sound from the stream.
        destroyWebView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Utils.setCurrentScreen(firebaseAnalytics, "/watch/aovivo")
        // True only after an offline error, so a normal resume does not reload the page.
        if (reload) {
            binding.loading.visibility = View.VISIBLE
            reload = false
            startPlayer()
        }
    }

    private fun bindViews() {
        // The extra is optional, and a value of any other type fails the cast.
        val regionItem = intent.getSerializableExtra("region")
        if (regionItem != null)
            this.regionItem = regionItem as RegionItem

        // Regions are fetched when the cached list is missing or empty.
        UserData.regions?.regionList?.let {
            if (it.isEmpty()) model.getRegions()
        } ?: run { model.getRegions() }
        // The player page needs JavaScript and DOM storage and must autoplay without a tap.
        // Caching is off, so each load is fetched fresh.
        binding.webPlayerLive.settings.domStorageEnabled = true
        binding.webPlayerLive.settings.javaScriptEnabled = true
        binding.webPlayerLive.settings.mediaPlaybackRequiresUserGesture = false
        binding.webPlayerLive.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Exposes a YoutubePlayerView built with this activity to the page's JavaScript under that
        // name.
        binding.webPlayerLive.addJavascriptInterface(
            YoutubePlayerView(this),
            "YoutubePlayerView"
        )

        binding.webPlayerLive.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // destroyWebView loads about:blank while the exit spinner is showing, so that load
                // must not hide the spinner.
                if (url != "about:blank") {
                    binding.loading.visibility = View.GONE
                }
            }

            // Links leading away from the player page open in an external app
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    // A request for the page already shown falls through to default handling. Any
                    // other URL opens in an external app. If that launch throws, for example
                    // because no app handles the URL, the load is still blocked by returning true.
                    if (binding.webPlayerLive.url != request?.url.toString()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Older overload of the error callback. Both overloads react only when the network is
            // down: they mark reload for onResume and show a snackbar. Errors while online are
            // ignored.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (!Utils.isNetworkAvailable(applicationContext)) {
                    reload = true
                    Utils.onSnackError(
                        baseContext,
                        findViewById(android.R.id.content),
                        null,
                        getString(R.string.text_without_conection),
                        "#F2373132"
                    )
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (!Utils.isNetworkAvailable(applicationContext)) {
                    reload = true
                    Utils.onSnackError(
                        baseContext,
                        findViewById(android.R.id.content),
                        null,
                        getString(R.string.text_without_conection),
                        "#F2373132"
                    )
                }
                super.onReceivedError(view, request, error)
            }
        }

        binding.mbRegion.setOnClickListener {
            onHideControls()
            binding.frameRegions?.visibility = View.VISIBLE
        }

        binding.mbClose.setOnClickListener {
            // Alpha 0 means onHideControls has faded the controls out, so taps on the invisible
            // button do nothing.
            if (binding.mbClose.alpha == 0f) return@setOnClickListener
            onBackPressed()
        }

        binding.btnBack.setOnClickListener {
            binding.frameRegions.visibility = View.GONE
        }

        binding.rvRegions.layoutManager = LinearLayoutManager(this)
        binding.rvRegions.adapter  = adapter
        // position indexes the list in UserData.regions. The steps are to reset scroll, close the
        // picker, show the spinner, mark the new selection and restart the player.
        adapter.listenerEnter = { position ->
            binding.rvRegions.scrollToPosition(0)
            binding.frameRegions.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE

            this.regionItem = UserData.regions?.regionList?.get(position)
            UserData.regions?.let {  list ->
                list.regionList?.let {
                    adapter.updateList(it, this.regionItem?.id.toString())
                }
            }
            startPlayer()
        }
        // Highlights the initial region. With no region, the id passed is the text "null".
        UserData.regions?.let {  list ->
            list.regionList?.let {
                adapter.updateList(it, this.regionItem?.id.toString())
            }
        }
        startPlayer()
    }

    private fun startPlayer() {
        val customHeaders: MutableMap<String, String> = HashMap()
        customHeaders["Referrer"] = "https://www.streamhub.example/"
        // The title falls back to "Nacional", the same default that liveName uses in
        // onPlayerStarted.
        binding.title.text = "Transmissão: " + (regionItem?.name ?: "Nacional")
        binding.webPlayerLive.loadUrl(getUrl(), customHeaders)
        Log.d("URL_AOVIVO:", binding.webPlayerLive.url.toString())
    }

    /**
     * With a region, its video_id and adunit are added as query parameters. Without one, only the
     * mobile flag is sent.
     */
    private fun getUrl(): String {
        return if (regionItem != null) {
            "https://player.streamhub.example/aovivo?mobile=true&videoId=${regionItem?.video_id}&liveAdunit=${regionItem?.adunit}"
        } else {
            "https://player.streamhub.example/aovivo?mobile=true"
        }
    }

    private fun sendWatch() {
        if (watchItem != null) {
            val map = mutableMapOf<String, Any?>()
            // Sends stopped_at as "increment" together with liveName, using the same profile or
            // anonymous id fallback as the play report.
            map["increment"] = watchItem?.stopped_at
            map["liveName"] = watchItem?.liveName
            val increment = Gson().toJson(map)

            if (UserData.profile?._id.isNullOrEmpty()) {
                if (UserData.anonymousProfileID.isNotEmpty())
                    watchItem?.let { model.postWatchLive(UserData.anonymousProfileID, increment, it) }
            } else {
                watchItem?.let { model.postWatchLive(UserData.profile?._id.toString(), increment, it) }
            }
        }
    }

    override fun onExitWebView() {
        // When the page asks to leave, this takes the same exit path as the back button.
        onBackPressed()
    }

    override fun onUpdateWatchTime(watchTime: String) {
    }

    override fun onUpdateWatchTimeLive(watchTimeLive: String) {
        try {
            // A value that is not a number throws here. The catch below records the exception in
            // Crashlytics with liveName and the raw value as custom keys.
            val timeLive = watchTimeLive.toInt()
            if (uniqueID.isNotEmpty()) {
                // Every update in a session reuses uniqueID. Utils.addWatch returns a list, which
                // is written to Paper under the profile's book key only when both the list and the
                // key are non-null.
                val watch = WatchModel(uniqueID, liveName, timeLive, 0, true)
                watchItem = watch
                val listWatch: List<WatchModel?>? = Utils.addWatch(watch)
                if (listWatch != null) {
                    Utils.getBookPerfil()?.let { Paper.book().write(it, listWatch) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Error", "Error onUpdateWatchTimeLive")
            FirebaseCrashlytics.getInstance().recordException(e)
            Firebase.crashlytics.setCustomKeys {
                key("liveName", liveName)
                key("watchTimeLive", watchTimeLive)
                key("exception", e.message.toString())
            }
        }
    }

    override fun onChangeCurrentTime(currentTime: String) {

    }

    override fun onPlayVideo() {
    }

    override fun onPauseVideo() {
    }

    override fun onPlayerStarted() {
        // Each start gets a fresh id with the dashes removed, leaving 32 hex characters. One play
        // report is scheduled 15000 ms later.
        uniqueID = UUID.randomUUID().toString()
        uniqueID = uniqueID.replace("-", "")
        liveName = regionItem?.name ?: "Nacional"
        handle.postDelayed(runnable, 15000)
    }

    fun destroyWebView(){
        // Loading a blank page stops playback before the WebView is paused and cleared.
        binding.webPlayerLive.loadUrl("about:blank")
        binding.webPlayerLive.onPause()
        binding.webPlayerLive.removeAllViews()
    }

    override fun onShowControls() {
        // Each control goes from 0 to 1 over 300 ms. onHideControls does the reverse, and
        // mbClose's alpha is what its click guard checks.
        binding.mbClose.alpha = 0f
        binding.mbClose.animate().setDuration(300).alpha(1f)
        binding.title.alpha = 0f
        binding.title.animate().setDuration(300).alpha(1f)
        binding.mbRegion.alpha = 0f
        binding.mbRegion.animate().setDuration(300).alpha(1f)
    }

    override fun onHideControls() {
        binding.mbClose.alpha = 1f
        binding.mbClose.animate().setDuration(300).alpha(0f)
        binding.title.alpha = 1f
        binding.title.animate().setDuration(300).alpha(0f)
        binding.mbRegion.alpha = 1f
        binding.mbRegion.animate().setDuration(300).alpha(0f)
    }

    override fun onStop() {
        // Cancels a play report that has not fired yet, then sends the last watch record.
        handle.removeCallbacks(runnable)
        sendWatch()
        super.onStop()
    }

    override fun onBackPressed() {
        // Back first closes the region picker. Otherwise it blanks the page, shows the spinner,
        // forces portrait and finishes 500 ms later.
        if (binding.frameRegions.visibility == View.VISIBLE) {
            binding.btnBack.performClick()
        } else {
            destroyWebView()
            runOnUiThread{ binding.loading.visibility = View.VISIBLE }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 500)
        }
    }
}
