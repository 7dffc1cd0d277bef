/*
 * Drives the phone-based recovery steps against the SSO service: checking a phone, sending or
 * resending a token, validating it and looking up linked social data. Every method enqueues its
 * own asynchronous call and reports into one shared LiveData, so an observer sees whichever
 * outcome arrived last and must tell the steps apart by event subtype. Replies of any HTTP status
 * are wrapped whole in success events; only transport failures become Fail events carrying the
 * throwable's message.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.utils.BackendEvent
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotEmailViewModel : ViewModel() {
    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> get() = event

    fun checkPhone(phone: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).checkPhone(phone)
            .enqueue(
                object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        // The whole Response is handed on, so the observer reads the status code
                        // and body itself.
                        event.postValue(BackendEvent.CheckPhoneEvent(response))
                    }
                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        t.printStackTrace()
                        // Unlike postValue, assigning value applies at once and is only allowed on
                        // the main thread.
                        event.value = BackendEvent.FailCheckPhoneData("${t.message}")
                    }
                })
    }

    fun sendTokenPhone(phone: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).sendTokenPhone(phone)
            .enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    t.printStackTrace()
                    event.value = BackendEvent.FailTokenData("${t.message}")
                }

                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    event.postValue(BackendEvent.TokenEvent(response))
                }
            })
    }

    /**
     * Calls the same endpoint as sendTokenPhone; only the event types differ, letting the view
     * treat a resend separately.
     */
    fun reSendTokenPhone(phone: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).sendTokenPhone(phone)
            .enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    t.printStackTrace()
                    event.value = BackendEvent.FailReSendTokenData("${t.message}")
                }

                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    event.postValue(BackendEvent.ReSendTokenEvent(response))
                }
            })
    }

    fun validTokenPhone(json: String) {
        // The caller supplies the JSON text, and it is sent unchanged as the request body with a
        // JSON media type.
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())

        AFNetwork.createServiceSSO(ApiServices::class.java, false).validateToken(body)
            .enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    t.printStackTrace()
                    event.value = BackendEvent.FailValidTokenData("${t.message}")
                }

                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    event.postValue(BackendEvent.ValidTokenEvent(response))
                }
            })
    }

    /**
     * A null phone is passed straight to the service call without a check here.
     */
    fun getSocial(phone: String?) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).getSocialByPhone(phone)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    t.printStackTrace()
                    event.value = BackendEvent.FailGetSocialData("${t.message}")
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    event.postValue(BackendEvent.GetSocialEvent(response))
                }
            })
    }
}
