/*
 * Defines the closed set of event values that carry backend call outcomes, from account, token and
 * profile checks to shows, episodes, search and video lists. A producer wraps each outcome in one
 * subclass and hands it on, and a consumer tells the outcome apart by its class alone. Successes
 * mostly wrap a Retrofit Response, which keeps the HTTP status, headers and error body next to the
 * parsed body, while some carry an already unwrapped model or list. Failures carry only a String,
 * so no status code travels with them, and no state is shared between instances.
 */
package br.com.cyvitia.app.utils

import br.com.cyvitia.app.contentApiModel.Categoria
import br.com.cyvitia.app.contentApiModel.Episodes
import br.com.cyvitia.app.contentApiModel.Programas
import br.com.cyvitia.app.contentApiModel.ShowModel
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.models.StatesAPIModel
import br.com.cyvitia.app.models_v3.CityStateModel
import br.com.cyvitia.app.models_v3.EpisodeContentFrag
import br.com.cyvitia.app.models_v3.EpisodesLatestsList
import br.com.cyvitia.app.models_v3.EpisodesMylistFragList
import br.com.cyvitia.app.models_v3.EpisodesWatchingList
import br.com.cyvitia.app.models_v3.VersionModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.ArrayList
import retrofit2.Response

// Event wrappers for backend responses and failures, covering account activation,
// account checks, email and phone checks, and user creation.
/**
 * Sealed hierarchy, so a `when` over BackendEvent used as an expression must cover every subclass
 * listed here; adding one breaks those call sites until they handle it.
 * Closed set of backend results; a `when` over a BackendEvent value can be exhaustive without an
 * else branch, so adding a subclass makes such `when` expressions stop compiling until handled.
 */
sealed class BackendEvent {
    /**
     * Being a data class, two failure events of the same type with equal text are equal and hash
     * alike, which matters to any consumer that deduplicates or compares events.
     */
    data class FailCategoriesEvent(val response: String) : BackendEvent()
    /**
     * Retrofit returns null from body() for a non-2xx Response whatever the type parameter, so
     * consumers must check isSuccessful or null before using it and read errorBody for the failure
     * payload.
     */
    data class ActiveAccountEvent(val response: Response<String?>) : BackendEvent()
    data class CheckAccountDataEvent(val response: Response<JsonObject?>) : BackendEvent()
    /**
     * The non-null type argument here, unlike the nullable one in CheckAccountDataEvent, is only a
     * declaration; body() can still be null on an error response.
     */
    data class CheckEmailEvent(val response: Response<JsonObject>) : BackendEvent()
    data class CheckPhoneEvent(val response: Response<JsonObject>) : BackendEvent()
    data class CheckEmailStepEvent(val response: Response<JsonObject?>) : BackendEvent()
    data class CheckSocialEvent(val response: Response<JsonObject?>) : BackendEvent()
    /**
     * Unlike its neighbours the property is named check, though positional destructuring through
     * component1 works the same.
     */
    data class CheckTokenEvent(val check: Response<ProfilesModel>) : BackendEvent()
    data class CreateUserSSODataEvent(val response: Response<JsonObject?>) : BackendEvent()
    data class CreateUserEvent(val response: Response<JsonObject?>) : BackendEvent()
    /**
     * Holds the parsed Profile itself, so status and headers of the call are no longer available
     * to the consumer.
     */
    data class CreateUserDataEvent(val response: Profile) : BackendEvent()
    data class DeleteUserDataEvent(val response: ProfilesModel) : BackendEvent()
    data class FailActiveAccountData(val response: String) : BackendEvent()
    /**
     * Here the Response itself is nullable, so a consumer has to handle a missing Response as well
     * as a missing body.
     */
    data class CityStatesDataEvent(val response: Response<List<CityStateModel>>?) : BackendEvent()
    /**
     * JsonElement may be an object, array, primitive or JsonNull; Gson's getAsJsonObject throws
     * IllegalStateException unless the element is an object, so check its kind first.
     */
    data class CheckProfileAnonymousDataEvent(val response: Response<JsonElement>) : BackendEvent()
    data class FailCheckAccountData(val response: String) : BackendEvent()

    data class FailEpisodesEvent(val response: String) : BackendEvent()
    data class FailCityStatesData(val response: String) : BackendEvent()
    data class FailDeleteUserData(val response: String) : BackendEvent()
    data class FailCheckEmailData(val response: String) : BackendEvent()
    data class FailCheckEmailStepData(val response: String) : BackendEvent()
    data class FailCheckPhoneData(val response: String) : BackendEvent()
    data class FailCreateUserData(val response: String) : BackendEvent()
    data class FailCreateUserSSOData(val response: String) : BackendEvent()
    data class FailCheckTokenEvent(val response: String) : BackendEvent()
    data class FailCheckSocialData(val response: String) : BackendEvent()
    data class FailCheckProfileAnonymousData(val response: String) : BackendEvent()
    data class FailCheckCreateUserData(val response: String) : BackendEvent()
    data class FailFeaturesEvent(val response: String) : BackendEvent()
    data class FailDestaquesEvent(val response: String) : BackendEvent()
    data class FailGetEpisodesByShow(val response: String) : BackendEvent()
    data class FailGetEpisodes(val response: String) : BackendEvent()
    /**
     * Failure counterpart of GetCategoriesByIdEvent, which carries a possibly null Categoria.
     */
    data class FailGetCategoriesById(val response: String) : BackendEvent()

    // Nested event types that each carry the response text of a failed backend call.
   data class FailGetHasPasswordData(val response: String) : BackendEvent()

   /**
    * Failure counterpart of GetSocialEvent; GetSocialEmailData has its own separate failure type.
    */
   data class FailGetSocialData(val response: String) : BackendEvent()

   data class FailGetSocialEmailData(val response: String) : BackendEvent()

   data class FailGetUserData(val response: String) : BackendEvent()

   data class FailGetUser(val response: String) : BackendEvent()

   data class FailGetShowBySlug(val response: String) : BackendEvent()

   data class FailGetEpisodesPage(val response: String) : BackendEvent()

   data class FailGetShowById(val response: String) : BackendEvent()

   data class FailGetVideosEvent(val response: String) : BackendEvent()

   data class FailGetVideosWatchingEvent(val response: String) : BackendEvent()

   data class FailGetSearchShowsEvent(val response: String) : BackendEvent()

   data class FailGetSearchEpisodesEvent(val response: String) : BackendEvent()

   data class FailGetVideosLimitEvent(val response: String) : BackendEvent()

   data class FailGetVideosStatusEvent(val response: String) : BackendEvent()

   /**
    * The video failures split by request (plain, limit, status, pagination, watching) so a
    * consumer can match each to the GetVideos event of the same request.
    */
   data class FailGetVideosPaginationEvent(val response: String) : BackendEvent()

   data class FailGetSearchShowsPaginatorEvent(val response: String) : BackendEvent()

   data class FailGetSearchEpisodesPaginatorEvent(val response: String) : BackendEvent()

    // Nested event classes that each carry the response text of a failed backend call.
    data class FailLoginSSOData(val response : String) : BackendEvent()
    data class FailPatchUserSSOData(val response : String) : BackendEvent()
    /**
     * FailPutUserData and FailPutUser are separate types, so a when branch for one never catches
     * the other.
     */
    data class FailPutUserData(val response: String) : BackendEvent()
    data class FailPostUser(val response: String) : BackendEvent()
    data class FailRSAData(val response: String) : BackendEvent()
    data class FailMeData(val response: String) : BackendEvent()
    data class FailPostWatchEvent(val response: String) : BackendEvent()
    data class FailMergeAccount(val response: String) : BackendEvent()
    data class FailTermsData(val response: String) : BackendEvent()
    data class FailTokenData(val response: String) : BackendEvent()
    /**
     * Distinct from FailCheckProfileAnonymousData; both must be matched separately.
     */
    data class FailProfileAnonymousData(val response: String) : BackendEvent()
    data class FailLatestsVideosData(val response: String) : BackendEvent()
    data class FailPutUser(val response: String) : BackendEvent()
    data class FailGetVideosWatchingPageEvent(val response: String) : BackendEvent()
    data class FailGetVideosWatchingLimitEvent(val response: String) : BackendEvent()
    data class FailReSendTokenData(val response: String) : BackendEvent()
    data class FailShowsEvent(val response: String) : BackendEvent()
    data class FailStatesApiEvent(val response: String) : BackendEvent()

    /**
     * The show may be null, so a consumer reading it must null-check before use.
     */
    data class GetShowBySlugEvent(val shows: ShowModel?) : BackendEvent()
    data class GetShowByIdEvent(val shows: ShowModel?) : BackendEvent()
    data class GetCategoriesByIdEvent(val shows: Categoria?) : BackendEvent()

    /**
     * The list may be null as well as empty, and both cases reach the consumer unchanged.
     */
    data class GetSearchShowsEvent(val events: ArrayList<Programas>?) : BackendEvent()
    data class GetSearchShowsPaginatorEvent(val events: ArrayList<Programas>?) : BackendEvent()
    data class GetSearchEpisodesEvent(val events: ArrayList<Episodes>?) : BackendEvent()
    data class GetSearchEpisodesPaginatorEvent(val events: ArrayList<Episodes>?) : BackendEvent()

    /**
     * Wraps the whole Response, whereas GetEpisodesPageEvent below carries the body already
     * unwrapped and non-null.
     */
    data class GetEpisodesEvent(val episodes: Response<EpisodesMylistFragList>) : BackendEvent()
    data class GetEpisodesPageEvent(val response: EpisodesMylistFragList) : BackendEvent()
    /**
     * The list is non-null but may be empty.
     */
    data class GetEpisodesByShowEvent(val episodes: List<EpisodeContentFrag>) : BackendEvent()

    data class GetHasPasswordEvent(val response: Response<JsonObject?>) : BackendEvent()

    data class FailTokenEmailData(val response: String) : BackendEvent()
    data class FailValidTokenData(val response: String) : BackendEvent()
    data class FailValidTokenEmailData(val response: String) : BackendEvent()
    data class FailValidTokenEmailSocialData(val response: String) : BackendEvent()
    /**
     * Failure counterpart of VersionSBTDataEvent at the end of this class.
     */
    data class FailVersionSBTData(val response: String) : BackendEvent()

    // Event holders that each wrap a Retrofit response or a list of episodes from a backend call.
    data class GetVideosEvent(val response: Response<EpisodesLatestsList>) : BackendEvent()

    /**
     * Shares its payload type with GetVideosEvent, GetVideosPaginationEvent and
     * GetVideosLimitEvent, so only the class says which request produced it.
     */
    data class GetVideosStatusEvent(val response: Response<EpisodesLatestsList>) : BackendEvent()

    data class GetVideosPaginationEvent(val response: Response<EpisodesLatestsList>) : BackendEvent()

    /**
     * Watching lists use EpisodesWatchingList rather than EpisodesLatestsList, across the plain,
     * limit and page variants.
     */
    data class GetVideosWatchingEvent(val response: Response<EpisodesWatchingList>) : BackendEvent()

    data class GetVideosWatchingLimitEvent(val response: Response<EpisodesWatchingList>) : BackendEvent()

    data class GetVideosWatchingPageEvent(val response: Response<EpisodesWatchingList>) : BackendEvent()

    /**
     * Carries the body directly and it may be null, unlike the other latest-video events that wrap
     * a Response.
     */
    data class LatestsVideosDataEvent(val response: EpisodesLatestsList?) : BackendEvent()

    data class GetVideosLimitEvent(val response: Response<EpisodesLatestsList>) : BackendEvent()

    /**
     * Both the body type and the Response allow a null profile, so a successful status alone does
     * not guarantee a usable ProfilesModel.
     */
    data class MeDataEvent(val response: Response<ProfilesModel?>) : BackendEvent()

    data class GetUserEvent(val response: Response<JsonObject>) : BackendEvent()

    data class GetUserDataEvent(val response: Response<JsonObject>) : BackendEvent()

    data class LoginSSODataEvent(val response: Response<JsonObject>) : BackendEvent()

    /**
     * JsonPrimitive means the expected body is a single scalar value, not an object.
     */
    data class MergeAccountData(val response: Response<JsonPrimitive>) : BackendEvent()

    data class GetSocialEmailEvent(val response: Response<JsonObject?>) : BackendEvent()

    data class GetSocialEvent(val response: Response<JsonObject?>) : BackendEvent()

    // Nested event classes, each one wrapping the result of a backend call.
    data class PatchUserSSODataEvent(val response: Response<String?>) : BackendEvent()
    data class PostUserEvent(val response: Response<JsonObject>) : BackendEvent()
    /**
     * Carries plain text rather than a Response, so the consumer gets no status code for a watch
     * post.
     */
    data class PostWatchEvent(val response: String) : BackendEvent()
    data class ProfileAnonymousDataEvent(val response: Response<JsonElement>) : BackendEvent()
    data class PutUserData(val response: Response<JsonObject>) : BackendEvent()
    /**
     * PutUserData above wraps a JsonObject body while this one wraps a nullable Profile; both are
     * success events and match separately.
     */
    data class PutUserDataEvent(val response: Response<Profile?>) : BackendEvent()
    data class RSADataEvent(val response: Response<JsonObject>) : BackendEvent()
    data class ReSendTokenEvent(val response: Response<String?>) : BackendEvent()
    /**
     * Holds the parsed model itself and is declared non-null.
     */
    data class StatesApiEvent(val response: StatesAPIModel) : BackendEvent()
    data class TermsDataEvent(val response: Response<JsonObject>) : BackendEvent()
    data class TokenEmailEvent(val response: Response<String?>) : BackendEvent()
    data class TokenEvent(val response: Response<String?>) : BackendEvent()
    data class ValidTokenEmailEvent(val response: Response<String?>) : BackendEvent()
    /**
     * Unlike the other token events, its body type argument is non-null, though an error Response
     * still yields a null body.
     */
    data class ValidTokenEmailSocialEvent(val response: Response<String>) : BackendEvent()
    data class ValidTokenEvent(val response: Response<String?>) : BackendEvent()
    /**
     * Success counterpart of FailVersionSBTData.
     */
    data class VersionSBTDataEvent(val response: Response<VersionModel>) : BackendEvent()
}
