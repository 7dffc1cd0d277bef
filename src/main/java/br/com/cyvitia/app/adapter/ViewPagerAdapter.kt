/*
 * A pager adapter with two fixed pages: position 0 shows show results in a grid and any later
 * position shows episode results in a list. The screen fills eventListShows and eventListEpisodes,
 * then rebinds. Each bind hands those lists to the reused inner adapters and forwards their item
 * clicks through listenerShow or listenerVideo. Scroll listeners then report a PageScroll through
 * listenerGetMoreShows or listenerGetMoreEpisodes so the caller can fetch more. The companion's
 * search text decides which shows are moved to the front of the grid.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.cyvitia.app.R
import br.com.cyvitia.app.models.PageScroll
import br.com.cyvitia.app.models.SearchEpisode
import br.com.cyvitia.app.models.SearchShow
import br.com.cyvitia.app.utils.WrapContentLinearLayoutManager

class ViewPagerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(), AbsListView.OnScrollListener{

    companion object{
        /**
         * This value lives in the companion, so every instance of the adapter shares it;
         * setSearchText writes it and the page 0 bind reads it.
         */
        var search = ""
    }

    /** The results that the screen hands in before it rebinds a page; empty shows its error group. */
    val eventListShows = ArrayList<SearchShow>()
    val eventListEpisodes = ArrayList<SearchEpisode>()
    /**
     * Only the size is read here, and it sets the page count; the strings themselves are never
     * used.
     */
    var arrayViewPager: ArrayList<String> = arrayListOf("","")
    /**
     * Both inner adapters live as long as this adapter, so each rebind feeds fresh data into the
     * same adapter object.
     */
    private var adapterEpisodes = EpisodesListAdapter()
    private var adapterShows = SearchGridAdapter()
    var listenerVideo: (SearchEpisode) -> Unit = {}
    var listenerShow: (SearchShow) -> Unit = {}
    var listenerGetMoreShows: (PageScroll) -> Unit = {}
    var listenerGetMoreEpisodes: (PageScroll) -> Unit = {}
    /**
     * This is set in onCreateViewHolder, so it stays null until the first page is created.
     */
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        return if(viewType == 0) {
            TitulosViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.fragment_titulos,
                            parent, false)
            )
        } else {
            EpisodesViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.fragment_episodes,
                            parent, false)
            )
        }
    }

    /**
     * The page type follows the position alone: any extra entry in arrayViewPager would become
     * another episodes page.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return arrayViewPager.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitulosViewHolder -> {
                if(eventListShows.size > 0) {

                    // Move shows whose name matches the search text to the top
                    for (iterator: IndexedValue<SearchShow> in eventListShows.withIndex().reversed()) {
                        // The loop walks a reversed copy, so removing and reinserting items does
                        // not disturb it. Example: [A, B*, C, D*] becomes [D, A, B, C] and then
                        // [B, D, A, C], so matches keep their original order at the front. A blank
                        // search matches every show with a non-null name.
                        if (iterator.value.nome?.contains(search.trim(), true) == true) {
                            eventListShows.remove(iterator.value)
                            eventListShows.add(0,iterator.value)
                        }
                    }
                    // The grid falls back to 3 columns if the context or its resources are
                    // unavailable.
                    holder.gridView?.numColumns = context?.resources?.getInteger(R.integer.collum_grid_card) ?: 3
                    holder.gridView?.adapter = adapterShows
                    adapterShows.update(eventListShows)
                    adapterShows.listenerShow = {
                        listenerShow(it)
                    }
                    holder.groupError?.visibility = View.GONE
                    // The adapter itself serves as the grid's scroll listener; see onScroll below.
                    holder.gridView?.setOnScrollListener(this)

                }else{
                    holder.groupError?.visibility = View.VISIBLE
                }
            }

            is EpisodesViewHolder -> {
                if(eventListEpisodes.size > 0) {

                    // Any exception while wiring the list shows the error group instead.
                    try {

                        // Each bind installs a new layout manager.
                        holder.list.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        holder.list.adapter = adapterEpisodes
                        adapterEpisodes.updateList(eventListEpisodes)
                        adapterEpisodes.listenerVideo = {
                            listenerVideo(it)
                        }

                        holder.groupError?.visibility = View.GONE

                        // Listeners from earlier binds are cleared first, so rebinding this page
                        // leaves a single listener on the list.
                        holder.list.clearOnScrollListeners()
                        holder.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                //Bottom Reached => LOAD MORE
                                val llm = recyclerView.layoutManager as LinearLayoutManager?
                                var total = 0
                                var scroll = 0
                                // If the list has no layout manager, total and scroll stay 0.
                                llm?.let {
                                    total = llm.itemCount
                                    scroll = llm.findLastVisibleItemPosition()
                                }
                                val canLoadMore = scroll >= total

                                // This callback fires on every scroll event, not only at the
                                // bottom, so the caller receives the counts and must apply its own
                                // check.
                                listenerGetMoreEpisodes(PageScroll(total, scroll, canLoadMore))
                            }
                        })
                    }catch (e: Exception){
                        holder.groupError?.visibility = View.VISIBLE
                    }
                }else{
                    holder.groupError?.visibility = View.VISIBLE
                }
            }
        }

    }


    /**
     * Every view here is nullable, so the bind's safe calls skip any view that the layout does not
     * contain.
     */
    class TitulosViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        var gridView: GridView? = view.findViewById(R.id.grid_search)
        var loadingBar: ProgressBar? = view.findViewById(R.id.progress_circular)
        var groupError: Group?= view.findViewById(R.id.group_error)
    }

    class EpisodesViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        var list: RecyclerView = view.findViewById(R.id.list_episodes)
        var groupError: Group = view.findViewById(R.id.group_error)
    }

    /**
     * The new text takes effect the next time page 0 is bound.
     */
    fun setSearchText(text:String){
        search = text
    }

    /**
     * This method does nothing, but the listener interface requires it.
     */
    override fun onScrollStateChanged(p0: AbsListView?, p1: Int) {

    }

    override fun onScroll(
        absListView: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        var lastVisible:Int? = absListView?.lastVisiblePosition
        var colum = 0

        context?.resources?.getInteger(R.integer.collum_grid_card)?.apply {
            colum = this
        }

        Log.d("total", totalItemCount.toString())
        Log.d("visibleItemCount", visibleItemCount.toString())
        Log.d("firstVisibleItem", firstVisibleItem.toString())
        Log.d("lastVisible", lastVisible.toString())
        // An empty grid never asks for more shows.
        if (totalItemCount > 0){

            // The request fires once the last visible position reaches the final index. For
            // example, with 20 items the condition holds when lastVisible is 19. It fires again on
            // each scroll callback while the bottom stays visible.
            if(lastVisible!! >= totalItemCount-1 ){
                listenerGetMoreShows(PageScroll(totalItemCount, firstVisibleItem))
            }

        }
    }
}
