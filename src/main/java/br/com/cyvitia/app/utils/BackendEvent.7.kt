package br.com.cyvitia.app.utils

import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models.StatesAPIModel
import br.com.cyvitia.app.models_v3.VersionModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Response

// Nested event classes, each one wrapping the result of a backend call.
sealed class BackendEvent {
    /**
     * Most events carry the raw Retrofit Response, so a receiver can check the HTTP status and
     * error body itself and must handle non-2xx results that still arrive here.
     */
    data class PatchUserSSODataEvent(val response: Response<String>) : BackendEvent()
    data class PostUserEvent(val response: Response<JsonObject>) : BackendEvent()
    /**
     * This event holds a plain String rather than a Response, so no status code reaches the
     * receiver.
     */
    data class PostWatchEvent(val response: String) : BackendEvent()
    data class ProfileAnonymousDataEvent(val response: Response<JsonElement>) : BackendEvent()
    /**
     * Both this and PutUserDataEvent exist; they differ only in the body type, JsonObject here
     * versus Profile there.
     */
    data class PutUserData(val response: Response<JsonObject>) : BackendEvent()
    data class PutUserDataEvent(val response: Response<Profile>) : BackendEvent()
    data class RSADataEvent(val response: Response<JsonObject>) : BackendEvent()
    data class ReSendTokenEvent(val response: Response<String>) : BackendEvent()
    /**
     * This event carries the parsed model directly, with no Response wrapper and no status to
     * check.
     */
    data class StatesApiEvent(val response: StatesAPIModel) : BackendEvent()
    data class TermsDataEvent(val response: Response<JsonObject>) : BackendEvent()
    data class TokenEmailEvent(val response: Response<String>) : BackendEvent()
    data class TokenEvent(val response: Response<String>) : BackendEvent()
    data class ValidTokenEmailEvent(val response: Response<String>) : BackendEvent()
    data class ValidTokenEmailSocialEvent(val response: Response<String>) : BackendEvent()
    data class ValidTokenEvent(val response: Response<String>) : BackendEvent()
    data class VersionSBTDataEvent(val response: Response<VersionModel>) : BackendEvent()
}
