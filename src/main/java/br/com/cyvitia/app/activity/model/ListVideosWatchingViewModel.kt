/*
 * Loads the watching list for the stored profile and reports results through a single LiveData
 * stream. Each method reads UserData.profile and does nothing when it is null. Otherwise it
 * enqueues an authenticated getWatching call whose callback posts a success or failure
 * BackendEvent. All three methods send the same request and differ only in which event pair they
 * post, which is how an observer of viewEvent knows which caller a result belongs to.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.models_v3.EpisodesWatchingList
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListVideosWatchingViewModel: ViewModel() {

    private val event = MutableLiveData<BackendEvent>()
    public val viewEvent: LiveData<BackendEvent> = event

    fun getVideos(page: Int, limit: Int){
        // Copied to a local so that the null check and the id passed below refer to the same
        // profile, even if UserData changes in between.
        val profile = UserData.profile
        if (profile != null) {
            // Only the token service is used, since this branch runs only when a profile is
            // present.
            val apiServices: ApiServices? = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
            val call = object : Callback<EpisodesWatchingList> {
                override fun onResponse(
                    call: Call<EpisodesWatchingList>,
                    response: Response<EpisodesWatchingList>
                ) {
                    // Posted for any HTTP status, so observers must inspect the response for
                    // errors.
                    event.postValue(BackendEvent.GetVideosWatchingEvent(response))
                }
                override fun onFailure(call: Call<EpisodesWatchingList>, t: Throwable) {
                    event.postValue(BackendEvent.FailGetVideosWatchingEvent(t.message.toString()))
                }
            }
            // Nothing is posted if the service is null, so a screen waiting on viewEvent gets no
            // event in that case.
            apiServices?.getWatching(profile._id, page, limit)?.enqueue(call)
        }
    }

    /**
     * Sends the same request as getVideos and reports through the watching limit event pair.
     */
    fun getVideosWithLimit(page: Int, limit: Int){
        val profile = UserData.profile
        if (profile != null) {
            val apiServices: ApiServices? = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
            val call = object : Callback<EpisodesWatchingList> {
                override fun onResponse(
                    call: Call<EpisodesWatchingList>,
                    response: Response<EpisodesWatchingList>
                ) {
                    event.postValue(BackendEvent.GetVideosWatchingLimitEvent(response))
                }
                override fun onFailure(call: Call<EpisodesWatchingList>, t: Throwable) {
                    event.postValue(BackendEvent.FailGetVideosWatchingLimitEvent(t.message.toString()))
                }
            }
            apiServices?.getWatching(profile._id, page, limit)?.enqueue(call)
        }
    }

    /**
     * Sends the same request again and reports through the watching page event pair.
     */
    fun getVideosPage(page: Int, limit: Int){
        val profile = UserData.profile
        if (profile != null) {
            val apiServices: ApiServices? = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
            val call = object : Callback<EpisodesWatchingList> {
                override fun onResponse(
                    call: Call<EpisodesWatchingList>,
                    response: Response<EpisodesWatchingList>
                ) {
                    event.postValue(BackendEvent.GetVideosWatchingPageEvent(response))
                }
                override fun onFailure(call: Call<EpisodesWatchingList>, t: Throwable) {
                    event.postValue(BackendEvent.FailGetVideosWatchingPageEvent(t.message.toString()))
                }
            }
            apiServices?.getWatching(profile._id, page, limit)?.enqueue(call)
        }
    }
}
