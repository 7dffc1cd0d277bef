/*
 * Each create call that passes the check returns a new ProfileAddNewViewModel built with no
 * arguments.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.ProfileAddNewViewModel

/**
 * Builds only ProfileAddNewViewModel; any other requested class is rejected.
 */
class ProfileAddNewFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ProfileAddNewViewModel itself or any of its supertypes, which is what makes
        // the unchecked cast to T hold.
        if (modelClass.isAssignableFrom(ProfileAddNewViewModel::class.java)){
            return ProfileAddNewViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
