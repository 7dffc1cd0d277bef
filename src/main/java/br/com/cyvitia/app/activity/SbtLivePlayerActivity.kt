/*
 * Plays a live stream in a native player view, with a region picker that changes the displayed
 * region name, and reports play and watch-time events through a view model. onCreate inflates the
 * layout, then bindViews reads the optional region, fills the region list and starts the player.
 * When the player reports ready, onPlayerStarted opens a tracking session and schedules a play
 * report 15 seconds later. Watch-time callbacks from the player interface store a WatchModel
 * locally, and onStop cancels any pending play report and sends the last stored watch time. Back
 * handling first closes the region panel; otherwise it releases the player, forces portrait and
 * finishes after 500 ms.
 */
package br.com.cyvitia.app.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.cyvitia.app.activity.factory.YoutubePlayerLiveFactory
import br.com.cyvitia.app.activity.model.YoutubeLiveViewModel
import br.com.cyvitia.app.adapter.RegionsAdapter
import br.com.cyvitia.app.dados.models.RegionItem
import br.com.cyvitia.app.databinding.ActivitySbtLivePlayerBinding
import br.com.cyvitia.app.models_v3.WatchModel
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.app.utils.YoutubePlayerResponse
import br.com.cyvitia.nativeplayer.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import io.paperdb.Paper
import java.util.UUID

class SbtLivePlayerActivity: BaseActivity(), YoutubePlayerResponse {

    /**
     * Assigned in onCreate before bindViews, so every later method can read it.
     */
    lateinit var binding: ActivitySbtLivePlayerBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Set from the intent extra or from a list selection; when null, "Nacional" is used for the
     * title and liveName.
     */
    private var regionItem: RegionItem? = null
    /**
     * When true, onResume shows loading and restarts the player once, then clears the flag.
     */
    private var reload: Boolean = false
    /**
     * Last watch-time record built in onUpdateWatchTimeLive; stays null until a valid update
     * arrives, in which case sendWatch sends nothing.
     */
    private var watchItem: WatchModel? = null

    var adapter: RegionsAdapter = RegionsAdapter()

    /**
     * Empty until onPlayerStarted runs; onUpdateWatchTimeLive ignores updates while it is empty.
     */
    private var uniqueID = ""
    private var liveName = ""
    /**
     * Runs on the main thread; the same instance posts and cancels the runnable, so
     * removeCallbacks only works through it.
     */
    private val handle: Handler = Handler(Looper.getMainLooper())
    /**
     * Posts a JSON body with one key, liveName. The logged-in profile id takes precedence over the
     * anonymous id, and nothing is sent if both are empty.
     */
    private val runnable = Runnable {
        val map = HashMap<String, String>()
        map["liveName"] = liveName
        val json = Gson().toJson(map)
        val profile = UserData.profile
        if (!profile?._id.isNullOrEmpty()) model.postPlayLive(profile?._id!!, json)
        else if (UserData.anonymousProfileID.isNotEmpty()) model.postPlayLive(UserData.anonymousProfileID, json)
    }

    /**
     * Created on first access, which can be getRegions in bindViews, the play runnable or
     * sendWatch.
     */
    private val model: YoutubeLiveViewModel by lazy {
        YoutubePlayerLiveFactory().create(YoutubeLiveViewModel::class.java)
    }

    /**
     * The layout must be inflated and set before bindViews, because bindViews reads the views and
     * starts the player.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
        binding = ActivitySbtLivePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
        showControls(View.VISIBLE)

    }

    /**
     * Re-registered on each startPlayer call. onReady hides loading and opens a tracking session,
     * onBuffering shows loading, and the controls callbacks toggle the close button and title.
     */
    private fun setStateListener() {
        binding.webPlayerLive.setStateListener(object : PlayerView.PlayerStateListener{
            override fun showingControls() {
                showControls(View.VISIBLE)
            }

            override fun hidingControls() {
               showControls(View.GONE)
            }

            override fun readyForNextEpisode() {}

            override fun notReadyForNextEpisode() {}

            override fun onReady() {
                binding.loading.visibility = View.GONE
                onPlayerStarted()
            }

            override fun onError(errorCode: Int) {}

            override fun onBuffering() {
                binding.loading.visibility = View.VISIBLE
            }

            override fun onPlay() {}

            override fun onPause() {}

            override fun onEnded() {}

        })
    }

    /**
     * The player is released before the superclass teardown.
     */
    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Utils.setCurrentScreen(firebaseAnalytics, "/watch/aovivo")
        if (reload) {
            binding.loading.visibility = View.VISIBLE
            reload = false
            startPlayer()
        }
    }

    private fun bindViews() {
        // The extra is optional; if present, it is cast to RegionItem, and any other type throws
        // ClassCastException.
        intent.getSerializableExtra("region")?.let {
            regionItem = it as RegionItem
        }

        // Regions are requested from the view model only when the cached list is missing or empty.
        if (UserData.regions?.regionList.isNullOrEmpty())
            model.getRegions()

        binding.mbClose.setOnClickListener {
            // Taps are ignored while the button is fully transparent after onHideControls, so an
            // invisible button cannot close the screen.
            if (binding?.mbClose?.alpha != 0f)
                onBackPressed()
        }

        binding.btnBack.setOnClickListener {
            binding?.frameRegions?.visibility = View.GONE
        }

        binding.rvRegions.layoutManager = LinearLayoutManager(this)
        binding.rvRegions.adapter = adapter

        // Já passa o índice do item selecionado para a Activity que desejar
        adapter.listenerEnter = {
            binding.rvRegions.scrollToPosition(0)
            binding.frameRegions.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE
            regionItem = UserData.regions?.regionList?.get(it)

            UserData.regions?.regionList?.let {
                // A null region id becomes the string "null" here.
                adapter.updateList(it, regionItem?.id.toString())
            }

            startPlayer()
        }

        // The initial list is filled only if cached regions exist at this moment.
        UserData.regions?.regionList?.let {
            adapter.updateList(it, regionItem?.id.toString())
        }

        // Starts playback right away, using the intent region or none.
        startPlayer()

    }

    private fun startPlayer() {

            val headers: MutableMap<String, String> = HashMap()
            headers["Referrer"] = "https://www.sbtvideos.com.br/"

            setStateListener()
            // For example, with no region the title reads "Transmissão: Nacional".
            binding.title.text = "Transmissão: ${regionItem?.name ?: "Nacional"}"
            // The manifest is the same for every region; the selected region only changes the
            // title and liveName.
            binding.webPlayerLive.setDashString("https://d2dxmktgc9qcf7.cloudfront.net/out/v1/f8d12b8d09674de28c0fca3e6e726c65/dashOutput.mpd")
            binding.webPlayerLive.changeCustomPlayer(PlayerView.VideoType.LIVE)
            binding.webPlayerLive.initializePlayer(0)

    }

    private fun getUrl(): String {
        return if (regionItem != null)
                "https://player.sbtvideos.com.br/aovivo?mobile=true&videoId=${regionItem?.video_id}&liveAdunit=${regionItem?.adunit}"
        else
            "https://player.sbtvideos.com.br/aovivo?mobile=true"
    }

    override fun onExitWebView() {
        onBackPressed()
    }

    /**
     * A non-numeric string throws NumberFormatException, which the catch below handles. For
     * example, "120" yields WatchModel(uniqueID, liveName, 120, 0, true). The list is saved to
     * Paper only when both addWatch and getBookPerfil return non-null.
     */
    override fun onUpdateWatchTimeLive(watchTimeLive: String) {
        try {
            val watchTimeLiveInt = Integer.parseInt(watchTimeLive)
            if (uniqueID.isNotEmpty()) {
                val watchModel = WatchModel(uniqueID, liveName, watchTimeLiveInt, 0, true)
                watchItem = watchModel
                val list = Utils.addWatch(watchModel)
                if (list != null) {
                    val bookPerfil = Utils.getBookPerfil()
                    if (bookPerfil != null)
                        Paper.book().write(bookPerfil, list)
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
            Log.d("Error","Error onUpdateWatchTimeLive")
            // The failure is recorded with the live name, the raw value and the message as custom
            // keys.
            FirebaseCrashlytics.getInstance().recordException(e)
            Firebase.crashlytics.setCustomKeys {
                key("liveName", liveName)
                key("watchTimeLive", watchTimeLive)
                key("exception", e.message.toString())
            }
        }
    }

    override fun onUpdateWatchTime(watchTime: String) {
        //Não usado
    }

    override fun onChangeCurrentTime(currentTime: String) {
        //Não usado
    }

    override fun onPlayerStarted() {
        // A new 32-character hex session id is created each time the player becomes ready.
        uniqueID = UUID.randomUUID().toString().replace("-", "")
        liveName = regionItem?.name ?: "Nacional"
        // Removing callbacks before posting keeps at most one pending play report, so repeated
        // ready events within 15000 ms push the report back.
        handle.removeCallbacks(this.runnable)
        handle.postDelayed(this.runnable, 15000L)
    }

    override fun onPauseVideo() {
        //Não usado
    }

    override fun onPlayVideo() {
        //Não usado
    }

    /**
     * This changes visibility, while the onShowControls and onHideControls fades change only
     * alpha.
     */
    fun showControls(visibility: Int) {
        binding.mbClose.visibility = visibility
        binding.title.visibility = visibility
    }

    /**
     * Fades the close button and title from 0 to 1 over 300 ms.
     */
    override fun onShowControls() {
        binding?.mbClose?.alpha = 0f
        binding?.mbClose?.animate()?.setDuration(300)?.alpha(1f)
        binding?.title?.alpha = 0f
        binding?.title?.animate()?.setDuration(300)?.alpha(1f)
    }

    /**
     * Fades the close button, title and region button from 1 to 0 over 300 ms.
     */
    override fun onHideControls() {
        binding.mbClose.alpha = 1f
        binding.mbClose.animate().setDuration(300).alpha(0f)
        binding.title.alpha = 1f
        binding.title.animate().setDuration(300).alpha(0f)
        binding.mbRegion.alpha = 1f
        binding.mbRegion.animate().setDuration(300).alpha(0f)
    }

    /**
     * The increment is stopped_at from the last stored record, with the same profile-id precedence
     * as the play report. watchItem is not cleared here, so a later stop sends the same record
     * unless a newer update replaced it.
     */
    private fun sendWatch() {
        watchItem?.let {
            val map = HashMap<String, Any?>()
            map["increment"] = it.stopped_at
            map["liveName"] = it.liveName
            val json = Gson().toJson(map)
            val profile = UserData.profile
            if (!profile?._id.isNullOrEmpty()) model.postWatchLive(profile?._id!!, json, it)
            else if(UserData.anonymousProfileID.isNotEmpty()) model.postWatchLive(UserData.anonymousProfileID, json, it)
        }
    }

    fun destroyWebView() {
        binding.webPlayerLive.releasePlayer()
    }

    override fun onStop() {
        // The pending play report is cancelled first, so leaving within 15 s of ready sends no
        // play event.
        handle.removeCallbacks(runnable)
        sendWatch()
        super.onStop()
    }

    override fun onBackPressed() {
        // An open region panel is closed through the back button's own click handler instead of
        // leaving the screen.
        if (binding.frameRegions.visibility == View.VISIBLE) {
            binding.btnBack.performClick()
        } else {
            destroyWebView()
            runOnUiThread {
                binding.loading.visibility = View.VISIBLE
            }
            // The screen is forced to portrait, and finish is delayed 500 ms while the loading
            // view shows.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 500)
        }
    }
}
