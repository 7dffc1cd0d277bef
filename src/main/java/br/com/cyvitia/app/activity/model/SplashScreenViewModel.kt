/*
 * Fetches a remote states record, converts each of its fields to a Long, stores the result in the
 * local database and in the shared UserData.statesApi slot, and reports the outcome to observers.
 * getStates is the entry point. Its Retrofit callback posts either StatesApiEvent carrying the
 * response body or FailStatesApiEvent with an empty message. statesEvent is a separate path: it
 * exposes the repository's stored states without making any network call.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.dados.ApplicationRepository
import br.com.cyvitia.app.dados.models.StatesApiDB
import br.com.cyvitia.app.models.StatesAPIModel
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashScreenViewModel (repository: ApplicationRepository) : ViewModel()  {

    /**
     * The mutable event stays private and is exposed read-only through viewEvent, so only this
     * ViewModel publishes BackendEvent values.
     */
    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent>
        get() = event

    /**
     * This is taken from the repository once, when the ViewModel is built, and does not depend on
     * the result of getStates.
     */
    val statesEvent = repository.allStatesApi



    fun getStates() {
        val call = AFNetwork.createServiceStates(ApiServices::class.java).statesAPI
        call.enqueue(object : Callback<StatesAPIModel> {
            override fun onFailure(call: Call<StatesAPIModel>, t: Throwable) {
               event.postValue(BackendEvent.FailStatesApiEvent(""))
            }

            override fun onResponse(call: Call<StatesAPIModel>, response: Response<StatesAPIModel>) {
                // Only status 200 with a non-null body can succeed; any other code, or a null
                // body, posts FailStatesApiEvent("").
                when (response.code()) {
                    200 -> {
                        response.body()?.let {
                            try {
                                // Any exception while building this record is caught below and
                                // reported as a failure, and in that case nothing is written or
                                // stored.
                                val states = StatesApiDB(
                                    0,
                                    it.CarrosselDeDestaque.toLong(),
                                    it.CarrosselCategoria.toLong(),
                                    it.MaisVistos.toLong(),
                                    it.Avatar.toLong(),
                                    it.MaisNovos.toLong(),
                                    it.DestaquesPrincipal.toLong(),
                                    it.Regiao.toLong()
                                )
                                // The database calls run on a plain background thread. delete runs
                                // before insertAll, so the new record replaces what was stored.
                                Thread(){
                                    MyApplication.database.statesDao().delete()
                                    MyApplication.database.statesDao().insertAll(states)
                                    UserData.statesApi = states
                                }.start()

                                // This is posted right after the thread starts, so observers can
                                // see success before the database write and the UserData.statesApi
                                // assignment have finished.
                                event.postValue(BackendEvent.StatesApiEvent(it))
                            } catch (e: Exception) {
                                event.postValue(BackendEvent.FailStatesApiEvent(""))
                            }
                        } ?: event.postValue(BackendEvent.FailStatesApiEvent(""))
                    }

                    else -> event.postValue(BackendEvent.FailStatesApiEvent(""))
                }
            }

        })
    }
}
