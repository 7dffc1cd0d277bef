package br.com.cyvitia.app.utils

import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.models_v3.CityStateModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Response

// Event wrappers for backend responses and failures, covering account activation,
// account checks, email and phone checks, and user creation.
sealed class BackendEvent {
    /**
     * Failure events carry only a String, while most success events carry the whole Retrofit
     * Response, so receivers must check isSuccessful and a possibly null body themselves.
     */
    data class FailCategoriesEvent(val response: String) : BackendEvent()
    data class ActiveAccountEvent(val response: Response<String?>) : BackendEvent()
    data class CheckAccountDataEvent(val response: Response<JsonObject?>) : BackendEvent()
    data class CheckEmailEvent(val response: Response<JsonObject?>) : BackendEvent()
    data class CheckPhoneEvent(val response: Response<JsonObject?>) : BackendEvent()
    data class CheckEmailStepEvent(val response: Response<JsonObject?>) : BackendEvent()
    data class CheckSocialEvent(val response: Response<JsonObject?>) : BackendEvent()
    /**
     * The field is named check rather than response, unlike its siblings, so destructuring or
     * renaming code must not assume a common name.
     */
    data class CheckTokenEvent(val check: Response<ProfilesModel?>) : BackendEvent()
    data class CreateUserSSODataEvent(val response: Response<JsonObject?>) : BackendEvent()
    data class CreateUserEvent(val response: Response<JsonObject?>) : BackendEvent()
    data class CreateUserDataEvent(val response: Profile) : BackendEvent()
    data class DeleteUserDataEvent(val response: ProfilesModel) : BackendEvent()
    data class FailActiveAccountData(val response: String) : BackendEvent()
    /**
     * Unlike the other Response events, the Response itself is nullable here, so receivers must
     * handle a missing response as well as a missing body.
     */
    data class CityStatesDataEvent(val response: Response<List<CityStateModel>>?) : BackendEvent()
    data class CheckProfileAnonymousDataEvent(val response: Response<JsonElement?>) : BackendEvent()
    data class FailCheckAccountData(val response: String) : BackendEvent()
}
