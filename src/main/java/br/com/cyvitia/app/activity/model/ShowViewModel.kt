/*
 * Loads a show's details from the content API, by slug or by id, and publishes each result as a
 * BackendEvent on viewEvent. For a logged-in profile it also loads the show's episodes through the
 * token-authenticated API. Both show loaders store the requested key in showId before the request,
 * so it holds the last asked-for show even if that request fails.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.contentApiModel.ShowModel
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.EpisodesMylistFragList
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowViewModel : ViewModel() {
    /**
     * Passed as the third argument of getEpisodesFromShowID on every episodes request.
     */
    var totalItens = 1000
        private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> = event
    var showId = ""
    var videoItem: EpisodeVideoModel? = null

    fun getShowBySlug(show_id: String) {
        showId = show_id
        AFNetwork.createServiceContentApi(ApiServices::class.java).getShowBySlug(showId)
            .enqueue(object : Callback<ShowModel> {
                // The status code is not checked. For a non-2xx reply Retrofit's body() is null,
                // so the success event carries null and observers must handle that.
                override fun onResponse(call: Call<ShowModel>, response: Response<ShowModel>) {
                    event.postValue(
                                BackendEvent.GetShowBySlugEvent(
                                    response.body()
                                )
                            )
                }

                override fun onFailure(call: Call<ShowModel>, t: Throwable) {
                    t.printStackTrace()
                    event.setValue(
                        BackendEvent.FailGetShowBySlug(
                            t.message.toString()
                        )
                    )
                }
            })
    }
    /**
     * Works like getShowBySlug, but sends the key to getShowById and emits the ById events.
     */
    fun getShowById(show_id: String) {
        showId = show_id
        AFNetwork.createServiceContentApi(ApiServices::class.java).getShowById(showId)
            .enqueue(object : Callback<ShowModel> {
                override fun onResponse(call: Call<ShowModel>, response: Response<ShowModel>) {
                    event.postValue(
                        BackendEvent.GetShowByIdEvent(
                            response.body()
                        )
                    )
                }

                override fun onFailure(call: Call<ShowModel>, t: Throwable) {
                    t.printStackTrace()
                    event.setValue(
                        BackendEvent.FailGetShowById(
                            t.message.toString()
                        )
                    )
                }
            })
    }

    /**
     * The parameter shadows the showId property, so the episodes are fetched for the argument, not
     * for the show last loaded.
     */
    fun getEpisodes(showId:String) {
        if (UserData.isLogged) {
            val servicesWithToken = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
            UserData.profile?.let {
                servicesWithToken.getEpisodesFromShowID(it._id.toString(), showId, totalItens)
                    .enqueue(object : Callback<EpisodesMylistFragList> {
                        override fun onResponse(call: Call<EpisodesMylistFragList>, response: Response<EpisodesMylistFragList>) {
                            response.body()?.let {
                                event.postValue(
                                    BackendEvent.GetEpisodesByShowEvent(
                                        it.episodes
                                    )
                                )
                            } ?: event.setValue(BackendEvent.FailGetEpisodes("")) }

                        override fun onFailure(call: Call<EpisodesMylistFragList>, t: Throwable) {
                            t.printStackTrace()
                            event.setValue(
                                BackendEvent.FailGetEpisodes(
                                    t.message.toString()
                                )
                            )
                        }
                    })
            }
        }else {
            // Not being logged in emits FailGetEpisodes(""), while being logged in with a null
            // profile emits nothing.
            event.setValue(BackendEvent.FailGetEpisodes(""))
        }
    }
}
