/*
 * Holds the state behind a live-channel home screen. It loads the channel list, converts it to
 * LiveHomeVO items and publishes load progress through a StateFlow, and it posts check-token
 * results through LiveData. getScreenData uses firstChannelsLoad to choose between the first-load
 * states (Channels*) and the later-refresh states (Epg*), and it keeps the latest list in
 * currentUiState for index lookups. sendWatch uploads a stored analytics row and deletes that row
 * once the server answers. The playback fields, such as ad timing, watch dates and currentVideo,
 * are plain mutable vars with no logic in this class.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.dados.converters.ChannelsToLiveHomeConverter
import br.com.cyvitia.app.dados.models.AnalyticsWatchDB
import br.com.cyvitia.app.dados.models.HighLightsDB
import br.com.cyvitia.app.models_v3.dto.GetChannelsResponseDTO as ChannelsModel
import br.com.cyvitia.app.models.ProfilesModel
import br.com.cyvitia.app.models_v3.dto.PostWatchLiveAnalyticsRequestDTO
import br.com.cyvitia.app.models_v3.vo.LiveHomeVO
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData

import java.util.Date

import com.google.gson.JsonObject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveHomeViewModel : ViewModel() {

    var currentUiState: List<LiveHomeVO>? = null
    /**
     * Has no initial value, so reading it before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentTimeToCompare: Date
    var currentSelected: Int = 0

    /**
     * Becomes true after the first getChannels result, success or failure, and is never reset
     * here, so every later getScreenData call uses the Epg states.
     */
    var firstChannelsLoad = false

    /**
     * Returns null while no list has loaded, and an index outside the list throws
     * IndexOutOfBoundsException, for example index 3 on a three-item list. The parameter shadows
     * the currentSelected property, so the stored selection is not used here.
     */
    fun getCurrentLiveHomeVO(currentSelected: Int): LiveHomeVO? {
        return currentUiState?.get(currentSelected)
    }

    var turnScreen: Boolean = false
    var watchAnalyticsRequest = PostWatchLiveAnalyticsRequestDTO()
    var adStartTime: Date = Date()
    var dateWatchTime: Date = Date()
    var adIsPlaying: Boolean = false
    var adSent: Boolean = false
    var currentVideo: String = "https://dash.akamaized.net/dash264/TestCases/2c/qualcomm/1/MultiResMPEG2.mpd"

    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> = event

    /**
     * Builds the request DTO field by field from the stored row and sends it under the user's
     * profile id, or under the anonymous id when no profile is set.
     */
    fun sendWatch(itemWatch: AnalyticsWatchDB) {
        val apiService = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        val callback = object : Callback<JsonObject?> {
            // Retrofit calls this for any HTTP reply, error codes included, so the row is deleted
            // whether or not the server accepted it. The delete runs on its own thread because
            // Retrofit delivers callbacks on the Android main thread, where Room refuses database
            // work by default.
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                Thread {
                    MyApplication.database.analyticsWatchDao().delete(itemWatch)
                }.start()
            }

            // On a network failure the row stays in the database.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
            }

        }

        val watchAnalytics = PostWatchLiveAnalyticsRequestDTO().apply {
            watchTime = itemWatch.watchTime
            adWatchTime = itemWatch.adWatchTime
            stoppedAt = itemWatch.stoppedAt
            duration = itemWatch.duration
            player = itemWatch.player
            bounceAfterAdBreak = itemWatch.bounceAfterAdBreak
            bounceDuringAdBreak = itemWatch.bounceDuringAdBreak
            channelId = itemWatch.channelId
            title = itemWatch.title
            userType = itemWatch.userType
            os = itemWatch.os
            deviceType = itemWatch.deviceType
            resolution = itemWatch.resolution
            platform = itemWatch.platform
            browser = itemWatch.browser
            gender = itemWatch.gender
            city = itemWatch.city
            state = itemWatch.state
        }

        // isSumulcast selects the live endpoint; otherwise the fast endpoint receives the same
        // payload.
        if (itemWatch.isSumulcast) {
            apiService.postAnalyticsLive(UserData.profile?._id ?: UserData.anonymousProfileID, watchAnalytics).enqueue(callback)
        } else {
            apiService.postAnalyticsFast(UserData.profile?._id ?: UserData.anonymousProfileID, watchAnalytics).enqueue(callback)
        }
    }


    val allHighLights: LiveData<HighLightsDB> = MyApplication.repository.allHighLights

    /**
     * The Channels* states describe the first load after construction, and the Epg* states
     * describe every later refresh.
     */
    sealed class LiveHomeUiState {
        data class ChannelsSuccess(val data: List<LiveHomeVO>?) : LiveHomeUiState()
        data class EpgSuccess(val data: List<LiveHomeVO>?) : LiveHomeUiState()
        data class ChannelsError(val exception: Throwable) : LiveHomeUiState()
        data class EpgError(val exception: Throwable) : LiveHomeUiState()
        object ChannelsLoading : LiveHomeUiState()
        object EpgLoading : LiveHomeUiState()
    }

    private val _channelsState: MutableStateFlow<LiveHomeUiState> = MutableStateFlow(LiveHomeUiState.ChannelsLoading)
    val channelsState: StateFlow<LiveHomeUiState> = _channelsState

    fun getScreenData() {
        val callback = object : Callback<List<ChannelsModel>> {
            override fun onResponse(call: Call<List<ChannelsModel>>, response: Response<List<ChannelsModel>>) {
                // A response without a body is handled as a failure. Otherwise the first response
                // after construction reports ChannelsSuccess; every later one
                // reports EpgSuccess, so the collector can tell the initial channel load from a
                // refresh. currentUiState is replaced before the state is emitted, so a collector
                // reading it sees the new list.
                val body = response.body()
                if (body == null) {
                    onFailure(call, Throwable("HTTP ${response.code()}"))
                    return
                }
                val dataLiveHome = ChannelsToLiveHomeConverter.convert(body)
                if(firstChannelsLoad) {
                    currentUiState = dataLiveHome
                    _channelsState.value = LiveHomeUiState.EpgSuccess(dataLiveHome)
                } else {
                    currentUiState = dataLiveHome
                    _channelsState.value = LiveHomeUiState.ChannelsSuccess(dataLiveHome)
                    firstChannelsLoad = true
                }
            }

            // A failed first load also sets the flag, so a retry after ChannelsError reports
            // EpgLoading followed by an Epg result.
            override fun onFailure(call: Call<List<ChannelsModel>>, t: Throwable) {
                if(firstChannelsLoad) {
                    _channelsState.value = LiveHomeUiState.EpgError(t)
                } else {
                    _channelsState.value = LiveHomeUiState.ChannelsError(t)
                    firstChannelsLoad = true
                }
            }
        }

        // Emits the matching loading state before the request is enqueued, so each result arrives
        // after a loading value.
        if(firstChannelsLoad){
            _channelsState.value = LiveHomeUiState.EpgLoading
        }
        else {
            _channelsState.value = LiveHomeUiState.ChannelsLoading
        }
        val _channelsCall = AFNetwork.createServiceContentApi(ApiServices::class.java).getChannels()
        _channelsCall.enqueue(callback)
    }

    /**
     * Only logged-in users trigger the me() request; everyone else gets FailCheckTokenEvent at
     * once. postValue works from any thread, but LiveData keeps only the last of several posts
     * made before the main thread handles them.
     */
    fun checkToken() {
        if (UserData.isLogged) {
            AFNetwork.createAPIWithTokenService(ApiServices::class.java).me()
                .enqueue(object : Callback<ProfilesModel> {

                    override fun onResponse(
                        call: Call<ProfilesModel>,
                        response: Response<ProfilesModel>
                    ) {
                        // This is posted for any HTTP status, so the observer must inspect the
                        // response to tell an accepted token from a rejected one.
                        event.postValue(BackendEvent.CheckTokenEvent(response))
                    }

                    override fun onFailure(call: Call<ProfilesModel>, t: Throwable) {
                        // Passes the throwable's message as text; a null message becomes the
                        // string "null" through toString.
                        event.postValue(BackendEvent.FailCheckTokenEvent(t.message.toString()))
                    }

                })
        } else {
            event.postValue(BackendEvent.FailCheckTokenEvent(""))
        }
    }
}
