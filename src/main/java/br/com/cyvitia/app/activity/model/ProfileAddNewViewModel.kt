/*
 * Creates a new profile from a request body built by the caller and reports the result as a
 * BackendEvent on a LiveData that the screen observes.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.utils.BackendEvent

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileAddNewViewModel : ViewModel() {
    private val event: MutableLiveData<BackendEvent> =
        MutableLiveData()
    val viewEvent: LiveData<BackendEvent> = event

    fun createProfile(body: RequestBody) {
        val api =
            AFNetwork.createAPIWithTokenService(
                ApiServices::class.java
            )
        api.createProfile(body).enqueue(object : Callback<Profile?> {
            override fun onResponse(call: Call<Profile?>, response: Response<Profile?>) {
                // Only status 200 counts as success. Any other code, even 201, becomes
                // FailCreateUserData with the code as text, so a 201 reply yields "201".
                if (response.code() == 200) {
                    // When the body is empty, let yields null, so null is posted and observers
                    // receive a null event.
                    event.postValue(response.body()?.let { BackendEvent.CreateUserDataEvent(it) })
                } else {
                    event.value = BackendEvent.FailCreateUserData(response.code().toString())
                }
            }

            override fun onFailure(call: Call<Profile?>, t: Throwable) {
                event.value = BackendEvent.FailCreateUserData(t.message.toString())
            }
        })
    }
}
