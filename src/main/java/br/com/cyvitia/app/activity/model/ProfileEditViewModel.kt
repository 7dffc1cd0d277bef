/*
 * Holds a profile's editable name, avatar and birthdate, and sends update and delete requests for
 * a profile, reporting each result as a BackendEvent on one LiveData. Because the fields live in
 * the ViewModel, they outlive configuration changes, but neither request reads them. The caller
 * builds the request body itself.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.utils.BackendEvent

import java.util.Date

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileEditViewModel : ViewModel() {
    private val event: MutableLiveData<BackendEvent> =
        MutableLiveData()
    val viewEvent: LiveData<BackendEvent> = event
    /**
     * Starts empty through the init block below. birthdatePerfil starts null instead.
     */
    var namePerfil: String

    init {
        namePerfil = ""
    }
    var avatarPerfil: String

    init {
        avatarPerfil = ""
    }
    var birthdatePerfil: Date? = null

    fun deleteProfile(idProfile: String) {
        val api =
            AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        api.deleteProfileID(idProfile).enqueue(object : Callback<ProfilesModel?> {
            override fun onResponse(
                call: Call<ProfilesModel?>,
                response: Response<ProfilesModel?>
            ) {
                // Only 200 counts as success. Other codes are reported as text, such as "404",
                // while a network failure below reports no detail.
                if (response.code() == 200) {
                    event.postValue(response.body()?.let { BackendEvent.DeleteUserDataEvent(it) })
                } else {
                    event.value = BackendEvent.FailDeleteUserData(response.code().toString())
                }
            }

            override fun onFailure(call: Call<ProfilesModel?>, t: Throwable) {
                event.value = BackendEvent.FailDeleteUserData("")
            }
        })
    }

    fun editProfile(id_profile: String?, body: RequestBody) {
        val api =
            AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        // If id_profile is null, !! throws before any request is sent, so no event is emitted.
        api.updateProfileID(id_profile!!, body).enqueue(object : Callback<Profile?> {
            override fun onResponse(call: Call<Profile?>, response: Response<Profile?>) {
                if (response.code() == 200) {
                    // Posts the whole Response rather than its body, so observers read the updated
                    // profile from it themselves.
                    event.postValue(BackendEvent.PutUserDataEvent(response))
                } else {
                    event.value = BackendEvent.FailPutUserData(response.code().toString())
                }
            }

            override fun onFailure(call: Call<Profile?>, t: Throwable) {
                event.value = BackendEvent.FailPutUserData(t.message.toString())
            }
        })
    }
}
