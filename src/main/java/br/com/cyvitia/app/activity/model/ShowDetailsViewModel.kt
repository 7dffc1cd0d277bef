/*
 * Adds and removes entries in the logged-in profile's list through the token-authenticated API and
 * tells the user the result with a bottom toast. After each success it reloads the show's episodes
 * into UserData._itemsShow. The reload uses showId and totalItens, so both must be set on this
 * view model before sendList or sendRemoveList is called. Only a network failure on the reload
 * reaches viewEvent, while the list calls report solely through toasts.
 */
package br.com.cyvitia.app.activity.model

import android.content.Context
import android.view.Gravity
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.R
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.models.SendListData
import br.com.cyvitia.app.models_v3.EpisodesMylistFragList
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData

import com.google.gson.JsonElement

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowDetailsViewModel : ViewModel() {
    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> = event

    /**
     * Passed as the show argument of getEpisodesFromShowSlug, and empty until a caller sets it.
     */
    var  showId = ""
    var  totalItens : Int = 0

     /**
      * The profile id is read from UserData at call time. Success means exactly code 200, so any
      * other reply, including another 2xx, shows the error toast.
      */
     fun sendList(context: Context?, sendListData: SendListData) {
        val servicesToken = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        servicesToken.sendList(UserData.profile?._id, sendListData)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(
                    call: Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    if (response.code()==200){
                        // The reload is only enqueued here and finishes later, so the toast shows
                        // while the episodes are still being fetched.
                        getEpisodes()
                        val toast = Toast.makeText(context, "Adicionado à sua lista", Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.BOTTOM, 0, 0)
                        toast.show()
                    }else {
                        val toast = Toast.makeText(context, context?.getText(R.string.text_error_toast), Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.BOTTOM, 0, 0)
                        toast.show()
                    }
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    val toast = Toast.makeText(context, context?.getText(R.string.text_error_toast), Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.BOTTOM, 0, 0)
                    toast.show()
                }
            })
    }


    fun getEpisodes() {
        // Does nothing when no user is logged in or no profile is set, and in that case no event
        // is emitted at all.
        if (UserData.isLogged) {
            val servicesWithToken = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
            UserData.profile?.let {
                servicesWithToken.getEpisodesFromShowSlug(it._id.toString(), showId, totalItens)
                    .enqueue(object : Callback<EpisodesMylistFragList> {
                        override fun onResponse(
                            call: Call<EpisodesMylistFragList>,
                            response: Response<EpisodesMylistFragList>
                        ) {
                            // Unlike the list calls this accepts any 2xx. An unsuccessful reply or
                            // a missing body is dropped without an event.
                            if (response.isSuccessful) {
                                response.body()?.let {
                                    // postValue lets the shared LiveData be updated from any
                                    // thread. If several values land before the main thread runs,
                                    // observers get only the latest.
                                    UserData._itemsShow.postValue(it.episodes)
                                }
                            }
                        }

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
        }
    }

    /**
     * Mirrors sendList but calls removeList with the given entry id. Success, again exactly 200,
     * triggers the same episode reload.
     */
    fun sendRemoveList(context: Context?, id: String) {
        val servicesToken = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        servicesToken.removeList(UserData.profile?._id, id)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(
                    call: Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    if (response.code() == 200) {
                        getEpisodes()
                        val toast = Toast.makeText(context, "Removido da sua lista", Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.BOTTOM, 0, 0)
                        toast.show()
                    } else {
                        val toast = Toast.makeText(context, context?.getText(R.string.text_error_toast), Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.BOTTOM, 0, 0)
                        toast.show()
                    }
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    val toast = Toast.makeText(context, context?.getText(R.string.text_error_toast), Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.BOTTOM, 0, 0)
                    toast.show()
                }
            })
    }


}
