/*
 * Relays between a caller and the actual video player. It takes an episode from the launching
 * intent, calls getEpisode on the view model and observes episodeEvent, copies each field of the
 * event into that episode, and opens either the YouTube player or the VOD player. When that player
 * returns RESULT_OK, the show ID and slug it reports go back to this activity's caller. Any other
 * result just finishes the activity. An error snackbar is shown when the event is null or a
 * YouTube episode has no id, with a callback that calls finish.
 */
package br.com.cyvitia.app.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.model.MiddlewarePlayerViewModel
import br.com.cyvitia.app.databinding.ActivityMiddlewarePlayerBinding
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.utils.Utils

class MiddlewarePlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMiddlewarePlayerBinding

    private val viewModel: MiddlewarePlayerViewModel by lazy {
        MiddlewarePlayerViewModel.create(MiddlewarePlayerViewModel::class.java)
    }

    /**
     * As a property initializer this registers before the activity is started, which
     * registerForActivityResult requires.
     */
    private val openVideoActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val showID = result.data?.extras?.getString("showID")
                val showSlug = result.data?.extras?.getString("showSlug")
                // Reusing the incoming intent returns the caller's original extras along with the
                // show ID and slug.
                val intent = intent
                intent.putExtra("showID", showID)
                intent.putExtra("showSlug", showSlug)
                setResult(RESULT_OK, intent)
                finish()
            }else{
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = ActivityMiddlewarePlayerBinding.inflate(layoutInflater)
        binding = view
        setContentView(view.root)
        // The intent's episode must be set first, because the observer fills in the fields of
        // whatever episode the view model holds.
        setIntentEpisode()
        setListener()
    }

    private fun setListener() {
        viewModel.getEpisode()
        viewModel.episodeEvent.observe(this) {
            // A null event means no episode details, so nothing is opened.
            if (it == null) {
                Utils.onSnackError(
                    this,
                    findViewById(android.R.id.content),
                    null,
                    getString(R.string.text_episode_erro),
                    "#F2373132"
                ) { finish() }
                return@observe
            }
            viewModel.episode.show_slug = it.show_slug ?: ""
            viewModel.episode.dash = it.video?.dash ?: ""
            viewModel.episode.hls = it.video?.hls ?: ""
            viewModel.episode.title = it.title ?: ""
            viewModel.episode.name = it.show_name ?: ""
            viewModel.episode.parental_rating = it.parental_rating ?: ""
            viewModel.episode.parental_rating_justification =
                it.parental_rating_justification ?: ""
            // A missing platform defaults to youtube, which then requires a non-empty youtube_id.
            viewModel.episode.platform = it.video?.platform ?: "youtube"
            viewModel.episode.youtube_id = it.youtube_id ?: ""
            // For example, a missing platform and a null youtube_id give youtube with an empty id,
            // so the error path runs instead of opening a player.
            if (viewModel.episode.platform == "youtube" && viewModel.episode.youtube_id.count() == 0) {
                Utils.onSnackError(
                    this,
                    findViewById(android.R.id.content),
                    null,
                    getString(R.string.text_episode_erro),
                    "#F2373132"
                ) { finish() }
                return@observe
            }
            newOpenVideo()
        }
    }

    private fun setIntentEpisode() {
        // Without this extra the view model keeps its current episode, and a value of another type
        // throws ClassCastException.
        intent.getSerializableExtra("episode")
            ?.let { viewModel.episode = it as EpisodeVideoModel }
    }

    private fun newOpenVideo() {
        // Any platform other than exactly youtube goes to SbtVodPlayerActivity.
        val intentVideo = when (viewModel.episode.platform) {
            "youtube"-> Intent(this, YoutubePlayerActivity::class.java)
            else-> Intent(this, SbtVodPlayerActivity::class.java)
        }

        intentVideo.putExtra("episode", viewModel.episode)
        openVideoActivityResultLauncher.launch(intentVideo)

    }

}
