/*
 * Plays one on-demand episode in a native player view, sends watch analytics and offers the show's
 * following episode when playback ends. onCreate reads the episode from the intent, puts three
 * observers on the view model's seasonEvent, fills the title and rating views and requests the
 * episode. The episode response then asks for the season list and the per-show episode list, and
 * the second of these calls startPlayer with the saved position. Player and ad callbacks update
 * the view model's shared state (adIsPlaying, datePlayed, spendTime, the analytics request).
 * sendWatch turns that state into a watch report on pause, on end and on switching episode.
 */
package br.com.cyvitia.app.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.model.SbtVodPlayerViewModel
import br.com.cyvitia.app.contentApiModel.Categorias
import br.com.cyvitia.app.contentApiModel.Episodios
import br.com.cyvitia.app.databinding.ActivitySbtVodPlayerBinding
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.utils.PlayerYoutubeEvent
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.nativeplayer.PlayerView
import br.com.cyvitia.nativeplayer.tools.CallReceiver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.net.URLEncoder
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SbtVodPlayerActivity: BaseActivity() {
    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySbtVodPlayerBinding
    /**
     * Built on first access through SbtVodPlayerViewModel.create; the episode, the analytics
     * request and the timing fields all live on this one instance.
     */
    private val viewModel: SbtVodPlayerViewModel by lazy {
        SbtVodPlayerViewModel.create(SbtVodPlayerViewModel::class.java)
    }
    /**
     * Flat list of every episode of every season in response order, so the entry after the last
     * episode of one season is the first episode of the next season.
     */
    private val allEpisodesTemporada: MutableList<Episodios> = ArrayList()
    /**
     * Set on the first onReady; onEnded and readyForNextEpisode offer the next episode only once
     * it is true.
     */
    private var videoLoaded = false
    private var nextEpisode: Episodios? = null
    /**
     * Holds the model passed to Utils.openVideo; the season handler first seeds it with the
     * current episode so getNextEpisode can find its index, then replaces it with the following
     * episode or null.
     */
    private var nextVideo: EpisodeVideoModel? = null
    /**
     * True while the countdown is ticking, so onEnded does not start the overlay a second time.
     */
    private var isRunning = false
    private var showThumb = ""
    private var showName = ""
    /**
     * Stays empty until a show response arrives, which keeps the program button inert.
     */
    private var showID = ""
    private var showSlug = ""
    private var showClassificationTexts = false
    /**
     * Clears bounceAfterAdBreak 11 seconds after ads finish; sendWatch cancels it, so a report
     * sent within that window leaves the flag set.
     */
    private var bounceAfterAdBreakTask: Job? = null
    /**
     * Runs the opening classification overlay: shown, held for 7 seconds, then faded out.
     */
    private var taskJob: Job? = null
    private var callReceiver: CallReceiver? = null

    /**
     * Shows the loading spinner when the activity launched by Utils.openVideo returns.
     */
    private val openVideoActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ -> binding.loading.visibility = View.VISIBLE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySbtVodPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the block below, which reads viewModel.episode from the intent extra.
        setIntentEpisode()
        setObserver()
        binding.webPlayer.hideSystemUi(window)
        with(viewModel.episode) {
            binding.parentalRating.text = this.parental_rating
            binding.parentalRatingFirst.text = this.parental_rating
            binding.tvJustification.text = this.parental_rating_justification
            binding.name.text = this.name
            binding.title.text = this.title
            // The episode's title fills the request's episode field and its name fills the title
            // field.
            viewModel.watchAnalyticsRequest.episode = this.title
            viewModel.watchAnalyticsRequest.title = this.name

            binding.webPlayer.dashString = this.hls
        }
        Utils.parentalRatingBackground(this, binding.parentalRating, viewModel.episode.parental_rating, viewModel.episode.self_classified, textSize = 13f)
        Utils.parentalRatingBackground(this, binding.parentalRatingFirst, viewModel.episode.parental_rating, viewModel.episode.self_classified, textSize = 13f)
        // Starts the chain GetEpisodeEvent, then the season list and the per-show episodes; the
        // player is started only at the end of that chain.
        viewModel.getEpisode(viewModel.episode.slug)

        binding.mbClose.setOnClickListener {
            onBackPressed()
        }

        binding.btRetry.setOnClickListener {
            // The season response clears and rebuilds the episode list and sends another watch
            // report.
            viewModel.getTemporadasEpisodes(viewModel.episode.show_slug)
            binding.playerError.visibility = View.GONE
            // The failed player gives way to a new one, started where the episode stopped.
            binding.webPlayer.releasePlayer()
            startPlayer()
        }

        binding.btnProgram.setOnClickListener {
            // Hands showID back to the caller with RESULT_OK, reusing the launching intent.
            if (showID.isNotEmpty() == true) {
                binding.loading.visibility = View.VISIBLE
                binding.webPlayer.visibility = View.INVISIBLE
                val intent = getIntent()
                intent.putExtra("showID", showID)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
        }

        binding.frameNextVideo.setOnClickListener {
            hideNextVideo()
        }

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        // Default display size as width x height, for example "1080x2340" on a portrait phone.
        viewModel.watchAnalyticsRequest.resolution = "${width}x$height"
    }

    private fun sendWatch() {
        // While playing, the time since datePlayed is added to spendTime; a paused player already
        // added its interval in onPause.
        if (binding.webPlayer.isPlayingVideo == true) {
            viewModel.spendTime += Utils.getDiffInSeconds(Date(), viewModel.datePlayed)
        }
        val durationTime = binding.webPlayer.getDurationTime()?.toInt() ?: 0

        // During an ad, or with a duration that is non-positive or equal to the constant tested,
        // zero duration and position are reported. Otherwise the position is kept in
        // episode.stopped_at, which a later startPlayer resumes from.
        if (viewModel.adIsPlaying == true || durationTime == 1511828489 || durationTime <= 0) {
            viewModel.watchAnalyticsRequest.duration = 0
            viewModel.watchAnalyticsRequest.stoppedAt = 0
        } else {
            viewModel.episode.stopped_at = binding.webPlayer.getCurrentTime()?.toInt() ?: 0
            viewModel.watchAnalyticsRequest.duration = durationTime
            viewModel.watchAnalyticsRequest.stoppedAt = viewModel.episode.stopped_at
        }
        viewModel.watchAnalyticsRequest.episodeId = viewModel.episode.id.toInt()
        viewModel.watchAnalyticsRequest.watchTime = viewModel.spendTime
        bounceAfterAdBreakTask?.cancel()
        viewModel.sendWatch()
    }

    /**
     * Cancels the countdown so it cannot open the next episode, forces portrait, then finishes one
     * second later; closing relies on the posted runnable and on no other back handling.
     */
    override fun onBackPressed() {
        with(timerNext) {
            cancel()
        }

        runOnUiThread {
            binding.loading.visibility = View.VISIBLE
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 1000)
    }

    /**
     * Fades from alpha 0 to 1 when showing, or from 1 to 0 when hiding, over 800 ms. A hidden view
     * ends transparent but still VISIBLE.
     */
    internal fun animateShowing(view: View, show: Boolean) {
        view.visibility = View.VISIBLE
        view.alpha = if (show) 0f else 1f
        view
            .animate()
            .setDuration(800)
            .alpha(if (show) 1f else 0f)
    }

    /**
     * Replaces any earlier overlay job. It shows the opening rating overlay only when no ad is
     * playing and it has not been shown yet, and marks it shown afterwards so showControls then
     * also toggles the small rating badge. Callers wrap it in runBlocking, but the body only
     * launches a job, so it returns at once.
     */
    internal suspend fun initiateJob() {
        taskJob?.cancel()
        if (viewModel.adIsPlaying == false && viewModel.showedClassification == false) {
            // The delay runs off the main thread; every view change is switched back to Main.
            taskJob = CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    animateShowing(binding.textClassificationFirst, true)
                    animateShowing(binding.tvJustification, true)
                    animateShowing(binding.parentalRatingFirst, true)
                }
                delay(7000)
                withContext(Dispatchers.Main) {
                    animateShowing(binding.textClassificationFirst, false)
                    animateShowing(binding.tvJustification, false)
                    animateShowing(binding.parentalRatingFirst, false)

                    viewModel.showedClassification = true

                }
            }
        }
    }

    /**
     * Installs the ad and state listeners on the current player; startPlayer calls it before each
     * initializePlayer, so a rebuilt player gets them too.
     */
    private fun setStateListener() {
        binding.webPlayer.setAdListener(object : PlayerView.PlayerAdListener {
            // Hides controls and both rating displays and marks the break. A report sent now says
            // the user left during ads, and readyForNextEpisode is suppressed while the flag is
            // set.
            override fun adsStarted() {
                showControls(View.GONE)
                binding.textClassification.visibility = View.GONE
                binding.parentalRating.visibility = View.GONE
                viewModel.adStartTime = Date()
                viewModel.watchAnalyticsRequest.bounceDuringAdBreak = true
                binding.mbClose.visibility = View.VISIBLE
                taskJob?.cancel()
                binding.textClassificationFirst.visibility = View.GONE
                binding.tvJustification.visibility = View.GONE
                binding.parentalRatingFirst.visibility = View.GONE
                viewModel.adIsPlaying = true
            }

            override fun adsCompleted() {
                // Ad seconds accumulate: ads that began 30 seconds ago add 30 to adWatchTime.
                viewModel.watchAnalyticsRequest.adWatchTime += Utils.getDiffInSeconds(Date(), viewModel.adStartTime)
                viewModel.watchAnalyticsRequest.bounceDuringAdBreak = false
                viewModel.watchAnalyticsRequest.bounceAfterAdBreak = true
                bounceAfterAdBreakTask = CoroutineScope(Dispatchers.IO).launch {
                    delay(11000L)
                    viewModel.watchAnalyticsRequest.bounceAfterAdBreak = false
                }
                binding.mbClose.visibility = View.GONE
                viewModel.adIsPlaying = false
                runBlocking {
                    // The opening rating overlay, withheld during ads, gets its chance here.
                    initiateJob()
                }
            }
        })
        binding.webPlayer.setStateListener(object : PlayerView.PlayerStateListener {
            override fun onBuffering() {
                binding.loading.visibility = View.VISIBLE
            }

            override fun onReady() {
                binding.loading.visibility = View.GONE
                videoLoaded = true
                // Spent time is counted from this moment.
                viewModel.datePlayed = Date()
            }

            override fun onPause() {
                // Banks the interval played since the last start or ready.
                viewModel.spendTime += Utils.getDiffInSeconds(Date(), viewModel.datePlayed)
            }

            override fun onError(errorCode: Int) {
                binding.loading.visibility = View.GONE
                binding.playerError.visibility = View.VISIBLE
            }

            override fun showingControls() {
                // Drops the pending overlay job so it cannot change the rating views while
                // controls are up; controls stay hidden in picture mode.
                taskJob?.cancel()
                taskJob = null
                if (!viewModel.isInPictureMode()) {
                    showControls(View.VISIBLE)
                }
            }

            override fun hidingControls() {
                showControls(View.GONE)
                runBlocking {
                    initiateJob()
                }
            }

            override fun onPlay() {
                viewModel.datePlayed = Date()
            }

            override fun onEnded() {
                // The final watch report goes out before the overlay or finish. isRunning keeps a
                // countdown already started by readyForNextEpisode from restarting. With no next
                // episode the activity finishes.
                sendWatch()
                binding.imBackground.visibility = View.VISIBLE
                if (videoLoaded && !isRunning) {
                    if (nextEpisode != null) {
                        showNextVideo()
                    } else {
                        finish()
                    }
                }
                // Set after the overlay starts, so later hideNextVideo calls leave it in place.
                viewModel.videoEnded = true
            }

            override fun notReadyForNextEpisode() {
                binding.frameNextVideo.visibility = View.GONE
                hideNextVideo()
            }

            override fun readyForNextEpisode() {
                // Near the end of the video the overlay is offered and a report sent, unless an ad
                // break is in progress.
                if (videoLoaded && viewModel.watchAnalyticsRequest.bounceDuringAdBreak != true) {
                    if (nextEpisode != null) {
                        showNextVideo()
                        sendWatch()
                    }
                }
            }

        })
        binding.imThumb.setOnClickListener {
            // Tapping the thumbnail skips the countdown.
            goToNextVideo()
        }
    }

    private fun setObserver() {
        // Three observers share this stream; each handles only its own event types and ignores the
        // rest through its else branch.
        viewModel.seasonEvent.observe(this) {
            when (it) {
                is PlayerYoutubeEvent.GetTemporadasEpisodesByProgramEvent -> {
                    val temporada = it.response
                    // A list fetched again (retry) replaces the one held, not appended to it.
                    allEpisodesTemporada.clear()
                    temporada?.temporadas?.forEach { season ->
                        for (item in season.episodios) {
                            allEpisodesTemporada.add(item)
                        }
                    }
                    // Category names go into the analytics request; categories without a name are
                    // skipped.
                    viewModel.categories = it.response?.categorias
                    val categories = mutableListOf<String>()
                    viewModel.categories?.forEach { category ->
                        category.nome?.let { it1 -> categories.add(it1) }
                    }
                    viewModel.watchAnalyticsRequest.categories = categories
                    it.response?.let {
                        // toString on a missing value gives the text "null", which is then loaded
                        // as the background image address.
                        showThumb = it.fundoDePrograma?.url.toString()
                        showName = it.nome.toString()
                        showID = it.id.toString()
                    }
                    val episode = allEpisodesTemporada.find { it._id.toString() == viewModel.episode.id }
                    // Lets onResume rebuild the player once it has been released.
                    viewModel.alreadyPlayed = true
                    episode?.let {
                        // If the current episode is not in the list, nextVideo and nextEpisode
                        // keep their earlier values.
                        nextVideo = EpisodeVideoModel(0, id = it._id.toString(), youtube_id = it.youtubeId.orEmpty(), slug = it.full_slug.orEmpty(), parental_rating = it.parental_rating)
                        getNextEpisode(nextVideo)
                    }
                    isRunning = false
                    bounceAfterAdBreakTask?.cancel()
                    viewModel.sendWatch()
                }
                is PlayerYoutubeEvent.FailGetTemporadasEpisodesByProgramEvent -> {
                    Log.d("temporadas", "erro")
                }
                else -> {}
            }
        }
        viewModel.seasonEvent.observe(this) {
            when (it) {
                is PlayerYoutubeEvent.GetEpisodeEvent -> {
                    // An episode with an empty slug shows an error snackbar whose callback
                    // finishes the activity; the code below still runs.
                    if (it.episode?.full_slug?.isEmpty() == true) {
                        val root = findViewById<View>(android.R.id.content)
                        val message = getString(R.string.text_error_default)
                        Utils.onSnackError(baseContext, root, null, text = message, color = "#e93035") {
                            this.finish()
                        }
                    }
                    viewModel.episode?.let { episode ->
                        try {
                            // An adunit key in the autor JSON wins. Otherwise custParams are built
                            // from agrupamento, the first category, the rating and the show slug.
                            // If neither parses, or there is no first category, adunit keeps its
                            // value.
                            episode.adunit = "&adunit=${JSONObject(it.episode?.autor).getString("adunit")}"
                        } catch (e: Exception) {
                            try {
                                val client = JSONObject(it.episode?.autor).getString("agrupamento")
                                episode.adunit = "&custParams=" + URLEncoder.encode(
                                    "agrupamento=${client}&playlist=${
                                        it.episode?.categorias?.get(0)?.nome
                                    }&classificacao=${it.episode?.parental_rating}&program=${it.episode?.show_slug}",
                                    "utf-8"
                                )
                            } catch (_: Exception) {

                            }
                        }
                        // Missing string fields become the text "null" through toString; the
                        // rating justification falls back to empty.
                        episode.self_classified = it.episode?.self_classified ?: false
                        episode.parental_rating = it.episode?.parental_rating.toString()
                        episode.parental_rating_justification = it.episode?.parental_rating_justification ?: ""
                        episode.title = it.episode?.title.toString()
                        episode.youtube_id = it.episode?.youtube_id.toString()
                        episode.slug = it.episode?.full_slug.toString()
                        episode.id = it.episode?._id.toString()
                    }

                    showName = it.episode?.show_name.toString()
                    showID = it.episode?.show_id.toString()
                    showSlug = it.episode?.show_slug.toString()
                    viewModel.watchAnalyticsRequest.episode = it.episode?.title.toString()
                    viewModel.watchAnalyticsRequest.title = it.episode?.show_name.toString()
                    // The season list is fetched once; later episode responses reuse it to find
                    // the next episode.
                    if (allEpisodesTemporada.isEmpty()) {
                        viewModel.getTemporadasEpisodes(it.episode?.show_slug.toString())
                    } else {
                        getNextEpisode(nextVideo)
                    }
                    // Its response, success or failure, is what starts the player.
                    viewModel.getEpisodes(it.episode?.show_id.toString())

                }
                is PlayerYoutubeEvent.FailGetEpisodeEvent -> {
                    // Without an episode response, the showID from earlier responses is used,
                    // which may still be empty.
                    if (allEpisodesTemporada.isEmpty()) {
                        viewModel.getTemporadasEpisodes(showID)
                    } else {
                        getNextEpisode(nextVideo)
                    }
                    viewModel.getEpisodes(showID)
                }
                else -> {}
            }
        }
        viewModel.seasonEvent.observe(this) { it ->
            when (it) {
                is PlayerYoutubeEvent.GetEpisodesByShowEvent -> {
                    if (it.episodes.isNotEmpty()) {
                        // Resume position: stopped_at of the entry with the same slug, else 0. An
                        // empty list leaves stopped_at as it was.
                        val episode = it.episodes.firstOrNull { it.episode.full_slug == viewModel.episode.slug }
                        viewModel.episode.stopped_at = episode?.stopped_at ?: 0
                        startPlayer()
                    } else {
                        startPlayer()
                    }
                }
                is PlayerYoutubeEvent.FailGetEpisodesByShow -> {
                    startPlayer()
                    binding.loading.visibility = View.GONE
                }
                else -> {}
            }
        }
    }


    /**
     * Returns null when the episode is null or its id is not in the list.
     */
    fun getEpisodeIndex(episode: EpisodeVideoModel?): Int? = allEpisodesTemporada.withIndex().firstOrNull { it.value._id.toString() == episode?.id }?.index
    /**
     * Returns null past the end of the list.
     */
    private fun checkHasNextEpisode(indexEpisode: Int) = allEpisodesTemporada.getOrNull(indexEpisode)
    private fun getNextEpisode(episode: EpisodeVideoModel?) {
        val indexCurrentEpisode = this.getEpisodeIndex(episode)
        if (indexCurrentEpisode != null) {
            // With five episodes and the current one at index 4, getOrNull(5) is null, so
            // nextVideo becomes null and onEnded finishes instead.
            nextEpisode = checkHasNextEpisode(indexCurrentEpisode + 1)

            nextEpisode?.let {
                // The next model carries the current episode's show slug and parental rating, not
                // values from the next entry.
                nextVideo = EpisodeVideoModel(0, it._id.toString(), it.youtubeId.orEmpty(), it.full_slug.orEmpty(), viewModel.episode.show_slug, "", it.nome.toString(), it.thumb?.url.toString(), viewModel.episode.parental_rating)
                binding.tvTitleNext.text = it.nome.toString()
                Glide.with(this)
                    .asBitmap()
                    .load(showThumb)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .encodeQuality(80)
                    .into(binding.imBackground)
                // The thumbnail is centre-cropped with 8-pixel rounded corners.
                Glide.with(this)
                    .asBitmap()
                    .load(nextVideo?.thumb_video)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(CenterCrop(), RoundedCorners(8))
                    .encodeQuality(60)
                    .into(binding.imThumb)
            } ?: run {
                nextVideo = null
            }
        }
    }
    override fun onDestroy() {
        // The timer is stopped and the receiver unregistered before the player is released.
        timerNext.cancel()
        callReceiver?.let { unregisterReceiver(it) }
        binding.webPlayer.releasePlayer()
        super.onDestroy()
    }

    override fun onStop() {
        binding.webPlayer.pause()
        super.onStop()
    }

    override fun onPause() {
        // Every time the activity leaves the foreground, a watch report is sent.
        sendWatch()
        super.onPause()
    }

    fun showControls(visibility: Int) {
        binding.mbClose.visibility = visibility
        // The small rating badge follows the controls only after the opening overlay has run.
        if (viewModel.showedClassification == true) {
            binding.textClassification.visibility = visibility
            binding.parentalRating.visibility = visibility
        }

        binding.name.visibility = visibility
        binding.title.visibility = visibility
    }

    fun setIntentEpisode() {
        // A missing extra leaves the view model's default episode; an extra of another type throws
        // ClassCastException on the cast.
        val intent = intent.getSerializableExtra("episode")
        intent?.let { viewModel.episode = it as EpisodeVideoModel }
    }

    private fun getAdServer(title: String?, episode_id: String?, episodeName: String?, category: ArrayList<Categorias>?): String {
        // Category names are joined with leading commas and the first is dropped: [A, B] gives
        // ",A,B", then "A,B". Null gives an empty string.
        val categoryList = (category?.fold("") { acc, s ->
            "$acc,${s.nome}"
        } ?: "").drop(1)
        val baseAdServer = "https://vid.springserve.com/vmap/229?w=1920&h=1080&content_livestream=0"
        // The string resource is a format template filled with four URL-encoded values appended to
        // the base address.
        val adServerParamsTemplate = getString(R.string.ad_player_vod, URLEncoder.encode(title,"utf-8"), URLEncoder.encode(episode_id,"utf-8"), URLEncoder.encode(episodeName, "utf-8"), URLEncoder.encode(categoryList, "utf-8"))
        return "$baseAdServer$adServerParamsTemplate"
    }

    private fun startPlayer() {
        setStateListener()
        // Resumes from episode.stopped_at, which is 0 unless an episode list or a report set it.
        binding.webPlayer.initializePlayer(viewModel.episode.stopped_at, getAdServer(viewModel.episode.name, viewModel.episode.id, viewModel.episode.title, viewModel.categories))
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the player when none exists, for example after a screen-on release, but only
        // once the season response has arrived.
        if (!binding.webPlayer.hasPlayer() && viewModel.alreadyPlayed) {
            startPlayer()
        }
        // The receiver of the previous resume gives way to this one, so only one is registered.
        callReceiver?.let { unregisterReceiver(it) }
        callReceiver = object : CallReceiver() {
            override fun onIncomingCallReceived() {
                super.onIncomingCallReceived()
                binding.webPlayer.pause()
            }

            override fun onScreenOffReceived() {
                super.onScreenOffReceived()
                binding.webPlayer.pause()
            }

            override fun onScreenOnReceived() {
                super.onScreenOnReceived()
                binding.webPlayer.releasePlayer()
            }
        }

        registerReceiver(callReceiver, CallReceiver.requireIntent())
        binding.webPlayer.hideSystemUi(window)
    }

    /**
     * Ten seconds long, ticking every second; the label rounds up, so 9400 ms left shows 9 + 1 =
     * 10 s.
     */
    private var timerNext: CountDownTimer = object : CountDownTimer(10000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            isRunning = true
            this@SbtVodPlayerActivity.runOnUiThread {
                binding.tvLeftTime.text = getString(R.string.text_next_episode) + ' ' + (millisUntilFinished / 1000 + 1).toInt() + " s"
            }
        }

        override fun onFinish() {
            // The countdown ran out without being cancelled, so the next episode opens.
            isRunning = false
            goToNextVideo()
        }
    }

    fun goToNextVideo() {
        // Copies the field into a local, so the value checked is the one opened. The current
        // player is released and a report sent before the next episode is opened.
        val nextVideo = nextVideo
        nextVideo?.let {
            binding.webPlayer.releasePlayer()
            hideNextVideo()
            sendWatch()
            finish()
            Utils.openVideo(supportFragmentManager, this, openVideoActivityResultLauncher, nextVideo)
        }
    }

    fun showNextVideo() {
        runOnUiThread {
            timerNext.start()
            binding.frameNextVideo.visibility = android.view.View.VISIBLE
        }
        // The progress ring runs 0 to 100 over 10.5 seconds, slightly longer than the 10-second
        // countdown.
        val animation: ObjectAnimator? = ObjectAnimator.ofInt(binding.cbLoading, "progress", 0, 100)
        animation?.duration = 10500
        animation?.setAutoCancel(true)
        animation?.start()
    }

    fun hideNextVideo() {
        // Once the video has ended, the overlay can no longer be dismissed and the countdown keeps
        // running.
        if (!viewModel.videoEnded) {
            runOnUiThread {
                timerNext.cancel()
                binding.frameNextVideo.visibility = android.view.View.GONE
                binding.imBackground.visibility = View.GONE
            }
            isRunning = false
        }
    }
}
