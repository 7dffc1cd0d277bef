/*
 * Shows show search results in a grid and forwards selections, scroll activity and paging requests
 * to shared listeners on SearchPageAdapter. onCreateView inflates the binding. bindViews sets the
 * column count and the adapter, and makes this fragment the grid's scroll listener. setEvents
 * observes the repository's shows and maps each emitted list to SearchShow items, moving names
 * that contain the current search term to the front before the list reaches the grid adapter.
 */
package br.com.cyvitia.app.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.Fragment
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.adapter.SearchGridAdapter
import br.com.cyvitia.app.adapter.SearchPageAdapter
import br.com.cyvitia.app.adapter.ViewPagerAdapter
import br.com.cyvitia.app.contentApiModel.Programas
import br.com.cyvitia.app.databinding.FragmentSearchShowsBinding
import br.com.cyvitia.app.models.PageScroll
import br.com.cyvitia.app.models.SearchShow

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SearchShowsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SearchShowsFragment : Fragment(), AbsListView.OnScrollListener {

    lateinit var binding: FragmentSearchShowsBinding
    private var param1: String? = null
    private var param2: String? = null
    private var adapterShows = SearchGridAdapter()
    var listenerShow: (SearchShow) -> Unit = {  }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    private fun bindViews() {
        // The column count comes from the collum_grid_card resource and falls back to 3 when the
        // fragment has no context.
        binding.gridSearch.numColumns = context?.resources?.getInteger(R.integer.collum_grid_card) ?: 3
        binding.gridSearch.adapter = adapterShows

        adapterShows.listenerShow = {
            SearchPageAdapter.listenerShow.invoke(it)
        }

        // The fragment itself receives the grid's scroll callbacks through onScrollStateChanged
        // and onScroll.
        binding.gridSearch.setOnScrollListener(this)
    }

    private fun setEvents() {

        MyApplication.repository.shows.observe(viewLifecycleOwner) {
            // An empty result clears the grid and shows the error group.
            if(it.isEmpty()){ adapterShows.update(arrayListOf()); activity?.runOnUiThread {
                binding.groupError.visibility = View.VISIBLE
            } }
            else {

                activity?.runOnUiThread {
                    binding.groupError.visibility = View.GONE
                }

                var listUpdate = listShowsUpdate(it)
                val listUn = listShowsUpdate(it)

                for ((index, value) in listUpdate.withIndex().reversed()) {
                    if(value.nome != null && value.nome?.contains(SearchPageAdapter.search.trim(), true) == true)
                    {
                        listUn.remove(value)
                        listUn.add(0, value)
                    }
                }

                // The list passed here is the one returned by listShowsUpdate, which already has
                // matching names first.
                adapterShows.update(listUpdate)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchShowsBinding.inflate(
            inflater, container, false
        )

        bindViews()
        setEvents()

        return binding.root
    }

    /**
     * Maps each Programas to a SearchShow and uses an empty string for a missing name or thumbnail
     * URL. It then reorders the list by the search term held on ViewPagerAdapter, ignoring case
     * and surrounding whitespace.
     */
    private fun listShowsUpdate(list: List<Programas>) : ArrayList<SearchShow> {
        val returnList =  arrayListOf<SearchShow>()

        for (show in list)
            returnList.add(SearchShow(
                (show.nome ?: "").toString(),
                (show.thumb?.url ?: "").toString(),
                show.slug.toString(),
                show.id.toString()
            ))


        // Move shows whose name contains the search term to the front
        for ((index, value) in returnList.withIndex().reversed()) {
            // Walking from last to first and inserting each match at index 0 keeps the matches in
            // their original order. For [A, B, C] where A and C match, C moves first and gives [C,
            // A, B], then A moves and gives [A, C, B].
            if(value.nome.contains(ViewPagerAdapter.search.trim(), true))
            {
                returnList.remove(value)
                returnList.add(0, value)
            }
        }

        return returnList
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // Only a finger-driven scroll is reported, so flings and the idle state do not trigger the
        // listener.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
            SearchPageAdapter.listenerScroll.invoke(true)
        }
    }

    override fun onScroll(
        view: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        val lastVisible = view?.lastVisiblePosition
        val grid = context?.resources?.getInteger(R.integer.collum_grid_card)
        Log.d("total", "$totalItemCount")
        Log.d("visibleItemCount", "$visibleItemCount")
        Log.d("firstVisibleItem", "$firstVisibleItem")
        Log.d("lastVisible", "$lastVisible")

        // Paging is requested while the last item is on screen. With 30 items, lastVisible 29
        // satisfies 29 >= 29 and sends PageScroll(30, firstVisibleItem). The totalItemCount check
        // stops an empty grid from asking.
        if(totalItemCount > 0 && lastVisible!! >= totalItemCount - 1){

            SearchPageAdapter.listenerGetMoreShows.invoke(PageScroll(totalItemCount, firstVisibleItem)
            )

        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            SearchShowsFragment().apply {

            }
    }
}
