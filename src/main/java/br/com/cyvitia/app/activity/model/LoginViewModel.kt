/*
 * Each public method enqueues one Retrofit call and posts its outcome to a single LiveData that
 * the screen reads through viewEvent. The calls share no state besides that LiveData, and nothing
 * here enforces an order between them; the screen decides which step follows which. Requests that
 * take json send the caller's text as the body unchanged.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.utils.BackendEvent
import com.google.gson.Gson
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
 * Login steps against the account service. Every reply, error status included, is passed on whole
 * as one BackendEvent; only a transport failure becomes the Fail* event with its message.
 */
class LoginViewModel : ViewModel() {
    /**
     * One stream for every call, fed by postValue from the callbacks; a value posted before the
     * main thread picks up the previous one replaces it, so two quick replies can reach the
     * observer as one.
     */
    private val event = MutableLiveData<BackendEvent>()
    /**
     * Read-only view, so only the callbacks in this class can publish.
     */
    val viewEvent: LiveData<BackendEvent> get() = event

    /**
     * Wraps the text as it is with a JSON media type; nothing checks that it parses.
     */
    private fun body(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())

    fun checkSocial(json: String) {
        // The SSO service is built with false for checkSocial and loginSSO and with true for the
        // other account calls in this class.
        AFNetwork.createServiceSSO(ApiServices::class.java, false).checkSocial(body(json))
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // The body type is nullable, so an empty or error reply is still posted as
                    // CheckSocialEvent for the screen to inspect.
                    event.postValue(BackendEvent.CheckSocialEvent(response))
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // When the Throwable has no message, the template still produces a string,
                    // "null".
                    event.postValue(BackendEvent.FailCheckSocialData("${t.message}"))
                }
            })
    }

    fun loginSSO(json: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, false).loginSSO(body(json))
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // The login reply goes out unread; this class stores nothing from it, so the
                    // screen must keep whatever it needs.
                    event.postValue(BackendEvent.LoginSSODataEvent(response))
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    event.postValue(BackendEvent.FailLoginSSOData("${t.message}"))
                }
            })
    }

    fun checkAccount(json: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, true).checkAccount(body(json))
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    event.postValue(BackendEvent.CheckAccountDataEvent(response))
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    event.postValue(BackendEvent.FailCheckAccountData("${t.message}"))
                }
            })
    }

    fun activeAccount(json: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, true).activeAccount(body(json))
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // Activation answers with plain text, kept as a nullable String.
                    event.postValue(BackendEvent.ActiveAccountEvent(response))
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    event.postValue(BackendEvent.FailActiveAccountData("${t.message}"))
                }
            })
    }

    /**
     * Links the social identity in json (socialId, provider) to the account of email.
     */
    fun mergeAccount(email: String, json: String) {
        // email travels as its own argument beside the JSON body.
        AFNetwork.createServiceSSO(ApiServices::class.java, true).mergeAccount(email, body(json))
            .enqueue(object : Callback<JsonPrimitive> {
                override fun onResponse(call: Call<JsonPrimitive>, response: Response<JsonPrimitive>) {
                    event.postValue(BackendEvent.MergeAccountData(response))
                }

                override fun onFailure(call: Call<JsonPrimitive>, t: Throwable) {
                    event.postValue(BackendEvent.FailMergeAccount("${t.message}"))
                }
            })
    }

    /**
     * Sends the e-mail validation PIN of the logged account.
     */
    fun sendTokenEmail(email: String) {
        // The e-mail goes straight into the request, not into a JSON body.
        AFNetwork.createServiceSSO(ApiServices::class.java, true).sendTokenEmailAccount(email)
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    event.postValue(BackendEvent.TokenEvent(response))
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    // SignUpViewModel.sendTokenPhone posts this same TokenEvent and FailTokenData
                    // pair.
                    event.postValue(BackendEvent.FailTokenData("${t.message}"))
                }
            })
    }

    /**
     * Same request as sendTokenEmail, reported as a resend.
     */
    fun reSendTokenEmail(email: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, true).sendTokenEmailAccount(email)
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    event.postValue(BackendEvent.ReSendTokenEvent(response))
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    event.postValue(BackendEvent.FailReSendTokenData("${t.message}"))
                }
            })
    }

    fun validToken(json: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, true).validateTokenEmailAccount(body(json))
            .enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // An error status from the server lands in ValidTokenEvent; FailValidTokenData
                    // means the request itself failed.
                    event.postValue(BackendEvent.ValidTokenEvent(response))
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    event.postValue(BackendEvent.FailValidTokenData("${t.message}"))
                }
            })
    }

    fun getUserData() {
        // Takes no argument and sends no body; the reply comes back as a JsonObject posted whole.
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

    /**
     * Stores email, now validated, as the account's e-mail.
     */
    fun putUserData(email: String) {
        AFNetwork.createServiceSSO(ApiServices::class.java, true).putUserData(body(Gson().toJson(mapOf("email" to email))))
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    event.postValue(BackendEvent.PutUserData(response))
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    event.postValue(BackendEvent.FailPutUser("${t.message}"))
                }
            })
    }

    /**
     * Registers the account's user in the app API, which gives it its profiles.
     */
    fun postUser(json: String) {
        // Goes to the app API through createAPIWithTokenService instead of the SSO service used by
        // the account calls above.
        AFNetwork.createAPIWithTokenService(ApiServices::class.java).postUser(body(json))
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    event.postValue(BackendEvent.PostUserEvent(response))
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    event.postValue(BackendEvent.FailPostUser("${t.message}"))
                }
            })
    }

    /**
     * Adds the user to the mailing list; the screen waits for no answer.
     */
    fun addListAllin(list: String, token: String) {
        // Both callbacks are empty, so neither the reply nor a transport failure posts any event;
        // the URL comes from AFNetwork.urlAllin() and token is passed through untouched.
        AFNetwork.createAPIWithoutTokenService(ApiServices::class.java).addListAllin(AFNetwork.urlAllin(), token, body(list))
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {}
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {}
            })
    }
}
