/*
 * Declares the HTTP calls as Retrofit method signatures. AFNetwork turns the interface into a
 * service bound to one base URL, so a method reaches its server only when the service comes from
 * the matching factory. Each method returns a new Call that the caller enqueues or executes once.
 * Typed responses and @Body objects pass through Gson, while RequestBody parameters carry bytes
 * the caller has already encoded.
 */
package br.com.cyvitia.app.api

import br.com.cyvitia.app.contentApiModel.AvatarModel
import br.com.cyvitia.app.contentApiModel.CategoriesModel
import br.com.cyvitia.app.contentApiModel.Episodes
import br.com.cyvitia.app.contentApiModel.EpisodesModel
import br.com.cyvitia.app.contentApiModel.FeaturesModel
import br.com.cyvitia.app.contentApiModel.HighLightsModel
import br.com.cyvitia.app.contentApiModel.RegionsModel
import br.com.cyvitia.app.contentApiModel.ShowByCategorieModel
import br.com.cyvitia.app.contentApiModel.ShowModel
import br.com.cyvitia.app.contentApiModel.TemporadasByProgramModel
import br.com.cyvitia.app.contentApiModel.TitlesModel
import br.com.cyvitia.app.models.Profile
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.models.SendLikeData
import br.com.cyvitia.app.models.SendListData
import br.com.cyvitia.app.models.StatesAPIModel
import br.com.cyvitia.app.models_v3.EpisodesLatestsList
import br.com.cyvitia.app.models_v3.EpisodesMylistFragList
import br.com.cyvitia.app.models_v3.EpisodesMylistList
import br.com.cyvitia.app.models_v3.EpisodesWatchingList
import br.com.cyvitia.app.models_v3.ShowsMoreViewsModel
import br.com.cyvitia.app.models_v3.VersionModel
import br.com.cyvitia.app.models_v3.dto.GetChannelsResponseDTO
import br.com.cyvitia.app.models_v3.dto.PostWatchLiveAnalyticsRequestDTO
import br.com.cyvitia.app.models_v3.dto.PostWatchVodAnalyticsRequestDTO

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The backend's REST endpoints. Each group is reached through its AFNetwork factory: the app API
 * (v1/, with or without the bearer token), the content catalogue (content/), the section
 * timestamps (states) and the account service (sso/). Profile ids mostly go as query parameters,
 * where a null id leaves the parameter out; in the paths that name a profile they are required.
 */
interface ApiServices {
    // App API
    @GET("v1/me")
    fun me(): Call<ProfilesModel>

    /**
     * Same path as the overload below; this one sends no limit, so the page size is left to the
     * server.
     */
    @GET("v1/episodes")
    fun getEpisodesWithParams(@Query("profile_id") profileId: String?, @Query("page") page: Int, @Query("orderBy") orderBy: String): Call<EpisodesLatestsList>

    @GET("v1/episodes")
    fun getEpisodesWithParams(@Query("profile_id") profileId: String?, @Query("page") page: Int, @Query("limit") limit: Int, @Query("orderBy") orderBy: String): Call<EpisodesLatestsList>

    @GET("v1/watching")
    fun getWatching(@Query("profile_id") profileId: String?, @Query("page") page: Int, @Query("limit") limit: Int): Call<EpisodesWatchingList>

    /**
     * Same endpoint as getMyListEpisodes; the two differ only in the model Gson maps the answer to
     * and in the type of page.
     */
    @GET("v1/mylist")
    fun getMylist(@Query("profile_id") profileId: String?, @Query("page") page: Int): Call<EpisodesMylistList>

    /**
     * page is Any and is sent as its toString text, so an Int 2 and a String "2" produce the same
     * query.
     */
    @GET("v1/mylist")
    fun getMyListEpisodes(@Query("profile_id") profileId: String?, @Query("page") page: Any): Call<EpisodesMylistFragList>

    // The profile is a path segment here and in watchTime, as in removeList.
    @GET("v1/profiles/{profileId}/shows/{showId}/episodes")
    fun getEpisodesFromShowID(@Path("profileId") profileId: String?, @Path("showId") showId: String, @Query("limit") limit: Int): Call<EpisodesMylistFragList>

    /**
     * Slug form of getEpisodesFromShowID, with the same profile path segment and limit.
     */
    @GET("v1/profiles/{profileId}/shows/slug/{slug}/episodes")
    fun getEpisodesFromShowSlug(@Path("profileId") profileId: String?, @Path("slug") slug: String, @Query("limit") limit: Int): Call<EpisodesMylistFragList>

    /**
     * SendListData is serialized by Gson; the reply is kept as a raw JsonElement.
     */
    @POST("v1/mylist")
    fun sendList(@Query("profile_id") profileId: String?, @Body body: SendListData): Call<JsonElement>

    // The profile is a path segment: Retrofit takes no @Path after a @Query, and callers give it first.
    @DELETE("v1/mylist/{profileId}/{episodeId}")
    fun removeList(@Path("profileId") profileId: String?, @Path("episodeId") episodeId: String): Call<JsonElement>

    @POST("v1/rating")
    fun sendLike(@Query("profile_id") profileId: String?, @Body body: SendLikeData): Call<JsonElement>

    /**
     * A raw RequestBody: the caller sets the content type and the encoding itself, and Gson plays
     * no part in the request.
     */
    @POST("v1/profiles")
    fun createProfile(@Body body: RequestBody): Call<Profile>

    /**
     * Update and delete name the profile in the path; delete answers with the profiles model, not
     * a single Profile.
     */
    @PUT("v1/profiles/{id}")
    fun updateProfileID(@Path("id") id: String, @Body body: RequestBody): Call<Profile>

    @DELETE("v1/profiles/{id}")
    fun deleteProfileID(@Path("id") id: String): Call<ProfilesModel>

    /**
     * POST with no body: Retrofit sends an empty body for a method that needs one.
     */
    @POST("v1/anonymous")
    fun getProfileAnonymous(): Call<JsonElement>

    @GET("v1/anonymous/{id}")
    fun checkProfileAnonymous(@Path("id") id: String): Call<JsonElement>

    @POST("v1/watch/{profileId}/{episodeId}")
    fun watchTime(@Header("User-Agent") agent: String, @Path("profileId") profileId: String, @Path("episodeId") episodeId: String, @Body body: RequestBody): Call<JsonObject>

    /**
     * Unlike watchTime, this call and watchTimePlay take the profile as a non-null query parameter
     * and name no episode.
     */
    @POST("v1/watch/live")
    fun watchTimeLive(@Header("User-Agent") agent: String, @Query("profile_id") profileId: String, @Body body: RequestBody): Call<JsonObject>

    @POST("v1/watch/play")
    fun watchTimePlay(@Header("User-Agent") agent: String, @Query("profile_id") profileID: String, @Body body: RequestBody): Call<JsonObject>

    /**
     * Live and fast analytics share one request DTO and differ only in path.
     */
    @POST("v1/analytics/live")
    fun postAnalyticsLive(@Query("profile_id") profileId: String, @Body body: PostWatchLiveAnalyticsRequestDTO): Call<JsonObject>

    @POST("v1/analytics/fast")
    fun postAnalyticsFast(@Query("profile_id") profileId: String, @Body body: PostWatchLiveAnalyticsRequestDTO): Call<JsonObject>

    /**
     * Posted by YoutubeViewModel.sendWatch with the current profile's id.
     */
    @POST("v1/analytics/vod")
    fun postAnalyticsVod(@Query("profile_id") profileId: String, @Body body: PostWatchVodAnalyticsRequestDTO): Call<JsonObject>

    @POST("v1/user/pin")
    fun sendTokenUser(): Call<JsonObject>

    @POST("v1/user/pin/validate")
    fun postTokenUser(@Body body: RequestBody): Call<JsonObject>

    @POST("v1/users")
    fun postUser(@Body body: RequestBody): Call<JsonObject>

    @get:GET("v1/shows/most-viewed")
    val showsMoreViews: Call<ShowsMoreViewsModel>

    // Content API
    @get:GET("content/avatars")
    val avatars: Call<AvatarModel>

    @get:GET("content/categories")
    val categories: Call<CategoriesModel>

    @get:GET("content/features")
    val features: Call<FeaturesModel>

    @get:GET("content/highlights")
    val highLights: Call<HighLightsModel>

    @get:GET("content/version")
    val versionSBT: Call<VersionModel>

    /**
     * The answer is a top-level JSON array, which Gson maps to a List.
     */
    @GET("content/channels")
    fun getChannels(): Call<List<GetChannelsResponseDTO>>

    @GET("content/regions")
    fun getRegionsLive(): Call<List<RegionsModel>>

    @GET("content/shows/slug/{slug}")
    fun getShowBySlug(@Path("slug") slug: String): Call<ShowModel>

    @GET("content/shows/{id}")
    fun getShowById(@Path("id") id: String): Call<ShowModel>

    /**
     * One path segment takes either a slug or an id; YoutubeViewModel.getTemporadasEpisodes passes
     * a show slug.
     */
    @GET("content/shows/{slugOrId}/seasons")
    fun getTemporadasByProgram(@Path("slugOrId") slugOrId: String): Call<TemporadasByProgramModel>

    @GET("content/categories/{id}")
    fun getShowbyCategorieId(@Path("id") id: String): Call<ShowByCategorieModel>

    /**
     * The default page of 1 applies only to Kotlin callers that leave it out; Java callers must
     * pass every argument.
     */
    @GET("content/search/shows")
    fun getTitlesSearch(@Query("q") text: String, @Query("page") page: Int = 1): Call<TitlesModel>

    @GET("content/search/episodes")
    fun getEpisodesSearch(@Query("q") text: String, @Query("page") page: Int = 1): Call<EpisodesModel>

    /**
     * The path segment is named slug, and YoutubeViewModel.getEpisode passes its slug argument
     * here.
     */
    @GET("content/episodes/{slug}")
    fun getEpisodeByID(@Path("slug") slug: String): Call<Episodes>

    // States
    @get:GET("states")
    val statesAPI: Call<StatesAPIModel>

    // Account service (SSO)
    @POST("sso/login")
    fun loginSSO(@Body body: RequestBody): Call<JsonObject>

    @POST("sso/refresh")
    fun refreshTokenSSO(@Body body: RequestBody): Call<JsonObject>

    @POST("sso/social")
    fun checkSocial(@Body body: RequestBody): Call<JsonObject>

    @POST("sso/users")
    fun createUser(@Body body: RequestBody): Call<JsonObject>

    @POST("sso/users/social")
    fun createUserSocial(@Body body: RequestBody): Call<JsonObject>

    @GET("sso/email")
    fun checkEmail(@Query("email") email: String): Call<JsonObject>

    @GET("sso/phone")
    fun checkPhone(@Query("phone") phone: String): Call<JsonObject>

    @POST("sso/account/check")
    fun checkAccount(@Body body: RequestBody): Call<JsonObject>

    /**
     * A Call<String> answer is read by Gson as a JSON string value.
     */
    @POST("sso/account/activate")
    fun activeAccount(@Body body: RequestBody): Call<String>

    /**
     * PATCH carries both an email query and a body; the reply is a single JSON primitive.
     */
    @PATCH("sso/account/merge")
    fun mergeAccount(@Query("email") email: String, @Body body: RequestBody): Call<JsonPrimitive>

    @POST("sso/account/email-token")
    fun sendTokenEmailAccount(@Query("email") email: String): Call<String>

    @POST("sso/account/email-validate")
    fun validateTokenEmailAccount(@Body body: RequestBody): Call<String>

    @POST("sso/token/email")
    fun sendTokenEmail(@Query("email") email: String): Call<String>

    @POST("sso/token/phone")
    fun sendTokenPhone(@Query("phone") phone: String): Call<String>

    @POST("sso/token/password")
    fun sendTokenEmailForgotPassword(@Query("email") email: String): Call<String>

    @POST("sso/token/validate")
    fun validateToken(@Body body: RequestBody): Call<String>

    /**
     * phone may be null, which drops the parameter; getSocialByEmail below requires its email.
     */
    @GET("sso/social/phone")
    fun getSocialByPhone(@Query("phone") phone: String?): Call<JsonObject>

    @GET("sso/social/email")
    fun getSocialByEmail(@Query("email") email: String): Call<JsonObject>

    /**
     * sso/password takes three verbs: PATCH and POST send a body, and GET checks by an email
     * query.
     */
    @PATCH("sso/password")
    fun patchUserSSO(@Body body: RequestBody): Call<String>

    @GET("sso/password")
    fun getCheckHasPassword(@Query("email") email: String): Call<JsonObject>

    @POST("sso/password")
    fun postPasswordUser(@Body body: RequestBody): Call<JsonObject>

    @GET("sso/user")
    fun getUserData(): Call<JsonObject>

    /**
     * Same path as getUserData: GET reads the user, and PUT sends the caller's body.
     */
    @PUT("sso/user")
    fun putUserData(@Body body: RequestBody): Call<JsonObject>

    // Mailing-list service; its address comes from AFNetwork.urlAllin()
    @POST
    fun addListAllin(@Url url: String, @Header("Authorization") token: String, @Body body: RequestBody): Call<JsonElement>
}
