/*
 * Loads one episode by the slug of the assigned episode model and publishes the result on
 * episodeEvent; a companion factory builds the model. Callers set episode, observe episodeEvent,
 * then call getEpisode.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.contentApiModel.Episodes
import br.com.cyvitia.app.models_v3.EpisodeVideoModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MiddlewarePlayerViewModel : ViewModel() {
    /**
     * Must be assigned before getEpisode is called, otherwise reading slug throws
     * UninitializedPropertyAccessException.
     */
    lateinit var episode: EpisodeVideoModel

    private val _episodeEvent = MutableLiveData<Episodes?>()
    val episodeEvent: LiveData<Episodes?> = _episodeEvent
    /**
     * Posts the body on status 200 and null on any other status or on transport failure, so a null
     * value on episodeEvent cannot tell these cases apart; a 200 without a body also arrives as
     * null.
     */
    fun getEpisode() {
        AFNetwork
            .createServiceContentApi(ApiServices::class.java)
            .getEpisodeByID(episode.slug)
            .enqueue(object : Callback<Episodes?> {
                override fun onResponse(call: Call<Episodes?>, response: Response<Episodes?>) {
                    if (response.code() == 200) {
                        _episodeEvent.postValue(response.body())
                    } else {
                        _episodeEvent.postValue(null)
                    }

                }

                override fun onFailure(call: Call<Episodes?>, t: Throwable) {
                    _episodeEvent.postValue(null)

                }
            })

    }

    companion object {
        /**
         * Returns a new instance when modelClass is MiddlewarePlayerViewModel or a supertype of
         * it, such as ViewModel itself; any other class throws IllegalArgumentException.
         */
        fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MiddlewarePlayerViewModel::class.java)) {
                return MiddlewarePlayerViewModel() as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
