/*
 * Each create call that passes the check returns a new ShowDetailsViewModel built with no
 * arguments.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.ShowDetailsViewModel

/**
 * Builds only ShowDetailsViewModel; any other requested class is rejected.
 */
class ShowDetailsFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ShowDetailsViewModel or any of its supertypes, which keeps the unchecked cast
        // to T sound.
        if (modelClass.isAssignableFrom(ShowDetailsViewModel::class.java)){
            return ShowDetailsViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
