/*
 * Shows a profile's continue-watching episodes in a paged grid and handles taps on them. Loads go
 * through the view model. onResume asks for the first page, or, once a load has succeeded,
 * re-fetches everything shown so far. Three observers on the same viewEvent stream turn each reply
 * into an adapter update, a logout on 401, or an error snackbar. responseData holds paging
 * metadata shared by the observers, the scroll listener and onResume, while currentPage and
 * loading decide which request runs next. Watch-list add/remove and rating calls go straight to
 * ApiServices through Retrofit callbacks, then update the tapped EpisodeContent in place before
 * redrawing the adapter.
 */
package br.com.cyvitia.app.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.factory.ListVideosWatchingFactory
import br.com.cyvitia.app.activity.model.ListVideosWatchingViewModel
import br.com.cyvitia.app.adapter.VideosAdapter
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.databinding.FragmentListVideosBinding
import br.com.cyvitia.app.models.SendLikeData
import br.com.cyvitia.app.models.SendListData
import br.com.cyvitia.app.models_v3.EpisodeContent
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.EpisodesWatchingList
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.app.utils.Utils.onSnackError
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its adapter's click listener, so every tap on a card, including its add, remove and
 * program buttons, arrives in onVideoItemClick.
 */
class ListVideosWatchingFragment : Fragment(), VideosAdapter.OnItemClickListener {

    private var id: Int? = 0
    private var name: String? = null
    private var action: String? = null
    /**
     * Starts at 1 and is the page number of the very first request. It grows by one on every
     * successful initial, page or limit reply; after that, onResume only checks whether it has
     * reached 2.
     */
    private var currentPage: Int = 1
    /**
     * Page size sent with the first-page and next-page requests.
     */
    private var pageCount: Int = 30

    private lateinit var binding: FragmentListVideosBinding

    /**
     * Null until the first successful load. The page and limit observers then overwrite its paging
     * fields in place, and the scroll listener and onResume read hasNextPage, nextPage and limit
     * from it.
     */
    private var responseData: EpisodesWatchingList? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Held on the fragment rather than the view, so a recreated view reattaches the same adapter
     * in bindViews.
     */
    var videosAdapter: VideosAdapter? = null

    /**
     * Set when the scroll listener asks for the next page and cleared by either page observer, so
     * only one page request is in flight at a time.
     */
    private var loading = false

    private var apiServiceToken: ApiServices? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A RESULT_OK carrying a showID extra opens that program; any
     * other result is ignored.
     */
    private val openVideoActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val programID = intent?.extras?.getString("showID")
            programID?.let {
                Utils.openProgram(activity, it)
            }
        }
    }


    /**
     * Built directly through the factory rather than a ViewModelProvider, so it lives exactly as
     * long as this fragment object; it is created at the first observe call in setupEvent.
     */
    private val model: ListVideosWatchingViewModel by lazy {
        ListVideosWatchingFactory().create(
            ListVideosWatchingViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing id argument leaves 0.
            id = it.getInt(ARG_ID, 0)
            name = it.getString(ARG_NAME)
            action = it.getString(ARG_ACTION)
        }
    }

    override fun onResume() {
        super.onResume()
        // currentPage reaches 2 only after a successful load, so this branch means the list was
        // already shown. After 2000 ms it re-fetches from page 1 with responseData.limit items
        // (e.g. 60 after one extra page of 30), and only if responseData is set.
        if (currentPage >= 2){
            Handler(Looper.getMainLooper())
                .postDelayed({
                    responseData?.let {
                        model.getVideosWithLimit(1, responseData!!.limit)
                    }
                }, 2000)
        } else {
            // First show: request page 1 with 30 items; the reply arrives as
            // GetVideosWatchingEvent.
            model.getVideos(currentPage, pageCount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        binding = FragmentListVideosBinding.inflate(inflater, container, false)

        val view = binding.root

        bindViews()
        // Each observer registration is tied to viewLifecycleOwner, the lifetime of the current
        // view, and is made before onResume issues its first request.
        setupEvent()


        return view
    }

    /**
     * Registers three observers on the same viewEvent stream. Every event reaches all three, but
     * each reacts only to its own event types and lets the others fall into its empty else.
     */
    private fun setupEvent() {
        model.viewEvent.observe(viewLifecycleOwner, { event ->
            when (event) {
                is BackendEvent.GetVideosWatchingEvent -> {
                    // A 200 reply replaces the list: a new adapter wraps the reply's episodes, and
                    // the grid manager is set again before the shimmer placeholder is hidden.
                    if (event.response.code() == 200) {
                        currentPage += 1
                        responseData = event.response.body()
                        videosAdapter =
                            VideosAdapter(responseData?.episodes!!, this, isWatching = true)
                        binding.listVideos.layoutManager = gridLayoutManager
                        binding.listVideos.adapter = videosAdapter
                        binding.shimmerViewCards.visibility = View.GONE

                    } else if (event.response.code() == 401) {
                        // A 401 logs the user out: stored preferences are cleared, MainActivity is
                        // started, and finishAffinity closes the current activity and those below
                        // it in the task with the same affinity.
                        Utils.setUserLoggedOut(true, 401)
                        AppPreferences.getInstance(activity).clearSharePreferences()
                        val intent = Intent(activity, MainActivity::class.java)
                        activity?.startActivity(intent)
                        activity?.finishAffinity()
                    } else {
                        // Any other code shows the generic server error anchored to the main
                        // navigation view; with no attached activity, rootView is null and nothing
                        // is shown.
                        val rootView = activity?.findViewById<View>(android.R.id.content)
                        val msgErro = getString(R.string.text_error_token_5xx)
                        rootView?.let {
                            onSnackError(
                                requireContext(),
                                rootView,
                                MainActivity.binding.navigationView,
                                msgErro,
                                "#e93035"
                            )
                        }
                    }
                }

                is BackendEvent.FailGetVideosWatchingEvent -> {
                    val rootView = activity?.findViewById<View>(android.R.id.content)
                    // The fail event carries a string. Only the exact value "timeout" picks the
                    // no-connection message, and that snackbar passes null instead of the
                    // navigation view.
                    if (event.response == "timeout") {
                        val msgErro = getString(R.string.text_without_conection)
                        rootView?.let {
                            onSnackError(
                                requireContext(),
                                rootView,
                                null,
                                msgErro,
                                "#F2373132"
                            )
                        }
                    } else {
                        val msgErro = getString(R.string.text_error_token_5xx)
                        rootView?.let {
                            onSnackError(
                                requireContext(),
                                rootView,
                                MainActivity.binding.navigationView,
                                msgErro,
                                "#e93035"
                            )
                        }
                    }
                }
                else -> {}
            }
        })

        // Handles next-page replies requested by the scroll listener.
        model.viewEvent.observe(viewLifecycleOwner, { event ->
            when (event) {

                is BackendEvent.GetVideosWatchingPageEvent -> {
                    if (event.response.code() == 200) {
                        currentPage += 1
                        // Offset becomes the episodes held in responseData plus the new page's
                        // limit, and limit copies it, so onResume can later fetch everything in
                        // one request. With 30 held and a page limit of 30, both become 60. The
                        // new episodes go to the adapter, not into responseData here.
                        responseData?.offset = responseData?.episodes?.size!! + event.response.body()?.limit!!
                        responseData?.limit = responseData?.offset!!
                        responseData?.hasNextPage = event.response.body()?.hasNextPage
                        responseData?.pageCount = event.response.body()?.pageCount
                        responseData?.page = event.response.body()?.page
                        responseData?.rowCount = event.response.body()?.rowCount
                        responseData?.nextPage = event.response.body()?.nextPage
                        videosAdapter?.updateList(event.response.body()?.episodes!!)
                        // Clearing loading lets the scroll listener request the following page.
                        loading = false
                        binding.progressCircular.visibility = View.GONE
                    } else {
                        // Errors clear loading too, so further scrolling retries the same
                        // nextPage.
                        loading = false
                        binding.progressCircular.visibility = View.GONE
                        val rootView = activity?.findViewById<View>(android.R.id.content)
                        val msgErro = getString(R.string.text_error_token_5xx)
                        rootView?.let {
                            onSnackError(
                                requireContext(),
                                rootView,
                                MainActivity.binding.navigationView,
                                msgErro,
                                "#e93035"
                            )
                        }
                    }
                }

                is BackendEvent.FailGetVideosWatchingPageEvent -> {
                    binding.progressCircular.visibility = View.GONE
                    loading = false
                    val rootView = activity?.findViewById<View>(android.R.id.content)
                    if (event.response == "timeout") {
                        val msgErro = getString(R.string.text_without_conection)
                        rootView?.let {
                            onSnackError(
                                requireContext(),
                                rootView,
                                MainActivity.binding.navigationView,
                                msgErro,
                                "#F2373132"
                            )
                        }
                    } else {
                        val msgErro = getString(R.string.text_error_token_5xx)
                        rootView?.let {
                            onSnackError(
                                requireContext(),
                                rootView,
                                MainActivity.binding.navigationView,
                                msgErro,
                                "#e93035"
                            )
                        }
                    }
                }
                else -> {}
            }
        })


        // Handles the onResume refresh, which re-fetches from page 1 with the accumulated limit.
        model.viewEvent.observe(viewLifecycleOwner, { event ->
            when (event) {


                is BackendEvent.GetVideosWatchingLimitEvent -> {
                    if (event.response.code() == 200) {
                        // currentPage keeps growing with every refresh; only whether it has passed
                        // 2 matters.
                        currentPage += 1
                        // Only offset is updated, not limit, so repeated resumes keep asking for
                        // the same count. A non-200 reply changes nothing and shows no message.
                        responseData?.offset = event.response.body()?.limit
                        responseData?.hasNextPage = event.response.body()?.hasNextPage
                        responseData?.pageCount = event.response.body()?.pageCount
                        responseData?.page = event.response.body()?.page
                        responseData?.rowCount = event.response.body()?.rowCount
                        responseData?.nextPage = event.response.body()?.nextPage
                        videosAdapter?.updateLimitList(event.response.body()?.episodes)
                    }
                }

                is BackendEvent.FailGetVideosWatchingLimitEvent -> {
                    val rootView = activity?.findViewById<View>(android.R.id.content)
                    if (event.response == "timeout") {
                        val msgErro = getString(R.string.text_without_conection)
                        rootView?.let {
                            onSnackError(
                                requireContext(),
                                rootView,
                                MainActivity.binding.navigationView,
                                msgErro,
                                "#F2373132"
                            )
                        }
                    } else {
                        val msgErro = getString(R.string.text_error_token_5xx)
                        rootView?.let {
                            onSnackError(
                                requireContext(),
                                rootView,
                                MainActivity.binding.navigationView,
                                msgErro,
                                "#e93035"
                            )
                        }
                    }
                }

                else -> {}
            }
        })
    }

    /**
     * Sets the analytics screen, the token-backed API client used by the watch-list and rating
     * calls, the toolbar, and scroll-driven paging.
     */
    private fun bindViews() {

        Utils.setCurrentScreen(mFirebaseAnalytics, "/continuar-assistindo")

        // Until this runs, apiServiceToken is null and the send methods skip their calls through
        // ?.enqueue.
        apiServiceToken = AFNetwork.createAPIWithTokenService(ApiServices::class.java)

        binding.toolbar.title.text = name

        // A new one each time the view is created, since a layout manager serves only one
        // RecyclerView.
        gridLayoutManager = GridLayoutManager(context, resources.getInteger(R.integer.grid_video))
        binding.listVideos.layoutManager = gridLayoutManager
        // videosAdapter is null on the first view and holds the previous adapter when the view is
        // recreated.
        binding.listVideos.adapter = videosAdapter

        binding.toolbar.btnBack.setOnClickListener {
            activity?.supportFragmentManager?.popBackStackImmediate()
        }

        binding.listVideos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid
                // manager set in bindViews and in the initial-load observer.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Holds the adapter's total item count, not just the items on screen.
                val visibleItemCount = layoutManager.itemCount
                val lastInScreen = layoutManager.findLastVisibleItemPosition()
                // True once the last visible position is the final item: with 30 items, position
                // 29 gives 29 + 1 >= 30.
                val isPreLoadMore = lastInScreen + 1 >= visibleItemCount

                // onScrolled fires on every scroll step, so the loading check is what stops repeat
                // requests. The last reply must also report more pages, and the list must be
                // non-empty.
                if (!loading && responseData?.hasNextPage == true && visibleItemCount > 0 && isPreLoadMore) {
                    loading = true
                    binding.progressCircular.visibility = View.VISIBLE
                    val pageNext = responseData?.nextPage
                    // Asks for the page number the server returned as nextPage, not currentPage;
                    // the reply arrives as a page event.
                    model.getVideosPage(pageNext!!, pageCount)
                }
            }
        })
    }


    //Send Rating
    private fun sendRating(idProfile: String, profilesEpisode: EpisodeContent, ratingLike: String) {
        // The episode's strapiId is sent as text together with the rating value.
        val params = SendLikeData("${profilesEpisode.episode.strapiId}", ratingLike)
        apiServiceToken?.sendLike(idProfile, params)?.enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                // Any response, whatever its status code, stores the rating on the episode object
                // and redraws every row; a failure leaves the episode unchanged.
                profilesEpisode.rating = ratingLike
                videosAdapter?.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
            }
        })
    }

    //Remove Watch List
    private fun sendRemoveList(idProfile: String, profilesEpisode: EpisodeContent) {
        // Removal passes the episode's strapiId as text directly in the call, while add wraps it
        // in SendListData.
        apiServiceToken?.removeList(idProfile, "${profilesEpisode.episode.strapiId}")?.enqueue(object :
            Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {

                // Retrofit delivers these callbacks on the Android main thread, so the adapter and
                // toast can be touched here.
                if (response.code() == 200) {
                    // Clearing list on the shared EpisodeContent changes how the adapter draws
                    // that row, then every row is redrawn.
                    profilesEpisode.list = false
                    videosAdapter?.notifyDataSetChanged()
                    val toast = Toast.makeText(context, R.string.text_remove_list, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.BOTTOM, 0, 0)
                    toast.show()
                } else if (response.code() == 401) {
                    // This 401 path resets UserData and blanks token, user_id and refreshToken in
                    // preferences, unlike the initial-load 401, which calls setUserLoggedOut and
                    // clears all preferences. MainActivity is then started and finishAffinity
                    // closes the current screens.
                    UserData.tokenErrorType = 401
                    UserData.isLogged = false
                    UserData.USER_ID = ""
                    UserData.profile = null
                    UserData.loginData = null
                    UserData.TOKEN = ""
                    UserData.REFRESH_TOKEN = ""
                    UserData.erroToken = true
                    AppPreferences.getInstance(activity).setContent("token","")
                    AppPreferences.getInstance(activity).setContent("user_id", "")
                    AppPreferences.getInstance(activity).setContent("refreshToken","")
                    val intent = Intent(activity, MainActivity::class.java)
                    activity?.startActivity(intent)
                    activity?.finishAffinity()
                } else {
                    val rootView = activity?.findViewById<View>(android.R.id.content)
                    val msgErro = getString(R.string.text_error_token_5xx)
                    rootView?.let { onSnackError(context = requireContext(), text = msgErro, parentLayout = rootView, color = "#e93035", bnv = MainActivity.binding.navigationView) }
                }
            }

            // Network failures get the same generic message as any reply other than 200 or 401.
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                val rootView = activity?.findViewById<View>(android.R.id.content)
                val msgErro = getString(R.string.text_error_token_5xx)
                rootView?.let { onSnackError(context = requireContext(), text = msgErro, parentLayout = rootView, color = "#e93035", bnv = MainActivity.binding.navigationView) }
            }
        })
    }

    //Add Watch List
    private fun sendAddList(idProfile: String, profilesEpisode: EpisodeContent) {
        // Same flow as sendRemoveList, but a 200 sets list to true and shows the add message.
        val params = SendListData("${profilesEpisode.episode.strapiId}")
        apiServiceToken?.sendList(idProfile, params)?.enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {

                if (response.code() == 200) {
                    profilesEpisode.list = true
                    videosAdapter?.notifyDataSetChanged()
                    val toast = Toast.makeText(context, R.string.text_add_list, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.BOTTOM, 0, 0)
                    toast.show()
                } else if (response.code() == 401) {
                    UserData.tokenErrorType = 401
                    UserData.isLogged = false
                    UserData.USER_ID = ""
                    UserData.profile = null
                    UserData.loginData = null
                    UserData.TOKEN = ""
                    UserData.REFRESH_TOKEN = ""
                    UserData.erroToken = true
                    AppPreferences.getInstance(activity).setContent("token","")
                    AppPreferences.getInstance(activity).setContent("user_id", "")
                    AppPreferences.getInstance(activity).setContent("refreshToken","")
                    val intent = Intent(activity, MainActivity::class.java)
                    activity?.startActivity(intent)
                    activity?.finishAffinity()
                } else {
                    val rootView = activity?.findViewById<View>(android.R.id.content)
                    val msgErro = getString(R.string.text_error_token_5xx)
                    rootView?.let { onSnackError(context = requireContext(), text = msgErro, parentLayout = rootView, color = "#e93035", bnv = MainActivity.binding.navigationView) }
                }
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                val rootView = activity?.findViewById<View>(android.R.id.content)
                val msgErro = getString(R.string.text_error_token_5xx)
                rootView?.let { onSnackError(context = requireContext(), text = msgErro, parentLayout = rootView, color = "#e93035", bnv = MainActivity.binding.navigationView) }
            }
        })
    }

    private fun setItemShare(programTitle: String?, slug: String?, youtubeId: String?) {
    }

    override fun onVideoItemClick(view: View, profilesEpisode: EpisodeContent, position: Int, action: String) {
        // A logged-out user closes the host activity instead of acting on the tap.
        if (!UserData.isLogged) {
            activity?.finish()
            return
        }

        // The adapter supplies the action: add, remove and program are named actions, and anything
        // else plays the episode.
        when (action) {
            "add" -> {
                // Without a profile, add does nothing; the profile's _id is passed as text.
                UserData.profile?.let {
                    val idProfile = "${UserData.profile?._id}"
                    sendAddList(idProfile, profilesEpisode!!)
                }
            }
            "program" -> {
                // The show opens by its slugified name plus show_strapi_id; a null show_name makes
                // the slug argument the text "null".
                Utils.openProgram(requireActivity(), profilesEpisode?.episode?.show_name?.let {
                    Utils.toSlugify(
                        it
                    )
                }.toString(), "${profilesEpisode?.episode?.show_strapi_id}")
            }
            "remove" -> {
                // Without a profile, remove does nothing, mirroring add.
                UserData.profile?.let {
                    val idProfile = "${UserData.profile?._id}"
                    sendRemoveList(idProfile, profilesEpisode!!)
                }
            }

            else ->{
                // Playback starts through the result launcher, so a RESULT_OK with showID on
                // return opens that program; stopped_at falls back to 0 when missing.
                Utils.openVideo(
                    activity?.supportFragmentManager,
                    context,
                    openVideoActivityResultLauncher,
                    EpisodeVideoModel(
                        stopped_at = profilesEpisode?.stopped_at ?: 0,
                        id = "${profilesEpisode?.episode?.strapiId}",
                        slug = "${profilesEpisode?.episode?.full_slug}",
                        parental_rating = "${profilesEpisode?.episode?.parental_rating}"
                    )
                )
            }

        }
    }

    /**
     * Argument keys read in onCreate.
     */
    companion object {
        @JvmStatic
        private val ARG_ID = "id"

        @JvmStatic
        private val ARG_NAME = "name"

        @JvmStatic
        private val ARG_ACTION = "action"
    }
}
