/*
 * Gives a ViewModelProvider a way to create ListVideosWatchingViewModel with no arguments,
 * building a new instance on each create call.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.ListVideosWatchingViewModel

/**
 * Builds only ListVideosWatchingViewModel; any other requested class is rejected.
 */
class ListVideosWatchingFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts ListVideosWatchingViewModel or any supertype, such as ViewModel; the new
        // instance is cast to T unchecked.
        if (modelClass.isAssignableFrom(ListVideosWatchingViewModel::class.java)){
            return ListVideosWatchingViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
