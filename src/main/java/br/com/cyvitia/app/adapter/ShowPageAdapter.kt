/*
 * Feeds a two-page ViewPager2 for a show. Page 0 is built from the episode list, the show id and
 * the activity launcher. Page 1 is built from the detail entries.
 */
package br.com.cyvitia.app.adapter

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import br.com.cyvitia.app.fragment.ShowDetailsFragment
import br.com.cyvitia.app.fragment.ShowEpisodesFragment
import br.com.cyvitia.app.models.DetailsListShow
import br.com.cyvitia.app.models.EpisodesShowModel

class ShowPageAdapter( fragment: Fragment, var episodeList : ArrayList<EpisodesShowModel>, var listDetails :ArrayList<DetailsListShow>, var showId: String,  var openVideoActivityResultLauncher: ActivityResultLauncher<Intent>)   : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // With a fixed count of 2, createFragment only sees 0 or 1, so the else branch serves
        // position 1.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0){
            ShowEpisodesFragment.newInstance(episodeList, showId, openVideoActivityResultLauncher)
        }else{
            ShowDetailsFragment.newInstance(listDetails)
        }
    }
}
