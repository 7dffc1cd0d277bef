/*
 * Shows a show's episodes in a vertical list and turns item taps into video playback or list
 * add/remove calls on a ShowDetailsViewModel. newInstance stores the video launcher in a companion
 * field and puts the episodes and show id into arguments. onCreateView reads the arguments, then
 * bindView installs the adapter and tap listeners, then setupEvents subscribes to the shared
 * UserData episode LiveData so later loads append to or replace the list. The launcher field is
 * shared by every instance, so the most recent newInstance call decides which launcher plays
 * videos.
 */
package br.com.cyvitia.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.cyvitia.app.activity.factory.ShowDetailsFactory
import br.com.cyvitia.app.activity.model.ShowDetailsViewModel
import br.com.cyvitia.app.adapter.ShowEpisodesAdapter
import br.com.cyvitia.app.databinding.FragmentShowEpisodesBinding
import br.com.cyvitia.app.models.EpisodesShowModel
import br.com.cyvitia.app.models.SendListData
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils

class ShowEpisodesFragment : Fragment() {

    private lateinit var binding: FragmentShowEpisodesBinding
    private var episodes: ArrayList<EpisodesShowModel>? = null
    private var showId: String = ""
    /**
     * Created once per fragment instance and attached to each new RecyclerView in bindView.
     */
    private var episodesApater = ShowEpisodesAdapter()

    /**
     * Built directly from the factory on first access, so each fragment instance gets its own
     * model rather than one held by a ViewModelStore.
     */
    private val model: ShowDetailsViewModel by lazy {
        ShowDetailsFactory().create(ShowDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment

        arguments?.let {
            // Arguments must come from newInstance, because a missing EPISODES_LIST entry makes
            // this cast fail.
            @Suppress("UNCHECKED_CAST")
            episodes =
                it.getSerializable(EPISODES_LIST) as ArrayList<EpisodesShowModel>
            // Falls back to an empty id when the argument is absent.
            showId = it.getString(SHOW_ID, "")
            model.showId = showId
        }

        binding = FragmentShowEpisodesBinding.inflate(inflater, container, false)
        bindView()
        setupEvents()
        return binding.root
    }

    private fun setupEvents(){

        // Emissions are appended through updateListExt, and an empty emission leaves the list
        // unchanged.
        UserData.episodesShow.observe(viewLifecycleOwner){

            if(it.isNotEmpty()) {
                activity?.runOnUiThread {
                    episodesApater.updateListExt(it)
                }
            }
        }

        // A per-season emission replaces the whole list and scrolls back to the top, so the new
        // season opens at its first item.
        UserData.episodesShowByTemporada.observe(viewLifecycleOwner){
            activity?.runOnUiThread {
                episodesApater.updateList(it as ArrayList<EpisodesShowModel>)
                binding.list.scrollToPosition(0)
            }
        }
    }

    private fun bindView(){

        model.showId = showId
        model.totalItens = 1000

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false)
        binding.list.layoutManager = layoutManager


        binding.list.adapter = episodesApater
        // Depends on episodes having been read in onCreateView; if there were no arguments it is
        // still null here and this throws.
        setListEpisodes(episodes!!)

        episodesApater.listenerVideo = {
            if(!UserData.isLogged && UserData.anonymousProfileID == ""){
                requireActivity().supportFragmentManager.also {
                    ModalRedirectFragment().show(it, "MRF")
                }
            }else{

                // Copies the tapped item's fields, including stopped_at, into the model that
                // Utils.openVideo takes.
                val episodeVideo = EpisodeVideoModel(
                    stopped_at = it.stopped_at,
                    id = it.id,
                    youtube_id = it.youtubeId,
                    slug = it.slug,
                    parental_rating = it.parentalRating
                )

                // Playback starts only after some newInstance call has stored a launcher; without
                // one the tap does nothing.
                if(openVideoActivityResultLauncher != null){
                    Utils.openVideo(activity?.supportFragmentManager,context,openVideoActivityResultLauncher!!,episodeVideo)
                }

            }
        }

        // Unlike playback, list changes need a real login, and an anonymous profile is not enough.
        // Any action other than "add" or "remove" is ignored.
        episodesApater.listenerAddList = {
            if(!UserData.isLogged){
                requireActivity().supportFragmentManager.also {
                    ModalRedirectFragment().show(it, "MRF")
                }
            } else {
                val action = it.action
                if(action == "add"){
                    model.sendList(requireContext(), SendListData(it.episodeId))
                }
                else if(action == "remove"){
                    model.sendRemoveList(requireContext(), it.episodeId)
                }
            }
        }
    }

    /**
     * Replaces the adapter contents rather than appending to them.
     */
    fun setListEpisodes(arrayListOf: ArrayList<EpisodesShowModel>){
        episodesApater.updateList(arrayListOf)
    }

    companion object {
        private const val EPISODES_LIST = "episodes_list"
        private const val SHOW_ID = "show_id"

        var openVideoActivityResultLauncher :  ActivityResultLauncher<Intent>? = null

        /**
         * The launcher is stored statically before the fragment is built, while the episodes
         * travel in the arguments as a Serializable.
         */
        fun newInstance(episodes: ArrayList<EpisodesShowModel>,showId : String,openVideoActivityResultLauncher : ActivityResultLauncher<Intent>) : Fragment =
            try {
                ShowEpisodesFragment.openVideoActivityResultLauncher = openVideoActivityResultLauncher
                ShowEpisodesFragment().apply {
                    arguments = Bundle().apply{
                        putSerializable(EPISODES_LIST, episodes)
                        putString(SHOW_ID,showId)
                    }
                }
            } catch (e: NoSuchFieldException) {
                ShowEpisodesFragment()
            }
    }
}
