/*
 * Each matching create call returns a new SignUpViewModel; that class takes no constructor
 * arguments.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.SignUpViewModel

/**
 * Builds only SignUpViewModel; any other requested class is rejected.
 */
class SignUpFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for SignUpViewModel or a supertype such as ViewModel, so the unchecked cast to T
        // holds.
        if (modelClass.isAssignableFrom(SignUpViewModel::class.java)){
            return SignUpViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
