/*
 * Holds screen and player UI flags for the main screen and runs its backend calls: anonymous
 * profile creation and check, version check, watch-time reporting, and loading of states and
 * regions. Each call is enqueued asynchronously and reports back through LiveData, mostly the
 * single viewEvent stream of BackendEvent subtypes, with states also published on statesApiEvent.
 * Results of getStates and getRegions are also saved to the local database on a new thread and
 * kept in UserData. getRegions reads UserData.statesApi, so calling it after getStates has stored
 * its data gives the region record a real Regiao value instead of 0.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.contentApiModel.RegionsModel
import br.com.cyvitia.app.dados.ApplicationRepository
import br.com.cyvitia.app.dados.models.RegionDB
import br.com.cyvitia.app.dados.models.RegionItem
import br.com.cyvitia.app.dados.models.StatesApiDB
import br.com.cyvitia.app.models.StatesAPIModel
import br.com.cyvitia.app.models_v3.VersionModel
import br.com.cyvitia.app.models_v3.WatchModel
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainViewModel(private val repository: ApplicationRepository) : ViewModel() {
    /**
     * Plain mutable UI state that callers set and read; no method in this class reads or changes
     * any of these fields.
     */
    var widthScreen: Int = 0
    var isInPortrait = true
    var heightScreen: Int = 0
    var fullscreen: Boolean = false
    var turnScreenPortrait = false
    var turnScreenLandscape = false
    var leavePip = 0
    var adPlayed = false
    var currentSelected = 0
    var currentSelectedDeepLink = -1
    var miniPlayerClosed = false
    var isKeyboardShowing = false
    var isPip = false
    var muteClicked = false
    var navigationLoaded = false
    var blockPortrait = false
    var playerType: Any? = null

    //Utils Objects
    var playerStates: Utils.PlayerStates = Utils.PlayerStates.LIVE

    /**
     * One stream carries every backend result, and observers tell them apart by BackendEvent
     * subtype. postValue keeps only the last value set before the main thread delivers it, so two
     * results posted back to back can reach observers as just the second.
     */
    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent>
        get() = event


    /**
     * Posts the raw Response for any HTTP status, so the observer must check the code and body
     * itself; only a transport failure yields FailProfileAnonymousData.
     */
    fun profileAnonymous() {
        AFNetwork.createAPIWithoutTokenService(ApiServices::class.java)
            .getProfileAnonymous()
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    event.postValue(BackendEvent.ProfileAnonymousDataEvent(response))
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    event.setValue(BackendEvent.FailProfileAnonymousData(""))
                }
            })
    }


    /**
     * Sends one watch-time record for an episode. Nothing is sent when Utils.addToSendWatchTime
     * returns false for this item; after a failed send the item is passed to
     * Utils.removeToSendWatchTime, while a success calls Utils.removeWatch.
     */
    fun postWatch(profileId: String, json: String, watchItem: WatchModel) {
        if (Utils.addToSendWatchTime(watchItem)) {
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val body =
                json.toRequestBody(mediaType)
            AFNetwork.createAPIWithoutTokenService(ApiServices::class.java)
                .watchTime("app-android", profileId, watchItem.episodeId, body)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        // Success needs status 200 and a non-null body; a 200 with an empty body
                        // posts no event and calls neither Utils remove method.
                        if (response.code() == 200) {
                            val result = response.body()
                            if (result != null) {
                                Utils.removeWatch(watchItem)
                                event.postValue(BackendEvent.PostWatchEvent(""))
                            }
                        } else {
                            Utils.removeToSendWatchTime(watchItem)
                            event.postValue(BackendEvent.FailPostWatchEvent("error"))
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Utils.removeToSendWatchTime(watchItem)
                        event.postValue(BackendEvent.FailPostWatchEvent("error"))
                    }
                })
        }
    }

    /**
     * Same flow as postWatch but for live viewing: no episode id goes into the call, and success
     * is recognised only by status 204, since a 204 response carries no body to check.
     */
    fun postWatchLive(profileId: String, json: String, watchItem: WatchModel) {
        if (Utils.addToSendWatchTime(watchItem)) {
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val body =
                json.toRequestBody(mediaType)
            AFNetwork.createAPIWithoutTokenService(ApiServices::class.java)
                .watchTimeLive("app-android", profileId, body)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        if (response.code() == 204) {
                            Utils.removeWatch(watchItem)
                            event.postValue(BackendEvent.PostWatchEvent(""))
                        } else {
                            Utils.removeToSendWatchTime(watchItem)
                            event.postValue(BackendEvent.FailPostWatchEvent("error"))
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Utils.removeToSendWatchTime(watchItem)
                        event.postValue(BackendEvent.FailPostWatchEvent("error"))
                    }
                })
        }
    }

    /**
     * After getStates, statesApiEvent always gets a value: the parsed model on success, or a model
     * of seven empty strings on any failure, so observers need not wait on viewEvent.
     */
    val statesApiEvent = MutableLiveData<StatesAPIModel>()
    /**
     * Taken from the repository once, when the model is built.
     */
    val statesEvent: LiveData<StatesApiDB> = repository.allStatesApi
    val allRegion: LiveData<RegionDB> = repository.allRegion

    fun getStates() {
        AFNetwork
            .createServiceStates(ApiServices::class.java)
            .statesAPI
            .enqueue(object : Callback<StatesAPIModel> {
                override fun onResponse(
                    call: Call<StatesAPIModel>,
                    response: Response<StatesAPIModel>
                ) {
                    if (response.code() == 200) {
                        val result = response.body()
                        if (result != null) {
                            try {
                                // Each field is parsed with toLong: null becomes 0 and "12"
                                // becomes 12, while text such as "" throws and lands in the catch
                                // below, which reports failure.
                                val dbState = StatesApiDB(
                                    0,
                                    result.CarrosselDeDestaque?.toLong() ?: 0,
                                    result.CarrosselCategoria?.toLong() ?: 0,
                                    result.MaisVistos?.toLong() ?: 0,
                                    result.Avatar?.toLong() ?: 0,
                                    result.MaisNovos?.toLong() ?: 0,
                                    result.DestaquesPrincipal?.toLong() ?: 0,
                                    result.Regiao?.toLong() ?: 0,
                                )
                                // The table is cleared and then refilled on a new thread, so the
                                // one row with id 0 replaces the old data. UserData.statesApi is
                                // set only after the insert, so it may still hold older data when
                                // statesApiEvent fires on the next line.
                                Thread {
                                    MyApplication.database.statesDao().delete()
                                    MyApplication.database.statesDao().insertAll(dbState)
                                    UserData.statesApi = dbState
                                }.start()
                                statesApiEvent.postValue(result)
                            } catch (e: Exception) {
                                statesApiEvent.postValue(StatesAPIModel("", "", "", "", "", "", ""))
                                event.postValue(BackendEvent.FailStatesApiEvent(""))
                            }
                        } else {
                            statesApiEvent.postValue(StatesAPIModel("", "", "", "", "", "", ""))
                            event.postValue(BackendEvent.FailStatesApiEvent(""))
                        }
                    } else {
                        statesApiEvent.postValue(StatesAPIModel("", "", "", "", "", "", ""))
                        event.postValue(BackendEvent.FailStatesApiEvent(""))
                    }
                }

                override fun onFailure(call: Call<StatesAPIModel>, t: Throwable) {
                    statesApiEvent.postValue(StatesAPIModel("", "", "", "", "", "", ""))
                    event.postValue(BackendEvent.FailStatesApiEvent(""))
                }
            })
    }

    fun getRegions() {
        AFNetwork
            .createServiceContentApi(ApiServices::class.java)
            .getRegionsLive()
            .enqueue(object : Callback<List<RegionsModel>?> {
                override fun onResponse(call: Call<List<RegionsModel>?>, response: Response<List<RegionsModel>?>) {
                    if (response.code() == 200) {
                        var urlLogo = ""
                        // The converter builds the body as a list of RegionsModel.
                        val regions = response.body()
                        if (regions != null) {
                            val regionItems = mutableListOf<RegionItem>()
                            // For each region the logo URL comes from the adunit field, itself
                            // JSON text whose "adunit" key holds the value; text that is not such
                            // JSON leaves the URL empty. Resetting urlLogo first keeps one
                            // region's logo from carrying into the next.
                            regions.forEach {
                                urlLogo = ""
                                try {
                                    val obj = JSONObject(it.adunit)
                                    val objAdunit = obj.getString("adunit")
                                    urlLogo = objAdunit
                                } catch (_: Exception) {
                                }
                                // toString turns a null value into the text "null", whereas
                                // mobileVideoId falls back to an empty string.
                                val regionItem = RegionItem(
                                    it.Id.toString(),
                                    it.name.toString(),
                                    urlLogo,
                                    it.isDefaultRegion,
                                    false,
                                    it.videoId.toString(),
                                    it.graphId.toString(),
                                    it.mobileVideoId ?: "",
                                    it.player.toString()
                                )
                                regionItems.add(regionItem)
                            }
                            // The region record carries the Regiao count stored by getStates, or 0
                            // if UserData.statesApi is still null.
                            val localParseRegions =
                                RegionDB(0, UserData.statesApi?.Regiao ?: 0, regionItems)
                            // UserData.regions is set before the database is cleared and refilled,
                            // all off the calling thread.
                            val thread: Thread = object : Thread() {
                                override fun run() {
                                    UserData.regions = localParseRegions
                                    MyApplication.database.regionDao().delete()
                                    MyApplication.database.regionDao().insertAll(localParseRegions)
                                }
                            }
                            thread.start()
                        }
                    }
                }

                // Failures and non-200 responses are dropped without any event, so observers see
                // no change.
                override fun onFailure(call: Call<List<RegionsModel>?>, t: Throwable) {}
            })
    }

    /**
     * Like profileAnonymous: the raw Response is posted whatever its status, and only a transport
     * failure sends the Fail event.
     */
    fun checkProfileAnonymous(profile_id_anonymous: String) {
        AFNetwork.createAPIWithoutTokenService(ApiServices::class.java)
            .checkProfileAnonymous(profile_id_anonymous)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    event.postValue(BackendEvent.CheckProfileAnonymousDataEvent(response))
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    event.setValue(BackendEvent.FailCheckProfileAnonymousData(""))
                }
            })
    }

    /**
     * Posts the raw version Response for any status; on failure the message is passed on, and a
     * null message becomes the text "null".
     */
    fun checkVersionSBT() {
        AFNetwork
            .createServiceContentApi(ApiServices::class.java)
            .versionSBT
            .enqueue(object : Callback<VersionModel> {
                override fun onResponse(
                    call: Call<VersionModel>,
                    response: Response<VersionModel>
                ) {
                    event.postValue(BackendEvent.VersionSBTDataEvent(response))
                }

                override fun onFailure(call: Call<VersionModel>, t: Throwable) {
                    event.setValue(BackendEvent.FailVersionSBTData(t.message.toString()))
                }
            })

    }


}
