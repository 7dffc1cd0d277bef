package br.com.cyvitia.app.utils

import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.models_v3.EpisodesLatestsList
import br.com.cyvitia.app.models_v3.EpisodesWatchingList
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import retrofit2.Response

// Event holders that each wrap a Retrofit response or a list of episodes from a backend call.
sealed class BackendEvent {
    /**
     * Carries the whole Retrofit Response, not just the body, so a receiver can check
     * isSuccessful() and the HTTP code before reading body(), which may be null.
     */
    data class GetVideosEvent(val response: Response<EpisodesLatestsList>) : BackendEvent()

    data class GetVideosStatusEvent(val response: Response<EpisodesLatestsList>) : BackendEvent()

    data class GetVideosPaginationEvent(val response: Response<EpisodesLatestsList>) : BackendEvent()

    data class GetVideosWatchingEvent(val response: Response<EpisodesWatchingList>) : BackendEvent()

    data class GetVideosWatchingLimitEvent(val response: Response<EpisodesWatchingList>) : BackendEvent()

    data class GetVideosWatchingPageEvent(val response: Response<EpisodesWatchingList>) : BackendEvent()

    /**
     * Unlike the other events this holds a body directly, and it may be null, so receivers must
     * handle a null list.
     */
    data class LatestsVideosDataEvent(val response: EpisodesLatestsList?) : BackendEvent()

    data class GetVideosLimitEvent(val response: Response<EpisodesLatestsList>) : BackendEvent()

    data class MeDataEvent(val response: Response<ProfilesModel>) : BackendEvent()

    data class GetUserEvent(val response: Response<JsonObject>) : BackendEvent()

    data class GetUserDataEvent(val response: Response<JsonObject>) : BackendEvent()

    data class LoginSSODataEvent(val response: Response<JsonObject>) : BackendEvent()

    /**
     * The response is a JsonPrimitive, not a JsonObject, so read it with the primitive accessors
     * rather than as a member map.
     */
    data class MergeAccountData(val response: Response<JsonPrimitive>) : BackendEvent()

    data class GetSocialEmailEvent(val response: Response<JsonObject>) : BackendEvent()

    data class GetSocialEvent(val response: Response<JsonObject>) : BackendEvent()
}
