/*
 * Each matching create call builds a new ShowViewModel and keeps no state.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.ShowViewModel

/**
 * Builds only ShowViewModel; any other requested class is rejected.
 */
class ShowFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ShowViewModel or any supertype; a subclass or an unrelated class falls
        // through to the throw.
        if (modelClass.isAssignableFrom(ShowViewModel::class.java)){
            return ShowViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
