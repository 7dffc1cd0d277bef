/*
 * Feeds a two-page pager of search results: position 0 shows the shows fragment and any other
 * position the episodes fragment, while the search text and callbacks sit in a shared companion.
 */
package br.com.cyvitia.app.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import br.com.cyvitia.app.fragment.SearchEpisodesFragment
import br.com.cyvitia.app.fragment.SearchShowsFragment
import br.com.cyvitia.app.models.PageScroll
import br.com.cyvitia.app.models.SearchEpisode
import br.com.cyvitia.app.models.SearchShow

class SearchPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

	/**
	 * One copy is shared by all instances; each callback defaults to a no-op, so invoking it
	 * before assignment does nothing.
	 */
	companion object{
		var search = ""
		var listenerVideo: ((searchVideo: SearchEpisode) -> Unit) = {}
		var listenerShow: ((searchShow: SearchShow) -> Unit) = {}
		var listenerGetMoreShows: ((PageScroll) -> Unit) = {}
		var listenerGetMoreEpisodes: ((PageScroll) -> Unit) = {}
		var listenerScroll: ((Boolean) -> Unit) = {}
	}

	override fun createFragment(position: Int): Fragment {
		return if (position == 0)
			SearchShowsFragment.newInstance()
		else
			SearchEpisodesFragment.newInstance()
	}

	override fun getItemCount() = 2
}
