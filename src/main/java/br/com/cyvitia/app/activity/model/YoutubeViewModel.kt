/*
 * Runs the player screen's network calls and turns each outcome into a PlayerYoutubeEvent on a
 * single LiveData, so the screen observes one stream and never handles a Retrofit callback. The
 * episode and its seasons are read through the content factory. The profile's episode progress and
 * the VOD analytics go through the token factory, and the stop-point write goes through the
 * factory without a token. The watch counters (datePlayed, spendTime) and the analytics body are
 * kept here between calls, and sendWatch clears the counters once it has queued a request. Every
 * call is enqueued, so results come back in whatever order the server answers.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.contentApiModel.Categorias
import br.com.cyvitia.app.contentApiModel.Episodes
import br.com.cyvitia.app.contentApiModel.TemporadasByProgramModel
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.EpisodesMylistFragList
import br.com.cyvitia.app.models_v3.WatchModel
import br.com.cyvitia.app.models_v3.dto.PostWatchVodAnalyticsRequestDTO
import br.com.cyvitia.app.utils.PlayerYoutubeEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

/**
 * Episode playback state and calls of the VOD player pages: the episode, its show's seasons, the
 * profile's progress in the show, watch time and VOD analytics. Results arrive as
 * PlayerYoutubeEvents on viewEvent.
 */
open class YoutubeViewModel : ViewModel() {
    /**
     * Written with setValue from inside the Retrofit callbacks, which Retrofit on Android runs on
     * the main thread, where setValue must be called.
     */
    protected val event = MutableLiveData<PlayerYoutubeEvent>()
    val viewEvent: LiveData<PlayerYoutubeEvent> get() = event

    var videoItem: EpisodeVideoModel? = null
    var categories: ArrayList<Categorias>? = null
    /**
     * Body of the next VOD analytics post: callers fill it before sendWatch, and sendWatch reuses
     * this same instance on every send because it never replaces it.
     */
    var watchAnalyticsRequest = PostWatchVodAnalyticsRequestDTO()
    var datePlayed: Date = Date()
    /**
     * Watched-time counter, set back to 0 by sendWatch together with datePlayed.
     */
    var spendTime: Int = 0
    var isPlayingVideo: Boolean = false

    /**
     * Re-read on every access, so a switch of profile takes effect on the next call made here.
     */
    private val profileId: String get() = UserData.profile?._id ?: UserData.anonymousProfileID

    fun getEpisode(slug: String) {
        AFNetwork.createServiceContentApi(ApiServices::class.java).getEpisodeByID(slug).enqueue(object : Callback<Episodes> {
            override fun onResponse(call: Call<Episodes>, response: Response<Episodes>) {
                // Only exactly 200 counts as success: a 201 or 204 posts the fail event with the
                // code as text, e.g. "204". On a 200 the body may still be null, and the event
                // receives it as it is.
                if (response.code() == 200) {
                    event.setValue(PlayerYoutubeEvent.GetEpisodeEvent(response.body()))
                } else {
                    event.setValue(PlayerYoutubeEvent.FailGetEpisodeEvent(response.code().toString()))
                }
            }

            override fun onFailure(call: Call<Episodes>, t: Throwable) {
                // A Throwable with a null message becomes the text "null" through the string
                // template.
                event.setValue(PlayerYoutubeEvent.FailGetEpisodeEvent("${t.message}"))
            }
        })
    }

    /**
     * The profile's progress in every episode of the show, used to resume where it stopped.
     */
    fun getEpisodes(showId: String) {
        // Asks for up to 1000 episodes in one request, with the current profile as a path segment.
        AFNetwork.createAPIWithTokenService(ApiServices::class.java).getEpisodesFromShowID(profileId, showId, 1000)
            .enqueue(object : Callback<EpisodesMylistFragList> {
                override fun onResponse(call: Call<EpisodesMylistFragList>, response: Response<EpisodesMylistFragList>) {
                    // Success here is judged by a non-null body, not by the code: Retrofit leaves
                    // the body null for non-2xx answers and for a 204, so both take the fail
                    // branch with their code.
                    response.body()?.let {
                        event.setValue(PlayerYoutubeEvent.GetEpisodesByShowEvent(it.episodes))
                    } ?: event.setValue(PlayerYoutubeEvent.FailGetEpisodesByShow(response.code().toString()))
                }

                override fun onFailure(call: Call<EpisodesMylistFragList>, t: Throwable) {
                    event.setValue(PlayerYoutubeEvent.FailGetEpisodesByShow("${t.message}"))
                }
            })
    }

    /**
     * The show (by slug or id) with its seasons and their episodes.
     */
    fun getTemporadasEpisodes(showSlug: String) {
        AFNetwork.createServiceContentApi(ApiServices::class.java).getTemporadasByProgram(showSlug)
            .enqueue(object : Callback<TemporadasByProgramModel> {
                override fun onResponse(call: Call<TemporadasByProgramModel>, response: Response<TemporadasByProgramModel>) {
                    if (response.code() == 200) {
                        // The safe calls give null if the body, data or programa is absent, and
                        // the success event is still posted with that null.
                        event.setValue(PlayerYoutubeEvent.GetTemporadasEpisodesByProgramEvent(response.body()?.data?.programa))
                    } else {
                        event.setValue(PlayerYoutubeEvent.FailGetTemporadasEpisodesByProgramEvent(response.code().toString()))
                    }
                }

                override fun onFailure(call: Call<TemporadasByProgramModel>, t: Throwable) {
                    event.setValue(PlayerYoutubeEvent.FailGetTemporadasEpisodesByProgramEvent("${t.message}"))
                }
            })
    }

    /**
     * Stores the stop point; as in MainViewModel.postWatch, a 200 drops the pending record and
     * anything else leaves it to be sent again.
     */
    fun postWatch(profileId: String, json: String, watchItem: WatchModel) {
        // When addToSendWatchTime returns false, no request goes out and no event is posted.
        if (Utils.addToSendWatchTime(watchItem)) {
            // The parameter profileId shadows the class property, so the caller's id is used here,
            // not the current profile; json is sent as it is, with a JSON media type and the
            // User-Agent set to app-android.
            AFNetwork.createAPIWithoutTokenService(ApiServices::class.java)
                .watchTime("app-android", profileId, watchItem.episodeId, json.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        // The non-200 branch and onFailure take the same two steps, so a server
                        // error and a network error end the same way.
                        if (response.code() == 200) {
                            Utils.removeWatch(watchItem)
                            event.setValue(PlayerYoutubeEvent.PostWatchEvent(""))
                        } else {
                            Utils.removeToSendWatchTime(watchItem)
                            event.setValue(PlayerYoutubeEvent.FailPostWatchEvent("error"))
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Utils.removeToSendWatchTime(watchItem)
                        event.setValue(PlayerYoutubeEvent.FailPostWatchEvent("error"))
                    }
                })
        }
    }

    /**
     * Sends watchAnalyticsRequest, then restarts the time count, so each send reports only the
     * time watched since the previous one.
     */
    fun sendWatch() {
        // Both callbacks are empty: no event is posted and a failed send is not repeated.
        AFNetwork.createAPIWithTokenService(ApiServices::class.java).postAnalyticsVod(profileId, watchAnalyticsRequest)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {}
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
            })
        // Reset right after queuing, not in a callback, so the counters are cleared whatever the
        // outcome of the request.
        spendTime = 0
        datePlayed = Date()
    }
}
