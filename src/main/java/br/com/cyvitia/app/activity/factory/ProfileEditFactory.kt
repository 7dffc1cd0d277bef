/*
 * Each create call that passes the check returns a new ProfileEditViewModel built with no
 * arguments.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.ProfileEditViewModel

/**
 * Builds only ProfileEditViewModel; any other requested class is rejected.
 */
class ProfileEditFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ProfileEditViewModel or a supertype such as ViewModel; a subclass or an
        // unrelated class fails and reaches the throw.
        if (modelClass.isAssignableFrom(ProfileEditViewModel::class.java)){
            return ProfileEditViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
