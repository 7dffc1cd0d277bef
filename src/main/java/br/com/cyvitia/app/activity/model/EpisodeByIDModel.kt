/*
 * Exposes backend events read-only through viewEvent, while only this class can write the private
 * MutableLiveData behind it.
 */
package br.com.cyvitia.app.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.cyvitia.app.utils.BackendEvent

class EpisodeByIDModel : ViewModel() {
    private val event = MutableLiveData<BackendEvent>()
    val viewEvent: LiveData<BackendEvent> get() = event

    fun getEpisode(idEpisode: String) {
    }

    private fun erroToGetEpisode(message: String) {
    }
}
