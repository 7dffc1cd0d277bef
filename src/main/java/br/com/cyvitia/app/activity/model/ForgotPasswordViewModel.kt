/*
 * Carries the password-recovery flow against the SSO service for both email and phone: checking an
 * account, sending, resending and validating tokens, reading linked social accounts and whether a
 * password exists, and patching the user. Each method enqueues one asynchronous call whose outcome
 * goes into the single shared LiveData, so a later event replaces an earlier one for observers.
 * Any HTTP reply, error statuses included, is wrapped whole in a success event; only transport
 * failures produce Fail events with the throwable's message, set directly rather than posted.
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

class ForgotPasswordViewModel : ViewModel() {
    private val event = MutableLiveData<BackendEvent>()
    /**
     * Observers get a read-only view, and a newly attached observer receives the latest event
     * again.
     */
    val viewEvent: LiveData<BackendEvent> get() = event

    /**
     * The reply JsonObject is not inspected here; whether the email exists is left to the observer
     * reading the wrapped Response.
     */
    fun checkEmail(email: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).checkEmail(email)
            .enqueue(
                object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        event.postValue(BackendEvent.CheckEmailEvent(response))
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        t.printStackTrace()
                        event.value = BackendEvent.FailCheckEmailData("${t.message}")
                    }
                })
    }

    /**
     * This and reSendTokenEmail call the same forgot-password endpoint; only the posted event
     * types differ.
     */
    fun sendTokenEmail(email: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).sendTokenEmailForgotPassword(email)
            .enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    t.printStackTrace()
                    event.value = BackendEvent.FailTokenEmailData("${t.message}")
                }

                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    event.postValue(BackendEvent.TokenEmailEvent(response))
                }
            })
    }

    /**
     * Same call and same event types as sendTokenPhone in the email-recovery model.
     */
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

    /**
     * Posts the same ReSendTokenEvent and FailReSendTokenData as reSendTokenPhone, so the observer
     * cannot tell from the event alone whether the email or the phone resend answered.
     */
    fun reSendTokenEmail(email: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).sendTokenEmailForgotPassword(email)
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

    /**
     * Validates through the same validateToken call as the phone flow but reports email-specific
     * events; the JSON text is sent unchanged with a JSON media type.
     */
    fun validTokenEmail(json: String) {
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        AFNetwork.createServiceSSO(ApiServices::class.java, false).validateToken(body)
            .enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    t.printStackTrace()
                    event.value = BackendEvent.FailValidTokenEmailData("${t.message}")
                }

                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    event.postValue(BackendEvent.ValidTokenEmailEvent(response))
                }
            })
    }

    /**
     * The phone may be null and is passed to the service unchecked.
     */
    fun getSocialByPhone(phone: String?) {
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

    fun patchUserSSO(json: String) {
        // The caller's JSON text becomes the request body unchanged, so its fields must already
        // match what the service expects.
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())

        AFNetwork.createServiceSSO(ApiServices::class.java, false).patchUserSSO(body)
            .enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    t.printStackTrace()
                    event.value = BackendEvent.FailPatchUserSSOData("${t.message}")
                }

                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    event.postValue(BackendEvent.PatchUserSSODataEvent(response))
                }
            })
    }

    /**
     * The email is sent as given; the JsonObject reply is passed on unparsed inside
     * GetHasPasswordEvent.
     */
    fun checkHasPassword(email: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).getCheckHasPassword(email)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    t.printStackTrace()
                    event.value = BackendEvent.FailGetHasPasswordData("${t.message}")
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    event.postValue(BackendEvent.GetHasPasswordEvent(response))
                }
            })
    }

    /**
     * Uses its own email-specific event types, unlike getSocialByPhone, so the two lookups can be
     * told apart.
     */
    fun getSocialByEmail(email: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).getSocialByEmail(email)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    t.printStackTrace()
                    event.value = BackendEvent.FailGetSocialEmailData("${t.message}")
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    event.postValue(BackendEvent.GetSocialEmailEvent(response))
                }
            })
    }
}
