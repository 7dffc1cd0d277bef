/*
 * Shows episode search results in a vertical list and passes user actions on to shared listeners
 * held on SearchPageAdapter. onCreateView inflates the binding. bindViews then wires the list, the
 * adapter and the scroll callbacks. setEvents subscribes to the repository's episodes and maps
 * each emitted list to SearchEpisode rows. Scrolling reports the paging position and scroll
 * activity outward, and loading more results is left to whoever handles those listeners.
 */
package br.com.cyvitia.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.adapter.EpisodesListAdapter
import br.com.cyvitia.app.adapter.SearchPageAdapter
import br.com.cyvitia.app.contentApiModel.Episodes
import br.com.cyvitia.app.databinding.FragmentSearchEpisodesBinding
import br.com.cyvitia.app.models.PageScroll
import br.com.cyvitia.app.models.SearchEpisode
import br.com.cyvitia.app.utils.WrapContentLinearLayoutManager

class SearchEpisodesFragment : Fragment() {

    /**
     * Assigned in onCreateView before bindViews and setEvents run, and both of them read it.
     */
    lateinit var binding: FragmentSearchEpisodesBinding
    private var adapterEpisodes = EpisodesListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    private fun bindViews(){
        val manager = WrapContentLinearLayoutManager(
            context,
            RecyclerView.VERTICAL ,
            false
        )
        binding.listEpisodes.layoutManager = manager
        binding.listEpisodes.adapter = adapterEpisodes
        // Video taps in a row go unchanged to the shared listener, so this fragment holds no click
        // logic of its own.
        adapterEpisodes.listenerVideo = {
            SearchPageAdapter.listenerVideo.invoke(it)
        }

        binding.listEpisodes.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = LinearLayoutManager::class.java.cast(recyclerView.layoutManager)
                // finish becomes true once the last visible position reaches the final item. With
                // 20 items and position 19 visible, 19 >= 19 holds. On an empty list,
                // findLastVisibleItemPosition gives -1 and total is 0, so finish is also true.
                val total = layoutManager?.itemCount ?: 0
                val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                val finish = lastVisibleItemPosition >= total - 1
                // Sent on each scroll callback whether or not the end was reached, so the receiver
                // decides whether to load more.
                SearchPageAdapter.listenerGetMoreEpisodes.invoke(PageScroll(total, lastVisibleItemPosition, finish))

                // Only real vertical movement counts as a user scroll, because layout passes can
                // call onScrolled with dy of 0.
                if(dy != 0){
                    SearchPageAdapter.listenerScroll.invoke(true)
                }
            }
        })
    }

    private fun setEvents(){
        MyApplication.repository.episodes.observe(viewLifecycleOwner) {

            // An empty result clears the list and shows the error group. Any other result replaces
            // the list and hides the error group.
            if(it.isEmpty()){
                adapterEpisodes.updateList(arrayListOf())
                activity?.runOnUiThread {
                    binding.groupError.visibility = View.VISIBLE
                }
            }else{

                adapterEpisodes.updateList(listEpisodesUpdate(it))
                activity?.runOnUiThread {
                    binding.groupError.visibility = View.GONE
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchEpisodesBinding.inflate(
            inflater, container, false
        )

        bindViews()
        setEvents()

        return binding.root
    }





    companion object {
        @JvmStatic
        fun newInstance() =
            SearchEpisodesFragment()
    }

    /**
     * Builds one SearchEpisode per episode in input order, converting each field with toString()
     * except self_classified, which is passed through as is.
     */
    private fun listEpisodesUpdate(list: List<Episodes>) : List<SearchEpisode>
    {
        val returnList =  arrayListOf<SearchEpisode>()

        for(episode in list)
        {
            returnList.add(SearchEpisode(
                episode.show_name.toString(),
                episode.youtube_id.toString(),
                episode.full_slug.toString(),
                episode.title.toString(),
                episode.parental_rating.toString(),
                episode.self_classified,
                episode.thumb_url.toString(),
                episode._id.toString()
            ))
        }

        return  returnList
    }



}
