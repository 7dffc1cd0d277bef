/*
 * Loads one page of latest episodes for a profile, in a given order, through the
 * token-authenticated API. It then posts either the list or a failure event to the shared
 * LiveData.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.models_v3.EpisodesLatestsList
import br.com.cyvitia.app.utils.BackendEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LatestsVideosViewModel : ViewModel() {
    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> get() = event

    fun getEpisodes(profileID: String, currentPage: Int, typeOrderBY: String) {
        val api = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        val request = api.getEpisodesWithParams(profileID,currentPage, typeOrderBY)
        request.enqueue(object : Callback<EpisodesLatestsList> {
            override fun onResponse(call: Call<EpisodesLatestsList>, response: Response<EpisodesLatestsList>) {
                // A reply that is not successful is reported as a failure with an empty message
                // for HTTP error statuses.
                if (response.isSuccessful) {
                    // A successful reply other than 200, such as 204, is also treated as a
                    // failure.
                    if (response.code() == 200) {
                        // The body is passed on without a null check.
                        event.postValue(BackendEvent.LatestsVideosDataEvent(response.body()))
                    } else
                        event.postValue(BackendEvent.FailLatestsVideosData(""))
                } else {
                    event.postValue(BackendEvent.FailLatestsVideosData(""))
                }
            }

            override fun onFailure(call: Call<EpisodesLatestsList>, t: Throwable) {
                // Transport errors also post an empty message, so observers cannot tell them apart
                // from HTTP errors by the event.
                event.postValue(BackendEvent.FailLatestsVideosData(""))
            }
        })
    }
}
