/*
 * ViewModelProvider hands create the class it wants, and each passing call gets a new no-argument
 * ParentalControlViewModel.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.ParentalControlViewModel

/**
 * Builds only ParentalControlViewModel; any other requested class is rejected.
 */
class ParentalControlFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype such as ViewModel also passes and still receives a ParentalControlViewModel;
        // an unrelated class goes on to the throw.
        if (modelClass.isAssignableFrom(ParentalControlViewModel::class.java)){
            return ParentalControlViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
