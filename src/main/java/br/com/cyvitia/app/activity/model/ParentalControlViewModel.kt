/*
 * Drives the parental control flow: it checks whether an account has a password, validates that
 * password, and sends, resends and checks an emailed token, reporting each step as a
 * BackendEventParental on one LiveData. The two password calls use the SSO service built with
 * false, and the token calls use the authenticated service. Successful and unsuccessful HTTP
 * replies both arrive as events that wrap the raw Response, so the observer must read the status.
 * Only transport failures produce the Fail events, which carry the throwable's message.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.utils.BackendEventParental

import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ParentalControlViewModel : ViewModel() {
    private val event: MutableLiveData<BackendEventParental> =
        MutableLiveData()
    val viewEvent: LiveData<BackendEventParental> = event

    fun checkHasPassword(email: String) {
        val api =
            AFNetwork.createServiceSSO(
                ApiServices::class.java,
                false
            )
        api.getCheckHasPassword(email).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // postValue hands delivery to the main thread. The failure branches set the value
                // directly, so they must already run on the main thread, which is where Retrofit
                // calls back on Android by default.
                event.postValue(BackendEventParental.GetHasPasswordEvent(response))
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                t.printStackTrace()
                event.value = BackendEventParental.FailGetHasPasswordData(t.message.toString())
            }
        })
    }

    fun validPassword(json: String) {
        val api =
            AFNetwork.createServiceSSO(
                ApiServices::class.java,
                false
            )
        // The caller's JSON text is sent as it is, with no parsing or checking here.
        val requestBodyText = json
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        api.postPasswordUser(requestBodyText).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                event.postValue(BackendEventParental.ValidPasswordEvent(response))
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                t.printStackTrace()
                event.value = BackendEventParental.FailValidPasswordData(t.message.toString())
            }
        })
    }

    /**
     * Uses the same endpoint as reSendTokenEmail. Only the event type differs, which lets the view
     * tell a first send from a resend.
     */
    fun sendTokenEmail() {
        val api =
            AFNetwork.createAPIWithTokenService(
                ApiServices::class.java
            )
        api.sendTokenUser().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                event.postValue(BackendEventParental.TokenEmailEvent(response))
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                t.printStackTrace()
                event.value = BackendEventParental.FailTokenEmailData(t.message.toString())
            }
        })
    }

    fun reSendTokenEmail() {
        val api =
            AFNetwork.createAPIWithTokenService(
                ApiServices::class.java
            )
        api.sendTokenUser().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                event.postValue(BackendEventParental.ReSendTokenEvent(response))
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                t.printStackTrace()
                event.value = BackendEventParental.FailReSendTokenData(t.message.toString())
            }
        })
    }

    /**
     * Like validPassword, this forwards caller-built JSON unchanged, but through the authenticated
     * service.
     */
    fun validTokenEmail(json: String) {
        val api =
            AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        val requestBodyText = json
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        api.postTokenUser(requestBodyText).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                event.postValue(BackendEventParental.ValidTokenEmailEvent(response))
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                t.printStackTrace()
                event.value = BackendEventParental.FailValidTokenEmailData(t.message.toString())
            }
        })
    }
}
