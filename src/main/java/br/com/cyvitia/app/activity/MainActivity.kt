/*
 * Hosts the app's main screen: a bottom navigation bar swaps six tagged fragments in one
 * container, and a live player sits above them at 16:9 on the live tab and shrinks to a mini
 * player elsewhere. Lifecycle callbacks, phone-call and screen broadcasts, the back button and
 * picture-in-picture all lead into pause, startPlayer and setPlayerOrMiniPlayer, which keep the
 * paused flag, reloadVideo and the view model's playerType in step. Live watch analytics build up
 * in viewModel.watchAnalyticsRequest through setEPG, setEpgData, the ad callbacks and getProgress;
 * sendAnalytics then stores and sends it and starts a fresh one. onResume restores the session,
 * refreshes regions, states, the anonymous profile and the version check, and resends stored watch
 * records, while onStart dispatches a pending deep link. State shared with other screens lives in
 * UserData and in this class's companion object.
 */
package br.com.cyvitia.app.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.Rational
import android.view.Menu
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.model.LiveHomeViewModel
import br.com.cyvitia.app.activity.model.MainViewModel
import br.com.cyvitia.app.adapter.LiveHomeAdapter
import br.com.cyvitia.app.dados.models.AnalyticsWatchDB
import br.com.cyvitia.app.dados.models.RegionDB
import br.com.cyvitia.app.dados.models.StatesApiDB
import br.com.cyvitia.app.databinding.ActivityMainBinding
import br.com.cyvitia.app.fragment.CatalogFragment
import br.com.cyvitia.app.fragment.EmptyProfileFragment
import br.com.cyvitia.app.fragment.LiveHomeFragment
import br.com.cyvitia.app.fragment.MylistFragment
import br.com.cyvitia.app.fragment.ProfileFragment
import br.com.cyvitia.app.fragment.SearchFragment
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.VersionModel
import br.com.cyvitia.app.models_v3.WatchModel
import br.com.cyvitia.app.models_v3.dto.PostWatchLiveAnalyticsRequestDTO
import br.com.cyvitia.app.models_v3.vo.Epg
import br.com.cyvitia.app.models_v3.vo.LiveHomeVO
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.HomeWatcher
import br.com.cyvitia.app.utils.OnHomePressedListener
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.app.utils.Utils.PlayerStates
import br.com.cyvitia.nativeplayer.PlayerView
import br.com.cyvitia.nativeplayer.tools.CallReceiver
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.paperdb.Paper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * setListener in onCreate must run before any method that touches mylist, catalog, liveHome,
 * search or mOrientationListener, because these lateinit fields are only assigned there.
 */
class MainActivity : BaseActivity() {
    /**
     * Every fragment transaction and detail-screen check in this class goes through this one
     * manager.
     */
    private val fm: FragmentManager = supportFragmentManager
    lateinit var mylist: Fragment
    lateinit var catalog: Fragment
    lateinit var liveHome: Fragment
    /**
     * Holds screen size, playerType, mute, picture-in-picture, orientation and mini-player flags,
     * which most methods here read and write.
     */
    val model: MainViewModel by viewModels(factoryProducer = MainActivityModelFactory)
    val viewModel: LiveHomeViewModel by viewModels()
    /**
     * True once pause or destroyWebView has released the player. It stops a second analytics send
     * for the same stop, and together with a missing player it tells onResume and openFragment to
     * restart the live stream.
     */
    var paused = false
    /**
     * Children of navigationScreens, captured in onCreate. setPlayerOrMiniPlayer re-adds them as
     * [0],[1] for the normal player and as [1],[0] for the mini player, so the layout needs at
     * least two children.
     */
    var children = arrayOfNulls<View>(2)
    lateinit var myLinearLayout: LinearLayout
    private lateinit var search: Fragment
    private lateinit var emptyProfile: Fragment
    private lateinit var profile: Fragment
    lateinit var mOrientationListener: OrientationEventListener
    private var menuItemProfile: MenuItem? = null
    var reload = false
    private var receiver: BroadcastReceiver? = null
    /**
     * Set after an anonymous profile is created or confirmed. While it is true, each networked
     * onResume asks the backend to check the stored anonymous profile id.
     */
    var checkAnonymous = false
    /**
     * Coroutine started when an ad break completes. sendAnalytics cancels it when the watch record
     * is closed.
     */
    private var bounceAfterAdBreakTask: Job? = null
    private var callReceiver: CallReceiver? = null

    /**
     * Screen path last reported to Firebase Analytics. onResume reports it again, so coming back
     * to the app logs the visible tab once more.
     */
    private var currentScreenAnalytics: String = "/home"

    private val openVideoActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Whatever result the video screen returns, the normal or mini player layout for the
            // visible tab is applied again.
            setPlayerOrMiniPlayer()
        }

    @SuppressLint("UnspecifiedImmersiveModeRequest")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding lives in the companion object, so it is shared across the process and the most
        // recently created MainActivity overwrites it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        myLinearLayout = binding.navigationScreens
        // children is resized to the real child count before copying, replacing the two-slot array
        // the field started with.
        val count = myLinearLayout.childCount
        children = arrayOfNulls(count)
        for (i in 0 until count) {
            children[i] = myLinearLayout.getChildAt(i)
        }
        // Screen size in pixels drives the player sizes (width/16*9) and the analytics resolution
        // string. onConfigurationChanged refreshes it.
        model.heightScreen = applicationContext.resources.displayMetrics.heightPixels
        model.widthScreen = applicationContext.resources.displayMetrics.widthPixels
        // Makes the next setEPG start the stream instead of only refreshing the EPG text.
        reloadVideo = true
        // Order matters: setListener creates the fragments and the orientation listener that
        // setObservers, setupEvents, setPlayerOrMiniPlayer and the later callbacks rely on.
        setListener()
        setToolbar()
        setObservers()
        Utils.setBookPerfil()
        setupEvents()
        showSystemUI()
        setPlayerOrMiniPlayer()
        // Must run after model.widthScreen and heightScreen are set, because it copies them into
        // the analytics resolution.
        setAnalyticsScreenMetric()
        // 0 means picture-in-picture has not been left. onStop finishes the activity only when the
        // value is 1.
        model.leavePip = 0
        // An incoming call or screen-off stops playback and closes the watch record through pause.
        // Screen-on marks the stream for reload and calls play.
        callReceiver = object : CallReceiver() {
                override fun onIncomingCallReceived() {
                    super.onIncomingCallReceived()
                    pause()
                }

                override fun onScreenOffReceived() {
                    super.onScreenOffReceived()
                    pause()
                }

                override fun onScreenOnReceived() {
                    super.onScreenOnReceived()
                    reloadVideo = true
                    // play only un-pauses the existing player. Because pause released it, the
                    // stream actually restarts the next time setEPG runs with reloadVideo set.
                    play()
                }
            }
        // Unregistered in onDestroy.
        registerReceiver(callReceiver, CallReceiver.requireIntent())

        // Watches Home key presses. A long press sets recentsApps, which blocks picture-in-picture
        // in onUserLeaveHint until onStart or regained window focus clears it.
        val mHomeWatcher = HomeWatcher(this)
        mHomeWatcher.setOnHomePressedListener(object : OnHomePressedListener {
            override fun onHomePressed() {}

            override fun onHomeLongPressed() {
                // the recent apps list is open, so leaving must not start picture in picture
                recentsApps = true
            }
        })
        mHomeWatcher.startWatch()

    }


    /**
     * Copies each region emission from model.allRegion into UserData.regions. onResume compares
     * that value's timestamp with the states API to decide whether to fetch regions again.
     */
    class MyObserver : Observer<RegionDB?> {
        override fun onChanged(it: RegionDB?) {
            UserData.regions = it
        }
    }


    override fun onPause() {
        super.onPause()
        // Releases the player and closes the watch record whenever the activity pauses. In
        // picture-in-picture destroyWebView does nothing, so playback goes on in the small window.
        destroyWebView()
    }

    override fun onStop() {
        super.onStop()
        // leavePip is 1 only after onPictureInPictureModeChanged has seen picture-in-picture end.
        // A stop in that state ends the activity.
        if (model.leavePip == 1) {
            finish()
        }
            // Sends the current watch record on every stop. sendAnalytics returns at once when the
            // record has a duration of 0.
            sendAnalytics(viewModel.watchAnalyticsRequest)

    }

    override fun onResume() {
        super.onResume()
        // On the live tab, reopening the screen un-closes the mini player and lets the live
        // fragment refresh.
        if (UserData.active == liveHome) {
            model.miniPlayerClosed = false
            liveHome.onResume()
        }

        // No player, paused, and the mini player not closed means the stream was released while
        // the user was away. Setting reloadVideo and refreshing the EPG lets setEPG start it
        // again.
        if ((!binding.playerLive.hasPlayer() && paused && model.miniPlayerClosed == false)) {
            reloadVideo = true
            (liveHome as LiveHomeFragment).updateEpgOnClick()
        }


        // Reset so that a later onStop does not finish the activity.
        model.leavePip = 0

        val currentToken = AppPreferences.getInstance(this@MainActivity).getContent("token")

        // If the in-memory token was lost but one is stored, the session fields are restored from
        // preferences. The user is then sent to WhoIsWatchingActivity with no transition
        // animation, and the task's activities are finished; the rest of onResume still runs in
        // this call.
        if (UserData.TOKEN.isEmpty()) {
            if (currentToken.isNotEmpty()) {
                UserData.TOKEN = AppPreferences.getInstance(this@MainActivity).getContent("token")
                UserData.REFRESH_TOKEN = AppPreferences.getInstance(this@MainActivity).getContent("refreshToken")
                UserData.USER_ID = AppPreferences.getInstance(this@MainActivity)
                    .getContent("user_id")
                UserData.anonymousProfileID = AppPreferences.getInstance(this@MainActivity)
                    .getContent("profile_id_anonymous")

                if (UserData.TOKEN.isNotEmpty()) {
                    startActivity(Intent(this@MainActivity, WhoIsWatchingActivity::class.java))
                    overridePendingTransition(0, 0)
                    finishAffinity()
                }
            }
        }

        Utils.setCurrentScreen(
            Firebase.analytics,
            currentScreenAnalytics
        )
        binding.navigationView.itemIconTintList = null
        setAvatar()

        // When offline, only the catalog's token check runs, and every network refresh below is
        // skipped.
        if (Utils.isNetworkAvailable(MyApplication.context)) {
            val stateDB: StatesApiDB? = UserData.statesApi
            val regionDB: RegionDB? = UserData.regions
            // Regions are fetched again when the states API's Regiao stamp is newer than the
            // stored regions' timestamp, or when either value is missing. For example, Regiao 200
            // against timestamp 150 fetches; 150 against 150 does not.
            if (stateDB != null && regionDB != null) {
                if(stateDB.Regiao > regionDB.timestamp) {
                    model.getRegions()
                }
            } else {
                model.getRegions()
            }

            // States are refreshed only when no detail screen (categories, program or listVideos)
            // is open on top.
            var checkList = false

            for (ref in fm.fragments) {
                if (ref.tag == "categories" || ref.tag == "program" || ref.tag == "listVideos") {
                    checkList = true
                    break
                }
            }

            if (!checkList) {
                model.getStates()
            }
            // With no stored anonymous profile id, a new profile is created. An existing id is
            // re-checked only once checkAnonymous has been set by an earlier response.
            if (UserData.anonymousProfileID.isNullOrEmpty()) {
                model.profileAnonymous()
            } else {
                if (checkAnonymous) {
                    model.checkProfileAnonymous(UserData.anonymousProfileID!!)
                }
            }
            // One second later, runs the version check and resends watch records kept from earlier
            // runs. Rows from the local analytics table are sent on a separate thread, then each
            // Paper book key holding a list of WatchModel is processed.
            Handler(Looper.getMainLooper()).postDelayed({
                model.checkVersionSBT()

                // Any exception here, for example a key whose value is not a WatchModel list,
                // silently stops the remaining resends.
                try {
                    Thread {
                        MyApplication.database.analyticsWatchDao().getAll().forEach {
                            viewModel.sendWatch(it)
                        }
                    }.start()
                    // Keys with an empty name are skipped. Every other key is read as a list of
                    // WatchModel and logged.
                    for (key in Paper.book().allKeys) {
                        if (key.toString() != "") {

                            val item = Paper.book().read<List<WatchModel>>(key.toString())

                            Log.w("Key", key.toString())
                            Log.w("item", item.toString())

                            // Live items post stopped_at as increment together with liveName.
                            // Other items post duration, episodeId and stopped_at. Each item is
                            // posted under the key it was read from.
                            item?.forEach {
                                if (it.isLive) {
                                    val send: MutableMap<String, Any?> = HashMap()

                                    send["increment"] = it.stopped_at
                                    send["liveName"] = it.liveName

                                    model.postWatchLive(key.toString(), Gson().toJson(send), it)
                                } else {

                                    val send: MutableMap<String, Any?> = HashMap()

                                    send["duration"] = it.duration
                                    send["episodeId"] = it.episodeId
                                    send["stopped_at"] = it.stopped_at

                                    model.postWatch(key.toString(), Gson().toJson(send), it)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }

            }, 1000)

        } else {
            (catalog as CatalogFragment).checkToken()
        }


        // A pending 500 token error is shown once as a red snackbar anchored to the navigation
        // bar, and the flag is then cleared.
        if (UserData.erroToken && UserData.tokenErrorType == 500) {
            UserData.erroToken = false
            Utils.onSnackError(
                applicationContext,
                findViewById(android.R.id.content),
                binding.navigationView,
                getString(R.string.text_error_token_5xx),
                "#e93035"
            )
        }

        // If the mini player is closed and another tab is visible, the screen is locked to
        // portrait and rotation sensing stops. Otherwise full sensor rotation is allowed, unless
        // forcePortrait is still blocking it.
        if (model.miniPlayerClosed && !(UserData.active == liveHome)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.disable()
            }
        } else {
            if (!model.blockPortrait) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }

            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable()
            }
        }

        // Re-applies the player layout for the current tab after the state changes above.
        setPlayerOrMiniPlayer()
        // If the channel list is still null or empty half a second later, it is requested again.
        Handler(Looper.getMainLooper()).postDelayed({
            if (viewModel.currentUiState.isNullOrEmpty()) {
                viewModel.getScreenData()
            }
        }, 500)
    }

    override fun onStart() {
        super.onStart()
        // Clears the recent-apps flag so that a later Home press can enter picture-in-picture.
        recentsApps = false
        if (!Utils.isNetworkAvailable(this)) {
            Utils.onSnackError(
                this,
                findViewById(android.R.id.content),
                binding.navigationView,
                getString(R.string.text_without_conection),
                "#F2373132"
            )
        }

        // The pending deep link is read 300 ms after start and cleared once dispatched. Branches
        // that wait longer use the value captured here.
        Handler(Looper.getMainLooper()).postDelayed({
            val deepLink = UserData.deepLink
            if (deepLink != null) {
                Log.d("deeplink:", deepLink.action)
                when (deepLink.action) {
                    "show" -> {
                        // show opens the program page, then re-applies the player layout 200 ms
                        // later so that the layout reflects the newly opened page.
                        Utils.openProgram(this, deepLink.id)
                        Handler(Looper.getMainLooper()).postDelayed({
                            setPlayerOrMiniPlayer()
                        }, 200)
                    }
                    "category" -> {
                        // Menu item 1 is checked here and in catalogue before the catalog tab is
                        // shown. Here the category from the link is then opened on top.
                        val menuItem = binding.navigationView.menu.getItem(1)
                        menuItem?.isChecked = true
                        openFragment(catalog)
                        Utils.openCategory(this, deepLink.id, "")
                    }
                    "video" -> {
                        // After one second the live player is paused. The episode with the link id
                        // is then opened through the video launcher, with parental rating "sc" and
                        // every other field zero or empty; setPlayerOrMiniPlayer runs when that
                        // screen returns.
                        Handler(Looper.getMainLooper()).postDelayed({
                            pause()
                            val video = EpisodeVideoModel(
                                0,
                                "",
                                "",
                                deepLink.id,
                                parental_rating = "sc"
                            )
                            Utils.openVideo(
                                fm,
                                MyApplication.context,
                                openVideoActivityResultLauncher,
                                video
                            )
                        }, 1000)

                    }
                    "channel" -> {
                        // Opening the channel waits for the channel list; if the id is not
                        // found, the first channel (index 0) is chosen, and an id that is not a
                        // number leaves the live home as it is.
                        Handler(Looper.getMainLooper()).postDelayed({
                            try {
                                model.currentSelectedDeepLink = (
                                    deepLink.id.toInt()
                                )

                                // The scan goes over every entry and keeps the last match; with no
                                // match, index stays 0. If currentUiState is null, currentSelected
                                // keeps its old value and openChannel still runs with it.
                                var index = 0
                                viewModel.currentUiState?.indices?.let {
                                    for (i in it) {
                                        if (viewModel.currentUiState?.get(i)?.channel_id == deepLink.id.toInt()) index =
                                            i
                                    }
                                    reloadVideo = true
                                    viewModel.currentSelected = index
                                }

                                (liveHome as LiveHomeFragment).openChannel(viewModel.currentSelected)
                            } catch (e: Exception) {
                            }
                        }, 2000)
                    }
                    "catalogue" -> {
                        // catalogue shows the catalog tab without opening any category.
                        val menuItem = binding.navigationView.menu.getItem(1)
                        menuItem?.isChecked = true
                        openFragment(catalog)
                    }
                }
                // Cleared so the link is dispatched only once, even if onStart runs again.
                UserData.deepLink = null
            }
        }, 300)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the call and screen receiver from onCreate, then the player, and sends the last
        // watch record.
        callReceiver?.let { unregisterReceiver(it) }
        binding.playerLive.releasePlayer()
        sendAnalytics(viewModel.watchAnalyticsRequest)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Getting window focus back after the recent-apps list clears the flag that blocked
        // picture-in-picture.
        if (recentsApps && hasFocus) {
            recentsApps = false
        }
    }

    override fun onPictureInPictureModeChanged(
            isInPictureInPictureMode: Boolean,
            @NonNull newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // A CREATED state here means the activity is already stopped while the mode changes.
        // Playback is paused and the whole task is removed.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            pause()
            finishAndRemoveTask()
        }

        // The player is full size while in picture-in-picture, and returns to the tab's normal or
        // mini layout after leaving it.
        setPlayerDimension(!isInPictureInPictureMode)

        if (isInPictureInPictureMode) {
            binding.navigationView.visibility = View.GONE
            binding.btMute.visibility = View.GONE
            // While in picture-in-picture, the mute action from updatePictureInPictureParams
            // broadcasts PIP_MUTE_PLAYER. This receiver flips muteClicked and the volume, then
            // rebuilds the params so the action icon matches.
            val filter = IntentFilter()
            filter.addAction("PIP_MUTE_PLAYER")

            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // muteClicked true means sound is on. false becomes true with volume 1; true
                    // becomes false with volume 0.
                    if (!model.muteClicked) {
                        model.muteClicked = true
                        binding.playerLive.setVolume(1f)
                    } else {
                        model.muteClicked = false
                        binding.playerLive.setVolume(0f)
                    }
                    updatePictureInPictureParams()
                }
            }
            registerReceiver(receiver, filter)
        } else {
            // leavePip 1 tells onStop to finish the activity. onResume sets it back to 0 when the
            // app returns to full screen.
            model.isPip = false
            model.leavePip = 1
            // Fullscreen video keeps the navigation bar hidden. Otherwise playerType is cleared,
            // so setPlayerOrMiniPlayer rebuilds the layout instead of skipping an unchanged type.
            if (isFullScreenVideo) {
                binding.navigationView.visibility = View.GONE
            } else {
                binding.navigationView.visibility = View.VISIBLE
                binding.navigationView.requestLayout()
                model.playerType = null
                setPlayerOrMiniPlayer()
            }
            // If the user never turned sound on, the player comes back muted and the mute button
            // reappears.
            if (!model.muteClicked) {
                binding.playerLive.setVolume(0f)
                binding.btMute.visibility = View.VISIBLE
            }

            // Unregisters the receiver that was registered on entering picture-in-picture.
            receiver?.let { unregisterReceiver(it) }
        }
    }

    override fun onConfigurationChanged(@NonNull newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs 250 ms later and reads the display size at that point. Orientation changes while in
        // picture-in-picture are ignored.
        Handler(Looper.getMainLooper()).postDelayed({
            model.heightScreen = applicationContext.resources.displayMetrics.heightPixels
            model.widthScreen = applicationContext.resources.displayMetrics.widthPixels

            if (!model.isPip) {
                // Landscape hides the bottom bar and the fragment container so the player gets the
                // screen; portrait brings both back. turnScreenFull then sets the system bars, the
                // orientation lock and the player size.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    binding.navigationView.visibility = View.GONE
                    binding.rlContainer.visibility = View.GONE
                    turnScreenFull(newConfig.orientation)
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.navigationView.visibility = View.VISIBLE
                    binding.rlContainer.visibility = View.VISIBLE
                    turnScreenFull(newConfig.orientation)
                }
            }
        }, 250)
    }

    /**
     * Back is handled per visible tab and never reaches the default handler. Each tab first pops
     * an open detail screen, then leaves fullscreen, then returns to the live tab; only the live
     * tab exits the app. With no active fragment, nothing happens.
     */
    override fun onBackPressed() {
        UserData.active?.let { ref ->
            when (ref.tag) {
                "mylist" -> {
                    if (checkFragmentAux(fm)) {
                        fm.popBackStack()
                        mylist.onResume()
                        return
                    }
                    // Fullscreen video is left through turnScreen, which requests portrait. The
                    // layout then follows in onConfigurationChanged.
                    if (isFullScreenVideo) {
                        turnScreen()
                        return
                    }
                    // While scroolToUp is set, back from My List goes to the catalog tab instead
                    // of live.
                    if (UserData.scroolToUp) {
                        fm.beginTransaction().hide(mylist).show(catalog)
                            .commit()
                        UserData.active = catalog
                        binding.navigationView.menu.getItem(1).isChecked = true
                        catalog.onResume()
                        return
                    }
                    fm.beginTransaction().hide(mylist).show(liveHome)
                            .commit()
                    UserData.active = liveHome
                    binding.navigationView.menu.getItem(0).isChecked = true
                    onResume()
                    setPlayerOrMiniPlayer()
                    return
                }
                "catalog" -> {
                    if (checkFragmentAux(fm)) {
                        fm.popBackStack()
                        onResume()
                        return
                    }
                    if (isFullScreenVideo) {
                        turnScreen()
                        return
                    }
                    // Switching to live checks menu item 0 and reruns onResume, so the stream
                    // restarts if it had been released.
                    fm.beginTransaction().hide(catalog).show(liveHome)
                            .commit()
                    UserData.active = liveHome
                    binding.navigationView.menu.getItem(0).isChecked = true
                    onResume()
                    setPlayerOrMiniPlayer()
                    return
                }
                "search" -> {
                    if (checkFragmentAux(fm)) {
                        fm.popBackStack()
                        mylist.onResume()
                        return
                    }
                    if (isFullScreenVideo) {
                        turnScreen()
                        return
                    }
                    fm.beginTransaction().hide(search).show(liveHome)
                            .commit()
                    UserData.active = liveHome
                    binding.navigationView.menu.getItem(0).isChecked = true
                    onResume()
                    setPlayerOrMiniPlayer()
                    return
                }
                "live" -> if (checkFragmentAux(fm)) {
                    fm.popBackStackImmediate()
                    onResume()
                    liveHome.onResume()
                    model.playerType = null
                    setPlayerOrMiniPlayer()
                    return
                } else {
                    if (isFullScreenVideo) {
                        turnScreen()
                        return
                    }
                    // Back on live with nothing open leaves the app. A logged user is taken to
                    // WhoIsWatchingActivity, reordered to the front; the player is then released
                    // and this task's activities are finished.
                    if (UserData.isLogged) {

                        startActivity(
                            Intent(this@MainActivity, WhoIsWatchingActivity::class.java).addFlags(
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            )
                        )
                    }
                    destroyWebView()
                    finishAffinity()
                    return
                }
            }
            // Tabs not listed above, such as profile and emptyProfile, go straight back to live.
            // commitNow applies this switch synchronously, unlike the commit calls above.
            fm.beginTransaction().hide(ref).show(liveHome).commitNow()
            UserData.active = liveHome
            binding.navigationView.menu.getItem(0).isChecked = true
            onResume()
            setPlayerOrMiniPlayer()
        }
    }

    /**
     * Leaving with a running stream enters picture-in-picture. It does not when the device lacks
     * the feature, the activity is already in that mode, the mini player was closed, the activity
     * is finishing, another screen is being opened (openActivity), or the recent-apps list caused
     * the leave.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (applicationContext.packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            )
        ) {
            if (isInPictureInPictureMode) {
                return
            }
            if (model.miniPlayerClosed) {
                return
            }
            if (binding.playerLive.hasPlayer() && !isFinishing && !openActivity && !recentsApps) {
                // isPip makes destroyWebView skip releasing the player in the onPause that
                // follows. It also stops setControlsPlayer from showing any controls.
                model.isPip = true
                binding.playerError.visibility = View.GONE
                binding.btRetryMini.visibility = View.GONE
                binding.miniPlayerContent.visibility = View.GONE
                binding.btFullscreen.visibility = View.GONE
                binding.btMute.visibility = View.GONE
                binding.btVolumeMini.visibility = View.GONE
                binding.btRetryMini.visibility = View.GONE
                binding.navigationView.visibility = View.GONE
                binding.toolbarSbt.visibility = View.GONE
                // Every player overlay, the bottom bar and the toolbar are hidden first, so only
                // video fills the small window.
                hideSystemUI()
                enterPictureInPictureMode(updatePictureInPictureParams())
            }
        }
    }

    /**
     * Lets content draw behind the system bars and hides them; a swipe shows them briefly.
     */
    private fun hideSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(
                window,
                window.decorView
        ).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Restores normal fitting and shows the system bars. It is called once, during creation.
     */
    private fun showSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).show(
            WindowInsetsCompat.Type.systemBars()
        )
    }

    /**
     * Outside picture-in-picture, releases the player, closes the watch record once (guarded by
     * paused) and cancels the live fragment's job.
     */
    private fun destroyWebView() {
        if (!model.isPip) {
            binding.playerLive.releasePlayer()

            if (!paused) {
                sendAnalytics(viewModel.watchAnalyticsRequest)
            }
            paused = true

            (liveHome as LiveHomeFragment).cancelJob()
            recentsApps = false
        }
    }

    /**
     * Registers three observers on the same viewEvent stream, each ignoring events meant for the
     * others, plus the region and states observers.
     */
    private fun setupEvents() {
        model.viewEvent.observe(this, Observer { responseData ->
            when (responseData) {
                is BackendEvent.CheckProfileAnonymousDataEvent -> {
                    // A 204 on the check keeps the stored anonymous id and sets checkAnonymous.
                    // Any other code creates a new anonymous profile.
                    if (responseData.response.code() == 204) {
                        if (UserData.anonymousProfileID.isNullOrEmpty()) {
                            model.profileAnonymous()
                        } else {
                            UserData.anonymousProfileID = UserData.anonymousProfileID
                            checkAnonymous = true
                        }
                    } else {
                        model.profileAnonymous()
                    }
                }
                is BackendEvent.FailCheckProfileAnonymousData -> {
                    // If the check fails, the id saved in preferences is used instead.
                    UserData.anonymousProfileID =
                        AppPreferences.getInstance(this).getContent("profile_id_anonymous")
                }
                else -> {}
            }
        })

        model.viewEvent.observe(this, Observer { responseData ->
            when (responseData) {
                is BackendEvent.ProfileAnonymousDataEvent -> {
                    // Only 201 is handled. The body's string form is parsed as JSON, and its
                    // profileId is saved to preferences and UserData before the profile book is
                    // reset; on a parse error the stack trace is printed and nothing is stored.
                    if (responseData.response.code() == 201) {
                        try {
                            val jsonObject = Gson().fromJson(
                                responseData.response.body().toString(),
                                JsonObject::class.java
                            )
                            val id: String = jsonObject.get("profileId").asString

                            AppPreferences.getInstance(this).setContent("profile_id_anonymous", id)
                            UserData.anonymousProfileID = id
                            Utils.setBookPerfil()
                            checkAnonymous = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                is BackendEvent.FailProfileAnonymousData -> {
                    Log.d("error", responseData.response)
                }
                else -> {}
            }
        })
        model.viewEvent.observe(this, Observer { responseData ->
            when (responseData) {
                is BackendEvent.VersionSBTDataEvent -> {
                    // On 200, an update dialog appears when Utils.compareVersionNames returns a
                    // negative value for 6.2.1 against the server's versaoAtual. The dialog cannot
                    // be cancelled, and its store button opens the Play Store page for this
                    // package. A later button is added only when tipoUpdate equals soft, ignoring
                    // case. Errors are swallowed.
                    if (responseData.response.code() == 200) {
                        try {
                            val version = (responseData.response.body() as VersionModel).versaoAtual
                            val updateMandatory =
                                (responseData.response.body() as VersionModel).tipoUpdate.equals(
                                    "soft",
                                    ignoreCase = true
                                )
                            if (Utils.compareVersionNames(
                                    "6.2.1",
                                    version
                                ) < 0
                            ) {
                                val builder =
                                    AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                                builder.setTitle(getString(R.string.title_update))
                                builder.setCancelable(false)
                                builder.setMessage(getString(R.string.text_update))
                                builder.setPositiveButton(
                                    getText(R.string.text_store)
                                ) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                    val intent =
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(
                                                "https://play.google.com/store/apps/details?id=" + applicationContext.packageName
                                            )
                                        )
                                    startActivity(intent)
                                }
                                if (updateMandatory) {
                                    builder.setNegativeButton(
                                        getText(R.string.text_update_later)
                                    ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                                }
                                builder.create().show()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                else -> {}
            }
        })
        // Each region emission is copied into UserData by MyObserver.
        model.allRegion.observe(this, MyObserver())

        // Each states API result makes the catalog check its token.
        model.statesApiEvent.observe(this) {
            val fragment = catalog as CatalogFragment
            fragment.checkToken()
        }
    }

    /**
     * Loads the profile avatar as a circular 150 by 150 bitmap into the profile menu icon. With no
     * avatar, an empty path is loaded. When the load is cleared, the icon goes back to the default
     * account drawable.
     */
    fun setAvatar() {
        val avatar = if (UserData.profile?.avatar == null) {
            ""
        } else {
            UserData.profile?.avatar
        }
        Glide.with(this).asBitmap().load(avatar).apply(
            RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.account_resurce)
                .error(R.drawable.account_resurce)
        )
                .into(object : SimpleTarget<Bitmap?>(150, 150) {
                    override fun onResourceReady(
                            @NonNull resource: Bitmap,
                            @Nullable transition: Transition<in Bitmap?>?
                    ) {
                        val d: Drawable = BitmapDrawable(resources, resource)
                        menuItemProfile?.icon = d
                    }
                    override fun onLoadCleared(@Nullable placeholder: Drawable?) {
                        menuItemProfile?.icon = AppCompatResources.getDrawable(
                                baseContext,
                                R.drawable.account_resurce
                        )
                    }
                })
    }

    /**
     * The login button is shown only to users who are not logged. Tapping it sets openActivity so
     * leaving does not start picture-in-picture, runs onPause to release playback, and then opens
     * login.
     */
    private fun setToolbar() {
        if (UserData.isLogged) {
            binding.btnLogin.visibility = View.GONE
        } else {
            binding.btnLogin.visibility = View.VISIBLE
        }

        binding.btnLogin.setOnClickListener {
            openActivity = true
            onPause()
            Utils.openLogin(this)
        }
    }

    /**
     * Builds the whole screen. It creates the six tab fragments, removes any fragments the manager
     * restored, and adds the new ones to rl_container under the tags that onBackPressed and
     * openFragment match on. It also wires the bottom menu, player buttons, rotation listener and
     * keyboard detection. Only live stays visible.
     */
    private fun setListener() {
        profile = ProfileFragment()
        mylist = MylistFragment()
        emptyProfile = EmptyProfileFragment()
        search = SearchFragment()
        catalog = CatalogFragment.newInstance()
        liveHome = LiveHomeFragment()

        val menu: Menu = binding.navigationView.menu
        menuItemProfile = menu.findItem(R.id.navigation_profile)

        model.navigationLoaded = true

        // Restored fragments are removed first, so each tag exists only once after recreation.
        for (ref in fm.fragments) {
            (fm.beginTransaction().remove(ref)).commit()
        }

        fm.beginTransaction().add(R.id.rl_container, profile, "profile").hide(
                profile
        ).commit()
        fm.beginTransaction().add(R.id.rl_container, emptyProfile, "emptyProfile")
                .hide(emptyProfile)
                .commit()
        fm.beginTransaction().add(R.id.rl_container, mylist, "mylist").hide(mylist)
                .commit()
        fm.beginTransaction().add(R.id.rl_container, search, "search").hide(search)
                .commit()
        fm.beginTransaction().add(R.id.rl_container, catalog, "catalog").hide(catalog)
            .commit()
        fm.beginTransaction().add(R.id.rl_container, liveHome, "live").commit()
        UserData.active = liveHome
        // Each tab selection hides the keyboard, pops an open detail screen, reports the tab's
        // screen path and shows the tab. Returning true marks the item selected. An unknown item
        // opens the live screen through Utils.openAoVivo and returns false.
        binding.navigationView.setOnItemSelectedListener { item: MenuItem ->
            this@MainActivity.hideKeyboard()
            UserData.showKeyBoard = false
            when (item.itemId) {
                R.id.navigation_home -> {
                    closeFragments()
                    currentScreenAnalytics = "/home"
                    Utils.setCurrentScreen(
                        Firebase.analytics,
                        currentScreenAnalytics
                    )
                    openFragment(liveHome)
                    // openFragment has already handled a paused stream. paused is cleared before
                    // onResume so the same restart is not requested a second time there.
                    paused = false
                    onResume()
                    return@setOnItemSelectedListener true
                }
                R.id.navigation_mylist -> {
                    closeFragments()
                    currentScreenAnalytics = "/minha-lista"
                    Utils.setCurrentScreen(
                        Firebase.analytics,
                        currentScreenAnalytics
                    )
                    mylist.onResume()
                    openFragment(mylist)
                    return@setOnItemSelectedListener true
                }

                R.id.navigation_profile -> {
                    closeFragments()
                    // Users who are not logged see emptyProfile, reported under its own screen
                    // path.
                    if (!UserData.isLogged) {
                        currentScreenAnalytics = "/perfis-de-acesso-empty"
                        Utils.setCurrentScreen(
                            Firebase.analytics,
                            currentScreenAnalytics
                        )

                        openFragment(emptyProfile)
                        return@setOnItemSelectedListener true
                    }
                    currentScreenAnalytics = "/perfis-de-acesso"
                    Utils.setCurrentScreen(
                        Firebase.analytics,
                        currentScreenAnalytics
                    )
                    openFragment(profile)
                    return@setOnItemSelectedListener true
                }

                R.id.navigation_search -> {
                    closeFragments()
                    currentScreenAnalytics = "/search"
                    Utils.setCurrentScreen(
                        Firebase.analytics,
                        currentScreenAnalytics
                    )
                    // showKeyBoard is set only for search; every selection clears it first.
                    UserData.showKeyBoard = true
                    openFragment(search)
                    search.onResume()
                    return@setOnItemSelectedListener true
                }

                R.id.navigation_catalog -> {
                    closeFragments()
                    currentScreenAnalytics = "/catalog"
                    Utils.setCurrentScreen(
                        Firebase.analytics,
                        currentScreenAnalytics
                    )
                    openFragment(catalog)
                    catalog.onResume()
                    onResume()
                    return@setOnItemSelectedListener true
                }
            }
            Utils.openAoVivo(this@MainActivity, "")
            false
        }

        binding.btFullscreen.setOnClickListener {
            turnScreen()
        }

        binding.btMute.setOnClickListener {
            // Both mute buttons flip the same flag: volume goes to 1 when currently muted and to 0
            // otherwise, then the icons are redrawn.
            binding.playerLive.setVolume(if (!model.muteClicked) 1f else 0f)
            model.muteClicked = !model.muteClicked
            setControlsPlayer()
        }

        binding.btVolumeMini.setOnClickListener {
            binding.playerLive.setVolume(if (!model.muteClicked) 1f else 0f)
            model.muteClicked = !model.muteClicked
            setControlsPlayer()
        }

        // Retry clears the error, marks the stream for restart, asks for the channel list again
        // and resets the watch start time.
        binding.btRetry.setOnClickListener {
            reloadVideo = true
            viewModel.firstChannelsLoad = false
            binding.playerError.visibility = View.GONE
            viewModel.getScreenData()
            viewModel.dateWatchTime = Date()
        }

        binding.btRetryMini.setOnClickListener {
            reloadVideo = true
            viewModel.firstChannelsLoad = false
            binding.playerError.visibility = View.GONE
            binding.btRetryMini.visibility = View.GONE
            viewModel.getScreenData()
            viewModel.dateWatchTime = Date()
        }

        // Tapping the mini player hides the visible tab and returns to live.
        binding.openPlayer.setOnClickListener {
            UserData.active?.let { fragment ->
                gotoCanais(fragment)
            }
        }

        binding.closeMini.setOnClickListener {
            closeMiniPlayer()
        }

        // Rotation listener. When the device turns into 45 to 309 degrees (90 passes; 0, 350 and
        // the unknown value -1 do not), system auto-rotate is on, the player is mini or unset, and
        // the mini player is open, full sensor rotation is allowed again unless forcePortrait is
        // blocking it.
        mOrientationListener = object : OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation in 45..309) {
                    if (Settings.System.getInt(
                            this@MainActivity.contentResolver,
                            Settings.System.ACCELEROMETER_ROTATION,
                            0
                        ) == 1 && (model.playerType == Utils.PlayerType.MINI_PLAYER || model.playerType == null)
                    ) {
                        if (!model.miniPlayerClosed) {
                            if (!model.blockPortrait) {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                            }
                            if (mOrientationListener.canDetectOrientation()) {
                                mOrientationListener.enable()
                            }
                        }
                    }
                }
            }
        }

        // Keyboard detection on each layout pass. In portrait, a visible frame whose bottom is
        // above the screen height counts as an open keyboard, for example bottom 1400 against
        // height 2220. In landscape, closed is reported on every pass; in portrait, changes are
        // reported only on transitions.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight = applicationContext.resources.displayMetrics.heightPixels
            if (!model.isInPortrait) {
                model.isKeyboardShowing = false
                onKeyboardVisibilityChanged(false)
            }

            if (screenHeight > r.bottom && model.isInPortrait) {
                if (!model.isKeyboardShowing) {
                    model.isKeyboardShowing = true
                    onKeyboardVisibilityChanged(true)
                }
            } else {
                if (model.isKeyboardShowing) {
                    model.isKeyboardShowing = false
                    onKeyboardVisibilityChanged(false)
                }
            }
        }

    }

    /**
     * An open keyboard hides the bottom bar. When it closes, the bar comes back only in portrait
     * outside picture-in-picture; otherwise the keyboard is forced shut and the bar stays hidden.
     */
    private fun onKeyboardVisibilityChanged(opened: Boolean) {
        if (opened) {
            binding.navigationView.visibility = View.GONE
        } else {
            if (model.isInPortrait && !model.isPip) {
                binding.navigationView.visibility = View.VISIBLE
            } else {
                hideKeyboard()
                binding.navigationView.visibility = View.GONE
            }
        }
    }

    /**
     * Collects channel states as long as the activity's lifecycle scope lives, passing each one to
     * a new MainActivityStateCollector.
     */
    private fun setObservers() {
        lifecycleScope.launch {
            viewModel.channelsState.collect {
                MainActivityStateCollector(this@MainActivity).emit(it)
            }
        }
    }


    /**
     * Pops one back-stack entry when any detail screen is present. The pop is asynchronous.
     */
    private fun closeFragments() {
        for (ref in fm.fragments) {
            if (ref.tag == "categories" || ref.tag == "program" || ref.tag == "listVideos") {
                fm.popBackStack()
                return
            }
        }
    }

    /**
     * Hides the keyboard using the active fragment's window. Failures, such as an active fragment
     * with no view, are ignored.
     */
    private fun hideKeyboard() {
        try {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(UserData.active?.view?.windowToken, 0)
        } catch (e: Exception) {
        }
    }


    /**
     * Shows one tab. Detail screens are popped, every other fragment is hidden, and the target is
     * shown and stored in UserData.active. catalog.onStop runs first on every call.
     */
    fun openFragment(frag: Fragment) {
        catalog.onStop()
        for (ref in fm.fragments) {
            if (ref.tag == "categories" || ref.tag == "program" || ref.tag == "listVideos") {
                fm.popBackStackImmediate()
                continue
            }
            fm.beginTransaction().hide(ref).commit()
        }
        fm.beginTransaction().show(frag).commit()
        UserData.active = frag

        // Returning to live with the stream released and paused requests a restart through the EPG
        // refresh.
        if (frag.tag == "live"
                && (!binding.playerLive.hasPlayer() && paused)) {
            reloadVideo = true
            (liveHome as LiveHomeFragment).updateEpgOnClick()
        }
        // Leaving live may ask for an in-app review. The counter kept by setWatchTimeLive must be
        // at least 1800 (an empty counter counts as 0), and the last review must be more than 90
        // days old.
        if (frag.tag != "live") {
            val tempStr = AppPreferences.getInstance(this).getContent("last_watched_live")
            val time = if (tempStr.isEmpty()) 0 else tempStr.toInt()

            if (time >= 1800) {
                val manager: ReviewManager = MyApplication.manager
                val request: Task<ReviewInfo> = manager.requestReviewFlow()
                request.addOnCompleteListener { request2 ->
                    if (request2.isSuccessful) {
                        // We got the ReviewInfo object
                        val reviewInfo = request2.result
                        val lastReviewString =
                            AppPreferences.getInstance(this)
                                .getContent("last_review")
                        val lastReview: Date
                        val format = SimpleDateFormat(Utils.OLD_FORMAT)

                        // canAsk is true when last_review, parsed with Utils.OLD_FORMAT, plus 90
                        // days is before now. If the value cannot be parsed, a date 90 days back
                        // is saved in dd/MM/yyyy form and the check returns false.
                        val canAsk = try {
                            lastReview = format.parse(lastReviewString) as Date
                            val calendar = Calendar.getInstance()
                            calendar.time = lastReview
                            calendar.add(Calendar.DATE, 90)
                            val nextGoalShowDate = calendar.time
                            Date().after(nextGoalShowDate)
                        } catch (e: Exception) {
                            val calendar = Calendar.getInstance()
                            calendar.time = Date()
                            calendar.add(Calendar.DATE, -90)
                            val nextGoalShowDate = calendar.time
                            AppPreferences.getInstance(this)
                                .setContent("last_review",
                                    Utils.getDate(nextGoalShowDate.time, "dd/MM/yyyy").toString()
                                )
                            false
                        }
                        if (canAsk) {
                            val flow: Task<Void> =
                                manager.launchReviewFlow(this, reviewInfo)
                            // Whatever the flow result, the watch counter resets to 0 and today's
                            // date is saved as the last review.
                            flow.addOnCompleteListener {

                                Utils.setCurrentScreen(
                                    Firebase.analytics,
                                    "/in-app-review"
                                )
                                // The flow has finished. The API does not indicate whether the user
                                // reviewed or not, or even whether the review dialog was shown. Thus, no
                                // matter the result, we continue our app flow.
                                AppPreferences.getInstance(this).setContent("last_watched_live", "0")
                                AppPreferences.getInstance(this).setContent("last_review",
                                    Utils.getDate(Date().time, "dd/MM/yyyy").toString())
                            }
                        }
                    }
                }
            }

        }
        setPlayerOrMiniPlayer()
    }

    /**
     * True when any detail screen tag is in the fragment manager. The player layout and the back
     * handling depend on it.
     */
    fun checkFragmentAux(fm: FragmentManager): Boolean {
        for (ref in fm.fragments) {
            if (ref.tag == "categories" || ref.tag == "program" || ref.tag == "listVideos") return true
        }
        return false
    }


    /**
     * Opens the live tab on the channel with this id. It scans for the channel's position,
     * defaulting to 0 when absent, then restarts the stream there. Nothing is opened while the
     * channel list is null.
     */
    fun setChannelIDAndOpenCanais(channelId: Int) {
        model.currentSelectedDeepLink = channelId
        openFragment(liveHome)
        binding.navigationView.menu.getItem(0)?.isChecked = true
        var index = 0
        viewModel.currentUiState?.indices?.let {
            for (i in it) {
                if (viewModel.currentUiState?.get(i)?.channel_id == channelId) index = i
            }
            reloadVideo = true
            viewModel.currentSelected = index
            (liveHome as LiveHomeFragment).openChannel(viewModel.currentSelected)
        }
    }

    /**
     * Starts a live stream. It releases any running player, reinstalls the callbacks, and appends
     * the selected channel's id and a livestream flag to the DASH URL. A pre-roll ad tag is used
     * until model.adPlayed is set. Playback starts muted unless the user turned sound on.
     */
    @SuppressLint("LogNotTimber")
    fun startPlayer(dash: String, id: Comparable<*>) {
        if (binding.playerLive.hasPlayer()) {
            viewModel.currentVideo = dash
            binding.playerLive.releasePlayer()
        }
        setPlayerStateListener()
        // The channel id is empty when there is no entry at currentSelected.
        val channelId = viewModel.getCurrentLiveHomeVO(model.currentSelected)?.channel_id ?: ""
        val dashURL = "$dash?ads.content_channel_id=$channelId&ads.content_livestream=1"
        binding.playerLive.setDashString(dashURL)
        binding.playerLive.changeCustomPlayer(PlayerView.VideoType.LIVE)
        // adPlayed becomes true when an ad completes, or when a record is sent while an ad is
        // playing. After that, streams start with no ad tag.
        val adTag =
            if (!model.adPlayed) "https://tv.springserve.com/vast/VAST_TAG_ID?_ccp=ps.224&w=1920&pod_max_dur=35&ad_position=PRE&h=1080&content_livestream=1" +
                    MyApplication.context?.getString(
                        R.string.ad_player_live,
                        channelId
                    ) else null
        binding.playerLive.initializePlayer(0, adTag)

        if (!model.muteClicked) {
            binding.playerLive.setVolume(0f)
        } else {
            binding.playerLive.setVolume(1f)
        }
    }

    /**
     * false gives the player the whole screen, as used for picture-in-picture; true returns to the
     * tab's layout.
     */
    fun setPlayerDimension(isPortrait: Boolean) {
        if (isPortrait) {
            setPlayerOrMiniPlayer()
        } else {
            val params: ViewGroup.LayoutParams = binding.frameLayoutPlayer.layoutParams
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.frameLayoutPlayer.layoutParams = params
            val paramsMini: LinearLayout.LayoutParams = binding.rlMiniPlayer.layoutParams as LinearLayout.LayoutParams
            paramsMini.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.rlMiniPlayer.layoutParams = paramsMini
        }
    }

    /**
     * Chooses the player layout. On live with no detail screen open, children are ordered for the
     * normal player and sized 16:9; elsewhere they are swapped and the player shrinks to a mini
     * card. The layout is rebuilt only when playerType changes, and the sizes are applied 250 ms
     * later.
     */
    fun setPlayerOrMiniPlayer() {
        if (UserData.active?.tag == "live" && !checkFragmentAux(fm)) {
            binding.rlMiniPlayer.visibility = View.VISIBLE
            if (model.playerType == null || model.playerType != Utils.PlayerType.NORMAL) {
                myLinearLayout.removeAllViews()
                myLinearLayout.addView(children[0])
                myLinearLayout.addView(children[1])

                // Integer math: width 1080 gives 1080/16 = 67, times 9 = 603 pixels.
                val height = model.widthScreen / 16 * 9

                Handler(Looper.getMainLooper()).postDelayed({
                    val params: ViewGroup.LayoutParams = binding.frameLayoutPlayer.layoutParams
                    params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params?.height = height
                    binding.frameLayoutPlayer.layoutParams = params
                    val paramsMini: LinearLayout.LayoutParams = binding.rlMiniPlayer.layoutParams as LinearLayout.LayoutParams
                    paramsMini.height = height
                    binding.rlMiniPlayer.layoutParams = paramsMini
                }, 250)
            }
            model.playerType = Utils.PlayerType.NORMAL
        } else {
            // In mini mode, content draws under the system bars.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            if (model.playerType == null || model.playerType != Utils.PlayerType.MINI_PLAYER) {
                myLinearLayout.removeAllViews()
                myLinearLayout.addView(children[1])
                myLinearLayout.addView(children[0])

                // Height is 23% of width, so 1080 gives 248. The frame width adds 70% of that: 248
                // + 173 = 421.
                val height = model.widthScreen * 23 / 100
                val width = model.widthScreen * 23 / 100

                Handler(Looper.getMainLooper()).postDelayed({
                    val params: ConstraintLayout.LayoutParams = binding.frameLayoutPlayer.layoutParams as ConstraintLayout.LayoutParams
                    params.width = width + (70 * width / 100)
                    params.height = height
                    binding.frameLayoutPlayer.layoutParams = params
                    val paramsMini: LinearLayout.LayoutParams = binding.rlMiniPlayer.layoutParams as LinearLayout.LayoutParams
                    paramsMini.height = height
                    binding.rlMiniPlayer.layoutParams = paramsMini
                }, 250)

            }
            model.playerType = Utils.PlayerType.MINI_PLAYER
        }
        setControlsPlayer()
    }

    /**
     * Recomputes overlay visibility from playerType, mute, ad and error state. Everything is
     * hidden first, and in picture-in-picture it all stays hidden.
     */
    fun setControlsPlayer() {
        //minimal state of controls
        binding.playerError.visibility = View.GONE
        binding.btRetryMini.visibility = View.GONE
        binding.miniPlayerContent.visibility = View.GONE
        binding.btFullscreen.visibility = View.GONE
        binding.btMute.visibility = View.GONE
        binding.btVolumeMini.visibility = View.GONE
        binding.btRetryMini.visibility = View.GONE

        if (model.isPip) return
        when (model.playerType) {
            Utils.PlayerType.NORMAL -> {
                binding.btFullscreen.visibility =
                    View.VISIBLE //enable fullscreen button if on normal size
                binding.btMute.visibility = View.VISIBLE
                binding.btMute.setImageDrawable(
                    if (!model.muteClicked) getDrawable(R.drawable.bt_sound_off) else getDrawable(
                        R.drawable.ic_volume_on
                    )
                )
                //showing toolbar in normal size
                if(viewModel.adIsPlaying) {
                    binding.toolbarSbt.visibility = View.GONE
                } else {
                    binding.toolbarSbt.visibility = View.VISIBLE
                }
                // A player error shows the large error panel in normal and fullscreen modes, and
                // only the small retry button in the mini player.
                if (model.playerStates == PlayerStates.ERROR) {
                    binding.playerError.visibility = View.VISIBLE
                    binding.btRetryMini.visibility = View.GONE
                }
            }
            Utils.PlayerType.FULLSCREEN -> {
                binding.btFullscreen.visibility =
                    View.VISIBLE //enable fullscreen button if fullscreen
                binding.btMute.visibility = View.VISIBLE
                binding.toolbarSbt.visibility = View.GONE
                binding.btMute.setImageDrawable(
                    if (!model.muteClicked) getDrawable(R.drawable.bt_sound_off) else getDrawable(
                        R.drawable.ic_volume_on
                    )
                )
                if (model.playerStates == PlayerStates.ERROR) {
                    binding.playerError.visibility = View.VISIBLE
                    binding.btRetryMini.visibility = View.GONE
                }
            }
            else -> { //Mini player
                binding.toolbarSbt.visibility = View.GONE
                binding.miniPlayerContent.visibility = View.VISIBLE //show epg data
                binding.btVolumeMini.visibility =
                    View.VISIBLE //enable volume control on mini player
                binding.btVolumeMini.setImageDrawable(
                    if (!model.muteClicked) getDrawable(R.drawable.ic_volume_off) else getDrawable(
                        R.drawable.ic_volume_on
                    )
                ) // setting current sound state
                binding.epgClassification.visibility =
                    if (binding.epgClassification.text.toString()
                            .lowercase(Locale.ROOT) == "sc"
                    ) View.INVISIBLE else View.VISIBLE //hide the classification label when it is "sc"
                if (model.playerStates == PlayerStates.ERROR) {
                    binding.playerError.visibility = View.GONE
                    binding.btRetryMini.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fills the mini player's program title, time and rating from the channel's EPG, and copies
     * title, channel and duration into the watch record. startTime becomes the base for
     * getProgress. A null EPG changes nothing.
     */
    fun setEpgData(epg: Epg?, channelId: Int) {
        epg?.let {epgData ->
            binding.titleCanal.text = epgData.title
            binding.dateCanal.text = epgData.time
            Utils.parentalRatingBackground(
                MyApplication.context,
                binding.epgClassification,
                epgData.classification,
                epgData.selfClassified,
                13f
            ) // changing classification background color according to class
            binding.epgClassification.text = epgData.classification
            // On the live tab the EPG card stays hidden, because the full player is shown there.
            if (UserData.active?.tag == "live") binding.miniPlayerContent.visibility =
                View.GONE
            else {
                binding.miniPlayerContent.visibility = View.VISIBLE
                binding.epgClassification.visibility =
                    if (epgData.classification.lowercase(Locale.ROOT) == "sc") View.INVISIBLE else View.VISIBLE
            }

            viewModel.watchAnalyticsRequest.apply {
                title = epgData.title
                this.channelId = channelId
                duration = epgData.duration
            }

            viewModel.currentTimeToCompare = epgData.startTime
        }

    }

    /**
     * Installs the ad and state callbacks on the player. startPlayer calls this for every new
     * stream.
     */
    private fun setPlayerStateListener() {
        binding.playerLive.setAdListener(object : PlayerView.PlayerAdListener {
            // Ad start clears adSent so the next sendAnalytics adds this ad's time. It also
            // records the start time and marks a bounce during the break.
            override fun adsStarted() {
                viewModel.adSent = false
                viewModel.adIsPlaying = true
                binding.toolbarSbt.visibility = View.GONE

                viewModel.adStartTime = Date()
                viewModel.watchAnalyticsRequest.bounceDuringAdBreak = true
                setControlsPlayer()
            }

            override fun adsCompleted() {
                viewModel.adIsPlaying = false
                model.adPlayed = true
                if (model.playerType == Utils.PlayerType.NORMAL) {
                    if (model.isPip) {
                        binding.toolbarSbt.visibility = View.GONE
                    } else {
                        binding.toolbarSbt.visibility = View.VISIBLE
                    }
                } else {
                    binding.toolbarSbt.visibility = View.GONE
                }

                // Ad time adds up across breaks: a stored 30 plus a 15 second ad gives 45.
                if (viewModel.watchAnalyticsRequest.adWatchTime != 0) {
                    viewModel.watchAnalyticsRequest.adWatchTime += Utils.getDiffInSeconds(
                        Date(),
                        viewModel.adStartTime
                    )
                } else {
                    viewModel.watchAnalyticsRequest.adWatchTime = Utils.getDiffInSeconds(
                        Date(),
                        viewModel.adStartTime
                    )
                }

                //bounce after ad
                viewModel.watchAnalyticsRequest.bounceDuringAdBreak = false
                // After the break, the bounce flag moves from during to after. The coroutine below
                // is cancelled when the record is sent.
                viewModel.watchAnalyticsRequest.bounceAfterAdBreak = true
                bounceAfterAdBreakTask = CoroutineScope(Dispatchers.IO).launch {
                    this@MainActivity.adsCompleted()
                }

                setControlsPlayer()
            }
        })
        binding.playerLive.setStateListener(object : PlayerView.PlayerStateListener {
            override fun notReadyForNextEpisode() {}
            override fun readyForNextEpisode() {}
            // Showing or hiding the player's own controls resyncs the overlays and keeps playback
            // running.
            override fun hidingControls() {
                setControlsPlayer()
                binding.playerLive.play()
            }

            override fun onBuffering() {
                binding.loadingPlayer.visibility = View.VISIBLE
            }

            // Once the player is ready, the state becomes LIVE and the loader goes away. The
            // toolbar shows only for the normal player outside picture-in-picture and ads, and
            // watch time restarts from now.
            override fun onReady() {
                model.playerStates = PlayerStates.LIVE
                binding.loadingPlayer.visibility = View.GONE
                if (model.playerType == Utils.PlayerType.NORMAL) {
                    if (model.isPip) {
                        binding.toolbarSbt.visibility = View.GONE
                    } else if(viewModel.adIsPlaying) {
                        binding.toolbarSbt.visibility =  View.GONE
                    } else {
                        binding.toolbarSbt.visibility = View.VISIBLE
                    }
                } else {
                    binding.toolbarSbt.visibility = View.GONE
                }
                viewModel.dateWatchTime = Date()
            }

            override fun showingControls() {
                setControlsPlayer()
                binding.playerLive.play()
            }

            // An error closes the watch record and switches the overlays to the error view.
            override fun onError(errorCode: Int) {
                sendAnalytics(viewModel.watchAnalyticsRequest)
                model.playerStates = PlayerStates.ERROR
                setControlsPlayer()
            }

            override fun onPlay() {
                viewModel.dateWatchTime = Date()
            }

            override fun onPause() {}
            override fun onEnded() {}
        })
    }

    /**
     * Builds and applies 16:9 picture-in-picture params, with the player's on-screen rect as the
     * source hint and one mute toggle action. Returns them for enterPictureInPictureMode.
     */
    private fun updatePictureInPictureParams(): PictureInPictureParams {
        val aspectRatio = Rational(16, 9)
        val sourceRectHint = Rect()
        val icon: Icon = if (model.muteClicked) {
            Icon.createWithResource(
                MyApplication.context,
                R.drawable.ic_volume_on
            )
        } else {
            Icon.createWithResource(
                MyApplication.context,
                R.drawable.ic_volume_off
            )
        }

        // Request code 1 when muted and 0 when sound is on; FLAG_UPDATE_CURRENT refreshes an
        // existing intent. The broadcast goes to the receiver set up in
        // onPictureInPictureModeChanged.
        val intent: PendingIntent = PendingIntent.getBroadcast(
            MyApplication.context,
            if (!model.muteClicked) 1 else 0,
            Intent("PIP_MUTE_PLAYER"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // If the RemoteAction cannot be built, the list stays empty and the window has no actions.
        val remoteActions: MutableList<RemoteAction> = ArrayList()
        try {
            remoteActions.add(
                RemoteAction(
                    icon, "", "", intent
                )
            )
        } catch (ignored: Exception) {
        }

        binding.playerLive.getGlobalVisibleRect(sourceRectHint)
        val params = PictureInPictureParams.Builder().setAspectRatio(aspectRatio)
                .setSourceRectHint(sourceRectHint).setActions(remoteActions)
                .build()
        setPictureInPictureParams(params)

        return params
    }

    /**
     * Applies a new orientation. Portrait restores the system bars, locks portrait and sizes the
     * player normal or mini as setPlayerOrMiniPlayer does. Any other value makes the player
     * fullscreen, hides the bars with swipe-to-show, allows either landscape and fills the screen.
     * Both paths update isFullScreenVideo and turnScreenLandscape.
     */
    private fun turnScreenFull(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            model.isInPortrait = true
            isFullScreenVideo = !model.isInPortrait
            // API 30 and above use the window insets controller; older versions use the compat
            // controller or the legacy flags.
            if (Build.VERSION.SDK_INT >= 30) {
                window.setDecorFitsSystemWindows(true)
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                if (window.insetsController != null) {
                    window.insetsController?.show(
                        WindowInsets.Type.systemBars() or WindowInsets.Type.navigationBars()
                    )
                }
            } else {
                WindowCompat.setDecorFitsSystemWindows(window, true)
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                WindowInsetsControllerCompat(window, window.decorView).show(
                    WindowInsetsCompat.Type.systemBars()
                )
            }

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.btFullscreen.setImageDrawable(getDrawable(R.drawable.ic_fullscreen_open))

            if (UserData.active?.tag == "live" && !checkFragmentAux(fm)) {
                model.playerType = Utils.PlayerType.NORMAL

                val height = model.widthScreen / 16 * 9

                Handler(Looper.getMainLooper()).postDelayed({
                    val params: ViewGroup.LayoutParams = binding.frameLayoutPlayer.layoutParams
                    params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params?.height = height
                    binding.frameLayoutPlayer.layoutParams = params
                    val paramsMini: LinearLayout.LayoutParams = binding.rlMiniPlayer.layoutParams as LinearLayout.LayoutParams
                    paramsMini.height = height
                    binding.rlMiniPlayer.layoutParams = paramsMini
                }, 250)

            } else {
                model.playerType = Utils.PlayerType.MINI_PLAYER

                val height = model.widthScreen * 23 / 100
                val width = model.widthScreen * 23 / 100

                Handler(Looper.getMainLooper()).postDelayed({
                    val params: ConstraintLayout.LayoutParams = binding.frameLayoutPlayer.layoutParams as ConstraintLayout.LayoutParams
                    params.width = width + (70 * width / 100)
                    params.height = height
                    binding.frameLayoutPlayer.layoutParams = params
                    val paramsMini: LinearLayout.LayoutParams = binding.rlMiniPlayer.layoutParams as LinearLayout.LayoutParams
                    paramsMini.height = height
                    binding.rlMiniPlayer.layoutParams = paramsMini
                }, 250)
            }
        } else {
            model.playerType = Utils.PlayerType.FULLSCREEN
            model.isInPortrait = false
            isFullScreenVideo = !model.isInPortrait
            if (Build.VERSION.SDK_INT >= 30) {
                window.setDecorFitsSystemWindows(false)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                if (window.insetsController != null) {
                    window.insetsController?.hide(
                        WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                    )
                    window.insetsController?.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    )
                }
            } else {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            }

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            binding.btFullscreen.setImageDrawable(getDrawable(R.drawable.ic_fullscreen_close))

            Handler(Looper.getMainLooper()).postDelayed({
                val params: ViewGroup.LayoutParams = binding.frameLayoutPlayer.layoutParams
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                params?.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.frameLayoutPlayer.layoutParams = params
                val paramsMini: LinearLayout.LayoutParams = binding.rlMiniPlayer.layoutParams as LinearLayout.LayoutParams
                paramsMini.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.rlMiniPlayer.layoutParams = paramsMini
            }, 250)
        }
        model.turnScreenLandscape = !model.isInPortrait
        setControlsPlayer()
    }

    /**
     * Plays the given animation on the view with this id after startOffset milliseconds. Returns
     * null when no such view exists.
     */
    fun PlayAnim(
            viewid: Int,
            context: Context,
            animationid: Int,
            startOffset: Int
    ): Animation? {
        val mView = findViewById<View>(viewid)

        if (mView != null) {
            val animation: Animation = AnimationUtils.loadAnimation(context, animationid)
            animation.setStartOffset(startOffset.toLong())
            mView.startAnimation(animation)
            return animation
        }

        return null
    }

    /**
     * Stops live playback. It disables rotation sensing, sends the watch record only on the first
     * pause, releases the player and cancels the live fragment's job. A later restart needs
     * reloadVideo and setEPG.
     */
    fun pause() {
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.disable()
        }
        if (!paused) {
            sendAnalytics(viewModel.watchAnalyticsRequest)
        }
        paused = true
        binding.playerLive.releasePlayer()

        (liveHome as LiveHomeFragment).cancelJob()
    }

    /**
     * Only resumes the current player; it does not rebuild one that was released.
     */
    fun play() {
        paused = false
        binding.playerLive.play()
    }

    /**
     * Used by the fullscreen button and the back handler. It flips between portrait and sensor
     * landscape by requesting an orientation, and onConfigurationChanged then calls turnScreenFull
     * for the layout. viewModel.turnScreen stays true until the next sendAnalytics.
     */
    fun turnScreen() {
        viewModel.turnScreen = true
        if (!model.isInPortrait) {
            model.isInPortrait = true
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            binding.btFullscreen.setImageDrawable(getDrawable(R.drawable.ic_fullscreen_open))
        } else {
            model.isInPortrait = false
            (liveHome as LiveHomeFragment).cancelJob()

            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            binding.btFullscreen.setImageDrawable(getDrawable(R.drawable.ic_fullscreen_close))
        }
    }


    /**
     * Returns to the live tab from the given fragment, popping a detail screen first.
     */
    fun gotoCanais(frag: Fragment) {
        for (ref in fm.fragments) {
            if (ref.tag == "categories" || ref.tag == "program" || ref.tag == "listVideos") {
                fm.popBackStack()
                break
            }
        }

        fm.beginTransaction().hide(frag).show(liveHome).commit()
        UserData.active = liveHome
        binding.navigationView.menu.getItem(0).isChecked = true
        onResume()
        setPlayerOrMiniPlayer()
    }


    /**
     * Fills the record's screen and user fields: resolution as width x height (for example
     * 1080x2220), user type, and state, city and gender only for logged users with login data.
     */
    private fun setAnalyticsScreenMetric() {
        viewModel.watchAnalyticsRequest.resolution =
            "${model.widthScreen}x${model.heightScreen}"
        viewModel.watchAnalyticsRequest.userType = if (UserData.isLogged) "logged"
        else "anonymous"

        viewModel.watchAnalyticsRequest.state =
            if (UserData.isLogged && UserData.loginData != null) UserData.loginData?.state
            else null

        viewModel.watchAnalyticsRequest.city =
            if (UserData.isLogged && UserData.loginData != null) UserData.loginData?.city
            else null

        viewModel.watchAnalyticsRequest.gender =
            if (UserData.isLogged && UserData.loginData != null) UserData.loginData?.gender
            else null
    }

    /**
     * add watch time to the stored live watch time
     */
    private fun setWatchTimeLive(time: Int) {
        // An empty stored value counts as 0. For example, 1500 stored plus 400 saves 1900, which
        // passes the review threshold in openFragment.
        val tempStr = AppPreferences.getInstance(this).getContent("last_watched_live")
        val lastWatched = if (tempStr.isEmpty()) 0 else tempStr.toInt()
        AppPreferences.getInstance(this).setContent("last_watched_live", "${lastWatched + time}")
    }

    /**
     * Closes the current watch record, stores and sends it, then starts a new one. Nothing happens
     * if duration converts to 0.
     */
    fun sendAnalytics(watchAnalyticsRequest: PostWatchLiveAnalyticsRequestDTO) {

        //if zero do not send analytics
        if (watchAnalyticsRequest.duration.toInt() == 0) return
        // Watch time runs from dateWatchTime, which onReady, onPlay and the retry buttons reset.
        watchAnalyticsRequest.watchTime = Utils.getDiffInSeconds(Date(), viewModel.dateWatchTime)

        // Adds this watch time to the review counter in preferences.
        setWatchTimeLive(watchAnalyticsRequest.watchTime)

        // Ad time is counted once per break. The first send after adsStarted adds any ad still
        // running and sets adSent; later sends report 0 ad time.
        if (!viewModel.adSent) {
            if (viewModel.adIsPlaying) {
                model.adPlayed = true
                viewModel.adIsPlaying = false
                if (watchAnalyticsRequest.adWatchTime != 0) {
                    watchAnalyticsRequest.adWatchTime += Utils.getDiffInSeconds(
                        Date(),
                        viewModel.adStartTime
                    )
                } else {
                    watchAnalyticsRequest.adWatchTime = Utils.getDiffInSeconds(
                        Date(),
                        viewModel.adStartTime
                    )
                }
            }
            viewModel.adSent = true
        } else {
            watchAnalyticsRequest.adWatchTime = 0
        }
        viewModel.turnScreen = false


        bounceAfterAdBreakTask?.cancel()

        // Nothing is stored when there is no channel list or no entry at currentSelected. In that
        // case dateWatchTime and the record stay as they were.
        viewModel.currentUiState?.let {
            (it[viewModel.currentSelected])?.let { live ->
                Thread {
                    // Name-based UUID from the EPG start time, so records for the same program
                    // reach insertOrUpdate with the same id. An entry without EPG hashes the text
                    // null.
                    val uuid = UUID.nameUUIDFromBytes(
                        live.epg?.startTime?.time.toString().toByteArray()
                    ).toString()
                    val db = AnalyticsWatchDB(
                        uuid,
                        live.is_simulcast,
                        watchTime = watchAnalyticsRequest.watchTime,
                        adWatchTime = watchAnalyticsRequest.adWatchTime,
                        stoppedAt = watchAnalyticsRequest.stoppedAt,
                        duration = watchAnalyticsRequest.duration,
                        player = watchAnalyticsRequest.player,
                        bounceDuringAdBreak = watchAnalyticsRequest.bounceDuringAdBreak,
                        bounceAfterAdBreak = watchAnalyticsRequest.bounceAfterAdBreak,
                        channelId = watchAnalyticsRequest.channelId,
                        title = watchAnalyticsRequest.title,
                        userType = if (UserData.isLogged) "logged"
                        else "anonymous",
                        os = watchAnalyticsRequest.os,
                        deviceType = if (UserData.tabletSize) "tablet"
                        else "mobile",
                        resolution = watchAnalyticsRequest.resolution,
                        platform = watchAnalyticsRequest.platform,
                        browser = watchAnalyticsRequest.browser,
                        gender = if (UserData.isLogged && UserData.loginData != null) UserData.loginData?.gender
                        else null,
                        city = if (UserData.isLogged && UserData.loginData != null) UserData.loginData?.city
                        else null,
                        state = if (UserData.isLogged) UserData.loginData?.state
                        else null,
                    )

                    MyApplication.database.analyticsWatchDao()
                        .insertOrUpdate(db)
                    viewModel.sendWatch(db)
                }.start()
                viewModel.dateWatchTime = Date()
                // A fresh request replaces the one being sent, here on the main thread before the
                // next channel's EPG fills it, and setAnalyticsScreenMetric fills its screen and
                // user fields again.
                viewModel.watchAnalyticsRequest = PostWatchLiveAnalyticsRequestDTO()
                setAnalyticsScreenMetric()
            }
        }
    }

    /**
     * Picks the entry to show. After a tap, the old record is sent and the adapter's position (0
     * if it is -1) becomes current. With reloadVideo set, the stream restarts; then the EPG data
     * and the adapter highlight are refreshed. Returns null when there is no channel list.
     */
    fun setEPG(chanelAdapter: LiveHomeAdapter): LiveHomeVO? {
        var currentEpg: LiveHomeVO? = null
        if (chanelAdapter.clicked) {
            sendAnalytics(viewModel.watchAnalyticsRequest)

            reloadVideo = true
            chanelAdapter.clicked = false
            viewModel.currentSelected = (
                if (chanelAdapter.selectedPosition == -1) 0 else chanelAdapter.selectedPosition
            )
            currentEpg = viewModel.currentUiState?.get(viewModel.currentSelected)
        } else {
            currentEpg = viewModel.currentUiState?.get(viewModel.currentSelected)
        }

        currentEpg?.let { epg ->
            if (reloadVideo) {
                startPlayer(epg.dashUrl, epg.channel_id)
                reloadVideo = false
                paused = false
            }
            setEpgData(epg.epg, epg.channel_id)
            chanelAdapter.selectedPosition = viewModel.currentSelected
            chanelAdapter.notifyDataSetChanged()
        }
        return currentEpg
    }

    /**
     * Clears firstChannelsLoad and requests the channel list again, without closing the watch
     * record.
     */
    fun reloadDataEPG() {
        viewModel.firstChannelsLoad = false
        viewModel.getScreenData()
    }

    /**
     * Closes the current watch record before requesting fresh channel data.
     */
    fun getData() {
        sendAnalytics(viewModel.watchAnalyticsRequest)
        viewModel.getScreenData()
    }

    /**
     * seconds elapsed since the current live program started
     */
    fun getProgress(): Int {
        //getting current time by diff of current time and program start
        val progressTime = Utils.getDiffInSeconds(Date(), viewModel.currentTimeToCompare)

        /**
         * If progress time is greater than current program duration, set max value of programDuration
         */
        viewModel.watchAnalyticsRequest.stoppedAt =
            if (progressTime > viewModel.watchAnalyticsRequest.duration) {
                viewModel.watchAnalyticsRequest.duration
            } else {
                progressTime
            }

        // The unclamped value is returned. For example, 4000 seconds into a 3600 second program
        // stores stoppedAt 3600 but returns 4000.
        return progressTime
    }

    /**
     * close mini player
     */
    fun closeMiniPlayer() {
        // Closing the mini player locks portrait, stops the stream and hides the card. onResume on
        // the live tab clears miniPlayerClosed again.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.disable()
        }

        model.miniPlayerClosed = true
        pause()
        binding.rlMiniPlayer.visibility = View.GONE
    }

    /**
     * Locks portrait and blocks FULL_SENSOR requests from onResume and the rotation listener for
     * 5000 ms.
     */
    fun forcePortrait() {
        model.blockPortrait = true
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Handler(Looper.getMainLooper()).postDelayed({
            model.blockPortrait = false
        }, 5000)
    }



    /**
     * Process-wide state read across screens. It outlives any single MainActivity instance.
     */
    companion object {
        lateinit var binding: ActivityMainBinding
        /**
         * True while turnScreenFull has the player fullscreen. Back presses and leaving
         * picture-in-picture check it before anything else.
         */
        var isFullScreenVideo = false
        /**
         * Set before another screen is opened, so leaving does not start picture-in-picture.
         */
        var openActivity = false
        /**
         * When true, the next setEPG starts a new stream and then clears the flag.
         */
        var reloadVideo = true
        /**
         * Set by a long Home press and cleared on onStart or regained focus. While true,
         * onUserLeaveHint does not enter picture-in-picture.
         */
        var recentsApps = false

        @get: SuppressLint("PackageManagerGetSignatures")
        @get:Throws(PackageManager.NameNotFoundException::class)
        val dateInstall: Long
            get() {
                // Returns this package's first install time from PackageInfo, in milliseconds
                // since the epoch.
                val info = MyApplication.context.packageManager.getPackageInfo(MyApplication.context.packageName, 0)
                val firstInstallTime = info.firstInstallTime
                Utils.getDate(firstInstallTime, "dd/MM/yyyy")
                return firstInstallTime
            }

        var isError = false
    }
}
