/*
 * Each public method enqueues one Retrofit call and posts its outcome to the single LiveData read
 * through viewEvent. Several methods send the same request and differ only in the event they post,
 * which is how the screen knows which step answered. Some event types are shared, so for those the
 * screen must track which request it made. The SSO service is built with false for every account
 * call except mergeAccount and getUserData, which use true.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.utils.BackendEvent
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-up steps against the account service: checks, PINs by e-mail and SMS, account creation
 * (also social) and the app registration that follows. Every reply, error status included, is
 * passed on whole as one BackendEvent; only a transport failure becomes the Fail* event.
 */
class SignUpViewModel : ViewModel() {
    /**
     * Shared by every call; postValue keeps only the newest value until the main thread runs, so
     * replies to checkEmail and checkPhone made together can reach the observer as one.
     */
    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> get() = event

    /**
     * Sends the caller's JSON text unchanged with a JSON media type.
     */
    private fun body(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())

    fun checkEmail(email: String) {
        // The e-mail goes into the request as a plain argument, with no JSON body.
        AFNetwork.createServiceSSO(ApiServices::class.java, false).checkEmail(email)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    event.postValue(BackendEvent.CheckEmailEvent(response))
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // A null message still becomes the string "null" here and in every other Fail*
                    // event of this class.
                    event.postValue(BackendEvent.FailCheckEmailData("${t.message}"))
                }
            })
    }

    /**
     * Same check as checkEmail, made while the e-mail field is edited.
     */
    fun checkEmailStep(email: String) {
        // Same endpoint as checkEmail, but the callback allows a null body and posts
        // CheckEmailStepEvent, so the answers to the two checks never share an event type.
        AFNetwork.createServiceSSO(ApiServices::class.java, false).checkEmail(email)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    event.postValue(BackendEvent.CheckEmailStepEvent(response))
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    event.postValue(BackendEvent.FailCheckEmailStepData("${t.message}"))
                }
            })
    }

    fun checkPhone(phone: String) {
        // The phone number is passed as given; nothing here formats or checks it.
        AFNetwork.createServiceSSO(ApiServices::class.java, false).checkPhone(phone)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // The reply is posted whole as CheckPhoneEvent; its status and body are for
                    // the observer to read.
                    event.postValue(BackendEvent.CheckPhoneEvent(response))
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    event.postValue(BackendEvent.FailCheckPhoneData("${t.message}"))
                }
            })
    }

    fun sendTokenEmail(email: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).sendTokenEmail(email)
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // The e-mail send has its own TokenEmailEvent, while the phone send below
                    // posts the generic TokenEvent.
                    event.postValue(BackendEvent.TokenEmailEvent(response))
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    event.postValue(BackendEvent.FailTokenEmailData("${t.message}"))
                }
            })
    }

    fun sendTokenPhone(phone: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).sendTokenPhone(phone)
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // TokenEvent and FailTokenData are also what LoginViewModel posts for its
                    // e-mail PIN send.
                    event.postValue(BackendEvent.TokenEvent(response))
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    event.postValue(BackendEvent.FailTokenData("${t.message}"))
                }
            })
    }

    /**
     * The resends send the same requests and differ only in the events they report.
     */
    fun reSendTokenEmail(email: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).sendTokenEmail(email)
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // The e-mail and phone resends both post ReSendTokenEvent, so this event alone
                    // does not say which channel answered.
                    event.postValue(BackendEvent.ReSendTokenEvent(response))
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    event.postValue(BackendEvent.FailReSendTokenData("${t.message}"))
                }
            })
    }

    fun reSendTokenPhone(phone: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).sendTokenPhone(phone)
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // Same request as sendTokenPhone; only the events differ, and they match the
                    // e-mail resend's.
                    event.postValue(BackendEvent.ReSendTokenEvent(response))
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    event.postValue(BackendEvent.FailReSendTokenData("${t.message}"))
                }
            })
    }

    /**
     * The three validations check a PIN (json: token, key) against the e-mail or phone it was sent to.
     */
    fun validToken(json: String) {
        // Same validateToken request as validTokenEmail and validTokenEmailSocial; ValidTokenEvent
        // is the generic answer.
        AFNetwork.createServiceSSO(ApiServices::class.java, false).validateToken(body(json))
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    event.postValue(BackendEvent.ValidTokenEvent(response))
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    event.postValue(BackendEvent.FailValidTokenData("${t.message}"))
                }
            })
    }

    fun validTokenEmail(json: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).validateToken(body(json))
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // Posted as ValidTokenEmailEvent so the observer can tell it apart from a
                    // generic ValidTokenEvent.
                    event.postValue(BackendEvent.ValidTokenEmailEvent(response))
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    event.postValue(BackendEvent.FailValidTokenEmailData("${t.message}"))
                }
            })
    }

    fun validTokenEmailSocial(json: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).validateToken(body(json))
            .enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    event.postValue(BackendEvent.ValidTokenEmailSocialEvent(response))
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    event.postValue(BackendEvent.FailValidTokenEmailSocialData("${t.message}"))
                }
            })
    }

    fun createUser(json: String) {
        // createUser and createUserSocial both post CreateUserEvent and FailCreateUserData, so the
        // observer handles them alike.
        AFNetwork.createServiceSSO(ApiServices::class.java, false).createUser(body(json))
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // The body type is nullable, so a reply with no body is still posted.
                    event.postValue(BackendEvent.CreateUserEvent(response))
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    event.postValue(BackendEvent.FailCreateUserData("${t.message}"))
                }
            })
    }

    fun createUserSocial(json: String) {
        // Same events as createUser but a different endpoint, createUserSocial, fed with the
        // caller's JSON.
        AFNetwork.createServiceSSO(ApiServices::class.java, false).createUserSocial(body(json))
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    event.postValue(BackendEvent.CreateUserEvent(response))
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    event.postValue(BackendEvent.FailCreateUserData("${t.message}"))
                }
            })
    }

    fun checkSocial(json: String) {
        // Matches LoginViewModel.checkSocial: same request, same events.
        AFNetwork.createServiceSSO(ApiServices::class.java, false).checkSocial(body(json))
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    event.postValue(BackendEvent.CheckSocialEvent(response))
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    event.postValue(BackendEvent.FailCheckSocialData("${t.message}"))
                }
            })
    }

    fun mergeAccount(email: String, json: String) {
        // Built with true, unlike the sign-up calls above.
        AFNetwork.createServiceSSO(ApiServices::class.java, true).mergeAccount(email, body(json))
            .enqueue(object : Callback<JsonPrimitive> {
                override fun onResponse(call: Call<JsonPrimitive>, response: Response<JsonPrimitive>) {
                    // MergeAccountData carries the raw reply, a non-2xx status included.
                    event.postValue(BackendEvent.MergeAccountData(response))
                }

                override fun onFailure(call: Call<JsonPrimitive>, t: Throwable) {
                    event.postValue(BackendEvent.FailMergeAccount("${t.message}"))
                }
            })
    }

    fun getUserData() {
        // Also built with true; it takes no argument, sends no body, and posts the reply whole.
        AFNetwork.createServiceSSO(ApiServices::class.java, true).getUserData()
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    event.postValue(BackendEvent.GetUserDataEvent(response))
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    event.postValue(BackendEvent.FailGetUserData("${t.message}"))
                }
            })
    }

    fun postUser(json: String) {
        // The only call in this class through createAPIWithTokenService; the other sign-up steps
        // use the SSO service.
        AFNetwork.createAPIWithTokenService(ApiServices::class.java).postUser(body(json))
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // PostUserEvent carries the reply whole; any profile data in it is for the
                    // observer to read.
                    event.postValue(BackendEvent.PostUserEvent(response))
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    event.postValue(BackendEvent.FailPostUser("${t.message}"))
                }
            })
    }

    /**
     * Adds the new user to the mailing list; the screen waits for no answer.
     */
    fun addListAllin(list: String, token: String) {
        // Both callbacks are empty, so no event is posted even on failure; urlAllin() supplies the
        // URL and token passes through unchanged.
        AFNetwork.createAPIWithoutTokenService(ApiServices::class.java).addListAllin(AFNetwork.urlAllin(), token, body(list))
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {}
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {}
            })
    }
}
