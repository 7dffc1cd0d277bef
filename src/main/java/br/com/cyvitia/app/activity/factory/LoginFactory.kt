/*
 * Lets a ViewModelProvider create LoginViewModel through its no-argument constructor, with a new
 * instance on every create call.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.LoginViewModel

/**
 * Builds only LoginViewModel; any other requested class is rejected.
 */
class LoginFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for LoginViewModel or a supertype such as ViewModel, and the result is cast
        // to T unchecked.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)){
            return LoginViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
