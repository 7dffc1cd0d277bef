/*
 * Backs the user's list screen with Retrofit calls that fetch episodes page by page, record likes
 * and remove episodes, and turns each result into a BackendEvent on one LiveData that the screen
 * observes. Every method builds a fresh authenticated service and sends the current profile id
 * from UserData, so a profile should be set before calling. With no profile, the safe call yields
 * null and toString() sends the text "null" as the id. LiveData keeps only the latest event, and
 * an observer that attaches later receives it again.
 */
package br.com.cyvitia.app.activity.model

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.models.SendLikeData
import br.com.cyvitia.app.models.SendListData
import br.com.cyvitia.app.models_v3.EpisodesMylistFragList
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData

import com.google.gson.JsonElement

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyListViewModel : ViewModel() {
    /**
     * Written only inside this class and exposed read-only through viewEvent, so the view cannot
     * emit events itself.
     */
    private val event: MutableLiveData<BackendEvent> =
        MutableLiveData()
    val viewEvent: LiveData<BackendEvent> = event

    /**
     * Always requests page 1 and forwards the raw Response whatever its status, so the observer
     * must check isSuccessful itself. sendList also calls this to refresh the list after a
     * removal.
     */
    fun getEpisodes() {
        val api =
            AFNetwork.createAPIWithTokenService(
                ApiServices::class.java
            )
        api.getMyListEpisodes(UserData.profile?._id.toString(), 1)
            .enqueue(object : Callback<EpisodesMylistFragList> {
                override fun onResponse(
                    call: Call<EpisodesMylistFragList>,
                    response: Response<EpisodesMylistFragList>
                ) {
                    event.value = BackendEvent.GetEpisodesEvent(response)
                }

                override fun onFailure(call: Call<EpisodesMylistFragList>, t: Throwable) {
                    // A timeout is reported with the fixed text "timeout" so the view can tell it
                    // apart from other errors. Any other throwable passes its message, which
                    // becomes "null" when absent.
                    if (t is SocketTimeoutException) {
                        event.value = BackendEvent.FailGetEpisodes("timeout")
                    } else {
                        event.value = BackendEvent.FailGetEpisodes(t.message.toString())
                    }
                }
            })
    }

    /**
     * Unlike getEpisodes, this unwraps the body, so observers of GetEpisodesPageEvent get the
     * parsed list rather than a Response. The page value is passed to the endpoint unchecked.
     */
    fun getEpisodesPage(page: Any) {
        val api =
            AFNetwork.createAPIWithTokenService(
                ApiServices::class.java
            )
        api.getMyListEpisodes(UserData.profile?._id.toString(), page)
            .enqueue(object : Callback<EpisodesMylistFragList> {
                override fun onResponse(
                    call: Call<EpisodesMylistFragList>,
                    response: Response<EpisodesMylistFragList>
                ) {
                    // A non-success status is reported as a failed page; an empty body emits
                    // nothing.
                    if (response.isSuccessful) {
                        response.body()?.let { event.value = BackendEvent.GetEpisodesPageEvent(it) }
                    } else event.value = BackendEvent.FailGetEpisodesPage("")
                }

                override fun onFailure(call: Call<EpisodesMylistFragList>, t: Throwable) {
                    t.printStackTrace()
                    event.value = BackendEvent.FailGetEpisodesPage(t.message.toString())
                }
            })
    }

    /**
     * Neither outcome emits an event, so the view gets no confirmation and no error.
     */
    fun sendLike(sendLikeData: SendLikeData) {
        val api =
            AFNetwork.createAPIWithTokenService(
                ApiServices::class.java
            )
        api.sendLike(UserData.profile?._id.toString(), sendLikeData)
            .enqueue(object : Callback<JsonElement> {
                // The result of the request is not used
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    if (response.isSuccessful) {
                    }
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {

                }
            })
    }

    // Removes the episode from the list and reloads the episodes on success
    fun sendList(sendListData: SendListData, context: Context?) {
        val api =
            AFNetwork.createAPIWithTokenService(
                ApiServices::class.java
            )
        // Only the episode id is read from sendListData.
        api.removeList(UserData.profile?._id.toString(), sendListData.episodeId)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    if (response.isSuccessful) {
                        // The reload's result arrives later as a GetEpisodesEvent on the same
                        // LiveData, after the toast has been shown.
                        getEpisodes()
                        Toast.makeText(context, "Removido da sua lista", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(context, "Ocorreu um erro!", Toast.LENGTH_SHORT).show()
                    }
                }

                // A network failure shows no toast and emits no event.
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {

                }
            })
    }
}
