/*
 * Fetches episode lists from the backend and reports each result through one shared LiveData
 * stream. Each public method picks an authenticated or anonymous service depending on whether
 * UserData holds a profile, then enqueues an asynchronous call. The callback posts a BackendEvent
 * subtype tied to the calling method, so an observer of viewEvent tells results apart by event
 * type. Nothing orders or cancels the calls, so results may arrive in any order.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.models_v3.EpisodesLatestsList
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListVideosViewModel: ViewModel() {

    /**
     * Written from network callbacks with postValue, so if several results are posted before the
     * main thread dispatches, observers see only the last one.
     */
    private val event = MutableLiveData<BackendEvent>()
    public val viewEvent: LiveData<BackendEvent> = event

    /**
     * Requests the given page of episodes and reports through GetVideosEvent or
     * FailGetVideosEvent. The profile id is passed when a profile exists and null otherwise.
     */
    fun getVideos(currentPage: Int, limit: Int, typeOrderBY: String){
        // The service is chosen from UserData.profile at call time, so logging in or out affects
        // only later requests.
        val apiServices: ApiServices? = if (UserData.profile == null) {
            AFNetwork.createAPIWithoutTokenService( ApiServices::class.java)
        } else {
            AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        }
        val call = object : Callback<EpisodesLatestsList> {
            override fun onResponse(
                call: Call<EpisodesLatestsList>,
                response: Response<EpisodesLatestsList>
            ) {
                // Retrofit calls onResponse for any HTTP response, including error status codes,
                // so observers must check the response themselves.
                event.postValue(BackendEvent.GetVideosEvent(response))
            }
            override fun onFailure(call: Call<EpisodesLatestsList>, t: Throwable) {
                // A null exception message becomes the text "null" here.
                event.postValue(BackendEvent.FailGetVideosEvent(t.message.toString()))
            }
        }
        // If the service factory returns null, nothing is enqueued and no event is ever posted.
        apiServices?.getEpisodesWithParams(UserData.profile?._id, currentPage, limit, typeOrderBY)?.enqueue(call)
    }

    /**
     * Sends the same request as getVideos but with the page fixed, and reports through the limit
     * event pair.
     */
    fun getVideosWithLimit(limit: Int, typeOrderBY: String){
        val apiServices: ApiServices? = if (UserData.profile == null) {
            AFNetwork.createAPIWithoutTokenService( ApiServices::class.java)
        } else {
            AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        }
        val call = object : Callback<EpisodesLatestsList> {
            override fun onResponse(
                call: Call<EpisodesLatestsList>,
                response: Response<EpisodesLatestsList>
            ) {
                event.postValue(BackendEvent.GetVideosLimitEvent(response))
            }
            override fun onFailure(call: Call<EpisodesLatestsList>, t: Throwable) {
                event.postValue(BackendEvent.FailGetVideosLimitEvent(t.message.toString()))
            }
        }
        // Always requests the first page
        apiServices?.getEpisodesWithParams(UserData.profile?._id, 1, limit, typeOrderBY)?.enqueue(call)
    }

    /**
     * Sends exactly the same request as getVideos; only the posted event types differ, which keeps
     * pagination results apart from other loads.
     */
    fun getPaginationEpisodes(currentPage: Int, limit: Int, typeOrderBY: String){
        val apiServices: ApiServices? = if (UserData.profile == null) {
            AFNetwork.createAPIWithoutTokenService( ApiServices::class.java)
        } else {
            AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        }
        val call = object : Callback<EpisodesLatestsList> {
            override fun onResponse(
                call: Call<EpisodesLatestsList>,
                response: Response<EpisodesLatestsList>
            ) {
                event.postValue(BackendEvent.GetVideosPaginationEvent(response))
            }
            override fun onFailure(call: Call<EpisodesLatestsList>, t: Throwable) {
                event.postValue(BackendEvent.FailGetVideosPaginationEvent(t.message.toString()))
            }
        }
        apiServices?.getEpisodesWithParams(UserData.profile?._id, currentPage, limit, typeOrderBY)?.enqueue(call)
    }

    /**
     * Uses the three-argument form of getEpisodesWithParams, which passes no limit, and reports
     * through the status event pair.
     */
    fun getStatusVideos(page: Int, typeOrderBY: String){
        val apiServices: ApiServices? = if (UserData.profile == null) {
            AFNetwork.createAPIWithoutTokenService( ApiServices::class.java)
        } else {
            AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        }
        val call = object : Callback<EpisodesLatestsList> {
            override fun onResponse(
                call: Call<EpisodesLatestsList>,
                response: Response<EpisodesLatestsList>
            ) {
                event.postValue(BackendEvent.GetVideosStatusEvent(response))
            }
            override fun onFailure(call: Call<EpisodesLatestsList>, t: Throwable) {
                event.postValue(BackendEvent.FailGetVideosStatusEvent(t.message.toString()))
            }
        }
        apiServices?.getEpisodesWithParams(UserData.profile?._id, page, typeOrderBY)?.enqueue(call)
    }
}
