/*
 * Lets a ViewModelProvider create ListVideosViewModel through its no-argument constructor, with a
 * new instance on every create call.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.ListVideosViewModel

/**
 * Builds only ListVideosViewModel; any other requested class is rejected.
 */
class ListVideosFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This matches the class itself or any supertype, such as ViewModel, before the unchecked
        // cast to T.
        if (modelClass.isAssignableFrom(ListVideosViewModel::class.java)){
            return ListVideosViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
