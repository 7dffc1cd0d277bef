/*
 * Shows a paged grid of episodes ordered by creation date, loads more pages as the user scrolls,
 * and lets the user add an episode to or remove it from their list, open its program, or play it.
 * Data comes from ListVideosViewModel, which posts BackendEvent values to a single viewEvent
 * LiveData. Four observers registered in setupEvent each pick out their own event types from that
 * stream and write into the shared listVideos holder and the adapter. The paging state
 * (currentPage, loading, listVideos.hasNextPage) is shared between the scroll listener in
 * bindViews and the observers, and bindViews must run before setupEvent and onResume because it
 * creates the empty list they read.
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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.factory.ListVideosFactory
import br.com.cyvitia.app.activity.model.ListVideosViewModel
import br.com.cyvitia.app.adapter.EpisodeAdapter
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.databinding.FragmentListVideosBinding
import br.com.cyvitia.app.models.SendListData
import br.com.cyvitia.app.models_v3.EpisodeContent2
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.EpisodesLatestsList
import br.com.cyvitia.app.models_v3.Watching
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.app.utils.Utils.toSlugify

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonElement

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registered as the adapter's click listener, so every tap on an episode card arrives in
 * onEpisodeItemClick together with the card's adapter position and an action string.
 */
class ListVideosFragment : Fragment(), EpisodeAdapter.OnItemClickListener {
    /**
     * Assigned in onCreateView before anything else touches the views; reading it earlier throws
     * because it is lateinit.
     */
    internal lateinit var binding: FragmentListVideosBinding
    /**
     * Set in setupEvent and then force-unwrapped when a video is opened, so playback relies on
     * setupEvent having run in the current view lifecycle.
     */
    private var openVideoActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Mutable holder for everything shown on screen: the episode list plus the offset, pageCount
     * and hasNextPage values copied from the last response. bindViews starts it with an empty
     * list, and the event handlers either replace its episodes or append to them.
     */
    private var listVideos: EpisodesLatestsList? = null

    internal var videosAdapter: EpisodeAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Guards the scroll listener so only one pagination request is in flight; it is set when a
     * request starts and cleared when the pagination observer receives a response or a failure.
     */
    private var loading = false
    /**
     * Next page number to request from the backend. It starts at 1 and goes up by one after each
     * successful first load or pagination response, so after the first page arrives the next
     * scroll request asks for page 2.
     */
    private var currentPage = 1
    /**
     * Sent as the page size on every request; the status reload after playback also divides
     * positions by 10, matching this value.
     */
    private var pageCount = 10
    private var name: String? = null
    private var action: String? = null
    private var apiService: ApiServices? = null
    private var apiServiceToken: ApiServices? = null
    /**
     * Ordering parameter passed to every load call; bindViews sets it from OrderBy.createdAt, so
     * it must be initialised there before onResume or the scroll listener read it.
     */
    private lateinit var typeOrderBY: String
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Adapter position of the episode last opened for playback, or -1 if none. The activity-result
     * callback uses it to work out which page's watch status to reload.
     */
    private var currentVideoPosition: Int = -1

    /**
     * Keys for the fragment's arguments bundle; onCreate reads the name and action values with
     * these keys.
     */
    companion object {
        private const val ARG_ACTION = "action"
        private const val ARG_ID = "id"
        private const val ARG_NAME = "name"
    }

    /**
     * Constant names are sent as text via toString, so renaming a constant changes the value the
     * backend receives.
     */
    enum class OrderBy {
        createdAt,
        views
    }

    /**
     * Built on first access by calling the factory's create method directly, and shared by the
     * load calls and by every observer in setupEvent.
     */
    private val model: ListVideosViewModel by lazy {
        ListVideosFactory().create(ListVideosViewModel::class.java)
    }

    /**
     * Acts as the initial load: bindViews leaves listVideos with an empty episode list, so the
     * first resume finds size 0 and requests page currentPage. Once a page has been shown the list
     * is no longer empty, and later resumes do not reload.
     */
    override fun onResume() {
        super.onResume()
        // All three checks are needed because listVideos and its episodes are nullable; a reload
        // happens only when the list exists and is empty.
        if (listVideos != null && listVideos?.episodes != null && listVideos?.episodes!!.size == 0) {
            model.getVideos(currentPage, pageCount, typeOrderBY)
        }
    }


    /**
     * Copies the title and action from the arguments, if any were supplied; with no arguments both
     * stay null and the toolbar title is left empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            name = arguments?.getString(ARG_NAME)
            action = arguments?.getString(ARG_ACTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The analytics instance must exist before bindViews, which reports the current screen
        // through it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        binding = FragmentListVideosBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // bindViews runs before setupEvent so the empty listVideos and the order value exist
        // before any observer or the result callback can read them. Because this runs on every
        // view creation, returning to the fragment resets the list and currentPage to 1.
        bindViews()
        setupEvent()
        return root
    }

    /**
     * Registers the video-result callback and the four viewEvent observers. The observers are
     * bound to viewLifecycleOwner, so they stop getting events once the view is destroyed, and
     * every event reaches all four while only the matching branch acts.
     */
    private fun setupEvent() {
        openVideoActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val page = 1


                // Runs whenever a video was opened from this screen, whatever result code the
                // player returned, so watch progress is refreshed even when the user just backs
                // out.
                if(currentVideoPosition != -1) {
                    var episodes =0
                    if(listVideos != null && listVideos?.episodes != null){
                        episodes =  listVideos?.episodes!!.size!!
                    }
                    // Reload the watch status of the page holding the video that was just closed
                    var page: Int? = currentVideoPosition/10
                    // Converts the position to a 1-based page number: position 23 gives 23 / 10 =
                    // 2, so page 3 is reloaded; positions 0 to 9 map to page 1.
                    page = if (page != null) page + 1 else null

                    // The reload runs two seconds after the player closes, on the main thread; the
                    // status request is sent only if listVideos still exists when the delay ends.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (listVideos != null) {
                            val offset = listVideos?.offset
                            page?.let {
                                model.getStatusVideos(
                                    it, typeOrderBY
                                )
                            }
                        }

                    }, 2000)
                }

                // Only a RESULT_OK return that carries a non-empty showID extra opens that
                // program; a missing slug is passed on as an empty string.
                if (it.resultCode == Activity.RESULT_OK) {
                    val intent = it.data
                    val showId: String = intent?.extras?.getString("showID") ?: ""
                    val showSlug: String = intent?.extras?.getString("showSlug") ?: ""
                    if (showId.isNotEmpty()) {
                        Utils.openProgram(activity, showSlug, showId)
                    }
                }
            }


        // Merges the watch state from a status reload into the episodes already on screen, so
        // progress markers change without rebuilding the list.
        model.viewEvent.observe(viewLifecycleOwner) { viewEvent ->

            when (viewEvent) {


                is BackendEvent.GetVideosStatusEvent -> {
                    // The response code picks the branch: 200 merges the data, 401 logs the user
                    // out, and any other code shows the generic server-error snackbar.
                    if (viewEvent.response.code() == 200) {
                        val data = viewEvent.response.body()
                        if (data != null) {
                            if (data.episodes != null) {

                                // Matches each returned episode against every loaded episode by
                                // graph_id and copies its watching list over. Loaded episodes that
                                // are absent from the response keep their old state, and a
                                // returned id that matches nothing is ignored.
                                for (item in data.episodes) {
                                    if (listVideos != null && listVideos?.episodes != null) {
                                        for (itemMain in listVideos?.episodes!!) {
                                            if (itemMain.graph_id == item.graph_id) {
                                                itemMain.watching = item.watching
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        // The whole adapter is refreshed because the merge does not track which
                        // positions changed.
                        videosAdapter?.notifyDataSetChanged()


                    } else if (viewEvent.response.code() == 401) {
                        // A 401 marks the session as logged out, wipes all stored preferences,
                        // starts MainActivity and finishes every activity in this task affinity,
                        // so the user leaves this screen entirely.
                        Utils.setUserLoggedOut(true, 401)
                        AppPreferences.getInstance(activity)
                            .clearSharePreferences()
                        val intent =
                            Intent(activity, MainActivity::class.java)
                        activity?.startActivity(intent)
                        activity?.finishAffinity()
                    } else {
                        // The snackbar is attached to the activity content view; if the fragment
                        // has no activity, the error is dropped silently.
                        val view = (activity)?.findViewById<View>(android.R.id.content)
                        if (view != null) {

                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_token_5xx),
                                "#e93035"
                            )

                        }
                    }
                }


                is BackendEvent.FailGetVideosStatusEvent -> {
                    val view = (activity)?.findViewById<View>(android.R.id.content)
                    // The failure string "timeout" selects the no-connection message and colour;
                    // any other failure shows the server-error message. Here the timeout snackbar
                    // receives no navigation view, unlike the other branches.
                    if (viewEvent.response == "timeout") {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(), view,
                                null,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    } else {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_token_5xx),
                                "#e93035"
                            )

                        }
                    }
                }


                else -> {}
            }
        }



        // Handles the first page load requested from onResume and builds the adapter and grid from
        // it.
        model.viewEvent.observe(viewLifecycleOwner) { viewEvent ->

            when (viewEvent) {


                is BackendEvent.GetVideosEvent -> {
                    if (viewEvent.response.code() == 200) {
                        // Moving currentPage past the page just shown makes the next scroll
                        // request ask for the following page.
                        currentPage++
                        listVideos?.pageCount = viewEvent.response.body()?.pageCount
                        listVideos?.offset = viewEvent.response.body()?.offset
                        listVideos?.hasNextPage = viewEvent.response.body()?.hasNextPage
                        // The response's episode list replaces the empty starting list, and that
                        // same list object is handed to the new adapter; pagination later appends
                        // to listVideos.episodes and notifies the adapter, which keeps both in
                        // step only while the adapter shows this instance.
                        listVideos?.episodes = viewEvent.response.body()?.episodes
                        videosAdapter = EpisodeAdapter(listVideos?.episodes!!, this)
                        // The layout manager is attached only once the first page arrives, so the
                        // scroll listener's cast never sees an empty layout manager while data
                        // exists. The column count comes from a resource, so it can differ by
                        // screen configuration.
                        gridLayoutManager = GridLayoutManager(context, resources.getInteger(R.integer.grid_video))
                        binding.listVideos.layoutManager = gridLayoutManager
                        binding.listVideos.adapter = videosAdapter
                        // Hides the shimmer placeholder once real cards are in place; the error
                        // branch also hides it, so the placeholder never stays up after a
                        // response.
                        binding.shimmerViewCards.visibility = View.GONE
                    } else if (viewEvent.response.code() == 401) {
                        // Same logout sequence as the status observer: flag the session, clear all
                        // preferences, restart MainActivity and finish the task's activities.
                        Utils.setUserLoggedOut(true, 401)
                        AppPreferences.getInstance(activity)
                            .clearSharePreferences()
                        val intent =
                            Intent(activity, MainActivity::class.java)
                        activity?.startActivity(intent)
                        activity?.finishAffinity()
                    } else {
                        binding.shimmerViewCards.visibility = View.GONE
                        val view = (activity)?.findViewById<View>(android.R.id.content)
                        if (view != null) {

                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_token_5xx),
                                "#e93035"
                            )

                        }
                    }
                }


                is BackendEvent.FailGetVideosEvent -> {
                    binding.shimmerViewCards.visibility = View.GONE
                    val view = (activity)?.findViewById<View>(android.R.id.content)
                    if (viewEvent.response == "timeout") {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    } else {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_token_5xx),
                                "#e93035"
                            )

                        }
                    }
                }


                else -> {}
            }
        }



        // Handles a response that replaces the whole loaded list at once instead of appending to
        // it.
        model.viewEvent.observe(viewLifecycleOwner) { viewEvent ->

            when (viewEvent) {


                is BackendEvent.GetVideosLimitEvent -> {
                    if (viewEvent.response.code() == 200) {
                        // Counts the returned episodes; the state is updated only when the
                        // response body and its episode list are present.
                        val page = viewEvent.response.body()?.episodes?.size
                        if (page != null) {
                            // The offset takes the response's limit value, and currentPage is left
                            // unchanged by this event.
                            listVideos?.offset = viewEvent.response.body()?.limit
                            listVideos?.pageCount = viewEvent.response.body()?.pageCount
                            listVideos?.hasNextPage = viewEvent.response.body()?.hasNextPage
                            listVideos?.episodes = viewEvent.response.body()?.episodes
                            // Hands the new list to the existing adapter through setNewContent
                            // instead of creating a new adapter, so the layout manager and scroll
                            // listener stay attached.
                            videosAdapter?.setNewContent(listVideos?.episodes!!)
                        }
                    } else {
                        binding.shimmerViewCards.visibility = View.GONE
                        val view = (activity)?.findViewById<View>(android.R.id.content)
                        if (view != null) {

                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_token_5xx),
                                "#e93035"
                            )

                        }
                    }
                }


                is BackendEvent.FailGetVideosLimitEvent -> {
                    binding.shimmerViewCards.visibility = View.GONE
                    val view = (activity)?.findViewById<View>(android.R.id.content)
                    if (viewEvent.response == "timeout") {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    } else {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_token_5xx),
                                "#e93035"
                            )

                        }
                    }
                }


                else -> {}
            }
        }

        // Appends each further page loaded by the scroll listener and releases the loading guard
        // so another page can be requested.
        model.viewEvent.observe(viewLifecycleOwner) { viewEvent ->

            when (viewEvent) {


                is BackendEvent.GetVideosPaginationEvent -> {
                    if (viewEvent.response.code() == 200) {
                        val get = viewEvent.response.body()?.episodes
                        if (get != null) {
                            // Advanced only when the body contains an episode list, so an empty
                            // body leaves the page number unchanged.
                            currentPage++
                            val pos = listVideos?.episodes!!.size
                            listVideos?.pageCount = viewEvent.response.body()?.pageCount
                            listVideos?.hasNextPage = viewEvent.response.body()?.hasNextPage
                            // Example: with 20 episodes loaded and a response limit of 10, the
                            // offset becomes 20 + 10 = 30.
                            listVideos?.offset = pos + viewEvent.response.body()?.limit!!
                            listVideos?.episodes?.addAll(get)
                            // Notifies only the inserted range, from the old size for the number
                            // of new episodes, so existing cards are not rebound and the scroll
                            // position is kept.
                            videosAdapter?.notifyItemRangeInserted(
                                pos,
                                viewEvent.response.body()?.episodes?.size!!
                            )
                            // Releasing the guard after the insert means the next scroll event
                            // measures the longer list and will not at once request the same page
                            // again.
                            loading = false
                            binding.progressCircular.visibility = View.GONE
                        }
                    } else {
                        // Releasing the guard on a non-200 response lets the user retry by
                        // scrolling again.
                        loading = false
                        binding.progressCircular.visibility = View.GONE
                        binding.shimmerViewCards.visibility = View.GONE
                        val view = (activity)?.findViewById<View>(android.R.id.content)
                        if (view != null) {

                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_token_5xx),
                                "#e93035"
                            )

                        }
                    }
                }


                is BackendEvent.FailGetVideosPaginationEvent -> {
                    binding.shimmerViewCards.visibility = View.GONE
                    binding.progressCircular.visibility = View.GONE
                    loading = false
                    val view = (activity)?.findViewById<View>(android.R.id.content)
                    if (viewEvent.response == "timeout") {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    } else {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(), view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_token_5xx),
                                "#e93035"
                            )

                        }
                    }
                }


                else -> {}
            }
        }
    }

    /**
     * Sets up screen analytics, the order value, the API services, the toolbar, the empty list and
     * the infinite-scroll listener; it must run before setupEvent and onResume, which read the
     * state it creates.
     */
    private fun bindViews() {
        Utils.setCurrentScreen(mFirebaseAnalytics, "/mais-novos")
        // OrderBy.createdAt.toString() yields the constant's name, createdAt, which every load and
        // status request sends as the ordering value.
        typeOrderBY = OrderBy.createdAt.toString()
        apiServiceToken = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        apiService = AFNetwork.createAPIWithoutTokenService(ApiServices::class.java)
        // Uses the name from the arguments; if none were given the title is null.
        binding.toolbar.title.text = name
        binding.toolbar.btnBack.setOnClickListener {
            // Back pops the fragment back stack at once instead of finishing the activity.
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
        // A fresh holder with an empty, mutable episode list; the empty list is what makes
        // onResume start the first load, and pagination later appends to the list that replaces
        // it.
        listVideos = EpisodesLatestsList()
        listVideos?.episodes = ArrayList<EpisodeContent2>()
        currentPage = 1

        // Checked on every scroll step; the cast works for the grid because GridLayoutManager is a
        // subclass of LinearLayoutManager.
        binding.listVideos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount: Int = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                val pastVisibleItems = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Turns the last visible index into a count: with 20 items and index 19 visible
                // this gives 20, which equals the total and counts as reaching the end.
                val pastVisibleItemsGridLayout = pastVisibleItems + 1
                val lastVisiblePosition = pastVisibleItemsGridLayout

                // Requests the next page only when no request is pending, the last response
                // reported another page, the list is not empty and the last item is on screen.
                if (!loading && listVideos?.hasNextPage!! && totalItemCount > 0 && lastVisiblePosition >= totalItemCount) {
                    // Set before the request so the many onScrolled calls that follow cannot send
                    // duplicate page requests.
                    loading = true
                    binding.progressCircular.visibility = View.VISIBLE
                    model.getPaginationEpisodes(currentPage, pageCount, typeOrderBY)
                }
            }
        })
    }

    /**
     * Handles every card action: "add" and "remove" change the user's list through the API,
     * "program" opens the episode's show, and any other action plays the episode.
     */
    override fun onEpisodeItemClick(
        view: View,
        episodeItem: EpisodeContent2,
        position: Int,
        action: String
    ) {


        // Guests may open a program or play an episode; any other action shows the login-redirect
        // modal and stops here.
        if (!UserData.isLogged && action != "program" && action != "video") {
            val manager = activity?.supportFragmentManager
            ModalRedirectFragment().show(manager!!, "MRF")
            return
        }


        // The add and remove calls run asynchronously through Retrofit, and their callbacks update
        // the clicked item's in-memory watch state and redraw only that card.
        when (action) {
            "add" -> {
                // The add request is sent only when the token-authenticated service exists; it
                // carries the profile id and the episode's strapiId as text.
                if (apiServiceToken != null) {
                    apiServiceToken?.sendList(
                        UserData.profile?._id,
                        SendListData(episodeItem.strapiId.toString())
                    )?.enqueue(object : Callback<JsonElement> {
                        override fun onResponse(
                            call: Call<JsonElement>,
                            response: Response<JsonElement>
                        ) {
                            // On success the episode's first watching entry is marked as listed: a
                            // null or empty watching list is replaced by a new list holding one
                            // entry with list = true, otherwise the existing first entry is
                            // updated.
                            if (response.code() == 200) {

                                if (episodeItem.watching != null) {
                                    if (episodeItem.watching.size == 0) {
                                        val watching = Watching()
                                        watching.list = true
                                        episodeItem.watching = ArrayList<Watching>()
                                        episodeItem.watching.add(watching)
                                    } else {
                                        episodeItem.watching.get(0).list = true
                                    }
                                } else {
                                    val watching = Watching()
                                    watching.list = true
                                    episodeItem.watching = ArrayList<Watching>()
                                    episodeItem.watching.add(watching)
                                }


                                // Redraws just the tapped card, using the position captured when
                                // it was clicked.
                                videosAdapter?.notifyItemChanged(position)
                                val toast: Toast =
                                    Toast.makeText(
                                        context,
                                        R.string.text_add_list,
                                        Toast.LENGTH_SHORT
                                    )
                                toast.setGravity(Gravity.BOTTOM, 0, 0)
                                toast.show()
                            } else if (response.code() == 401) {
                                // A 401 here clears the session fields in UserData and blanks only
                                // the token, user_id and refreshToken preferences before
                                // restarting MainActivity; other stored preferences are kept.
                                UserData.tokenErrorType = 401
                                UserData.isLogged = false
                                UserData.USER_ID = ""
                                UserData.profile = null
                                UserData.loginData = null
                                UserData.TOKEN = ""
                                UserData.REFRESH_TOKEN = ""
                                UserData.erroToken = true

                                // Each preference is written through its own getInstance call on
                                // the current activity.
                                AppPreferences.getInstance(activity)
                                    .setContent("token", "")
                                AppPreferences.getInstance(activity)
                                    .setContent("user_id", "")
                                AppPreferences.getInstance(activity)
                                    .setContent("refreshToken", "")

                                val intent =
                                    Intent(activity, MainActivity::class.java)
                                activity?.startActivity(intent)
                                activity?.finishAffinity()

                            } else {
                                binding.shimmerViewCards.visibility = View.GONE
                                val view =
                                    (activity)?.findViewById<View>(android.R.id.content)

                                // The snackbar is shown only while the fragment is still attached
                                // and the content view exists, since the response can arrive after
                                // the user has left.
                                if (view != null && isAdded) Utils.onSnackError(
                                    requireContext(), view,
                                    MainActivity.binding.navigationView,
                                    getString(R.string.text_error_token_5xx),
                                    "#e93035"
                                )


                            }
                        }

                        override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                        }
                    })

                }
            }
            "remove" -> {


                if (apiServiceToken != null) {
                    apiServiceToken?.removeList(
                        UserData.profile?._id,
                        episodeItem.strapiId.toString()
                    )?.enqueue(object : Callback<JsonElement> {
                        override fun onResponse(
                            call: Call<JsonElement>,
                            response: Response<JsonElement>
                        ) {
                            // Mirror of the add success path: the first watching entry is set to
                            // list = false, creating a one-entry list when it is null or empty.
                            if (response.code() == 200) {

                                if (episodeItem.watching != null) {
                                    if (episodeItem.watching.size == 0) {
                                        val watching = Watching()
                                        watching.list = false
                                        episodeItem.watching = ArrayList<Watching>()
                                        episodeItem.watching.add(watching)
                                    } else {
                                        episodeItem.watching.get(0).list = false
                                    }
                                } else {
                                    val watching = Watching()
                                    watching.list = false
                                    episodeItem.watching = ArrayList<Watching>()
                                    episodeItem.watching.add(watching)
                                }

                                videosAdapter?.notifyItemChanged(position)
                                val toast: Toast =
                                    Toast.makeText(
                                        context,
                                        R.string.text_remove_list,
                                        Toast.LENGTH_SHORT
                                    )
                                toast.setGravity(Gravity.BOTTOM, 0, 0)
                                toast.show()
                            } else if (response.code() == 401) {
                                // Unlike the add path, a 401 here also sets openLogin and clears
                                // all stored preferences instead of only the token keys.
                                UserData.openLogin = true
                                UserData.tokenErrorType = 401
                                UserData.isLogged = false
                                UserData.USER_ID = ""
                                UserData.TOKEN = ""
                                UserData.REFRESH_TOKEN = ""
                                UserData.erroToken = true
                                UserData.profile = null
                                UserData.loginData = null

                                // Clears all stored preferences before restarting MainActivity and
                                // finishing the task's activities.
                                AppPreferences.getInstance(activity)
                                    .clearSharePreferences()
                                val intent =
                                    Intent(activity, MainActivity::class.java)
                                activity?.startActivity(intent)
                                activity?.finishAffinity()

                            } else {
                                binding.shimmerViewCards.visibility = View.GONE
                                val view =
                                    (activity)?.findViewById<View>(android.R.id.content)
                                Utils.onSnackError(
                                    requireContext(), view!!,
                                    MainActivity.binding.navigationView,
                                    getString(R.string.text_error_token_5xx),
                                    "#e93035"
                                )


                            }
                        }

                        override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                        }
                    })

                }

            }
            "program" -> {
                // Opens the show using a slug made from the show name with toSlugify and the
                // show's strapi id as text.
                Utils.openProgram(
                    requireActivity(),
                    episodeItem.show_name?.let { toSlugify(it) }.toString(),
                    episodeItem.show_strapi_id.toString()
                )
            }
            else -> {
                // Resume point for playback: the stopped_at value of the first watching entry, or
                // 0 when the episode has no watch state.
                var result = 0
                if(episodeItem.watching != null && episodeItem.watching.size > 0) {
                    result = episodeItem.watching.get(0).stopped_at
                }

                // Saved before opening so the activity-result callback can reload the watch status
                // of this card's page when the player closes.
                currentVideoPosition = position
                // Starts playback through the launcher registered in setupEvent, so the result
                // comes back to the callback there.
                Utils.openVideo(
                    activity?.supportFragmentManager, context,
                    openVideoActivityResultLauncher!!, EpisodeVideoModel(
                        result,
                        episodeItem.strapiId.toString(),
                                    "",
                        episodeItem.full_slug,
                                    "",
                                    "",
                                    "",
                                    "",
                        episodeItem.parental_rating,
                    )
                )
            }
        }
    }

    private fun setItemShare(programTitle: String, slug: String, youtubeId: String) {
    }
}
