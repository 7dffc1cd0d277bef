/*
 * Sends live-video watch and play reports to a backend and loads the list of live regions,
 * publishing each outcome as a PlayerYoutubeEvent through viewEvent. postWatchLive first registers
 * the item with Utils.addToSendWatchTime and sends only if that returns true. The response then
 * either calls removeWatch on a 204 or calls removeToSendWatchTime otherwise. postPlayLive reports
 * only failures. getRegions turns the response into RegionItem values, timestamps them with the
 * Regiao value saved by the states fetch, caches them in UserData and the database, and posts
 * them.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.contentApiModel.RegionsModel
import br.com.cyvitia.app.dados.models.RegionDB
import br.com.cyvitia.app.dados.models.RegionItem
import br.com.cyvitia.app.models_v3.WatchModel
import br.com.cyvitia.app.utils.PlayerYoutubeEvent
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils

import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class YoutubeLiveViewModel : ViewModel() {

    /**
     * The field is internal, so other code in the same module can post events; views should
     * observe viewEvent instead.
     */
    internal val event = MutableLiveData<PlayerYoutubeEvent>()
    val viewEvent: LiveData<PlayerYoutubeEvent>
        get() = event


    /**
     * The json string is sent unchanged as a UTF-8 JSON body. If addToSendWatchTime returns false,
     * the method does nothing and posts no event.
     */
    fun postWatchLive(profileId: String, json:String, watchItem: WatchModel) {
        if (Utils.addToSendWatchTime(watchItem)) {
            val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
            val service = AFNetwork.createAPIWithoutTokenService(ApiServices::class.java)
            val call = service.watchTimeLive("app-android", profileId, body)

            call.enqueue(object : Callback<JsonObject> {
                // On a transport failure, removeToSendWatchTime reverses the earlier
                // addToSendWatchTime before the failure event is posted.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Utils.removeToSendWatchTime(watchItem)
                    event.postValue(PlayerYoutubeEvent.FailPostWatchEvent("error"))

                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    when (response.code()) {
                        // Only 204 counts as success here, and it calls removeWatch rather than
                        // removeToSendWatchTime. Every other status, including 200, takes the
                        // failure branch.
                        204 -> {
                            Utils.removeWatch(watchItem)
                            event.postValue(PlayerYoutubeEvent.PostWatchEvent(""))
                        }
                        else -> {
                            Utils.removeToSendWatchTime(watchItem)
                            event.postValue(PlayerYoutubeEvent.FailPostWatchEvent("error"))
                        }

                    }
                }

            })
        }
    }

    /**
     * There is no Utils bookkeeping here and no success event. A 200 posts nothing, while other
     * codes and transport failures post FailPostWatchEvent("error").
     */
    fun postPlayLive(profileId: String,json:String) {
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        val service = AFNetwork.createAPIWithoutTokenService(ApiServices::class.java)
        val call = service.watchTimePlay(agent = "app-android",profileID = profileId, body = body)
        call.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                event.postValue(PlayerYoutubeEvent.FailPostWatchEvent("error"))
            }

            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                when (response.code()) {
                    200 -> {

                    }
                    else -> {
                        event.postValue(PlayerYoutubeEvent.FailPostWatchEvent("error"))
                    }

                }
            }

        })
    }

    /**
     * Transport failures, non-200 codes and a null body all post nothing, so observers get no
     * event in those cases.
     */
    fun getRegions() {
        val service = AFNetwork.createServiceContentApi(ApiServices::class.java)
        val call = service.getRegionsLive()
        call.enqueue(object : Callback<List<RegionsModel>> {
            override fun onFailure(call: Call<List<RegionsModel>>, t: Throwable) {
            }

            override fun onResponse(call: Call<List<RegionsModel>>, response: Response<List<RegionsModel>>) {
                when (response.code()) {
                    200 -> {
                        response.body()?.let {
                            // The converter builds the body as a list of RegionsModel.
                            val model = it as List<RegionsModel>?
                            model?.let {
                                val regions = mutableListOf<RegionItem>()
                                var adunit = ""
                                it.forEach {
                                    try {
                                        // Each region's adunit field is itself a JSON string, and
                                        // the value under its "adunit" key is extracted. A parse
                                        // error or a missing key is swallowed, and adunit keeps
                                        // whatever value it already held.
                                        val jsonObj = JSONObject(it.adunit)
                                        adunit = jsonObj.getString("adunit")
                                    } catch (e: Exception) {
                                    }
                                    // toString yields the text "null" for any of these fields that
                                    // is null. mobileVideoId instead falls back to an empty
                                    // string. Every region starts with select set to false.
                                    val region = RegionItem(
                                        id = it.Id.toString(),
                                        name = it.name.toString(),
                                        adunit = adunit,
                                        is_default_region = it.isDefaultRegion,
                                        select = false,
                                        video_id = it.videoId.toString(),
                                        graph_id = it.graphId.toString(),
                                        mobile_video_id = it.mobileVideoId ?: "",
                                        player = it.player.toString()
                                    )
                                    regions.add(region)
                                }

                                // The timestamp comes from the Regiao value that getStates stored
                                // in UserData.statesApi. If no states record has been loaded yet,
                                // it is 0. For example, a stored Regiao of 5 gives a timestamp of
                                // 5L.
                                val regionDB = RegionDB(0,
                                    regionList = regions,
                                    timestamp = (UserData.statesApi?.Regiao ?: 0).toLong()
                                )

                                // UserData.regions is assigned on the background thread before the
                                // table is replaced. delete runs ahead of insertAll, so only this
                                // regionDB is inserted.
                                Thread(){
                                    UserData.regions = regionDB
                                    MyApplication.database.regionDao().delete()
                                    MyApplication.database.regionDao().insertAll(regionDB)
                                }.start()

                                // Observers receive the freshly built regionDB directly, possibly
                                // before the background thread has finished writing it, rather
                                // than reading it back from the database.
                                event.postValue(PlayerYoutubeEvent.GetRegionsDBEvent(regionDB))

                            }
                        }
                    }

                }
            }
        })
    }
}
