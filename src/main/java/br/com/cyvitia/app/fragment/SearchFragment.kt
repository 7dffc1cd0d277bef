/*
 * Runs the search screen: the user types in a search field, and after a one-second pause the query
 * is sent to SearchViewModel for both shows and episodes. Results come back as BackendEvent values
 * on the model's viewEvent and are posted to MyApplication.repository lists, which
 * SearchPageAdapter's two pages ("títulos" and "episódios") display. Paging, item taps and scroll
 * arrive through static listener lambdas on SearchPageAdapter, wired in bindView. Recent queries
 * are kept per user in AppPreferencesFixo as a JSON string list. UserData.showKeyBoard decides in
 * onResume whether to rerun a search, reset and focus the field, or just hide the keyboard.
 */
package br.com.cyvitia.app.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.factory.SearchFactory
import br.com.cyvitia.app.activity.model.SearchViewModel
import br.com.cyvitia.app.adapter.SearchPageAdapter
import br.com.cyvitia.app.adapter.SearchedListAdapter
import br.com.cyvitia.app.contentApiModel.Episodes
import br.com.cyvitia.app.contentApiModel.Programas
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.utils.AppPreferencesFixo
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.Normalizer

/**
 * Prefix of the analytics "search" parameter; the unaccented query is appended, so "café" is sent
 * as "/search/cafe".
 */
private const val PATH = "/search/"
/**
 * Hosts the search field, the recent-searches list and a two-tab pager; bindView must run before
 * setupEvent, since the event observers write into the views it binds.
 */
class SearchFragment : Fragment() {
    private var tilSearch: TextInputLayout? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private var viewTabView: View? = null
    private var indicatorSearch: LinearProgressIndicator? = null
    private var progressBar: ProgressBar? = null

    private var btnClear: MaterialButton? = null

    /**
     * Read only by checkSearch; the paging guards that requests actually use are the model's
     * loadingShows and loadingEpisodes.
     */
    private var loadingShows = false
    private var loadingEpisodes = false

    /**
     * Tab labels by pager position: index 0 is the shows page (refreshed with
     * notifyItemChanged(0)) and index 1 is the episodes page (notifyItemChanged(1)).
     */
    private val titlesTab = listOf("títulos", "episódios")

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    var viewPagerAdapter: SearchPageAdapter? = null
    var listSearchedAdapter: SearchedListAdapter? = null

    private var listSearched: RecyclerView? = null
    private var groupSearched: androidx.constraintlayout.widget.Group? = null

    /**
     * Registered as a property initializer so it exists before the fragment starts, which the
     * Activity Result API requires. It is handed to Utils.openVideo when an episode is tapped.
     */
    private val openVideoActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra becomes "", so the program is opened only when a non-empty
                // showID comes back. forcePortrait below runs for every result, OK or not.
                val showID = result.data?.extras?.getString("showID") ?: ""
                val showSlug = result.data?.extras?.getString("showSlug") ?: ""
                if (showID.isNotEmpty()) {
                    Utils.openProgram(activity, showSlug, showID)
                }
            }
            (activity as MainActivity).forcePortrait()
        }

    /**
     * Built on first use by SearchFactory rather than a ViewModelProvider; the same instance
     * serves all the listeners and observers below.
     */
    private val model: SearchViewModel by lazy {
        SearchFactory().create(SearchViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = Firebase.analytics
    }

    /**
     * Resets the screen to its idle state: empty field, hidden results, keyboard closed and the
     * recent-searches list reloaded.
     */
    private fun clearList() {
        tilSearch?.editText?.setText("")
        tabLayout?.visibility = View.GONE
        viewPager?.visibility = View.GONE
        hideKeyboard(this)
        // The field is now empty, so this shows the stored history instead of results.
        listSearched()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        bindView(view)
        setupEvent()
        return view
    }

    /**
     * Three cases, checked in order: showKeyBoard set with text already present reruns the search;
     * showKeyBoard set with an empty field, while the active tab tag is "search", resets and
     * focuses the field; otherwise, if showKeyBoard is false, only the keyboard is hidden.
     */
    override fun onResume() {
        super.onResume()
        if (UserData.showKeyBoard) {
            if (tilSearch?.editText?.text.toString().isNotEmpty()) {
                getSearch()
                return
            }
        }

        if (UserData.active?.tag == "search" && UserData.showKeyBoard) {
            if (tilSearch?.editText?.text.toString().isEmpty()) {
                // The reset runs 100 ms later on the main looper, not inline in onResume; it also
                // moves the pager and tab indicator back to the first page.
                Handler(Looper.getMainLooper()).postDelayed({
                    clearList()
                    tilSearch?.editText?.requestFocus()
                    showKeyboard(this)
                    viewPager?.setCurrentItem(0)
                    tabLayout?.setScrollPosition(0, 0f, true, true)
                }, 100)

                return
            }
        }

        if (!UserData.showKeyBoard) {
            hideKeyboard(this)
        }
    }

    /**
     * Looks up the views, then wires the field, the history list, the pager and the
     * SearchPageAdapter callbacks. The callbacks are static on SearchPageAdapter, so each new view
     * creation replaces the lambdas set by the previous one.
     */
    private fun bindView(view: View) {
        val btnBackSearch = view.findViewById<ImageButton>(R.id.btn_back_search)
        tilSearch = view.findViewById(R.id.til_search)
        tabLayout = view.findViewById(R.id.tabview)
        viewPager = view.findViewById(R.id.viewPager)
        viewTabView = view.findViewById(R.id.view_tabview)
        indicatorSearch = view.findViewById(R.id.lpi_loading)
        progressBar = view.findViewById(R.id.progress_circular)
        btnClear = view.findViewById(R.id.mb_clear_search)
        listSearched = view.findViewById(R.id.list_searched)
        groupSearched = view.findViewById(R.id.group_searched)

        tilSearch?.editText?.requestFocus()

        // The non-null assertion makes a layout without an EditText inside til_search fail here
        // with a NullPointerException.
        observerEdit(tilSearch?.editText!!)

        // on enter
        tilSearch?.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Enter with the search action runs the search at once, bypassing the typing
                // debounce; an empty field is ignored, but the action is still consumed by
                // returning true.
                if (!tilSearch?.editText?.text?.toString().isNullOrEmpty()) {
                    getSearch()
                }
                true
            }else{
                false
            }
        }

        // on clear
        tilSearch?.setEndIconOnClickListener {
            clearList()
        }

        // on close
        btnBackSearch.setOnClickListener {
            // Clearing the flag means onResume, if it runs again, only hides the keyboard instead
            // of refocusing or searching.
            UserData.showKeyBoard = false
            requireActivity().onBackPressed()
        }

        // Recent-searches list; its entries come from listSearched, setListSearch and
        // removeListSearch.
        listSearchedAdapter = SearchedListAdapter()
        listSearched?.layoutManager = LinearLayoutManager(requireContext())
        listSearched?.adapter = listSearchedAdapter

        // pager adapter
        viewPagerAdapter = SearchPageAdapter(this)
        // Both pages read their data from the repository lists posted in setupEvent; the mediator
        // below labels each tab from titlesTab by position.
        viewPager?.adapter = viewPagerAdapter

        // tab adapter
        TabLayoutMediator(tabLayout!!, viewPager!!) { tab, i ->
            tab.text = titlesTab[i]
        }.attach()

        // on show
        SearchPageAdapter.listenerShow = {
            // close keyboard
            tilSearch?.editText?.clearFocus()
            hideKeyboard(this)

            // set on show
            UserData.showKeyBoard = false

            // open program
            Utils.openProgram(activity, it.slug_show, it.id)
        }

        // on video
        SearchPageAdapter.listenerVideo = {
            // close keyboard
            tilSearch?.editText?.clearFocus()
            hideKeyboard(this)

            // set on show
            UserData.showKeyBoard = false

            // open video
            val modelV = EpisodeVideoModel(0, id = it.id, slug = it.slug, parental_rating = it.classificacaoEtaria)
            Utils.openVideo(activity?.supportFragmentManager, context, openVideoActivityResultLauncher, modelV)
        }

        // get more shows
        SearchPageAdapter.listenerGetMoreShows = {
            if (!model.loadingShows) {
                // Only one shows page request at a time: the flag is set before the call and
                // cleared by the paginator success and failure handlers in setupEvent. No request
                // is made when pageInfoShows is null or reports no next page.
                if (model.pageInfoShows?.hasNextPage == true) {
                    progressBar?.visibility = View.VISIBLE
                    // The query is read again from the field, so editing the text between pages
                    // would page a different query.
                    model.loadingShows = true
                    model.getShowsPage(tilSearch?.editText?.text.toString())
                }
            }
        }

        // get more episodes
        SearchPageAdapter.listenerGetMoreEpisodes = {
            Log.d("total", it.total.toString())
            Log.d("currentItem", it.currentItem.toString())
            if (!model.loadingEpisodes) {
                // Episodes paging also requires the callback's endHasBeenReached, so a request is
                // made only once the list end is reached, a next page exists and no request is in
                // flight.
                if (model.pageInfoEpisodes?.hasNextPage == true && it.endHasBeenReached) {
                    model.loadingEpisodes = true
                    progressBar?.visibility = View.VISIBLE
                    model.getEpisodesPage(tilSearch?.editText?.text.toString())
                }
            }
        }

        // Any scroll in a results page closes the keyboard.
        SearchPageAdapter.listenerScroll = {
            hideKeyboard(this)
        }

        // list searched adapter
        listSearchedAdapter?.listenerDelete = {
            removeListSearch(it)
        }

        // Picking a history entry puts it in the field and moves the cursor to its end; the text
        // change goes through the TextWatcher from observerEdit, so the search starts after the
        // debounce.
        listSearchedAdapter?.listenerEnter = {
            val length = it.length
            tilSearch?.editText?.setText(it)
            Selection.setSelection(tilSearch?.editText?.text, length)
        }

        // on delete all
        btnClear?.setOnClickListener {
            // The empty text is ignored when isAll is true; the whole stored history is replaced
            // by an empty list.
            removeListSearch("",true)
        }
    }

    /**
     * Immediate search used by the editor action and by onResume: it resets both paging guards,
     * saves the query to history, starts the shows and episodes requests, closes the keyboard and
     * shows only the progress indicator until results arrive.
     */
    private fun getSearch(){
        viewPager?.visibility = View.GONE
        // The bundle becomes the default analytics parameters, so later events carry the last
        // query under "search".
        val bundle = Bundle()
        bundle.putString(
            "search",
            PATH +
                    (tilSearch?.editText?.text?.unaccent())
        )
        mFirebaseAnalytics?.setDefaultEventParameters(bundle)

        // Clears guards left by a paging request of the previous query, so paging works for the
        // new one.
        model.loadingShows = false
        model.loadingEpisodes = false

        // save local search
        setListSearch(tilSearch?.editText?.text.toString())

        // search
        SearchPageAdapter.search = tilSearch?.editText?.text.toString()

        // The two requests are independent; each result is handled by its own observer in
        // setupEvent, in whatever order they arrive.
        model.getShows(tilSearch?.editText?.text.toString())
        model.getEpisodes(tilSearch?.editText?.text.toString())

        // With the flag cleared, returning to this screen hides the keyboard instead of rerunning
        // the search.
        UserData.showKeyBoard = false
        hideKeyboard(this)
        tabLayout?.visibility = View.GONE
        viewPager?.visibility = View.GONE
        viewTabView?.visibility = View.GONE
        indicatorSearch?.visibility = View.VISIBLE
    }

    /**
     * Loads the stored history for the current user and shows its group only when it has entries.
     * Any failure while reading or parsing is swallowed and leaves the list and its group as they
     * were.
     */
    fun listSearched(){
        try {
            // The key is per user, e.g. "listSearch_" followed by the profile id, so each profile
            // keeps its own history.
            val list = AppPreferencesFixo.getInstance(requireContext())?.getListSearch("listSearch_"+getUserID())
            val listType = object : TypeToken<List<String>>() {}.type
            val listSearch = Gson().fromJson<List<String>>(list, listType)
            listSearchedAdapter?.updateList(listSearch)
            if(listSearch.isEmpty()){
                groupSearched?.visibility = View.GONE
            }else{
                groupSearched?.visibility = View.VISIBLE
            }
        }catch (e: Exception){
        }
    }

    /**
     * Moves the query to the front of the stored history, with no duplicates, and keeps at most 10
     * entries. Example: stored ["b","a"] with query "a" gives ["a","b"]; with 10 stored entries, a
     * new query pushes the oldest one out.
     */
    fun setListSearch(text: String){
        try {
            val list = AppPreferencesFixo.getInstance(requireContext())?.getListSearch("listSearch_"+getUserID())
            val listType = object : TypeToken<List<String>>() {}.type
            // The stored string is parsed into a mutable list so that it can be reordered in
            // place.
            val listSearch = Gson().fromJson<MutableList<String>>(list, listType)

            var lsSearch = mutableListOf<String>()
            // An existing entry is removed and inserted again at index 0, so a repeated query only
            // changes position.
            if(!listSearch.contains(text)){
                listSearch.add(0, text)
            }else{
                listSearch.remove(text)
                listSearch.add(0, text)
            }
            // Eleven entries after the insert are cut back to the first ten, the newest.
            if(listSearch.size > 10){
                lsSearch = listSearch.subList(0,10)
            }else{
                lsSearch.addAll(listSearch)
            }
            // Only the history is saved here; the visible list is refreshed later through
            // listSearched or removeListSearch.
            AppPreferencesFixo.getInstance(requireContext())?.setListSearch("listSearch_"+getUserID(), Gson().toJson(lsSearch))
        }catch (e: Exception){
        }
    }

    /**
     * Deletes one entry, or all entries when isAll is true, then refreshes the adapter and the
     * group's visibility from the resulting list. Text not in the list leaves storage untouched,
     * but the list is still redisplayed.
     */
    private fun removeListSearch(text: String, isAll: Boolean = false){
        try {
            val list = AppPreferencesFixo.getInstance(requireContext())?.getListSearch("listSearch_"+getUserID())
            val listType = object : TypeToken<List<String>>() {}.type
            var listSearch = Gson().fromJson<MutableList<String>>(list, listType)

            // clear all
            if(isAll){
                // The cleared list is saved and then passed to the adapter below, which hides the
                // group.
                listSearch = mutableListOf()
                AppPreferencesFixo.getInstance(requireContext())?.setListSearch("listSearch_"+getUserID(), Gson().toJson(listSearch))
            }else{
                // remove drops only the first matching entry, and setListSearch keeps entries
                // unique.
                if(listSearch.contains(text)){
                    listSearch.remove(text)
                    AppPreferencesFixo.getInstance(requireContext())?.setListSearch("listSearch_"+getUserID(), Gson().toJson(listSearch))
                }
            }
            // update
            listSearchedAdapter?.updateList(listSearch)
            // Same visibility rule as listSearched: the history group is shown only while it has
            // entries.
            if(listSearch.isEmpty()){
                groupSearched?.visibility = View.GONE
            }else{
                groupSearched?.visibility = View.VISIBLE
            }
        }catch (e: Exception){
        }
    }

    /**
     * Adds four observers to the same viewEvent LiveData, one per request kind: first search and
     * paging, for shows and for episodes. Each handles its success and failure events and ignores
     * the others with an empty else. They are tied to viewLifecycleOwner, so they stop when the
     * view is destroyed.
     */
    private fun setupEvent(){
        model.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is BackendEvent.GetSearchShowsEvent -> {
                    // The cast assumes the event carries a mutable list of Programas.
                    MyApplication.repository.shows.postValue(it.events as MutableList<Programas>)
                    progressBar?.visibility = View.GONE
                    indicatorSearch?.visibility = View.GONE
                    tabLayout?.visibility = View.VISIBLE
                    viewPager?.visibility = View.VISIBLE
                    viewTabView?.visibility = View.VISIBLE

                    // If the field was emptied while the request ran, the results stay hidden even
                    // though the list was posted.
                    if(tilSearch?.editText?.text.toString().isEmpty()){
                        tabLayout?.visibility = View.GONE
                        viewPager?.visibility = View.GONE
                        viewTabView?.visibility = View.GONE
                    }
                    // Page 0 is the shows tab; rebinding it lets the page read the newly posted
                    // list.
                    viewPagerAdapter?.notifyItemChanged(0)
                }
                is BackendEvent.FailGetSearchShowsEvent -> {
                    // On failure the shows list is replaced by an empty one, so results from an
                    // earlier query do not stay on screen.
                    hideKeyboard(this)
                    progressBar?.visibility = View.GONE
                    indicatorSearch?.visibility = View.GONE
                    MyApplication.repository.shows.postValue(mutableListOf())
                    val view = activity?.findViewById<View>(android.R.id.content)
                    // The response "timeout" selects the no-connection message; any other failure
                    // shows the server-error message, with a different color argument.
                    if (it.response == "timeout") {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(),
                                view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    } else {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(),
                                view,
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

        // page show
        model.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is BackendEvent.GetSearchShowsPaginatorEvent -> {
                    // The new page is appended to the list held in repository.showsSearch, and
                    // that list is posted to repository.shows.
                    val list: MutableList<Programas>? =
                        MyApplication.repository.showsSearch.value
                    it.events?.let { it1 -> list?.addAll(it1) }
                    MyApplication.repository.shows.postValue(list)
                    progressBar?.visibility = View.GONE
                    // Clearing the guard on both success and failure lets listenerGetMoreShows
                    // request the next page.
                    model.loadingShows = false
                }
                is BackendEvent.FailGetSearchShowsPaginatorEvent -> {
                    progressBar?.visibility = View.GONE
                    model.loadingShows = false
                    val view = activity?.findViewById<View>(android.R.id.content)
                    if (it.response == "timeout") {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(),
                                view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    } else {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(),
                                view,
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

        // search episodes
        model.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is BackendEvent.GetSearchEpisodesEvent -> {
                    MyApplication.repository.episodes.postValue(it.events)
                    progressBar?.visibility = View.GONE
                    indicatorSearch?.visibility = View.GONE
                    tabLayout?.visibility = View.VISIBLE
                    viewPager?.visibility = View.VISIBLE
                    viewTabView?.visibility = View.VISIBLE

                    if(tilSearch?.editText?.text.toString().isEmpty()){
                        tabLayout?.visibility = View.GONE
                        viewPager?.visibility = View.GONE
                        viewTabView?.visibility = View.GONE
                    }

                    // Page 1 is the episodes tab; as with shows, the tabs stay hidden when the
                    // field was emptied meanwhile.
                    viewPagerAdapter?.notifyItemChanged(1)
                }
                is BackendEvent.FailGetSearchEpisodesEvent -> {
                    // Episode failures post an empty list and show the same messages as shows
                    // failures.
                    MyApplication.repository.episodes.postValue(mutableListOf())
                    val view = activity?.findViewById<View>(android.R.id.content)
                    if (it.response == "timeout") {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(),
                                view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    } else {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(),
                                view,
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

        // page episodes
        model.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is BackendEvent.GetSearchEpisodesPaginatorEvent -> {
                    // Same append-then-post pattern as shows paging, using
                    // repository.episodesSearch and repository.episodes.
                    val list: MutableList<Episodes>? =
                        MyApplication.repository.episodesSearch.value
                    it.events?.let { it1 -> list?.addAll(it1) }
                    MyApplication.repository.episodes.postValue(list)
                    // Frees listenerGetMoreEpisodes to request another page.
                    model.loadingEpisodes = false
                    progressBar?.visibility = View.GONE
                }
                is BackendEvent.FailGetSearchEpisodesPaginatorEvent -> {
                    model.loadingEpisodes = false
                    progressBar?.visibility = View.GONE
                    val view = activity?.findViewById<View>(android.R.id.content)
                    if (it.response == "timeout") {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(),
                                view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            )
                        }
                    } else {
                        if (view != null) {
                            Utils.onSnackError(
                                requireContext(),
                                view,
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
     * Sets result visibility from the fragment's own loading flags. Both true shows the tabs, both
     * false hides everything, and a mixed state leaves the views as they are. An empty field hides
     * the tabs in every case.
     */
    private fun checkSearch(){
        if(loadingShows && loadingEpisodes){
            indicatorSearch?.visibility = View.GONE
            tabLayout?.visibility = View.VISIBLE
            viewPager?.visibility = View.VISIBLE
            viewTabView?.visibility = View.VISIBLE
        }else if (!loadingShows && !loadingEpisodes){
            indicatorSearch?.visibility = View.GONE
            tabLayout?.visibility = View.GONE
            viewPager?.visibility = View.GONE
            viewTabView?.visibility = View.GONE
        }

        if(tilSearch?.editText?.text?.toString()?.isEmpty() == true){
            tabLayout?.visibility = View.GONE
            viewPager?.visibility = View.GONE
            viewTabView?.visibility = View.GONE
        }
    }

    /**
     * Attaches a debounced watcher: every edit cancels the pending timer and starts a new one.
     * Typing "a" then "b" quickly runs findWord once, about a second after "b".
     */
    private fun observerEdit(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            // Owned by this single watcher; only the timer from the latest edit can reach
            // onFinish.
            private var timer: CountDownTimer? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Emptying the field hides results and the progress indicator at once and brings
                // back the history, without waiting for the timer.
                if(s.toString().isEmpty()){
                    tabLayout?.visibility = View.GONE
                    viewPager?.visibility = View.GONE
                    viewTabView?.visibility = View.GONE
                    indicatorSearch?.visibility = View.GONE
                    listSearched()
                }

                // debounce: search only after typing stops
                timer?.cancel()
                // onFinish fires after 1000 ms; onTick does nothing, so the 1500 ms interval has
                // no effect.
                timer = object : CountDownTimer(1000, 1500) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        // s is checked when the timer finishes, so a field that ends up empty
                        // starts no search.
                        if (s!!.isNotEmpty()) {
                            findWord()
                        }
                    }
                }.start()
            }
        })
    }

    /**
     * Debounced search started by the TextWatcher. It does the same request setup as getSearch but
     * leaves the keyboard and showKeyBoard alone, and hides the history group while results load.
     */
    fun findWord() {
        viewPager?.visibility = View.GONE

        // An empty field gets the same idle state as afterTextChanged, with history shown and no
        // request.
        if(tilSearch?.editText?.text.toString().isEmpty()){
            tabLayout?.visibility = View.GONE
            viewPager?.visibility = View.GONE
            viewTabView?.visibility = View.GONE
            indicatorSearch?.visibility = View.GONE
            listSearched()
        }

        if (tilSearch?.editText?.text.toString().isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString(
                "search",
                PATH +(tilSearch?.editText?.text?.unaccent())
            )
            mFirebaseAnalytics?.setDefaultEventParameters(bundle)

            // Resets the paging guards, as getSearch does, before the new first pages are
            // requested.
            model.loadingShows = false
            model.loadingEpisodes = false

            // save local search
            setListSearch(tilSearch?.editText?.text.toString())

            // search
            SearchPageAdapter.search = tilSearch?.editText?.text.toString()

            model.getShows(tilSearch?.editText?.text.toString())
            model.getEpisodes(tilSearch?.editText?.text.toString())

            tabLayout?.visibility = View.GONE
            viewPager?.visibility = View.GONE
            viewTabView?.visibility = View.GONE
            indicatorSearch?.visibility = View.VISIBLE
            // The history is hidden while results load; it returns only when the field is emptied
            // again.
            groupSearched?.visibility = View.GONE
        }
    }

    /**
     * Matches runs of combining diacritical marks, which Unicode NFD normalization splits off from
     * accented letters.
     */
    private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    /**
     * Decomposes the text with NFD and strips the marks, so "episódio" becomes "episodio".
     * Declared as a member extension, it can only be called inside this fragment.
     */
    fun CharSequence.unaccent(): String {
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        return REGEX_UNACCENT.replace(temp, "")
    }

    /**
     * Does nothing when the fragment has no view or no activity, such as before onCreateView or
     * after detach.
     */
    private fun hideKeyboard(fragment: Fragment) {
        fragment.view?.let { view ->
            fragment.activity?.let { hideKeyboard(it, view) }
        }
    }

    /**
     * Like hideKeyboard, it needs both a view and an attached activity before doing anything.
     */
    private fun showKeyboard(frament: Fragment) {
        frament.view?.let { view ->
            frament.activity?.let { showKeyboard(it, view) }
        }
    }

    /**
     * Hides the keyboard through the view's window token with no flags.
     */
    private fun hideKeyboard(context: Context, view: View) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The keyboard request targets the search field's EditText; the passed view is only the
     * precondition checked in showKeyboard(Fragment).
     */
    private fun showKeyboard(context: Context, view: View) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputManager != null) {
            // SHOW_IMPLICIT makes this a soft request, not a forced one.
            inputManager.showSoftInput(tilSearch?.editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Hiding the fragment, for example on a tab switch, resets it to the idle state; becoming
     * visible again does nothing here, and onResume handles focus.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if(hidden) {
            clearList()
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * Selects the history key owner: the logged-in profile id when it is non-empty, otherwise
     * UserData.anonymousProfileID.
     */
    fun getUserID(): String{
        return if(UserData.profile?._id?.isNotEmpty() == true) {
            UserData.profile?._id.toString()
        } else if (UserData.anonymousProfileID.isNotEmpty()) {
            UserData.anonymousProfileID
        }else{
            UserData.anonymousProfileID
        }
    }
}
