/*
 * Fetches the shows for one category id over the content API. It reports the outcome to observers
 * through a single LiveData of backend events, posted from the Retrofit callback.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.contentApiModel.ShowByCategorieModel
import br.com.cyvitia.app.utils.BackendEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoriesViewModel : ViewModel() {

    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> get() = event

    fun getShowsById(show_id: String) {
        val api = AFNetwork.createServiceContentApi(ApiServices::class.java)
        val request = api.getShowbyCategorieId(show_id)
        val reqCategorie = request
        reqCategorie.enqueue(object : Callback<ShowByCategorieModel> {
            override fun onResponse(call: Call<ShowByCategorieModel>, response: Response<ShowByCategorieModel>) {
                // Any HTTP reply lands here, errors included; a missing body or data chain yields
                // an event carrying null instead of failing.
                event.postValue(BackendEvent.GetCategoriesByIdEvent(response.body()?.data?.categoria))
            }

            override fun onFailure(call: Call<ShowByCategorieModel>, t: Throwable) {
                // The text is the throwable's cause, so a failure without a cause posts the string
                // "null".
                event.postValue(BackendEvent.FailGetCategoriesById("${t.cause}"))
            }
        })
    }
}
