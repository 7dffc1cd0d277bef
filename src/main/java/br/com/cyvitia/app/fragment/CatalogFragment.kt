/*
 * Builds the home catalog screen. It shows a looping banner carousel, highlights, a top-ten row,
 * latest episodes and category lists, plus rows for episodes in progress and the saved list when
 * the user is logged in. onCreateView wires click listeners in bindView and then registers
 * observers in setupEvents. When MainActivity's reload flag is set, onResume shows placeholders
 * and calls getStates; its StatesApiEvent leads to checkToken and then getApi. getApi requests
 * every section on a forced reload and otherwise only the sections whose server timestamp is newer
 * than the cached value. Most observers create their adapter on first data, update it afterwards
 * and swap the shimmer placeholder for content, while feature_shows_timer advances the carousel
 * every 5000 ms until a drag, onStop or onDestroyView cancels it.
 */
package br.com.cyvitia.app.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.LoginActivity
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.model.HomeScreenViewModel
import br.com.cyvitia.app.adapter.BannersAdapter
import br.com.cyvitia.app.adapter.CategoriesAdapter
import br.com.cyvitia.app.adapter.CategoriesAuxAdapter
import br.com.cyvitia.app.adapter.HighlightsAdapter
import br.com.cyvitia.app.adapter.LatestsEpisodeAdapter
import br.com.cyvitia.app.adapter.MylistAdapter
import br.com.cyvitia.app.adapter.ShowsMostWatchedAdapter
import br.com.cyvitia.app.adapter.WatchingAdapter
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.dados.models.AvatarDB
import br.com.cyvitia.app.dados.models.CategoryItem
import br.com.cyvitia.app.dados.models.FeaturesItem
import br.com.cyvitia.app.dados.models.HighlightsItem
import br.com.cyvitia.app.dados.models.Programs
import br.com.cyvitia.app.dados.models.Top10Item
import br.com.cyvitia.app.dados.models.Watch
import br.com.cyvitia.app.dados.models.WatchItem
import br.com.cyvitia.app.databinding.FragmentHomeScreenBinding
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.models.SendListData
import br.com.cyvitia.app.models_v3.EpisodeContent
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.EpisodesMylistList
import br.com.cyvitia.app.models_v3.EpisodesWatchingList
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the click interfaces of the banner, latest-episode, top-ten, category and
 * auxiliary-category adapters directly. The highlights, watching and my-list adapters instead
 * receive this fragment wrapped in HighlightsClickReference, WatchingClickReference and
 * MyListClickReference, and this class offers onClickHighlights, onClickWatching and onClickMylist
 * for those rows. Many methods cast the host activity to MainActivity, so the fragment must be
 * hosted there or those casts throw ClassCastException.
 */
class CatalogFragment : Fragment(), BannersAdapter.OnItemClickListener,
    LatestsEpisodeAdapter.OnItemClickListener, ShowsMostWatchedAdapter.OnItemClickListener,
    CategoriesAdapter.OnItemClickListener, CategoriesAuxAdapter.OnItemClickListener {

    companion object {
        /**
         * Takes no arguments and puts nothing in the fragment's arguments bundle; all screen state
         * comes from UserData and the view model.
         */
        fun newInstance(): CatalogFragment {
            return CatalogFragment()
        }
    }

    /**
     * Built on first access, which happens in setupEvents during onCreateView, so it exists before
     * onResume or any click handler reads it.
     */
    private val model: HomeScreenViewModel by lazy { ModelInitializer() }

    /**
     * Each adapter stays null until its section first receives non-empty data. Code elsewhere
     * reads null as "this row was never populated": a null highlights value keeps an existing list
     * visible, and a 401 on watching or my list hides the row only while its adapter is null.
     */
    private var bannersAdapter: BannersAdapter? = null
    var showsMostWatchedAdapter: ShowsMostWatchedAdapter? = null
    var latestsEpisodeAdapter: LatestsEpisodeAdapter? = null
    private var categoriesAdapter: CategoriesAdapter? = null
    private var categoriesAuxAdapter: CategoriesAuxAdapter? = null
    private var highlightsAdapter: HighlightsAdapter? = null
    var mylistAdapter: MylistAdapter? = null
    var watchingAdapter: WatchingAdapter? = null
    /**
     * Read and cleared in getApi; while true, the next getApi call requests the latest episodes
     * again even when the timestamp check skipped them.
     */
    var addOrRemoveList: Boolean = false
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Non-null means the carousel auto-advance has been set up at least once. onStop cancels the
     * timer but keeps the reference, which is how onResume knows to start a fresh Timer; a
     * cancelled java.util.Timer cannot schedule again.
     */
    private var feature_shows_timer: Timer? = null
    /**
     * Last known page index of viewBanners, refreshed from the pager before each automatic advance
     * and reset to 0 when new banners arrive.
     */
    private var currentItem: Int = 0

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * the observers and timer callbacks that touch it depend on the view having been created.
     */
    private lateinit var binding: FragmentHomeScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeScreenBinding.inflate(inflater, container, false)
        val root: View = binding.root

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        // bindView runs first so that listeners and the login button state exist before
        // setupEvents starts delivering LiveData values that may already be cached in the view
        // model.
        bindView()
        setupEvents()

        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only when the fragment is recreated. The profile and login data were saved as JSON
        // strings, and the template turns the stored Serializable back into text. If a key is
        // missing, the template yields the text null, which Gson parses to a null object.
        savedInstanceState?.let {
            val profile =
                Gson().fromJson("${it.getSerializable("userData_profile")}", Profile::class.java)
            val loginData =
                Gson().fromJson("${it.getSerializable("userData_loginData")}", ProfilesModel::class.java)
            val isLogged = it.getBoolean("userData_isLogged")
            val tabletSize = it.getBoolean("userData_tabletSize")
            // Writes the restored values back into the process-wide UserData object, so the rest
            // of the app sees the same session after the system recreates the fragment.
            UserData.profile = profile
            UserData.loginData = loginData
            UserData.isLogged = isLogged
            UserData.tabletSize = tabletSize
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Profile and login data go in as Gson JSON strings, which are Serializable; the keys must
        // match the ones read back in onCreate.
        outState.putSerializable("userData_profile", Gson().toJson(UserData.profile))
        outState.putSerializable("userData_loginData", Gson().toJson(UserData.loginData))
        outState.putBoolean("userData_tabletSize", UserData.tabletSize)
        outState.putBoolean("userData_isLogged", UserData.isLogged)
    }

    override fun onDestroyView() {
        // Stops the background timer before the view goes away, so later ticks do not reach
        // timerBanner and its binding calls for a destroyed view.
        feature_shows_timer?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        activity?.run {
            // A forced reload resets every section to its shimmer placeholder and hides the real
            // content. It then calls getStates, which starts the chain StatesApiEvent, checkToken,
            // CheckTokenEvent and getApi handled in setupEvents. The flag itself is cleared later,
            // inside getApi.
            if ((activity as MainActivity).reload) {
                activity?.runOnUiThread {
                    binding.apply {
                        shimmerViewBanner.visibility = View.VISIBLE
                        viewBanners.visibility = View.GONE
                        indicator.visibility = View.GONE
                        shimmerViewHighlights.visibility = View.VISIBLE
                        listHighlights.visibility = View.GONE
                        shimmerViewCategories.visibility = View.VISIBLE
                        listCategories.visibility = View.GONE
                        listCategoriesAux.visibility = View.GONE
                        contentLatests.visibility = View.GONE
                        shimmerViewLatestsVideos.visibility = View.VISIBLE
                        contentShowsMostWatched.visibility = View.GONE
                        shimmerViewShowMostWatched.visibility = View.VISIBLE
                        contentWatching.visibility = View.GONE
                        contentMylist.visibility = View.GONE
                        shimmerViewKeepWatching.visibility = View.VISIBLE
                        shimmerViewMyList.visibility = View.VISIBLE
                    }
                    model.getStates()
                }
            }
            (this@run as MainActivity).setAvatar()
        }

        // Guarantees a non-null UserData.mylist with an empty episode list before getMyList
        // replaces it with the server response, so readers of the list find it empty rather than
        // null.
        if (UserData.mylist == null) {
            UserData.mylist = EpisodesMylistList()
            UserData.mylist?.episodes = ArrayList()
        }

        // Logged-out users get the login button, and the keep-watching and my-list placeholders
        // are hidden because getApi fetches those rows only for logged-in users.
        if (UserData.isLogged) {
            binding.btnLogin.visibility = View.GONE
        } else {
            binding.btnLogin.visibility = View.VISIBLE
            binding.shimmerViewKeepWatching.visibility = View.GONE
            binding.shimmerViewMyList.visibility = View.GONE
        }

        // One-shot flag: it is cleared before scrolling, so the scroll to top happens on this
        // resume only.
        if (UserData.scroolToUp) {
            UserData.scroolToUp = false
            binding.scroll.scrollTo(0, 0)
        }

        // Only warns; the section requests are not started from here, so cached content stays on
        // screen while the device is offline.
        if (!Utils.isNetworkAvailable(requireContext())) {
            val view = activity?.findViewById<View>(android.R.id.content)
            val ctx = context
            if (ctx != null) Utils.onSnackError(
                ctx,
                view!!,
                MainActivity.binding.navigationView,
                getString(R.string.text_without_conection),
                "#F2373132"
            )
        }

        // Each flag is consumed when acted on. If both are set, only the login screen opens now,
        // and openForgetPassword stays true until a later resume.
        if (UserData.openLogin) {
            UserData.openLogin = false
            startActivity(Intent(requireContext(), LoginActivity::class.java).putExtra("login", true))

        } else if (UserData.openForgetPassword) {
            UserData.openForgetPassword = false
            startActivity(
                Intent(requireContext(), LoginActivity::class.java).putExtra("forgetPassword", true)
            )
        }

        // Restarts auto-advance only if a timer was created before and banners exist. The current
        // page is read and set again without animation, and then a new Timer fires timerBanner
        // after 5000 ms and every 5000 ms after that.
        if (feature_shows_timer != null) {
            if (bannersAdapter != null) {
                feature_shows_timer?.cancel()
                feature_shows_timer?.purge()
                feature_shows_timer = null
                currentItem = binding.viewBanners.currentItem
                binding.viewBanners.setCurrentItem(currentItem, false)
                feature_shows_timer = Timer()
                feature_shows_timer?.schedule(object : TimerTask() {
                    override fun run() {
                        timerBanner()
                    }
                }, 5000, 5000)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Cancels without clearing the field, which lets onResume detect that auto-advance should
        // be restarted.
        feature_shows_timer?.cancel()
    }

    internal fun updateList() {
        // The token check runs only with a network; its CheckTokenEvent or FailCheckTokenEvent
        // then decides in setupEvents whether getApi runs.
        if (Utils.isNetworkAvailable(requireContext())) {
            model.checkToken()
        }
    }

    fun checkToken() {
        // Unlike updateList, this starts the token check even without a network; a timeout failure
        // then shows the connection snackbar.
        model.checkToken()
    }

    fun getApi() {

        // getApi is called from LiveData observers, so the activity check skips all work when the
        // fragment is not attached.
        if (activity != null) {
            // A forced reload fetches every section and skips the timestamp checks
            run states@{
                if ((activity as MainActivity).reload) {
                    // When offline, the forced path is skipped and reload stays true, so the
                    // timestamp checks below run instead and the full reload happens on a later
                    // call with a network.
                    if (Utils.isNetworkAvailable(requireContext())) {
                        (activity as MainActivity).reload = false
                        // return@states leaves only the labelled run block, so the addOrRemoveList
                        // and logged-in steps after it still run. Avatars are not requested on
                        // this path.
                        model.getHighLights()
                        model.getTop10()
                        model.getEpisodesLatests()
                        model.getFeatures()
                        model.getCategories()
                        return@states
                    }
                }

                // Each section is compared with the timestamp the server reports for it. If either
                // the server states or the cached section is missing, the section is requested.
                // Otherwise it is requested only when the server value is greater: with MaisVistos
                // 200 and a cached top10 timestamp of 150 the top ten is fetched, and with both at
                // 150 it is skipped.
                val sa = UserData.statesApi
                val hld = model.allHighLights.value
                val top10 = model.allTop10.value
                val latest = model.allEpisodesLatests.value
                val features = model.allFeatures.value
                val categories = model.allCategories.value

                // Avatars are requested only while UserData.listAvatars is null; AvatarObserver
                // fills it, so once a list is stored later calls skip this request.
                if (UserData.listAvatars == null) {
                    model.getAvatar()
                }

                if (sa != null && hld != null) {
                    if (sa.CarrosselDeDestaque > hld.timestamp) model.getHighLights()
                } else {
                    model.getHighLights()
                }

                if (sa != null && top10 != null) {
                    if (sa.MaisVistos > top10.timestamp) model.getTop10()
                } else {
                    model.getTop10()
                }

                if (sa != null && latest != null) {
                    if (sa.MaisNovos > latest.timestamp) model.getEpisodesLatests()
                    else {
                        // When the timestamps match, the latest episodes can still be forced by
                        // UserData.udateEpisodesList; the flag is cleared before the request so it
                        // triggers only one fetch.
                        if (UserData.udateEpisodesList) {
                            UserData.udateEpisodesList = false
                            model.getEpisodesLatests()
                        }
                    }
                } else {
                    model.getEpisodesLatests()
                }

                if (sa != null && features != null) {
                    if (sa.DestaquesPrincipal > features.timestamp) model.getFeatures()
                } else {
                    model.getFeatures()
                }

                if (sa != null && categories != null) {
                    if (sa.CarrosselCategoria > categories.timestamp) model.getCategories()
                } else {
                    model.getCategories()
                }
            }

            if (addOrRemoveList) {
                addOrRemoveList = false
                model.getEpisodesLatests()
            }

            // The in-progress and saved lists have no timestamp check and are requested on every
            // getApi call while the user is logged in.
            if (UserData.isLogged) {
                getWatching()
                getMyList()
            }

        }
    }

    private fun setupEvents() {

        // All three observers attach to the same viewEvent LiveData, so each one receives every
        // event and ignores the types it does not handle. This one reacts to the token check: a
        // failure with response "timeout" only shows the connection snackbar and stops the chain,
        // while any other failure still continues with getApi.
        model.viewEvent.observe(viewLifecycleOwner) { event ->
            if (event is BackendEvent.CheckTokenEvent) {
                // A 401 is treated as an invalid session. The user is logged out, preferences
                // are cleared, and the task is restarted at MainActivity. Other codes continue
                // loading with getApi.
                if (event.check.code() != 401) {
                    getApi()
                } else {
                    Utils.setUserLoggedOut(true, 401)
                    AppPreferences.getInstance(activity as Context?).clearSharePreferences()
                    val intent = Intent(activity as Context?, MainActivity::class.java)
                    activity?.startActivity(intent)
                    // A fresh MainActivity is started first, and then finishAffinity closes the
                    // activities of the current task beneath it.
                    activity?.finishAffinity()
                }
            } else if (event is BackendEvent.FailCheckTokenEvent) {
                if (event.response == "timeout") {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    }
                } else {
                    getApi()
                }
            }
        }

        // Handles the failure events of the individual sections. Each one hides that section's
        // shimmer and content. A response of "timeout" shows the no-connection message, and any
        // other response shows the server error message with a different background colour.
        model.viewEvent.observe(viewLifecycleOwner) { event ->

            //Fail API
            if (event is BackendEvent.FailCategoriesEvent) {
                binding.listCategoriesAux.visibility = View.GONE
                binding.shimmerViewCategories.visibility = View.GONE
                binding.listCategories.visibility = View.GONE
                if (event.response == "timeout") {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    }
                } else {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_error_token_5xx),
                            "#e93035"
                        )
                    }
                }
            } else if (event is BackendEvent.FailFeaturesEvent) {
                binding.shimmerViewBanner.visibility = View.GONE
                binding.viewBanners.visibility = View.GONE
                binding.indicator.visibility = View.GONE
                if (event.response == "timeout") {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    }
                } else {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_error_token_5xx),
                            "#e93035"
                        )
                    }
                }
            } else if (event is BackendEvent.FailDestaquesEvent) {
                binding.shimmerViewHighlights.visibility = View.GONE
                binding.listHighlights.visibility = View.GONE
                if (event.response == "timeout") {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    }
                } else {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_error_token_5xx),
                            "#e93035"
                        )
                    }
                }
            } else if (event is BackendEvent.FailShowsEvent) {
                binding.contentShowsMostWatched.visibility = View.GONE
                binding.shimmerViewShowMostWatched.visibility = View.GONE
                if (event.response == "timeout") {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    }
                } else {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_error_token_5xx),
                            "#e93035"
                        )
                    }
                }
            } else if (event is BackendEvent.FailEpisodesEvent) {
                binding.contentLatests.visibility = View.GONE
                binding.shimmerViewLatestsVideos.visibility = View.GONE
                if (event.response == "timeout") {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    }
                } else {
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_error_token_5xx),
                            "#e93035"
                        )
                    }
                }
            }

        }

        model.viewEvent.observe(viewLifecycleOwner) { event ->
            if (event is BackendEvent.StatesApiEvent) {
                // A successful states request leads on to the token check, and its result then
                // runs getApi against the states it compares.
                model.checkToken()
            } else if (event is BackendEvent.FailStatesApiEvent) {
                (activity as MainActivity).reload = true
                getApi()
            }
        }

        // A null value is ignored, so the placeholder keeps showing until real data or a failure
        // event arrives.
        model.allCategories.observe(viewLifecycleOwner) { categories ->
            if (null == categories) return@observe

            // The main list gets only the categories that have programs. The horizontal list gets
            // the same filtered list with a synthetic "ao-vivo" entry at index 0, added only when
            // the filtered list is not empty. For example, four categories, one of them without
            // programs, give three rows below and four chips above, starting with "ao-vivo".
            if (!categories.categoryList.isNullOrEmpty()) {
                activity?.runOnUiThread {
                    val listAux = ArrayList<CategoryItem>()
                    val listCategories: MutableList<CategoryItem> = ArrayList()
                    listCategories.addAll(filterCategories(categories.categoryList))
                    if (listCategories.isNotEmpty()) {
                        listAux.addAll(listCategories)
                        listAux.add(
                            0,
                            CategoryItem(
                                "ao-vivo",
                                "Ao vivo",
                                "ao-vivo",
                                "",
                                ArrayList()
                            )
                        )
                    }

                    // The adapter is created once with its layout manager; later values go through
                    // updateCategories, so the RecyclerView keeps its adapter instead of being
                    // rebound.
                    if (categoriesAdapter == null) {
                        categoriesAdapter = CategoriesAdapter(filterCategories(categories.categoryList), this)
                        binding.listCategories.layoutManager =
                            Utils.getVerticalLinearLayoutManager(context)
                        binding.listCategories.adapter = categoriesAdapter
                        binding.listCategories.isNestedScrollingEnabled = false
                    } else {
                        categoriesAdapter?.updateCategories(filterCategories(categories.categoryList))
                    }

                    if (categoriesAuxAdapter == null) {
                        categoriesAuxAdapter = CategoriesAuxAdapter(listAux, this)
                        binding.listCategoriesAux.layoutManager =
                            Utils.getHorizontalLinearLayoutManager(context)
                        binding.listCategoriesAux.adapter = categoriesAuxAdapter
                        binding.listCategoriesAux.isNestedScrollingEnabled = false
                    } else {
                        categoriesAuxAdapter?.updateCategoriesAux(listAux)
                    }

                    binding.listCategoriesAux.visibility = View.VISIBLE
                    binding.shimmerViewCategories.visibility = View.GONE
                    binding.listCategories.visibility = View.VISIBLE
                }
            } else {
                // A null or empty category list hides the whole section, including the
                // placeholder.
                binding.shimmerViewCategories.visibility = View.GONE
                binding.listCategories.visibility = View.GONE
                binding.listCategoriesAux.visibility = View.GONE
            }
        }

        model.allFeatures.observe(viewLifecycleOwner) { features ->
            if (null == features) return@observe

            // The running timer is stopped and cleared first, so configBannerTimer below creates
            // exactly one new timer for the new banners. Unlike the other sections, the banner
            // adapter is rebuilt on every value.
            if (!features.featuresList.isNullOrEmpty()) {
                if (feature_shows_timer != null) {
                    feature_shows_timer?.cancel()
                    feature_shows_timer?.purge()
                    feature_shows_timer = null
                }

                activity?.runOnUiThread {
                    currentItem = 0
                    bannersAdapter = BannersAdapter(features.featuresList, this)
                    binding.viewBanners.adapter = bannersAdapter
                    // Swiping is allowed only with more than one banner.
                    binding.viewBanners.isUserInputEnabled =
                        features.featuresList.size > 1
                    // Lets the page indicator follow changes in the adapter's item count.
                    bannersAdapter?.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
                    // Starts on page 1 because pages 0 and itemCount-1 are handled as wrap-around
                    // edges in the page-change callback of configBannerTimer.
                    binding.viewBanners.setCurrentItem(1, false)
                    bannersAdapter?.currentPageSelected(1)

                    // One dot per banner, starting at dot 0; onPageSelected later maps pager
                    // position p to dot p-1.
                    binding.indicator.createIndicators(features.featuresList.size, 0)

                    if (features.featuresList.size > 0) {
                        // Keeps as many pages on each side laid out as there are banners.
                        binding.viewBanners.offscreenPageLimit =
                            features.featuresList.size
                        binding.shimmerViewBanner.visibility = View.GONE
                        binding.viewBanners.visibility = View.VISIBLE
                        binding.indicator.visibility = View.VISIBLE
                    } else {
                        binding.shimmerViewBanner.visibility = View.GONE
                        binding.viewBanners.visibility = View.GONE
                        binding.indicator.visibility = View.GONE
                    }

                    // A single banner cannot be swiped, so its indicator is hidden as well.
                    if (features.featuresList.size == 1) {
                        binding.indicator.visibility = View.GONE
                    }

                    configBannerTimer(features.featuresList.size)
                }
            }

        }

        model.allHighLights.observe(viewLifecycleOwner) { hld ->
            if (null == hld) {
                if (highlightsAdapter != null) {
                    binding.shimmerViewHighlights.visibility = View.GONE
                    binding.listHighlights.visibility = View.VISIBLE
                } else {
                    binding.shimmerViewHighlights.visibility = View.GONE
                    binding.listHighlights.visibility = View.GONE
                }
                return@observe
            }

            // A non-null but empty list leaves the views as they are; only a non-empty list
            // updates the existing adapter or builds a new one through createHighlights.
            if (!hld.highlightsList.isNullOrEmpty()) {
                activity?.runOnUiThread {
                    if (highlightsAdapter != null) {
                        highlightsAdapter?.updateList(hld.highlightsList)
                    } else {
                        createHighlights(hld.highlightsList)
                    }

                    if (hld.highlightsList.isEmpty()) {
                        binding.shimmerViewHighlights.visibility = View.GONE
                        binding.listHighlights.visibility = View.GONE
                    } else {
                        binding.shimmerViewHighlights.visibility = View.GONE
                        binding.listHighlights.visibility = View.VISIBLE
                    }
                }
            }

        }

        model.allTop10.observe(viewLifecycleOwner) { top10 ->
            if (null == top10) {
                binding.contentShowsMostWatched.visibility = View.GONE
                binding.shimmerViewShowMostWatched.visibility = View.GONE
                return@observe
            }

            if (!top10.top10List.isNullOrEmpty()) {
                activity?.runOnUiThread {
                    if (showsMostWatchedAdapter == null) {
                        showsMostWatchedAdapter =
                            ShowsMostWatchedAdapter(top10.top10List, this)
                        binding.listShowsMostWatched.layoutManager =
                            Utils.getHorizontalLinearLayoutManager(context)
                        binding.listShowsMostWatched.adapter =
                            showsMostWatchedAdapter
                        binding.listShowsMostWatched.isNestedScrollingEnabled = false
                    } else {
                        showsMostWatchedAdapter?.updateList(top10.top10List)
                    }

                    if (top10.top10List.isEmpty()) {
                        binding.contentShowsMostWatched.visibility = View.GONE
                        binding.shimmerViewShowMostWatched.visibility = View.GONE
                    } else {
                        binding.contentShowsMostWatched.visibility = View.VISIBLE
                        binding.shimmerViewShowMostWatched.visibility = View.GONE
                    }
                }
            }

        }

        model.allEpisodesLatests.observe(viewLifecycleOwner) { episodesLatest ->
            if (null == episodesLatest) {
                binding.contentLatests.visibility = View.GONE
                binding.shimmerViewLatestsVideos.visibility = View.GONE
                return@observe
            }

            // Before binding, each item's first watching entry is checked. If one carries a
            // profile_id that differs from the current UserData.profile id, this value is
            // discarded and the latest episodes are requested again. For example, with current
            // profile A, an entry for profile B causes a refetch, while an entry with a null
            // profile_id is accepted.
            if (!episodesLatest.watchList.isNullOrEmpty()) {
                activity?.runOnUiThread {
                    for (x in episodesLatest.watchList) {
                        if (x.watching?.firstOrNull()?.profile_id != null
                            && x.watching?.firstOrNull()?.profile_id != UserData.profile?._id
                        ) {
                            model.getEpisodesLatests()
                            return@runOnUiThread
                        }
                    }

                    if (latestsEpisodeAdapter == null) {
                        latestsEpisodeAdapter =
                            LatestsEpisodeAdapter(episodesLatest.watchList, this)
                        binding.listLatests.layoutManager =
                            Utils.getHorizontalLinearLayoutManager(context)
                        binding.listLatests.adapter = latestsEpisodeAdapter
                        binding.listLatests.isNestedScrollingEnabled = false
                    } else {
                        latestsEpisodeAdapter?.updateList(episodesLatest.watchList)
                    }

                    // Visibility depends on the adapter's item count after the update, not on the
                    // size of the incoming list.
                    if (latestsEpisodeAdapter?.itemCount == 0) {
                        binding.contentLatests.visibility = View.GONE
                        binding.shimmerViewLatestsVideos.visibility = View.GONE
                    } else {
                        binding.contentLatests.visibility = View.VISIBLE
                        binding.shimmerViewLatestsVideos.visibility = View.GONE
                    }

                }
            }

        }

        // AvatarObserver is a nested class that only copies the avatar list into
        // UserData.listAvatars.
        model.allAvatar.observe(viewLifecycleOwner, AvatarObserver())


    }

    private fun bindView() {
        binding.apply {
            // Hands the login flow to Utils.openLogin with the fragment's context.
            btnLogin.setOnClickListener { Utils.openLogin(requireContext()) }
            // Opens the full list of latest videos as a ListVideosFragment added on top of
            // rl_container and placed on the back stack, so Back returns to this screen. The name
            // is lowercased with Locale.ROOT, so the result does not depend on the device
            // language.
            btnLatestsGoto.btnGoto.setOnClickListener {

                val listVideos: Fragment = ListVideosFragment()
                val bundle: Bundle? = Bundle()
                bundle?.putString(
                    "name",
                    getString(R.string.text_news_videos).lowercase(Locale.ROOT)
                )
                bundle?.putString("action", "latests")
                listVideos.arguments = bundle

                // The transaction is skipped when Utils.checkFragmentAdd reports the tag
                // "listVideos". The watching button below uses the same tag string.
                if (!Utils.checkFragmentAdd(activity, "listVideos")) {
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(R.id.rl_container, listVideos, "listVideos")
                        ?.addToBackStack("listVideos")
                        ?.commit()
                }
            }
            btnMylistGoto.btnGoto.setOnClickListener {
                // Marks item index 3 of the bottom navigation as checked, opens MainActivity's
                // mylist fragment and then calls its onResume directly.
                val mi = MainActivity.binding.navigationView.menu.getItem(3)
                mi?.isChecked = true
                (activity as MainActivity).openFragment((activity as MainActivity).mylist)
                (activity as MainActivity).mylist.onResume()
            }
            // Same flow as the latest-episodes button, but opens ListVideosWatchingFragment with
            // the action "watching" and a name that is not lowercased.
            btnWatchingGoto.btnGoto.setOnClickListener {

                val listVideos: Fragment = ListVideosWatchingFragment()
                val bundle: Bundle? = Bundle()
                bundle?.putString("name", getString(R.string.text_watching))
                bundle?.putString("action", "watching")
                listVideos.arguments = bundle

                if (!Utils.checkFragmentAdd(activity, "listVideos")) {
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(R.id.rl_container, listVideos, "listVideos")
                        ?.addToBackStack("listVideos")
                        ?.commit()
                }

            }
            // Offline, the spinner stops at once and the snackbar appears. Online, the states
            // request restarts the load chain, and the spinner is hidden after a fixed 2500 ms
            // whether or not the requests have finished.
            swipe.setOnRefreshListener {
                if (!Utils.isNetworkAvailable(requireContext())) {
                    swipe.isRefreshing = false
                    val view = activity?.findViewById<View>(android.R.id.content)
                    view?.let {
                        Utils.onSnackError(
                            requireContext(),
                            it,
                            MainActivity.binding.navigationView,
                            getString(R.string.text_without_conection),
                            "#F2373132"
                        )
                    }
                } else {
                    bannersAdapter?.notifyDataSetChanged()
                    model.getStates()
                    Handler(Looper.getMainLooper()).postDelayed({ swipe.isRefreshing = false }, 2500)
                }
            }

            // Same login-state toggle as in onResume, applied once when the view is first built.
            if (UserData.isLogged) {
                btnLogin.visibility = View.GONE
            } else {
                btnLogin.visibility = View.VISIBLE
                shimmerViewKeepWatching.visibility = View.GONE
                shimmerViewMyList.visibility = View.GONE
            }

        }
    }

    private fun showDialogBeta() {
        val view = activity?.findViewById<View>(android.R.id.content)
        // Shows the onboarding message as a snackbar above the navigation view. The content view
        // is force-unwrapped, so this needs an attached activity.
        Utils.onSnackOnboarding(
            layoutInflater,
            requireContext(),
            view!!,
            MainActivity.binding.navigationView,
            getString(R.string.text_onboarding_beta),
            "#505050"
        )
    }

    fun showDialogOnboarding() {
        val fm = activity?.supportFragmentManager
        val mob = ModalOnboarding()
        // The modal is shown only while the fragment has an activity, under the tag "mob".
        fm?.let {
            mob.show(it, "mob")
        }
    }

    override fun onBannerItemClick(view: View, featuredShowsModel: FeaturesItem, action: String) {
        // "program" opens the show when a slug is present, and "program_aovivo" switches
        // MainActivity to the banner's live channel; any other action string is ignored.
        when (action) {
            "program" -> {
                if (featuredShowsModel.slug != null) Utils.openProgram(
                    activity,
                    featuredShowsModel.slug,
                    featuredShowsModel.id
                )
            }
            "program_aovivo" -> {
                if (featuredShowsModel.channelId != null) (activity as MainActivity).setChannelIDAndOpenCanais(
                    featuredShowsModel.channelId!!
                )
            }
        }
    }

    fun onClickHighlights(highlightsItem: HighlightsItem?) {
        // The type is compared with "programa" ignoring case. A null item or type compares as
        // false, and then the item is opened as a channel only if it has a channelId.
        if (highlightsItem?.type_program.equals("programa", true)) {
            Utils.openProgram(
                activity,
                "${highlightsItem?.slug}",
                "${highlightsItem?.id}"
            )
        } else if (highlightsItem?.channelId != null) {
            (activity as MainActivity).setChannelIDAndOpenCanais(highlightsItem.channelId)
        }
    }

    override fun onLatestsEpisodeItemClick(
        view: View,
        episodeItem: WatchItem,
        position: Int,
        action: String
    ) {
        // Logged-out users get the redirect modal only for "add"; "remove", "program" and plain
        // taps continue below.
        if (!UserData.isLogged && action == "add") {
          //redirecionar
            val fm = activity?.supportFragmentManager
            val mrf = ModalRedirectFragment()
            fm?.let {
                mrf.show(it, "mrf")
            }
            return
        }

        when (action) {
            "program" -> {
                // The show slug is built from the episode's name with Utils.toSlugify.
                Utils.openProgram(
                    requireActivity(),
                    "${episodeItem.name?.let { Utils.toSlugify(it) }}",
                    "${episodeItem.show_strapi_id}",
                )
                return
            }
            "add" -> {
                try {
                    // compareTo(0) == 0 means the watching list is empty. In that case a
                    // placeholder Watch is added with the list flag set; otherwise the first
                    // entry's flag is changed. This updates the item before the request is
                    // answered. If watching is null, the safe calls leave everything unchanged,
                    // and any exception is swallowed so the request is still sent.
                    if (episodeItem.watching?.size?.compareTo(0) == 0) {
                        episodeItem.watching?.add(
                            Watch("", "", 0, true, "", 0, 0, "")
                        )
                    } else {
                        episodeItem.watching?.get(0)?.list = true
                    }
                } catch (e: Exception) {
                }
                // The "latests" type and the position go to AddListCallback together with the
                // episode slug.
                sendAddList("${UserData.profile?._id}", "${episodeItem.strapi_id}", position, "latests",
                    "${episodeItem.full_slug}")
                return
            }
            "remove" -> {
                try {
                    if (episodeItem.watching?.size?.compareTo(0) == 0) {
                        episodeItem.watching?.add(
                            Watch("", "", 0, false, "", 0, 0, "")
                        )
                    } else {
                        episodeItem.watching?.get(0)?.list = false
                    }
                } catch (e: Exception) {
                }
                // The removal request is sent only when a profile id is known.
                UserData.profile?._id?.let {
                    sendRemoveList(
                        it, "${episodeItem.strapi_id}", position, "latests"
                    )
                }
                return
            }
        }

        // Playback resumes at the first watching entry's stopped_at when the list has entries, and
        // at 0 otherwise.
        val model = EpisodeVideoModel(
            if (episodeItem.watching != null && episodeItem.watching?.size!! > 0) episodeItem.watching?.get(0)?.stopped_at!! else 0,
            "${episodeItem.strapi_id}",
            slug = "${episodeItem.full_slug}",
            parental_rating = episodeItem.parental_rating
        )

        Utils.openVideo(activity?.supportFragmentManager, context, openVideoActivityResultLauncher,
                        model)
    }

    private fun sendRemoveList(id_profile: String, graph_id: String, position: Int, type: String) {
        // The Retrofit call runs asynchronously; RemoveListCallback receives the section type,
        // this fragment and the row position.
        AFNetwork.createAPIWithTokenService(ApiServices::class.java).removeList(
            id_profile,
            graph_id
        ).enqueue(RemoveListCallback(type, this, position))
    }

    private fun sendAddList(
        id_profile: String,
        graph_id: String,
        position: Int,
        type: String,
        slug: String
    ) {
        // The episode id goes in a SendListData body, and AddListCallback also receives the slug.
        AFNetwork.createAPIWithTokenService(ApiServices::class.java).sendList(
                id_profile,
                SendListData(graph_id)
            ).enqueue(AddListCallback(type, this, position, slug))
    }

    override fun onShowsMostWatchedItemClick(
        view: View,
        program: Top10Item,
        position: Int
    ) {
        // Opens the show by the slug and id of the top-ten entry.
        Utils.openProgram(
            activity,
            "${program?.slug}",
            "${program?.id}"
        )
    }

    override fun onCategorieItemClick(view: View?, categoriesModel: CategoryItem, position: Int) {
        // Opens the category screen by slug and name.
        if (categoriesModel != null) Utils.openCategory(
            activity,
            categoriesModel.slug,
            categoriesModel.name
        )
    }

    override fun onProgramItemClick(view: View?, categoriesModel: Programs, position: Int) {
        // Opens a program chosen inside a category row.
        Utils.openProgram(
            activity,
            "${categoriesModel?.slug}",
            "${categoriesModel?.id}"
        )
    }

    override fun onCategorieAuxItemClick(
        view: View?,
        categoriesModel: CategoryItem,
        position: Int
    ) {
        // Position 0 is the synthetic "ao-vivo" chip added by the categories observer; tapping it
        // triggers the activity's back handling instead of opening a category.
        if (position == 0) {
            activity?.onBackPressed()
            return
        }
        Utils.openCategory(
            activity,
            "${categoriesModel?.slug}",
            "${categoriesModel?.name}"
        )
    }

    /**
     * Registered as a property initializer, that is while the fragment is constructed, which meets
     * the rule that registerForActivityResult must be called before the fragment is created. On
     * RESULT_OK with a non-empty showID, the player asked to open that show. forcePortrait runs
     * for every result, including cancellations.
     */
    private val openVideoActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val showID = result.data?.extras?.getString("showID") ?: ""
            val slug = result.data?.extras?.getString("showSlug") ?: ""

            if (showID.isNotEmpty()) {
                Utils.openProgram(activity, slug, showID)
            }
        }
        (activity as MainActivity).forcePortrait()
    }

    internal fun onClickWatching(episodeItem: EpisodeContent?, position: Int, action: String) {
        // Unlike the latest-episodes handler, every action redirects a logged-out user, including
        // plain playback.
        if (!UserData.isLogged) {
            //redirecionar
            val fm = activity?.supportFragmentManager
            val mrf = ModalRedirectFragment()
            fm?.let {
                mrf.show(it, "mrf")
            }
            return
        }

        when (action) {
            "program" -> {
                Utils.openProgram(
                    requireActivity(),
                    "${episodeItem?.episode?.show_name?.let { Utils.toSlugify(it) }}",
                    "${episodeItem?.episode?.show_strapi_id}"
                )
                return
            }
            "add" -> {
                // The item's list flag is changed before the request; a null profile id or
                // full_slug throws at the force-unwraps.
                episodeItem?.list = true
                sendAddList(UserData.profile?._id!!, "${episodeItem?.episode?.strapiId}", position, "watching",
                    episodeItem?.episode?.full_slug!!
                )
                return
            }
            "remove" -> {
                episodeItem?.list = false
                sendRemoveList(UserData.profile?._id!!, "${episodeItem?.episode?.strapiId}", position,
                                "watching")
                return
            }
        }

        // Playback resumes at the item's stopped_at, or 0 when it is null.
        val mkModel = EpisodeVideoModel(
            episodeItem?.stopped_at ?: 0,
            "${episodeItem?.episode?.strapiId}",
            slug = "${episodeItem?.episode?.full_slug}",
            parental_rating = episodeItem?.episode?.parental_rating
        )

        Utils.openVideo(activity?.supportFragmentManager, context, openVideoActivityResultLauncher,
                        mkModel)

    }

    private fun getWatching() {

        // Requests page 1 with 10 items of the current profile's in-progress episodes.
        val callApi = AFNetwork.createAPIWithTokenService(ApiServices::class.java).getWatching(
                "${UserData.profile?._id}", 1, 10
        )

        callApi.enqueue(object : Callback<EpisodesWatchingList> {
                override fun onResponse(
                    call: Call<EpisodesWatchingList>,
                    response: Response<EpisodesWatchingList>
                ) {
                    // Only 200 counts as success; its body is force-unwrapped when the adapter is
                    // built and when the item count is checked.
                    if (response.code() == 200) {

                        activity?.runOnUiThread {
                            if (watchingAdapter == null) {
                                watchingAdapter = WatchingAdapter(
                                    response.body()?.episodes!!,
                                    WatchingClickReference(this@CatalogFragment),
                                    true
                                )
                                binding.listWatching.layoutManager =
                                    Utils.getHorizontalLinearLayoutManager(context)
                                binding.listWatching.adapter = watchingAdapter
                                binding.listWatching.isNestedScrollingEnabled = false
                            } else {
                                watchingAdapter?.updateList(response.body()?.episodes)
                            }

                            if (response.body()?.episodes?.isEmpty() == true) {
                                binding.contentWatching.visibility = View.GONE
                                binding.shimmerViewKeepWatching.visibility = View.GONE
                            } else {
                                binding.contentWatching.visibility = View.VISIBLE
                                binding.shimmerViewKeepWatching.visibility = View.GONE
                            }

                            // The "see all" button appears only when the page came back full, with
                            // 10 items matching the page size requested above.
                            if (response.body()?.episodes!!.size < 10) {
                                binding.btnWatchingGoto.btnGoto.visibility = View.GONE
                            } else {
                                binding.btnWatchingGoto.btnGoto.visibility = View.VISIBLE
                            }
                        }

                    } else {
                        // A 401 hides the row only if it was never filled, so a row that was
                        // filled earlier keeps its items; any other error code shows the server
                        // error snackbar.
                        if (response.code() == 401) {
                            if (watchingAdapter == null) {
                                activity?.runOnUiThread {
                                    binding.contentWatching.visibility = View.GONE
                                    binding.shimmerViewKeepWatching.visibility = View.GONE
                                }
                            }
                        } else {
                            val view = activity?.findViewById<View>(android.R.id.content)
                            view?.let {
                                Utils.onSnackError(
                                    requireContext(),
                                    it,
                                    MainActivity.binding.navigationView,
                                    getString(R.string.text_error_token_5xx),
                                    "#e93035"
                                )
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<EpisodesWatchingList>, t: Throwable) {
                    // A failed call hides the row and its placeholder. A "timeout" message shows
                    // the connection snackbar without a navigation anchor, and other failures show
                    // the same text anchored to the navigation view.
                    activity?.runOnUiThread {
                        binding.contentWatching.visibility = View.GONE
                        binding.shimmerViewKeepWatching.visibility = View.GONE
                    }
                    val view = activity?.findViewById<View>(android.R.id.content)
                    if ("${t.message}" == "timeout") {
                        view?.let {
                            Utils.onSnackError(
                                requireContext(),
                                it,
                                null,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    } else {
                        view?.let {
                            Utils.onSnackError(
                                requireContext(),
                                it,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    }
                }
            })
    }

    private fun getMyList() {

        // Requests page 1 of the current profile's saved list.
        val me: Call<EpisodesMylistList> =
            AFNetwork.createAPIWithTokenService(ApiServices::class.java)
                .getMylist(UserData.profile?._id, 1)

        me.enqueue(object : Callback<EpisodesMylistList> {
                override fun onResponse(
                    call: Call<EpisodesMylistList>,
                    response: Response<EpisodesMylistList>
                ) {
                    if (response.code() == 200) {
                        activity?.runOnUiThread {
                            // The response replaces the shared UserData.mylist, including the
                            // empty placeholder created in onResume, and the adapter is fed from
                            // that shared object.
                            UserData.mylist = response.body()
                            if (mylistAdapter == null) {
                                mylistAdapter =
                                    MylistAdapter(
                                        UserData.mylist?.episodes!!,
                                        MyListClickReference(this@CatalogFragment)
                                    )
                                binding.listMylist.layoutManager =
                                    Utils.getHorizontalLinearLayoutManager(context)
                                binding.listMylist.adapter = mylistAdapter
                                binding.listMylist.isNestedScrollingEnabled = false
                            } else {
                                mylistAdapter?.updateList(UserData.mylist?.episodes)
                            }

                            if(UserData.mylist?.episodes?.isEmpty() == true) {
                                binding.contentMylist.visibility = View.GONE
                                binding.shimmerViewMyList.visibility = View.GONE
                            } else {
                                binding.shimmerViewMyList.visibility = View.GONE
                                binding.contentMylist.visibility = View.VISIBLE
                            }

                            // As with the watching row, "see all" is shown only when at least 10
                            // episodes came back.
                            if (response.body()?.episodes!!.size < 10) {
                                binding.btnMylistGoto.btnGoto.visibility = View.GONE
                            } else {
                                binding.btnMylistGoto.btnGoto.visibility = View.VISIBLE
                            }
                        }

                    } else {
                        // Same error handling as getWatching: a 401 hides only a row that was
                        // never filled.
                        if (response.code() == 401) {
                            if (mylistAdapter == null) {
                                activity?.runOnUiThread {
                                    binding.contentMylist.visibility = View.GONE
                                    binding.shimmerViewMyList.visibility = View.GONE
                                }
                            }
                        } else {
                            val view = activity?.findViewById<View>(android.R.id.content)
                            view?.let {
                                Utils.onSnackError(
                                    requireContext(),
                                    it,
                                    MainActivity.binding.navigationView,
                                    getString(R.string.text_error_token_5xx),
                                    "#e93035"
                                )
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<EpisodesMylistList>, t: Throwable) {
                    // Only the content is hidden here; the placeholder's visibility is not
                    // changed.
                    activity?.runOnUiThread {
                        binding.contentMylist.visibility = View.GONE
                    }
                    val view = activity?.findViewById<View>(android.R.id.content)
                    if ("${t.message}" == "timeout") {
                        view?.let {
                            Utils.onSnackError(
                                requireContext(),
                                it,
                                null,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    } else {
                        view?.let {
                            Utils.onSnackError(
                                requireContext(),
                                it,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    }
                }
            })
    }

    internal fun onClickMylist(episodeItem: EpisodeContent?, position: Int, action: String?) {
        // Logged-out users get the redirect modal for any action.
        if (!UserData.isLogged) {
            //redirecionar
            val fm = activity?.supportFragmentManager
            val mrf = ModalRedirectFragment()
            fm?.let {
                mrf.show(it, "mrf")
            }
            return
        }
        // Only "remove" and "program" have branches; a null action or any other string falls
        // through to playback.
        when (action) {
            "remove" -> {
                episodeItem?.list = false
                sendRemoveList(UserData.profile?._id!!, "${episodeItem?.episode?.strapiId}", position,
                                "mylist")
                return
            }
            "program" -> {
                Utils.openProgram(
                    requireActivity(),
                    "${(episodeItem?.episode?.show_name)?.let { Utils.toSlugify(it) }}",
                    "${episodeItem?.episode?.show_strapi_id}",
                )
                return
            }
        }

        val model = EpisodeVideoModel(
            episodeItem?.stopped_at ?: 0,
            "${episodeItem?.episode?.strapiId}",
            slug = "${episodeItem?.episode?.full_slug}",
            parental_rating = episodeItem?.episode?.parental_rating
        )
        Utils.openVideo(activity?.supportFragmentManager, context, openVideoActivityResultLauncher, model)

    }

    //Banners Timer
    internal fun timerBanner() {
        // Called from the Timer's background thread, so the pager is moved on the UI thread.
        // sizeCurrent is the banner count minus one: with 3 banners it is 2, so the pager moves
        // one page forward with animation; with one banner it is 0 and nothing moves. Reaching the
        // last page is resolved by the wrap-around jump in configBannerTimer.
        activity?.runOnUiThread {
            val sizeCurrent = bannersAdapter?.listOriginal?.size!! - 1
            currentItem = binding.viewBanners.currentItem
            if (sizeCurrent > 0) {
                currentItem += 1
                binding.viewBanners.setCurrentItem(currentItem, true)
            }
        }
    }

    private fun filterCategories(list: List<CategoryItem>): List<CategoryItem> {
        // Keeps the input order and drops every category whose programs list is null or empty; an
        // input with no programs at all returns an empty list.
        var listCategory: MutableList<CategoryItem> = ArrayList()
        for (item in list) {
            if (!item.programs.isNullOrEmpty()) {
                listCategory.add(item)
            }
        }
        return listCategory
    }

    private fun createHighlights(listHighlights: List<HighlightsItem>) {
        // Called only while highlightsAdapter is null; later values go through updateList in the
        // observer.
        activity?.runOnUiThread {
            highlightsAdapter =
                HighlightsAdapter(listHighlights, HighlightsClickReference(this))
            binding.listHighlights.layoutManager =
                Utils.getHorizontalLinearLayoutManager(context)
            binding.listHighlights.adapter = highlightsAdapter
            binding.listHighlights.isNestedScrollingEnabled = false

            binding.shimmerViewHighlights.visibility = View.GONE
            binding.listHighlights.visibility = View.VISIBLE
            if (listHighlights.size == 0) {
                binding.shimmerViewHighlights.visibility = View.GONE
                binding.listHighlights.visibility = View.GONE
            }
        }
    }

    //Banners Timer
    private fun configBannerTimer(listOriginal: Int) {
        // Auto-advance and the page callback are set up only for more than one banner. A timer is
        // created only when none exists, and the first tick comes after 5000 ms.
        if (listOriginal > 1) {
            if (feature_shows_timer == null) {
                feature_shows_timer = Timer()
                feature_shows_timer?.schedule(object : TimerTask() {
                    override fun run() {
                        timerBanner()
                    }
                }, 5000, 5000)
            }

            binding.viewBanners.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // A drag stops auto-advance. When the pager settles again, a new timer with
                    // BannerTimerTask starts, so the next automatic move comes 5000 ms after the
                    // user lets go.
                    if (feature_shows_timer != null && state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        feature_shows_timer?.cancel()
                        feature_shows_timer?.purge()
                        feature_shows_timer = null
                    } else {
                        if(feature_shows_timer == null && state == ViewPager2.SCROLL_STATE_IDLE) {
                            feature_shows_timer = Timer()
                            feature_shows_timer?.schedule(BannerTimerTask(this@CatalogFragment), 5000, 5000)
                        }
                    }
                    // Wrap-around: after settling on the last page the pager jumps without
                    // animation to page 1, and after settling on page 0 it jumps to page
                    // itemCount-2. With an item count of 5, landing on 4 jumps to 1 and landing on
                    // 0 jumps to 3.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            val currentItem = binding.viewBanners.currentItem
                            if (currentItem == bannersAdapter?.itemCount!! - 1) {
                                binding.viewBanners.setCurrentItem(1, false)
                            } else if (currentItem == 0) {
                                binding.viewBanners.setCurrentItem(
                                    bannersAdapter?.itemCount!! - 2,
                                    false
                                )
                            }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Edge pages are skipped, so the indicator does not move for them. Position p
                    // lights dot p-1, and the adapter is told the selected page after the pager's
                    // current layout pass.
                    if (position != 0 && position != bannersAdapter?.itemCount!! - 1) {
                        binding.indicator.animatePageSelected(position - 1)
                        binding.viewBanners.post {
                            bannersAdapter?.currentPageSelected(position)
                        }
                    }
                }
            })

        }
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the
     * fragment. A null AvatarDB stores a null list, which makes getApi request the avatars again
     * on its next call.
     */
    class AvatarObserver : Observer<AvatarDB?> {
        override fun onChanged(avatar: AvatarDB?) {
            UserData.listAvatars = avatar?.avatarList
        }
    }

}
