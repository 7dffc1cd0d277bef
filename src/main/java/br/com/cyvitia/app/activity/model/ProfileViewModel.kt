/*
 * Calls the me endpoint through the authenticated service and reports the reply as a BackendEvent
 * on a LiveData that the screen observes.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.utils.BackendEvent

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileViewModel : ViewModel() {
    private val event: MutableLiveData<BackendEvent> =
        MutableLiveData()
    val viewEvent: LiveData<BackendEvent> = event

    fun getMe() {
        val api =
            AFNetwork.createAPIWithTokenService(
                ApiServices::class.java
            )
        api.me().enqueue(object : Callback<ProfilesModel?> {
            override fun onResponse(
                call: Call<ProfilesModel?>,
                response: Response<ProfilesModel?>
            ) {
                // Posted for every HTTP reply, whatever its status, so the observer must check the
                // Response. Only a transport failure gives FailMeData, which carries no message.
                event.postValue(BackendEvent.MeDataEvent(response))
            }

            override fun onFailure(call: Call<ProfilesModel?>, t: Throwable) {
                event.value = BackendEvent.FailMeData("")
            }
        })
    }
}
