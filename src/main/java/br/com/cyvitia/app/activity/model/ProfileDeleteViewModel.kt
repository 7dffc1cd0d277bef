/*
 * Deletes a profile by id and reports the outcome as a BackendEvent on a LiveData that the screen
 * observes.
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

class ProfileDeleteViewModel : ViewModel() {
    private val event: MutableLiveData<BackendEvent> =
        MutableLiveData()
    val viewEvent: LiveData<BackendEvent> = event

    fun deleteProfile(idProfile: String) {
        val api =
            AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        api.deleteProfileID(idProfile).enqueue(object : Callback<ProfilesModel?> {
            override fun onResponse(
                call: Call<ProfilesModel?>,
                response: Response<ProfilesModel?>
            ) {
                // Only 200 counts as success. An empty body then posts null, so observers must
                // handle a null event.
                if (response.code() == 200) {
                    event.postValue(response.body()?.let { BackendEvent.DeleteUserDataEvent(it) })
                } else {
                    // This branch drops the status code. The network failure branch passes the
                    // throwable's message instead.
                    event.value = BackendEvent.FailDeleteUserData("")
                }
            }

            override fun onFailure(call: Call<ProfilesModel?>, t: Throwable) {
                event.value = BackendEvent.FailDeleteUserData(t.message.toString())
            }
        })
    }
}
