/*
 * Each matching create call builds a new ProfileViewModel; nothing is passed to it and nothing is
 * kept here.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.ProfileViewModel

/**
 * Builds only ProfileViewModel; any other requested class is rejected.
 */
class ProfileFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ProfileViewModel or any supertype, such as ViewModel, so the unchecked cast
        // to T holds.
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)){
            return ProfileViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
