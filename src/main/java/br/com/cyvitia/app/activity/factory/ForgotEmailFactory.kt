/*
 * Gives a ViewModelProvider a way to build ForgotEmailViewModel with no arguments, making a new
 * instance on every create call.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.ForgotEmailViewModel

/**
 * Builds only ForgotEmailViewModel; any other requested class is rejected.
 */
class ForgotEmailFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts the requested class when it is ForgotEmailViewModel or a supertype of it,
        // such as ViewModel.
        if (modelClass.isAssignableFrom(ForgotEmailViewModel::class.java)){
            return ForgotEmailViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
