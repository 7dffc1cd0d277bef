/*
 * Plays one episode at a time in a WebView that loads a web player page, and takes the page's
 * callbacks through the YoutubePlayerResponse overrides. Startup runs in a fixed order: onCreate
 * sets model.videoItem from saved state or the launching intent, bindEvent subscribes to
 * model.viewEvent, and bindViews sets up the WebView and requests the episode. Each answer then
 * triggers the next request: episode details, then the season list (which picks nextVideo), then
 * the show's episodes (which give the resume position), and finally bindPlayer loads the page.
 * Page callbacks keep watchItem and play-time counters current, and sendWatch and sendWatchTime
 * report them on stop and when the episode changes. A few shared flags (isRunning, showControls,
 * notShowNextVideo, showJustification) decide when the next-episode countdown and the
 * parental-rating justification overlay may appear.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.text.HtmlCompat

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.factory.YoutubePlayerFactory
import br.com.cyvitia.app.activity.model.YoutubeViewModel
import br.com.cyvitia.app.contentApiModel.Episodios
import br.com.cyvitia.app.databinding.ActivityYoutubePlayerBinding
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.WatchModel
import br.com.cyvitia.app.utils.PlayerYoutubeEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.app.utils.YoutubePlayerResponse
import br.com.cyvitia.app.utils.YoutubePlayerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.paperdb.Paper

import java.net.URLEncoder
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * The activity is handed to the YoutubePlayerView JavaScript bridge in bindViews, and it
 * implements YoutubePlayerResponse to receive player events.
 */
class YoutubePlayerActivity : BaseActivity(), YoutubePlayerResponse {

    lateinit var binding: ActivityYoutubePlayerBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Latest position and duration reported by the page in onUpdateWatchTime; while this is null,
     * sendWatch and sendWatchTime do nothing.
     */
    private var watchItem: WatchModel? = null
    /**
     * Target of the autoplay countdown. The seasons handler first sets it to the current episode
     * as an anchor, and getNextEpisode then replaces it with the following episode, or with null
     * when none follows; null makes onExitWebView close the activity.
     */
    private var nextVideo: EpisodeVideoModel? = null
    /**
     * Set when a page load fails while the device is offline; onResume reloads the player once and
     * clears it.
     */
    private var reload: Boolean = false
    /**
     * True while the next-episode countdown is running; it keeps showNextVideo from being started
     * twice.
     */
    private var isRunning: Boolean = false
    /**
     * True when the current episode has non-empty justification text; set in bindPlayer.
     */
    private var hasJustification: Boolean = false
    /**
     * Becomes true once the 8-second timer has hidden the justification; goToNextVideo clears it
     * for the next episode.
     */
    private var showJustification: Boolean = false
    /**
     * Mirrors the player's control visibility; the automatic countdown is not started while
     * controls are shown.
     */
    private var showControls: Boolean = false
    /**
     * Latches once the user dismisses the countdown, or once controls were visible in the last 10
     * seconds; it blocks the automatic countdown until goToNextVideo clears it.
     */
    private var notShowNextVideo: Boolean = false
    /**
     * The show fields are filled from the episode and season responses; showID must be non-empty
     * before the program button does anything.
     */
    private var showThumb: String = ""
    private var showName: String = ""
    private var showID: String = ""
    private var showSlug: String = ""

    /**
     * Episode restored from the saved-state JSON in onCreate.
     */
    private var videoItemAux: EpisodeVideoModel? = null
    /**
     * Episodes of every season, flattened in response order, so the entry after the current index
     * can belong to the next season; it is filled when the seasons event arrives.
     */
    private val allEpisodesTemporada: MutableList<Episodios> = mutableListOf()
    /**
     * Set after the first watch post for a page load, so onUpdateWatchTime posts only once;
     * cleared by onPageFinished and by a failed post.
     */
    private var firstWatch: Boolean = false
    /**
     * Ticks are ignored; 8 seconds after being started from onHideControls it hides the
     * justification for good.
     */
    private val timer = object : CountDownTimer(8000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            hideJustification()
        }
    }

    /**
     * Updates the countdown label each second. Example: about 9995 ms left gives 9 + 1, so the
     * label shows 10 s. When it finishes it moves to the next episode.
     */
    private val timerNext = object : CountDownTimer(10000, 1000) {
        override fun onTick(time: Long) {
            isRunning = true
            runOnUiThread {
                binding.tvLeftTime.text = getString(R.string.text_next_episode).plus(" ").plus((time / 1000).toInt() + 1).plus(" s")
            }

        }

        override fun onFinish() {
            isRunning = false
            goToNextVideo()
        }
    }

    /**
     * Built from YoutubePlayerFactory on first access; it holds videoItem, the play-time counters
     * and watchAnalyticsRequest that the methods below read and write.
     */
    private val model: YoutubeViewModel by lazy {
        YoutubePlayerFactory().create(YoutubeViewModel::class.java)
    }


    /**
     * Loading the blank page stops the current video, and onPageFinished ignores it, so the
     * spinner stays up until the real player loads. sendWatch runs before the new request, while
     * watchItem still describes the episode being left. getEpisode then restarts the event chain
     * for nextVideo's slug.
     */
    fun goToNextVideo() {
        runOnUiThread {
            timerNext.cancel()
            binding.frameNextVideo.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE
        }
        binding.webPlayer.loadUrl("about:blank");
        isRunning = false
        notShowNextVideo = false
        showJustification = false
        sendWatch()

        model.getEpisode(nextVideo?.slug.toString())
    }

    /**
     * requestWindowFeature has to run before any content is set, so the window flags come before
     * super.onCreate and setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firebaseAnalytics = Firebase.analytics

        // The bundle holds JSON strings written by onSaveInstanceState. A parse failure is
        // ignored, and startup goes on with whatever model.videoItem already holds.
        if (savedInstanceState != null) {
            try {
                val profile = Gson().fromJson(savedInstanceState.getSerializable("profile").toString(), Profile::class.java)
                videoItemAux = Gson().fromJson(savedInstanceState.getSerializable("episode").toString(), EpisodeVideoModel::class.java)
                UserData.profile = profile
                if (videoItemAux != null) {
                    model.videoItem = videoItemAux
                }
            } catch (ex: Exception) {
            }
        } else {
            // On a fresh start the episode arrives as a Serializable extra.
            intent.getSerializableExtra("episode")?.let {
                model.videoItem = it as EpisodeVideoModel?
            }
        }

        // The observer is registered before bindViews issues the first getEpisode, so that answer
        // has somewhere to go.
        bindEvent()
        bindViews()
    }

    override fun onPlayerStarted() {
    }

    /**
     * Copies the last reported stopped_at into videoItem, so a recreated activity resumes at that
     * point. The profile is saved too, because onCreate writes it back into UserData.profile.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        watchItem?.let{
            model.videoItem?.stopped_at = it.stopped_at
        }

        outState.putSerializable("episode", Gson().toJson(model.videoItem))
        outState.putSerializable("profile", Gson().toJson(UserData.profile))
    }

    /**
     * Cancelling both timers keeps hideJustification and goToNextVideo from firing after destroy.
     */
    override fun onDestroy() {
        timer.cancel()
        timerNext.cancel()
        destroyWebView()
        super.onDestroy()
    }

    /**
     * Both reports are sent every time the activity leaves the screen.
     */
    override fun onStop() {
        sendWatch()
        sendWatchTime()
        super.onStop()
    }

    /**
     * Posts duration, episodeId and stopped_at as JSON, with missing numbers sent as 0. It uses
     * the signed-in profile id when that is non-empty, otherwise the anonymous id; with neither id
     * nothing is posted. It also sets UserData.udateEpisodesList.
     */
    private fun sendWatch() {
        if (watchItem != null) {
            val watchMap: HashMap<String, Any> = hashMapOf(
                "duration" to (watchItem?.duration ?: 0),
                "episodeId" to watchItem!!.episodeId,
                "stopped_at" to (watchItem?.stopped_at ?: 0)
            )

            val json = Gson().toJson(watchMap)

            if (!UserData.udateEpisodesList) {
                UserData.udateEpisodesList = true
            }

            if (!UserData.profile?._id.isNullOrEmpty()) {
                model.postWatch(UserData.profile?._id.toString(), json, watchItem!!)
            } else if(UserData.anonymousProfileID.isNotEmpty()) {
                model.postWatch(UserData.anonymousProfileID, json, watchItem!!)
            }
        }
    }

    /**
     * If the video is playing, adds the seconds since the last play event to spendTime. Example:
     * play at 10:00:00 and stop at 10:00:45 adds 45. It then copies the watch fields into
     * watchAnalyticsRequest and sends it only when some profile id exists.
     */
    private fun sendWatchTime() {
        if (watchItem != null) {
            if (!UserData.udateEpisodesList) {
                UserData.udateEpisodesList = true
            }

            if (model.isPlayingVideo) {
                model.spendTime += Utils.getDiffInSeconds(Date(), model.datePlayed)
                Log.d("spendTime", model.spendTime.toString())
            }

            model.watchAnalyticsRequest.duration = watchItem!!.duration
            model.watchAnalyticsRequest.episodeId = watchItem!!.episodeId.toInt()
            model.watchAnalyticsRequest.stoppedAt = watchItem!!.stopped_at
            model.watchAnalyticsRequest.watchTime = model.spendTime

            if (!UserData.profile?._id.isNullOrEmpty()) {
                model.sendWatch()
            } else if(UserData.anonymousProfileID.isNotEmpty()) {
                model.sendWatch()
            }
        }
    }

    /**
     * The observer is bound to this activity's lifecycle and reacts to each PlayerYoutubeEvent
     * type below.
     */
    private fun bindEvent() {
        model.viewEvent.observe(this) {
            when (it) {
                is PlayerYoutubeEvent.PostWatchEvent -> {
                    firstWatch = true
                }
                is PlayerYoutubeEvent.GetEpisodeEvent -> {
                    // An empty full_slug shows an error snackbar whose action finishes the
                    // activity; the rest of this branch still runs.
                    if (it.episode?.full_slug?.isEmpty() == true) {
                        Utils.onSnackError(
                            baseContext,
                            findViewById(android.R.id.content),
                            null,
                            getString(R.string.text_error_default),
                            "#e93035"
                        ) {
                            finish()
                        }
                    }

                    // First reads "adunit" from the JSON in autor, giving "&adunit=<value>". If
                    // that throws, it builds one URL-encoded custParams value from agrupamento,
                    // the first category name, the rating and the show slug. If that also throws,
                    // adunit keeps its old value. getUrl appends the result.
                    model.videoItem?.let { videoItem ->
                        try {
                            videoItem.adunit = "&adunit=" + JSONObject(it.episode?.autor).getString("adunit")
                        } catch (e: Exception) {
                            try {
                                videoItem.adunit =
                                    "&custParams=" + URLEncoder.encode(
                                        "agrupamento=" + JSONObject(it.episode?.autor).getString("agrupamento") + "&playlist=" + it.episode?.categorias?.get(0)?.nome + "&classificacao=" + it.episode?.parental_rating + "&program=" + it.episode?.show_slug,
                                        "utf-8"
                                    )
                            } catch (ex: Exception) {
                            }
                        }
                        // A null field turns into the text "null" through toString().
                        videoItem.self_classified = it.episode?.self_classified ?: false
                        videoItem.parental_rating = it.episode?.parental_rating.toString()
                        videoItem.parental_rating_justification = it.episode?.parental_rating_justification ?: ""
                        videoItem.title = it.episode?.title.toString()
                        videoItem.youtube_id = it.episode?.youtube_id.toString()
                        videoItem.slug = it.episode?.full_slug.toString()
                        videoItem.id = it.episode?._id.toString()
                    }

                    showName = it.episode?.show_name.toString()
                    showID = it.episode?.show_id.toString()
                    showSlug = it.episode?.show_slug.toString()

                    model.watchAnalyticsRequest.episode = it.episode?.title.toString()
                    model.watchAnalyticsRequest.title = it.episode?.show_name.toString()

                    // On the first episode the season list is requested, and nextVideo is chosen
                    // in that handler. Later, nextVideo still points at the episode now loading,
                    // so getNextEpisode moves one entry past it.
                    if (allEpisodesTemporada.isEmpty()) {
                        model.getTemporadasEpisodes(it.episode?.show_slug.toString())
                    } else {
                        getNextEpisode(nextVideo)
                    }

                    // Always requested, because its answer is what calls bindPlayer and loads the
                    // page.
                    model.getEpisodes(it.episode?.show_id.toString())
                }
                is PlayerYoutubeEvent.FailGetEpisodeEvent -> {
                    // Falls back on the show fields kept from the previous episode, so playback
                    // can still go ahead through getEpisodes.
                    if (allEpisodesTemporada.isEmpty()) {
                        model.getTemporadasEpisodes(showID)
                    } else {
                        getNextEpisode(nextVideo)
                    }

                    model.getEpisodes(showID)
                }
                is PlayerYoutubeEvent.FailPostWatchEvent -> {
                    // Clearing the flag lets the next position update post again.
                    firstWatch = false
                }
                is PlayerYoutubeEvent.GetEpisodesByShowEvent -> {
                    // Takes the saved position from the entry whose full_slug matches the current
                    // episode; with no match it starts at 0. An empty list keeps the existing
                    // stopped_at.
                    if (it.episodes.isNotEmpty()) {
                        val episode = it.episodes.find { episode ->
                            episode.episode?.full_slug == model.videoItem?.slug
                        }

                        model.videoItem?.stopped_at = episode?.stopped_at ?: 0
                        bindPlayer()
                    } else {
                        bindPlayer()
                    }
                }
                is PlayerYoutubeEvent.FailGetEpisodesByShow -> {
                    // The page loads anyway with the current stopped_at.
                    bindPlayer()
                    binding.loading.visibility = View.GONE
                }
                is PlayerYoutubeEvent.GetTemporadasEpisodesByProgramEvent -> {
                    // Flattens every season into allEpisodesTemporada, takes the show's
                    // background, name, id and slug, and sends the category names to analytics.
                    it.response?.temporadas?.forEach { temp ->
                        allEpisodesTemporada.addAll(temp.episodios)
                    }

                    it.response?.let { response ->
                        showThumb = response.fundoDePrograma?.url.toString()
                        showName = response.nome.toString()
                        showID = response.id.toString()
                        showSlug = response.slug.toString()
                    }

                    model.categories = it.response?.categorias
                    val arrayList = ArrayList<String>()

                    model.categories?.forEach { categorias ->
                        categorias.nome?.let { it1 -> arrayList.add(it1) }
                    }

                    model.watchAnalyticsRequest.categories = arrayList

                    // The current episode, found by id, becomes nextVideo only as an anchor;
                    // getNextEpisode then advances it one entry.
                    val episodios = allEpisodesTemporada.firstOrNull { episodes ->
                        episodes._id.toString() == model.videoItem?.id
                    }

                    if (episodios != null) {
                        nextVideo = EpisodeVideoModel(
                            0,
                            episodios._id.toString(),
                            episodios.youtubeId.orEmpty(),
                            episodios.full_slug.orEmpty()
                        )
                        getNextEpisode(nextVideo)
                    }

                    isRunning = false
                }
                is PlayerYoutubeEvent.FailGetTemporadasEpisodesByProgramEvent -> {
                    // Only logged; nextVideo is not set here.
                    Log.d("temporadas", "erro")
                }
                else -> {}
            }
        }
    }

    /**
     * Fills the header and rating badge, sets hasJustification, then loads the page. It runs after
     * stopped_at is settled, because getUrl reads it.
     */
    fun bindPlayer() {

        binding.name.text = this.showName
        binding.title.text = model.videoItem?.title
        binding.parentalRating.text = model.videoItem?.parental_rating
        binding.tvJustification.text = model.videoItem?.parental_rating_justification
        // Example: an empty or null justification gives length 0, so hasJustification is false.
        hasJustification = (model.videoItem?.parental_rating_justification?.length ?: 0) > 0
        Utils.parentalRatingBackground(this, binding.parentalRating, model.videoItem?.parental_rating, model.videoItem?.self_classified ?: false, 12f)

        // The rating text is compared case-insensitively after accents are removed; on a match
        // both rating labels are hidden.
        if (Utils.removeAccent(model.videoItem?.parental_rating).equals("sem classificacao", ignoreCase = true)) {
            binding.textClassification.visibility = View.GONE
            binding.parentalRating.visibility = View.GONE
        } else {
            binding.textClassification.visibility = View.VISIBLE
            binding.parentalRating.visibility = View.VISIBLE
        }

        binding.webPlayer.loadUrl(getUrl())
        Log.d("Url: ", binding.webPlayer.url.toString())
    }

    /**
     * Requests the episode first, then sets up the WebView. JavaScript and DOM storage are on for
     * the player page, playback may start without a tap, and caching is off. The bridge name
     * "YoutubePlayerView" is how the page reaches this activity.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun bindViews() {
        model.getEpisode(model.videoItem?.slug.toString())
        binding.webPlayer.settings.domStorageEnabled = true
        binding.webPlayer.settings.javaScriptEnabled = true
        binding.webPlayer.settings.mediaPlaybackRequiresUserGesture = false
        binding.webPlayer.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webPlayer.addJavascriptInterface(YoutubePlayerView(this), "YoutubePlayerView")

        // Returning true marks console messages as handled, so they are not logged.
        binding.webPlayer.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return true
            }
        }

        binding.webPlayer.webViewClient = object : WebViewClient() {

            // Keeps the spinner for the blank page. Clearing firstWatch means each new page load
            // posts its first position once.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (url != "about:blank") {
                    binding.loading.visibility = View.GONE
                }
                firstWatch = false
            }

            // Any navigation to a URL other than the current page is handed to an external
            // ACTION_VIEW app and blocked in the WebView. If startActivity throws, it is blocked
            // too. Navigation to the same URL goes on in the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    if (binding.webPlayer.url != request?.url.toString()) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(request?.url.toString())
                            )
                        )
                        return true
                    }
                } catch (ex: Exception) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            // The older overload and the request-based one below act the same way: only when
            // offline do they set reload for onResume and show a snackbar. Errors while online are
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

        // Both buttons go through onBackPressed's teardown instead of finishing at once.
        binding.mbClose.setOnClickListener {
            onBackPressed()
        }

        binding.mbExit.setOnClickListener {
            onBackPressed()
        }

        // Tapping the next-episode thumbnail skips the countdown.
        binding.imThumb.setOnClickListener{
            goToNextVideo()
        }

        // Returns showID and showSlug to the caller in the launching intent with RESULT_OK.
        binding.btnProgram.setOnClickListener {
            if (showID.isNotEmpty()) {
                intent.putExtra("showID", showID)
                intent.putExtra("showSlug", showSlug)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
        }

        // Rescales the background image whenever the view's bounds change.
        binding.imBackground.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateBaseMatrix()
        }

        // Screen size in pixels for analytics, in the current orientation, for example
        // "1080x2340".
        val display = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(display)
        val height = display.heightPixels
        val width = display.widthPixels

        model.watchAnalyticsRequest.resolution = "${width}x${height}"
        model.watchAnalyticsRequest.player = "youtube"
    }

    /**
     * Example: stopped_at 120, youtube_id "abc" and adunit "&adunit=x" give
     * "...&t=120&videoId=abc&adunit=x". A null or empty adunit adds nothing. With no videoItem,
     * only the mobile flag is sent.
     */
    private fun getUrl(): String {

        return if (model.videoItem != null) {
            "https://player.streaming-portal.example/watch?mobile=true&t=${model.videoItem?.stopped_at}&videoId=${model.videoItem?.youtube_id}${
                model.videoItem?.adunit.takeIf { !it.isNullOrEmpty() } ?: ""
            }"
        } else {
            "https://player.streaming-portal.example/watch?mobile=true"
        }

    }

    /**
     * With no next episode the activity closes. Otherwise, unless the countdown is already
     * running, the show background is shown behind the countdown.
     */
    override fun onExitWebView() {
        if (nextVideo == null) {
            onBackPressed()
        } else if (!isRunning) {
            binding.imBackground.visibility = View.VISIBLE
            showNextVideo()
        }
    }

    /**
     * Rebuilds watchItem with the current episode id and the reported position and duration.
     * Utils.addWatch returns a list that is stored in the Paper book named by Utils.getBookPerfil.
     * The first update after each page load is posted. Parse failures go to Crashlytics with the
     * episode id and the raw JSON.
     */
    override fun onUpdateWatchTime(json: String) {
        try {
            val watchResponse: WatchModel = Gson().fromJson(json, object : TypeToken<WatchModel>() {}.type)
            watchItem = WatchModel(
                model.videoItem?.id.toString(),
                "",
                watchResponse.stopped_at,
                watchResponse.duration,
                false
            )
            val items: List<WatchModel>? = Utils.addWatch(watchItem!!)

            if (items != null) {
                val bookPerfil: String? = Utils.getBookPerfil()

                if (bookPerfil != null) {
                    Paper.book().write(bookPerfil, items)
                }
            }

            if (!firstWatch) {
                firstWatch = true
                sendWatch()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.d("Parse", "Error onUpdateWatchTime")
            FirebaseCrashlytics.getInstance().recordException(ex)
            Firebase.crashlytics.setCustomKeys {
                key("episodeId", model.videoItem?.id.toString())
                key("json", json)
                key("exception", ex.message.toString())
            }
        }
    }

    /**
     * A running countdown is cancelled, and hideNextVideo latches notShowNextVideo so it does not
     * restart. A justification that is still pending is hidden, and its timer stopped, while the
     * header fades in over 300 ms. The close button is enabled only after the title fade ends.
     */
    override fun onShowControls() {
        showControls = true
        if (isRunning) {
            hideNextVideo()
        }

        if (hasJustification && !showJustification) {
            timer.cancel()
            binding.viewJustification.alpha = 0.0f
            binding.tvJustification.alpha = 0.0f
            binding.parentalRating.alpha = 0.0f
            binding.textClassification.alpha = 0.0f
        }

        binding.mbClose.alpha = 0.0f
        binding.mbClose.animate()
            .setDuration(300)
            .alpha(1.0f)

        binding.textClassification.alpha = 0.0f
        binding.textClassification
            .animate()
            .setDuration(300)
            .alpha(1.0f)

        binding.parentalRating.alpha = 0.0f
        binding.parentalRating
            .animate()
            .setDuration(300)
            .alpha(1.0f)

        binding.name.alpha = 0.0f
        binding.name
            .animate()
            .setDuration(300)
            .alpha(1.0f)

        binding.title.alpha = 0.0f
        binding.title
            .animate()
            .setDuration(300)
            .alpha(1.0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    binding.mbClose.isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
    }

    /**
     * Fades the header out over 300 ms and disables close when it ends. If the justification has
     * not yet timed out, it fades back in with the rating labels and the 8-second timer restarts,
     * so it reappears each time controls hide until one full run completes.
     */
    override fun onHideControls() {
        showControls = false
        binding.mbClose.alpha = 1.0f
        binding.mbClose.animate()
            .setDuration(300)
            .alpha(0.0f)

        binding.textClassification.alpha = 1.0f
        binding.textClassification
            .animate()
            .setDuration(300)
            .alpha(0.0f)

        binding.parentalRating.alpha = 1.0f
        binding.parentalRating
            .animate()
            .setDuration(300)
            .alpha(0.0f)

        binding.name.alpha = 1.0f
        binding.name
            .animate()
            .setDuration(300)
            .alpha(0.0f)

        binding.title.alpha = 1.0f
        binding.title
            .animate()
            .setDuration(300)
            .alpha(0.0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }
                override fun onAnimationEnd(animation: Animator) {
                    binding.mbClose.isEnabled = false

                    if (hasJustification && !showJustification) {
                        binding.viewJustification.alpha = 0.0f
                        binding.viewJustification
                            .animate()
                            .setDuration(300)
                            .alpha(1.0f)

                        binding.tvJustification.alpha = 0.0f
                        binding.tvJustification
                            .animate()
                            .setDuration(300)
                            .alpha(1.0f)

                        binding.textClassification.alpha = 0.0f
                        binding.textClassification
                            .animate()
                            .setDuration(300)
                            .alpha(1.0f)

                        binding.parentalRating.alpha = 0.0f
                        binding.parentalRating
                            .animate()
                            .setDuration(300)
                            .alpha(1.0f)

                        timer.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
    }

    /**
     * Example: duration 600 and currentTime 592 leave 8 seconds, which is 10 or less, so the
     * countdown starts if a next episode exists and no flag blocks it. If controls are visible at
     * that moment, notShowNextVideo latches and the countdown stays off for this episode. Bad JSON
     * is ignored.
     */
    override fun onChangeCurrentTime(json: String) {
        try {
            val jsonElement = Gson().fromJson(json, JsonObject::class.java)
            val seconds = jsonElement["currentTime"].asInt
            val durationSeconds = jsonElement["duration"].asInt
            val leftTime = durationSeconds - seconds
            Log.d("leftTime", leftTime.toString())
            if (leftTime <= 10 && nextVideo != null && !isRunning && !showControls && !notShowNextVideo) {
                runOnUiThread {
                    // Here the background is hidden, so the countdown sits over the video;
                    // onExitWebView shows it instead.
                    binding.imBackground.visibility = View.GONE
                }
                showNextVideo()
            } else if (leftTime <= 10 && showControls) {
                notShowNextVideo = true
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Adds the seconds since the last play event. Example: played 30 s ago adds 30.
     */
    override fun onPauseVideo() {
        model.spendTime += Utils.getDiffInSeconds(Date(), model.datePlayed)
        model.isPlayingVideo = false
    }

    /**
     * Marks the start of a playing stretch for onPauseVideo and sendWatchTime.
     */
    override fun onPlayVideo() {
        model.datePlayed = Date()
        model.isPlayingVideo = true
    }

    /**
     * isRunning is set first, so repeated time updates do not start a second countdown.
     */
    fun showNextVideo() {
        isRunning = true
        runOnUiThread {
            timerNext.start()
            binding.frameNextVideo.visibility = View.VISIBLE
        }

        // The progress bar runs 10500 ms, 500 ms longer than timerNext, so the switch happens
        // before the bar reaches 100.
        val animation = ObjectAnimator.ofInt(binding.cbLoading, "progress", 0, 100)

        animation?.duration = 10500
        animation?.setAutoCancel(true)
        animation.start()
    }

    /**
     * Besides hiding the overlay, it latches notShowNextVideo so the countdown is not started
     * again for this episode.
     */
    fun hideNextVideo() {
        notShowNextVideo = true
        runOnUiThread {
            timerNext.cancel()
            binding.frameNextVideo.visibility = View.GONE
            binding.imBackground.visibility = View.GONE
        }
        isRunning = false
    }

    /**
     * Sets alpha to 0 on the justification and rating labels; the rating labels come back when
     * controls are shown.
     */
    private fun hideJustification() {
        showJustification = true
        binding.viewJustification.alpha = 0.0f
        binding.tvJustification.alpha = 0.0f
        binding.parentalRating.alpha = 0.0f
        binding.textClassification.alpha = 0.0f
    }

    /**
     * Blanks, pauses and empties the WebView; exceptions are ignored.
     */
    fun destroyWebView() {
        try {
            binding.webPlayer.loadUrl("about:blank")
            binding.webPlayer.onPause()
            binding.webPlayer.removeAllViews()
        } catch (ex: Exception) {
        }
    }


    /**
     * Records the screen with the episode slug. After an offline error it reloads the player once,
     * with the spinner shown.
     */
    override fun onResume() {
        super.onResume()
        Utils.setCurrentScreen(firebaseAnalytics, "/watch/${model.videoItem?.slug}")
        if (reload) {
            binding.loading.visibility = View.VISIBLE
            reload = false
            binding.webPlayer.loadUrl(getUrl())
        }
    }

    /**
     * "sc" is treated as "l". The values "l", "14" and "16" have their own colors, and every other
     * value, null included, gets color_18. An auto-classified rating is prefixed with a bold "A"
     * and set at 10/11 sp; otherwise it uses 14/16 sp, with the larger size on tablets.
     */
    fun parentalRatingBackground(context: Context?, textView: TextView?, text: String?, autoClassification: Boolean) {
        val autoClassificationText = "<b>A</b>"
        var classification = if (text?.lowercase(Locale.ROOT) == "sc") "l" else text?.lowercase(Locale.ROOT)
        val color = when (classification) {
            "l" -> R.color.color_L
            "14" -> R.color.color_14
            "16" -> R.color.color_16
            else -> R.color.color_18
        }

        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context!!, color), BlendModeCompat.SRC_ATOP)

        classification = if (autoClassification) autoClassificationText.plus(classification) else classification

        if (autoClassification) {
            if (UserData.tabletSize) {
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            } else {
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            }
        } else {
            if (UserData.tabletSize) {
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else {
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }

        // Example: auto-classified "14" becomes "<B>A</B>14" after uppercasing; HTML tag names
        // ignore case, so the A still renders bold.
        textView?.text = classification?.uppercase(Locale.ROOT)?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        textView?.background?.colorFilter = colorFilter
    }


    /**
     * Finds the given episode by id and takes the entry after it. Example: in a 3-episode list,
     * the episode at index 2 has no successor, so nextVideo becomes null. If the given episode is
     * not in the list, nextVideo is left unchanged.
     */
    fun getNextEpisode(episode: EpisodeVideoModel?) {
        val index = getEpisodeIndex(episode)
        if (index != null) {
            val nextIndex = index.plus(1)
            val episode = checkHasNextEpisode(nextIndex)

            if (episode != null) {
                nextVideo = EpisodeVideoModel(
                    0,
                    episode._id.toString(),
                    episode.youtubeId.orEmpty(),
                    episode.full_slug.orEmpty(),
                    "",
                    "",
                    episode.nome.toString(),
                    episode.thumb?.url.toString()
                )
                binding.tvTitleNext.text = episode.nome.toString()

                // The background uses the show image from the seasons response, which stays empty
                // until that response arrives.
                Glide.with(this)
                    .asBitmap()
                    .load(showThumb)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .encodeQuality(80)
                    .into(binding.imBackground)

                Glide.with(this)
                    .asBitmap()
                    .load(nextVideo?.thumb_video)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(CenterCrop(), RoundedCorners(8))
                    .encodeQuality(60)
                    .into(binding.imThumb)

            } else {
                nextVideo = null
            }
        }
    }


    /**
     * A missing id gives -1 from indexOfFirst, which takeIf turns into null.
     */
    fun getEpisodeIndex(episode: EpisodeVideoModel?): Int? {
        val index = allEpisodesTemporada.indexOfFirst { episodes ->
             episodes._id.toString() == episode?.id
        }.takeIf { it >= 0 }

        return index
    }
    /**
     * getOrNull returns null for any index outside the list.
     */
    fun checkHasNextEpisode(indexEpisode: Int): Episodios? {
        val episode = allEpisodesTemporada.getOrNull(indexEpisode)
        return episode
    }

    /**
     * A new matrix each time keeps the scales from compounding; without a drawable nothing
     * changes.
     */
    private fun updateBaseMatrix() {
        val baseMatrix = Matrix()
        val drawable = binding.imBackground.drawable ?: return
        translateToEnd(drawable, baseMatrix)
    }

    /**
     * Content size inside the padding, which is what the image has to fill.
     */
    private fun getImageViewHeight(imageView: ImageView): Int {
        return imageView.height - imageView.paddingTop - imageView.paddingBottom
    }
    private fun getImageViewWidth(imageView: ImageView): Int {
        return imageView.width - imageView.paddingLeft - imageView.paddingRight
    }

    /**
     * Only a uniform scale is applied, with no translation, so the scaled image stays anchored at
     * the view's top-left corner.
     */
    fun translateToEnd(drawable: Drawable?, baseMatrix: Matrix) {
        if (drawable == null) {
            return
        }
        val viewWidth = getImageViewWidth(binding.imBackground)
        val viewHeight = getImageViewHeight(binding.imBackground)
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        // The ratios are computed in floating point. Example: a 1080 px wide view over a 1920 px
        // wide image gives 0.5625, and a 2000 px view over a 1920 px image gives about 1.04. The
        // larger of the width and height ratios is used, so the image covers both axes.
        val scale = (viewWidth.toFloat() / intrinsicWidth).coerceAtLeast(viewHeight.toFloat() / intrinsicHeight)
        baseMatrix.postScale(scale, scale)
        binding.imBackground.imageMatrix = baseMatrix
    }

    /**
     * super is not called. It tears down the WebView, shows the spinner, forces portrait, and
     * finishes the activity 500 ms later on the main thread.
     */
    override fun onBackPressed() {
        destroyWebView()
        runOnUiThread {
            binding.loading.visibility = View.VISIBLE
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 500)
    }

    /**
     * Live watch-time updates are not used here.
     */
    override fun onUpdateWatchTimeLive(watchTimeLive: String) {


    }
}
