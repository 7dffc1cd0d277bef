/*
 * Each matching create call builds a new YoutubeViewModel with no arguments.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.YoutubeViewModel

/**
 * Builds only YoutubeViewModel; any other requested class is rejected.
 */
class YoutubePlayerFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only YoutubeViewModel or its supertypes pass; asking for its subclass
        // SbtVodPlayerViewModel fails this check and throws.
        if (modelClass.isAssignableFrom(YoutubeViewModel::class.java)){
            return YoutubeViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
