/*
 * Shows the signed-in user's saved episodes in a paged grid, with placeholder screens for the
 * signed-out and empty cases. onCreateView registers two observers on the view model's viewEvent
 * stream and then binds the views. Each onResume puts the screen back into its loading state and,
 * for a signed-in user, asks for the first page after a delay. The first-page observer fills the
 * adapter and installs a scroll listener that requests further pages, which the second observer
 * appends. Grid callbacks open a show, send a list change, or start a video whose result can open
 * a program.
 */
package br.com.cyvitia.app.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.LoginActivity
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.SignUpActivity
import br.com.cyvitia.app.activity.factory.MyListFactory
import br.com.cyvitia.app.activity.model.MyListViewModel
import br.com.cyvitia.app.adapter.MyListGridAdapter
import br.com.cyvitia.app.adapter.OnClickEvent
import br.com.cyvitia.app.models.EpisodesModel
import br.com.cyvitia.app.models.SendListData
import br.com.cyvitia.app.models_v3.EpisodeContentFrag
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.EpisodesMylistFragList
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class MylistFragment : Fragment(), OnClickEvent {

    var test = "";
    private var listEpisodes: List<EpisodesModel>? = null
    private var gridView: GridView? = null
    private var adapter: MyListGridAdapter? = null
    private var btnPlaceHolder: Button? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var btnLogin: Button? = null
    private var shimmerList: ShimmerRecyclerView? = null
    private var tvPlaceHolder: TextView? = null
    private var tvConteudoPlaceholder: TextView? = null
    private var viewPlaceholder: View? = null
    private var tvTitlePlaceholder: TextView? = null
    /**
     * Set to true when a page request is sent and back to false on page success or failure, so the
     * scroll listener keeps at most one page request in flight.
     */
    internal var loading = false
    /**
     * Holds the first-page response; page events overwrite only its paging fields, so the scroll
     * listener always reads the newest nextPage while the episodes themselves live in the
     * adapter's list.
     */
    internal var episodesData: EpisodesMylistFragList? = null

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is created; the callback opens a program only on RESULT_OK with a
     * non-empty "showID".
     */
    private val openVideoActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {

                val intent: Intent? = result.data

                // A missing extras bundle or key becomes "", so showId alone decides whether a
                // program opens, while showSlug may still be empty.
                val showId = intent?.extras?.getString("showID") ?: ""
                val showSlug = intent?.extras?.getString("showSlug") ?: ""

                if (showId.isNotEmpty()) {
                    Utils.openProgram(activity, showSlug, showId)
                }
            }
            (activity as MainActivity).forcePortrait()
        }

    /**
     * Built once on first access, which is setupEvent in onCreateView, and then shared by
     * onResume, the paging requests and onClickList.
     */
    internal val model: MyListViewModel by lazy {
        MyListFactory().create(MyListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mFirebaseAnalytics = Firebase.analytics
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Observers are registered before the views are bound, but events only arrive after
        // onResume sends a request, and by then bindView has run.
        val view: View = inflater.inflate(R.layout.fragment_mylist, container, false)
        setupEvent()
        bindView(view)
        return view
    }

    fun bindView(view: View) {
        gridView = view.findViewById(R.id.grid_list)
        val btn: ImageButton = view.findViewById(R.id.btn_back_list)
        tvConteudoPlaceholder = view.findViewById(R.id.txv_conteudo_placeholder)
        btnPlaceHolder = view.findViewById(R.id.btn_placeHolder)
        btnLogin = view.findViewById(R.id.btn_login)
        shimmerList = view.findViewById(R.id.shimmer_view_list)
        viewPlaceholder = view.findViewById(R.id.layout_no_login)
        tvTitlePlaceholder = view.findViewById(R.id.txv_title_placeholder)

        // Each new view starts from an empty list; showMyList or the empty-result branch later
        // replaces the adapter's list.
        listEpisodes = arrayListOf()
        gridView?.setNumColumns(resources.getInteger(R.integer.grid_video))

        if (!UserData.isLogged) {
            viewPlaceholder?.visibility = View.VISIBLE
        }

        // The adapter is only built while a context is attached; otherwise it stays null and the
        // grid gets no adapter.
        adapter = this.context?.let {
            MyListGridAdapter(
                it,
                R.layout.video_card_item,
                listEpisodes as ArrayList<EpisodeContentFrag>
            )
        }
        gridView?.setAdapter(adapter)
        adapter?.setListener(this)

        btn.setOnClickListener(View.OnClickListener {
            activity?.onBackPressed()
        });

        // The button text is set by showNotLogin ("create account") or by the empty-list branch
        // ("show videos"), and the click follows the same split on UserData.isLogged.
        btnPlaceHolder?.setOnClickListener(View.OnClickListener {
            if (UserData.isLogged) {
                // Sets the flag asking the previous screen to scroll to the top before going back.
                UserData.scroolToUp = true
                activity?.onBackPressed()
            } else {
                MainActivity.openActivity = true;
                val intent = Intent(getContext(), SignUpActivity::class.java)
                // Makes the sign-up screen go straight to login.
                intent.putExtra("goToLogin", true)
                startActivity(intent)
            }
        })

        btnLogin?.setOnClickListener {
            MainActivity.openActivity = true;
            val login = Intent(getContext(), LoginActivity::class.java)
            startActivity(login)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets to the shimmer, so returning to this screen always refetches the
        // first page.
        tvPlaceHolder?.visibility = View.INVISIBLE
        viewPlaceholder?.visibility = View.GONE
        gridView?.visibility = View.INVISIBLE
        shimmerList?.visibility = View.VISIBLE

        // Signed-out users get the placeholder and no request; signed-in users get getEpisodes
        // after 1500 ms on the main looper, with the answer arriving through viewEvent.
        if (!UserData.isLogged) showNotLogin() else
            Handler(Looper.getMainLooper()).postDelayed({
                model.getEpisodes()
            },1500)
    }

    private fun setupEvent() {
        // Handles first-page results and first-page failures; page events fall through to the
        // empty else.
        model.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is BackendEvent.GetEpisodesEvent -> {
                    // Any other code, for example 401 or 500, shows the sign-in placeholder
                    // instead of the grid.
                    if (event.episodes.code() == 200) {
                        episodesData = event.episodes.body()

                        // A non-empty first page shows the grid; an empty one shows the "show
                        // videos" placeholder with the login button hidden and still swaps in the
                        // empty list, clearing items from an earlier load.
                        if(!episodesData?.episodes!!.isEmpty()) {
                            showMyList()
                        } else {
                            this.context?.let {
                                shimmerList?.visibility = View.GONE

                                tvPlaceHolder?.visibility = View.VISIBLE
                                viewPlaceholder?.visibility = View.VISIBLE
                                btnPlaceHolder?.text = getString(R.string.txt_show_videos)
                                tvConteudoPlaceholder?.text = getString(R.string.txt_place_holder_list)
                                btnLogin?.visibility = View.GONE
                                tvTitlePlaceholder?.text = getString(R.string.txt_title_placleholder)

                                adapter?.list = episodesData?.episodes as ArrayList<EpisodeContentFrag>
                                adapter?.notifyDataSetChanged()
                            }
                        }

                        // Requests the next page once the end of the grid is reached
                        gridView?.setOnScrollListener(object : AbsListView.OnScrollListener {
                            override fun onScroll(
                                view: AbsListView,
                                firstVisibleItem: Int,
                                visibleItemCount: Int,
                                totalItemCount: Int
                            ) {

                                // True once the last row is visible: with 20 items, 8 visible and
                                // the first visible at index 12, 20 - 8 = 12 <= 12, so the next
                                // page is requested.
                                if (totalItemCount - visibleItemCount <= firstVisibleItem) {
                                    // The listener is installed again on every first-page event,
                                    // replacing the previous one.
                                    if (episodesData?.hasNextPage == true && !loading) {
                                        loading = true
                                        episodesData?.nextPage?.let { model.getEpisodesPage(it) }
                                    }
                                }
                            }

                            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
                        });

                    } else {
                        showNotLogin()
                    }
                }
                is BackendEvent.FailGetEpisodes -> {
                    // Only the exact "timeout" response shows the no-connection snackbar on the
                    // content root; other failures show the placeholder only when signed out.
                    if(event.response == "timeout") {
                        val rootView: View? = this.activity?.findViewById(android.R.id.content)
                        this.context?.let { it ->
                            Utils.onSnackError(it, rootView!!, MainActivity.binding.navigationView, getString(R.string.text_without_conection), "#F2373132")
                        }
                    } else {
                        if(!UserData.isLogged) showNotLogin()
                    }
                    // Hidden in both failure branches so the shimmer never stays up after an
                    // error.
                    shimmerList?.visibility = View.GONE
                }
                else -> {}
            }
        }
        // Both observers receive every event on the same stream, and each ignores the other's
        // event types through its else branch.
        model.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is BackendEvent.GetEpisodesPageEvent -> {
                    // Copying the cursor forward moves the scroll listener to the following page;
                    // without it the same nextPage would be requested again.
                    episodesData?.hasNextPage  = event.response.hasNextPage
                    episodesData?.nextPage = event.response.nextPage
                    episodesData?.page = event.response.page
                    episodesData?.pageCount = event.response.pageCount
                    episodesData?.rowCount = event.response.rowCount

                    // Appends to the list already shown rather than replacing it, so earlier pages
                    // stay in the grid.
                    adapter?.list?.addAll(event.response.episodes as ArrayList<EpisodeContentFrag>)
                    adapter?.notifyDataSetChanged()
                    loading = false
                }
                is BackendEvent.FailGetEpisodesPage -> {
                    // Clears the guard so a later scroll to the end can try the page again.
                    loading = false
                }
                else -> {}
            }
        }
    }

    override fun onClickShare(episodesModel: EpisodeContentFrag) {
        // Opens the episode's show, with the slug built from show_name and the id taken from
        // show_strapi_id.
        Utils.openProgram(activity, Utils.toSlugify(episodesModel.episode.show_name), episodesModel.episode.show_strapi_id.toString())
    }

    override fun onClickList(episodesModel: EpisodeContentFrag) {
        // Sends only the episode's strapiId; the grid is not reloaded here, so the change shows on
        // the next first-page load.
        val listEpisodes = SendListData(episodesModel.episode.strapiId.toString())
        model.sendList(listEpisodes, getContext())
    }

    override fun startVideo(episodesModel: EpisodeContentFrag) {
        // Resumes at stopped_at and passes the episode id, full_slug, parental_rating and the
        // "youtube" source; every other field is "" or false.
        val intent = EpisodeVideoModel(
            episodesModel.stopped_at,
            episodesModel.episode.strapiId.toString(),
            "",
            episodesModel.episode.full_slug,
            "", "", "",
            "", episodesModel.episode.parental_rating, "", false, "youtube", "", "", "")

        // Launched through openVideoActivityResultLauncher so that the result callback above
        // handles the return.
        Utils.openVideo(activity?.supportFragmentManager, getContext(), openVideoActivityResultLauncher, intent)
    }

    /**
     * Runs only while a context is attached, because getString needs one; it sets the
     * create-account texts and shows the login button.
     */
    private fun showNotLogin() {
        this.context?.let {
            shimmerList?.visibility = View.GONE
            tvPlaceHolder?.visibility = View.VISIBLE
            viewPlaceholder?.visibility = View.VISIBLE

            btnPlaceHolder?.text = getString(R.string.create_your_account)
            tvConteudoPlaceholder?.text = getString(R.string.txt_create_account)
            btnLogin?.visibility = View.VISIBLE
            tvTitlePlaceholder?.text = getString(R.string.txt_title_list_assemble)
        }
    }

    private fun showMyList() {
        gridView?.visibility = View.VISIBLE
        // Replaces the adapter's list with the first page, so later pages append to this same
        // list.
        adapter?.list = episodesData?.episodes as ArrayList<EpisodeContentFrag>
        adapter?.notifyDataSetChanged()
        viewPlaceholder?.visibility = View.GONE
        shimmerList?.visibility = View.GONE
    }
}
