/*
 * Each matching create call builds a new YoutubeLiveViewModel with no arguments and keeps no
 * state.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.YoutubeLiveViewModel

/**
 * Builds only YoutubeLiveViewModel; any other requested class is rejected.
 */
class YoutubePlayerLiveFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for YoutubeLiveViewModel or any of its supertypes, so asking for ViewModel still
        // yields a YoutubeLiveViewModel.
        if (modelClass.isAssignableFrom(YoutubeLiveViewModel::class.java)){
            return YoutubeLiveViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
