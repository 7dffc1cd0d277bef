package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.utils.PlayerYoutubeEvent
import java.util.Date

/**
 * The native (ExoPlayer) VOD page: the same calls as YoutubeViewModel, with the episode given by
 * the intent and the ad and overlay state of that player. Results arrive on seasonEvent.
 */
class SbtVodPlayerViewModel : YoutubeViewModel() {
    /**
     * Set from the intent before any call reads it.
     */
    lateinit var episode: EpisodeVideoModel
    /**
     * This is the inherited viewEvent under another name; both see the same values.
     */
    val seasonEvent: LiveData<PlayerYoutubeEvent> get() = viewEvent

    /**
     * These are plain in-memory flags. They last as long as this ViewModel and are not saved.
     */
    var adIsPlaying: Boolean = false
    var adStartTime: Date = Date()
    var showedClassification: Boolean = false
    var alreadyPlayed: Boolean = false
    var videoEnded: Boolean = false

    /**
     * This page never enters picture-in-picture, so its controls always follow the player.
     */
    fun isInPictureMode(): Boolean = false

    companion object {
        /**
         * Factory that builds only SbtVodPlayerViewModel; any other class throws
         * IllegalArgumentException.
         */
        fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This is a plain function, not a Factory. Supertype requests such as ViewModel also
            // pass, and the cast to T then holds.
            if (modelClass.isAssignableFrom(SbtVodPlayerViewModel::class.java)) {
                return SbtVodPlayerViewModel() as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
