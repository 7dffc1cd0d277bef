/*
 * Lets a ViewModelProvider create the ForgotPasswordViewModel used by the reset screen, calling
 * its no-argument constructor on each create call.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.ForgotPasswordViewModel

/**
 * Builds only ForgotPasswordViewModel; any other requested class is rejected.
 */
class ForgotPasswordFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for ForgotPasswordViewModel or any supertype, such as ViewModel; the cast to
        // T is unchecked.
        if (modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java)){
            return ForgotPasswordViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
