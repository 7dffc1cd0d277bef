/*
 * Drives the live TV home screen: a channel list with the selected channel's current guide entry
 * in a collapsing header, plus highlights, continue-watching and saved-list rows. Callers push
 * guide state in through the public epgLoading, epgSuccess, epgError and openChannel methods. The
 * fragment then reads the chosen entry and playback progress back from MainActivity through setEPG
 * and getProgress. For a logged-in user, row data comes from Retrofit calls made in onResume, or
 * after the token check that updateList starts and whose outcome returns through the view model's
 * viewEvent. Both list calls write the counters loadingWatching and loadingMylist, and checkLists
 * reads them to decide whether the highlights section shows.
 */
package br.com.cyvitia.app.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.model.LiveHomeViewModel
import br.com.cyvitia.app.adapter.HighlightsAdapter
import br.com.cyvitia.app.adapter.LiveHomeAdapter
import br.com.cyvitia.app.adapter.MylistAdapter
import br.com.cyvitia.app.adapter.WatchingAdapter
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.dados.models.HighlightsItem
import br.com.cyvitia.app.databinding.FragmentLiveHomeBinding
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.models.SendListData
import br.com.cyvitia.app.models_v3.EpisodeContent
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.EpisodesMylistList
import br.com.cyvitia.app.models_v3.EpisodesWatchingList
import br.com.cyvitia.app.models_v3.vo.Epg
import br.com.cyvitia.app.models_v3.vo.LiveHomeVO
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also listens to the app bar's scroll offset, switching the header between its expanded and
 * collapsed look and fading the guide block as it scrolls.
 */
class LiveHomeFragment : Fragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Tracks the header's last applied look so views are only toggled when the look actually
     * changes. Only EXPANDED and COLLAPSED are assigned by the code here.
     */
    private enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private val model: LiveHomeViewModel by viewModels()

    /**
     * Handle of the periodic guide-comparison loop. It is kept so that a restart or cancelJob can
     * stop the previous loop.
     */
    private var taskJob: Job? = null
    /**
     * Starts as EXPANDED, so a first offset callback with the bar fully open changes no views.
     */
    private var state: State = State.EXPANDED

    private var highlightsAdapter: HighlightsAdapter? = null

    /**
     * Created lazily on the first successful saved-list response. Later responses only call
     * updateList on it.
     */
    var mylistAdapter: MylistAdapter? = null
    var watchingAdapter: WatchingAdapter? = null
    /**
     * Item counts from the last saved-list and continue-watching responses, or 0 after any error
     * or failure. checkLists compares them to zero, and the goto buttons compare them to 10.
     */
    private var loadingMylist = 0
    private var loadingWatching = 0
    /**
     * Built when the fragment is constructed, with null data. epgSuccess fills it later through
     * updateDataset. It receives a reference to this fragment so a channel click can call back
     * into updateEpgOnClick.
     */
    private val chanelAdapter = LiveHomeAdapter(
        null,
        UpdateEpgOnClickReference(this)
    )

    /**
     * Assigned in onCreateView. Any use before then, such as a network callback arriving early,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLiveHomeBinding

    /**
     * Restores the shared UserData fields after the process or fragment is recreated. The keys
     * must match those written in onSaveInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // The profile and login data were saved as JSON strings. Gson rebuilds them here from
            // those strings, and a missing key yields a null string.
            UserData.profile = Gson().fromJson(
                savedInstanceState.getString("userData_profile"),
                Profile::class.java
            )
            UserData.loginData = Gson().fromJson(
                savedInstanceState.getString("userData_loginData"),
                ProfilesModel::class.java
            )
            UserData.isLogged = savedInstanceState.getBoolean("userData_isLogged")
            UserData.tabletSize = savedInstanceState.getBoolean("userData_tabletSize")
        }
    }

    /**
     * Saves the shared UserData state so onCreate can rebuild it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // putSerializable stores a String here, so getString can read it back in onCreate.
            putSerializable("userData_profile", Gson().toJson(UserData.profile))
            putSerializable("userData_loginData", Gson().toJson(UserData.loginData))
            putBoolean("userData_tabletSize", UserData.tabletSize)
            putBoolean("userData_isLogged", UserData.isLogged)
        }
    }

    /**
     * The binding is set in onCreateView before this runs, so it is safe to touch here.
     * setupEvents needs viewLifecycleOwner, which exists only once the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        setupEvents()
        binding.appBar.addOnOffsetChangedListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Attaches the channel adapter, wires the error-retry and two goto buttons, and builds the
     * two-part catalog title.
     */
    private fun bindViews() {
        binding.rvChanel.adapter = chanelAdapter

        // Hides the error banner before asking the activity to reload the guide. A later
        // epgLoading or epgError call then decides what shows next.
        binding.epgErrorButton.setOnClickListener {
            binding.epgError.visibility = GONE
            (activity as MainActivity).reloadDataEPG()
        }

        binding.btnWatchingGoto.btnGoto.setOnClickListener {
            val watchingListFragment = ListVideosWatchingFragment()
            val args = Bundle()
            args.putString("name", getString(R.string.text_watching))
            args.putString("action", "watching")
            watchingListFragment.arguments = args
            // Adds the continue-watching list only when no fragment tagged "listVideos" is
            // present, so repeated taps do not stack copies. The back stack entry lets Back return
            // here.
            if (!Utils.checkFragmentAdd(activity, "listVideos")) {
                val transaction = activity?.supportFragmentManager?.beginTransaction()
                transaction?.add(R.id.rl_container, watchingListFragment, "listVideos")
                transaction?.addToBackStack("listVideos")
                transaction?.commit()
            }
            // Runs after 300 ms whether or not a fragment was added.
            Handler(Looper.getMainLooper()).postDelayed({
                (activity as MainActivity).setPlayerOrMiniPlayer()
            }, 300) // Delay para abrir a tela
        }
        binding.btnMylistGoto.btnGoto.setOnClickListener {
            // Marks the navigation menu item at index 3 as checked, then shows the activity's
            // mylist fragment and calls its onResume directly so it reloads its content.
            val item: MenuItem? = MainActivity.binding.navigationView.menu.getItem(3)
            item?.isChecked = true
            (activity as MainActivity).openFragment((activity as MainActivity).mylist)
            (activity as MainActivity).mylist.onResume()
        }
        // Title text is the catalog string, a space, then the watching string. Only the first part
        // is colored, because the span ends at that string's length. For example, with "Canais"
        // and "ao vivo" the span covers indices 0 to 6.
        var spanString = SpannableString(
            activity?.getString(R.string.text_title_catalog_canais)
                .plus(" ")
                .plus(activity?.getString(R.string.text_title_watching))
        )
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor("#EF4846")),
            0,
            activity?.getString(R.string.text_title_catalog_canais)!!.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.mbTitleCatalog.text = spanString
    }

    /**
     * Asks MainActivity to resolve the guide entry for the channel adapter's current selection.
     * When one comes back, the header is filled and the comparison loop is restarted. A null
     * result leaves the header and any running loop as they are.
     */
    fun updateEpgOnClick() {
        val epgVO = (activity as MainActivity).setEPG(chanelAdapter)
        epgVO?.let {
            setEpgData(it.epg)
            initiateCompareProgressTimeJob()
        }
    }

    @SuppressLint("DefaultLocale")
    fun setEpgData(epgData: Epg?) {
        epgData?.let {
            binding.epgTitle.text = epgData.title
            binding.epgTime.text = epgData.time
            binding.epgNextTitle.text = epgData.nextTitle
            // The bar's max is the program duration, and its progress is then set from
            // MainActivity.getProgress. Both values need the same unit for the bar to fill
            // correctly.
            binding.videoTimeProgress.max = epgData.duration

            // Alterando textview para mostrar se deve ser visivel
            val parentalRatingDescErrorVisibility =
                if (epgData.classification.lowercase() == "sc") View.INVISIBLE else View.VISIBLE
            binding.epgClassification.visibility = parentalRatingDescErrorVisibility

            // Styles the badge background from the classification and the self-classified flag,
            // using a size argument of 13f.
            Utils.parentalRatingBackground(
                context,
                binding.epgClassification,
                epgData.classification,
                epgData.selfClassified,
                13f
            )

            binding.epgClassification.text = epgData.classification

            binding.epgTitleClose.text = epgData.title
            binding.epgTimeClose.text = epgData.time
            binding.videoTimeProgressClose.max = epgData.duration

            // Progress comes from the activity, so it is skipped while the fragment is detached.
            activity?.let { activity ->
                val progress: Int = (activity as MainActivity).getProgress()
                binding.videoTimeProgress.progress = progress
                binding.videoTimeProgressClose.progress = progress
            }

            // Alterando textview para mostrar se deve ser visivel
            val parentalRatingDescMiniErrorVisibility =
                if (epgData.classification.lowercase() != "sc") View.VISIBLE else View.INVISIBLE
            binding.epgClassificationClose.visibility = parentalRatingDescMiniErrorVisibility

            Utils.parentalRatingBackground(
                context,
                binding.epgClassificationClose,
                epgData.classification,
                epgData.selfClassified,
                13f
            )

            binding.epgClassificationClose.text = epgData.classification
        }
    }

    /**
     * Cancels any earlier loop first, so only one runs at a time. The new loop waits 10 seconds,
     * then runs the comparison job on Dispatchers.Default every 10 seconds. In the code here, only
     * a later call to this method or cancelJob stops it.
     */
    private fun initiateCompareProgressTimeJob() {
        taskJob?.cancel()
        // The scope is created here rather than taken from the fragment's lifecycle, so the loop
        // keeps running after the view is destroyed unless it is cancelled.
        taskJob = CoroutineScope(Dispatchers.IO).launch() {
            delay(10000)
            while (true) {
                kotlinx.coroutines.withContext(Dispatchers.Default) {
                    CompareProgressTimeJob(this@LiveHomeFragment).invokeSuspend()
                }
                delay(10000)
            }
        }
    }

    /**
     * Reloads both personal rows each time the screen returns to the front, but only for a
     * logged-in user.
     */
    override fun onResume() {
        super.onResume()
        if (UserData.isLogged) {
            getWatching()
            getMyList()
        }
    }

    /**
     * Marks the adapter as clicked with the given selection, then refreshes the header for that
     * channel.
     */
    fun openChannel(position: Int) {
        val adapter = binding.rvChanel.adapter

        adapter?.let {
            (it as LiveHomeAdapter)
            it.clicked = true
            it.selectedPosition = position
            updateEpgOnClick()
        }
    }

    fun epgLoading() {
        binding.pbEpg.visibility = VISIBLE
    }

    /**
     * Hides the spinner and swaps in the new channel data, then refreshes the header so it matches
     * the adapter's current selection.
     */
    fun epgSuccess(live: List<LiveHomeVO>) {
        binding.pbEpg.visibility = GONE
        chanelAdapter.updateDataset(live)
        updateEpgOnClick()
    }

    fun epgError() {
        binding.pbEpg.visibility = GONE
        binding.epgError.visibility = VISIBLE
    }

    fun cancelJob() {
        taskJob?.cancel()
    }


    /**
     * Subscribes to the view model for token-check outcomes and highlight data. Observers are
     * bound to the view lifecycle, so they stop when the view is destroyed.
     */
    private fun setupEvents() {
        model.viewEvent.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is BackendEvent.CheckTokenEvent -> {
                        // A 401 means an invalid token: it logs the user out, clears stored
                        // preferences and restarts MainActivity as a fresh task. Other codes keep
                        // the session.
                        if (it.check.code() != 401) {
                            if (UserData.isLogged) {
                                getWatching()
                                getMyList()
                            }
                        } else {
                            Utils.setUserLoggedOut(true, 401)
                            AppPreferences.getInstance(activity).clearSharePreferences()
                            val mIntent = Intent(activity, MainActivity::class.java)
                            activity?.startActivity(mIntent)
                            activity?.finishAffinity()

                        }
                    }
                    is BackendEvent.FailCheckTokenEvent -> {
                        // A "timeout" response only shows a no-connection snackbar anchored to the
                        // navigation view. Any other failure still reloads the lists for a
                        // logged-in user.
                        if (it.response == "timeout") {
                            val rootView = activity?.findViewById<View>(android.R.id.content)
                            rootView?.let { it2 ->
                                Utils.onSnackError(
                                    requireContext(),
                                    it2,
                                    MainActivity.binding.navigationView,
                                    getString(R.string.text_without_conection),
                                    "#F2373132"
                                )
                            }
                        } else if (UserData.isLogged) {
                            getWatching()
                            getMyList()
                        }
                    }
                    else -> {}
                }
            })

        // A null value keeps the section visible only if highlights were already built. A null or
        // empty list inside a non-null value changes nothing.
        model.allHighLights.observe(viewLifecycleOwner, Observer { vo ->

            if (vo == null) {
                if (highlightsAdapter != null) {
                    binding.contentDestaques.visibility = VISIBLE
                } else {
                    binding.contentDestaques.visibility = GONE
                }
                return@Observer
            } else {
                val highlightsList = vo.highlightsList
                // On the first data the adapter is created, and on later data the existing adapter
                // is updated.
                if (!highlightsList.isNullOrEmpty()) {
                    activity?.runOnUiThread {
                        if (highlightsAdapter != null)
                            highlightsAdapter?.updateList(vo.highlightsList)
                        else {
                            createHighlights(vo.highlightsList)
                        }
                        // Only a logged-out user gets the section forced visible here. For a
                        // logged-in user, visibility is left to checkLists and the list responses.
                        if (vo.highlightsList.isEmpty())
                            binding.contentDestaques.visibility = GONE
                        else if (!UserData.isLogged)
                            binding.contentDestaques.visibility = VISIBLE
                    }
                }

            }

        }
        )
    }

    /**
     * Builds the highlights row once, with a horizontal layout and nested scrolling off so it
     * scrolls inside the outer scroll container. An empty list hides the section straight after
     * showing it.
     */
    private fun createHighlights(listHighlights: List<HighlightsItem>) {
        activity?.runOnUiThread {
            highlightsAdapter = HighlightsAdapter(
                listHighlights,
                OnClickHighlightsReference(this)
            )
            binding.listHighlights.layoutManager = Utils.getHorizontalLinearLayoutManager(context)
            binding.listHighlights.adapter = highlightsAdapter
            binding.listHighlights.isNestedScrollingEnabled = false
            binding.contentDestaques.visibility = VISIBLE
            if (listHighlights.size == 0) {
                binding.contentDestaques.visibility = GONE
            }
        }
    }

    // OnClicks
    fun onClickHighlights(highlightsItem: HighlightsItem?) {

        // Only items whose type_program equals "programa", ignoring case, open a program page.
        // Other types and null items do nothing.
        if (highlightsItem?.type_program
                ?.equals("programa", ignoreCase = true) == true
        ) {
            Utils.openProgram(
                activity,
                highlightsItem?.slug.toString(),
                highlightsItem?.id.toString()
            )
            // Runs 300 ms later, after the program screen has had time to open.
            Handler(Looper.getMainLooper()).postDelayed({
                (activity as MainActivity).setPlayerOrMiniPlayer()
            }, 300) // Delay para abrir a tela
        }
    }

    /**
     * Handles taps on continue-watching rows. Logged-out users get the redirect modal instead. The
     * action picks the path: "add" or "remove" updates the saved list, "program" opens the show,
     * and any other value plays the episode.
     */
    fun onClickWatching(episodeItem: EpisodeContent?, position: Int, action: String) {
        if (!UserData.isLogged) {
            activity?.supportFragmentManager?.let { ModalRedirectFragment().show(it, "mrf") }
            return
        }

        when (action) {
            "add" -> {
                // The item's flag is set before the request is sent, so the row reflects the
                // change at once.
                episodeItem?.list = true
                // The non-null assertions on the profile id and full_slug throw
                // NullPointerException when either is missing.
                sendAddList(
                    UserData.profile?._id!!,
                    episodeItem?.episode?.strapiId.toString(),
                    position,
                    "watching",
                    episodeItem?.episode?.full_slug!!
                )
            }
            "remove" -> {
                episodeItem?.list = false
                sendRemoveList(
                    UserData.profile?._id!!,
                    episodeItem?.episode?.strapiId.toString(),
                    position,
                    "watching"
                )
            }
            "program" -> {
                // The show slug is built from show_name through toSlugify. A missing name becomes
                // the string "null".
                Utils.openProgram(
                    requireActivity(),
                    episodeItem?.episode?.show_name?.let { Utils.toSlugify(it) }
                        .toString(),
                    episodeItem?.episode?.show_strapi_id.toString()
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    (activity as MainActivity).setPlayerOrMiniPlayer()
                }, 300) // Delay para abrir a tela
            }
            else -> {
                // Playback starts from the saved stopped_at value, or 0 when there is none. Most
                // other fields are empty strings.
                val episodeVideoModel = EpisodeVideoModel(
                    episodeItem?.stopped_at ?: 0,
                    episodeItem?.episode?.strapiId.toString(),
                    "",
                    episodeItem?.episode?.full_slug.toString(),
                    "", "", "", "",
                    episodeItem?.episode?.parental_rating, "",
                    false,
                    "youtube", "", "", ""
                )
                // The result launcher lets a program page opened from the player be followed up in
                // the result callback.
                Utils.openVideo(
                    activity?.supportFragmentManager,
                    context,
                    openVideoActivityResultLauncher,
                    episodeVideoModel

                )
            }
        }
    }

    /**
     * Same handling as onClickWatching but for saved-list rows. There is no "add" action, so an
     * "add" value falls through to playback.
     */
    fun onClickMylist(episodeItem: EpisodeContent?, position: Int, action: String) {
        if (!UserData.isLogged) {
            activity?.supportFragmentManager?.let { ModalRedirectFragment().show(it, "mrf") }
            return
        }
        when (action) {
            "remove" -> {
                episodeItem?.list = false
                sendRemoveList(
                    UserData.profile?._id!!,
                    episodeItem?.episode?.strapiId.toString(),
                    position,
                    "mylist"
                )
            }
            "program" -> {
                Utils.openProgram(
                    requireActivity(),
                    episodeItem?.episode?.show_name?.let { Utils.toSlugify(it) }
                        .toString(),
                    episodeItem?.episode?.show_strapi_id.toString()
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    (activity as MainActivity).setPlayerOrMiniPlayer()
                }, 300) // Delay para abrir a tela
            }
            else -> {
                val episodeVideoModel = EpisodeVideoModel(
                    episodeItem?.stopped_at ?: 0,
                    episodeItem?.episode?.strapiId.toString(),
                    "",
                    episodeItem?.episode?.full_slug.toString(),
                    "", "", "", "",
                    episodeItem?.episode?.parental_rating, "",
                    false,
                    "youtube", "", "", ""
                )
                Utils.openVideo(
                    activity?.supportFragmentManager,
                    context,
                    openVideoActivityResultLauncher,
                    episodeVideoModel
                )
            }
        }
    }

    // BACKEND
    private fun getWatching() {
        val apiWToken = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        val callWatching = apiWToken.getWatching(UserData.profile?._id.toString(), 1, 10)
        callWatching.enqueue(object : Callback<EpisodesWatchingList> {
            override fun onResponse(
                call: Call<EpisodesWatchingList>,
                response: Response<EpisodesWatchingList>
            ) {
                if (response.code() == 200) {
                    activity?.runOnUiThread {
                        if (watchingAdapter == null) {
                            // The non-null assertion on episodes throws if a 200 response has no
                            // body or no episodes.
                            watchingAdapter = WatchingAdapter(
                                response.body()?.episodes!!,
                                OnClickWatchingReference(this@LiveHomeFragment),
                                true
                            )
                            binding.listWatching.layoutManager =
                                Utils.getHorizontalLinearLayoutManager(context)
                            binding.listWatching.adapter = watchingAdapter
                            binding.listWatching.isNestedScrollingEnabled = false
                        } else {
                            watchingAdapter?.updateList(response.body()?.episodes)
                        }
                        binding.contentWatching.visibility =
                            if (response.body()?.episodes?.isEmpty() == true) GONE else VISIBLE
                        // The count drives both the highlights rule in checkLists and the goto
                        // button. For example, 10 items show the button and 9 hide it.
                        loadingWatching = response.body()?.episodes?.size ?: 0
                        checkLists()
                        binding.btnWatchingGoto.btnGoto.visibility =
                            if (loadingWatching < 10) GONE else VISIBLE
                    }
                } else {
                    // Any non-200 status zeroes the count, so the highlights rule no longer waits
                    // on this row.
                    loadingWatching = 0
                    checkLists()
                    // A 401 hides the row only if it was never built. Data already shown stays on
                    // screen. Other statuses show the server-error snackbar.
                    if (response.code() == 401) {
                        if (watchingAdapter == null) {
                            activity?.runOnUiThread {
                                binding.contentWatching.visibility = GONE
                            }
                        }
                    } else {
                        val rootView = activity?.findViewById<View>(android.R.id.content)
                        rootView?.let { it2 ->
                            Utils.onSnackError(
                                requireContext(),
                                it2,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_token_5xx),
                                "#e93035"
                            )
                        }
                    }
                }
            }

            // A transport failure hides the row and shows a no-connection snackbar. A "timeout"
            // message passes a null anchor view instead of the navigation view.
            override fun onFailure(call: Call<EpisodesWatchingList>, t: Throwable) {
                loadingWatching = 0
                checkLists()
                activity?.runOnUiThread {
                    binding.contentWatching.visibility = GONE
                }
                val rootView = activity?.findViewById<View>(android.R.id.content)
                rootView?.let { it2 ->
                    Utils.onSnackError(
                        requireContext(),
                        it2,
                        if (t.message.toString() == "timeout") null else MainActivity.binding.navigationView,
                        getString(R.string.text_without_conection),
                        "#F2373132"
                    )
                }
            }
        })
    }

    /**
     * Same flow as getWatching for the saved list, with argument 1. It also stores the whole
     * response in UserData.mylist before building or updating the adapter from it.
     */
    private fun getMyList() {
        val apiWToken = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        val callMylist = apiWToken.getMylist(UserData.profile?._id, 1)
        callMylist.enqueue(object : Callback<EpisodesMylistList> {
            override fun onResponse(
                call: Call<EpisodesMylistList>,
                response: Response<EpisodesMylistList>
            ) {

                if (response.code() == 200) {
                    activity?.runOnUiThread {
                        UserData.mylist = response.body()
                        if (mylistAdapter == null) {
                            mylistAdapter = MylistAdapter(
                                UserData.mylist?.episodes!!,
                                OnClickMylistReference(this@LiveHomeFragment)
                            )
                            binding.listMylist.layoutManager =
                                Utils.getHorizontalLinearLayoutManager(context)
                            binding.listMylist.adapter = mylistAdapter
                            binding.listMylist.isNestedScrollingEnabled = false
                        } else {
                            mylistAdapter?.updateList(UserData.mylist?.episodes)
                        }
                        binding.contentMylist.visibility =
                            if (UserData.mylist?.episodes?.isEmpty() == true) GONE else VISIBLE
                        loadingMylist = response.body()?.episodes?.size ?: 0
                        checkLists()
                        binding.btnMylistGoto.btnGoto.visibility =
                            if (loadingMylist < 10) GONE else VISIBLE
                    }
                } else {
                    // As with the watching row, a 401 hides the saved-list row only when it was
                    // never built. Other statuses show the server-error snackbar.
                    loadingMylist = 0
                    checkLists()
                    if (response.code() == 401) {
                        if (mylistAdapter == null) {
                            activity?.runOnUiThread {
                                binding.contentMylist.visibility = GONE
                            }
                        }
                    } else {
                        val rootView = activity?.findViewById<View>(android.R.id.content)
                        rootView?.let { it2 ->
                            Utils.onSnackError(
                                requireContext(),
                                it2,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_token_5xx),
                                "#e93035"
                            )
                        }
                    }
                }
            }

            override fun onFailure(call: Call<EpisodesMylistList>, t: Throwable) {
                loadingMylist = 0
                checkLists()
                activity?.runOnUiThread {
                    binding.contentMylist.visibility = GONE
                }
                val rootView = activity?.findViewById<View>(android.R.id.content)
                rootView?.let { it2 ->
                    Utils.onSnackError(
                        requireContext(),
                        it2,
                        if (t.message.toString() == "timeout") null else MainActivity.binding.navigationView,
                        getString(R.string.text_without_conection),
                        "#F2373132"
                    )
                }
            }
        })
    }

    /**
     * Shows the highlights section only while both personal rows report zero items. For example,
     * counts of 0 and 0 show it, while 3 and 0 hide it. Each list response calls this after
     * updating its own count.
     */
    fun checkLists() {
        binding.contentDestaques.visibility =
            if (loadingMylist <= 0 && loadingWatching <= 0) VISIBLE else GONE
    }

    /**
     * Sends the removal and hands the row type ("watching" or "mylist") and position to the
     * callback, so the right row can be updated when the reply arrives.
     */
    private fun sendRemoveList(id_profile: String, graph_id: String, position: Int, type: String) {
        AFNetwork.createAPIWithTokenService(ApiServices::class.java)
            .removeList(id_profile, graph_id)
            .enqueue(
                SendRemoveListCallback(
                    type, this,
                    position
                )
            )
    }


    /**
     * Sends the addition with the episode id wrapped in SendListData. The callback also receives
     * the slug along with the type and position.
     */
    private fun sendAddList(
        id_profile: String,
        graph_id: String,
        position: Int,
        type: String,
        slug: String
    ) {
        AFNetwork.createAPIWithTokenService(ApiServices::class.java)
            .sendList(
                id_profile,
                SendListData(graph_id)
            )
            .enqueue(
                SendAddListCallback(
                    type,
                    this,
                    position,
                    slug
                )
            )
    }

    /**
     * Starts a token check only when a network is available. The outcome arrives as a viewEvent in
     * setupEvents, which reloads both rows or logs the user out on a 401.
     */
    fun updateList() {
        if (Utils.isNetworkAvailable(requireContext()))
            model.checkToken()
    }

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * fragment reaches STARTED as the Activity Result API requires.
     */
    private val openVideoActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val showID = result?.data?.extras?.getString("showID") ?: ""
            val showSlug = result?.data?.extras?.getString("showSlug") ?: ""
            // When the player returns RESULT_OK with a non-empty showID, the program page opens
            // with the returned slug and id. forcePortrait runs for every result, including a
            // cancelled one.
            if (showID.isNotEmpty()) {
                Utils.openProgram(activity, showSlug, showID)
            }
        }
        (activity as MainActivity).forcePortrait()
    }

    /**
     * verticalOffset runs from 0 when the bar is fully open to minus totalScrollRange when it is
     * fully collapsed. Only the exact collapsed value switches to the collapsed look, and any
     * other offset counts as expanded.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The non-null assertion throws if the callback receives a null bar.
        if (Math.abs(verticalOffset) - appBarLayout?.totalScrollRange!! == 0) {
            //  Collapsed
            if (state != State.COLLAPSED) {
                binding.videoTimeProgressClose.visibility = VISIBLE
                binding.bgEpgClose?.visibility = VISIBLE
                binding.toolbar?.visibility = VISIBLE
                Log.d("", "Collapsed")
                state = State.COLLAPSED
            }
        } else {
            //  Expanded
            if (state != State.EXPANDED) {
                Log.d("", "Expanded")
                binding.videoTimeProgressClose.visibility = GONE
                binding.bgEpgClose?.visibility = GONE
                binding.toolbar?.visibility = GONE
                state = State.EXPANDED

            }
        }

        // The fade range is the bar's height minus the toolbar and title heights. For example, a
        // 600 px bar with 200 px of those gives tmp = 400.
        val height = binding.toolbar.measuredHeight + binding.contentTitleCatalog.measuredHeight
        val tmp = appBarLayout.measuredHeight.toFloat() - height
        // With tmp = 400, an offset of 0 gives 255, so alpha becomes 0 and the guide block stays
        // opaque. An offset of -200 gives 128, so alpha becomes 127 and the block alpha is about
        // 0.5. An offset of -400 gives 0, so alpha becomes 255 and the block is fully transparent.
        var alpha = ((verticalOffset + tmp) / tmp * 255.0f).roundToInt()
        alpha = (255 - alpha)
        val progress = alpha.toFloat() / 255.0
        Log.d("", progress.toString())
        binding.contentEpg.alpha = (1.0 - progress).toFloat()


    }
}
