/*
 * Lets a ViewModelProvider create CategoriesViewModel through its no-argument constructor, with a
 * new instance on each create call.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.CategoriesViewModel

/**
 * Builds only CategoriesViewModel; any other requested class is rejected.
 */
class CategoriesFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for the class itself or any supertype, such as ViewModel, and the unchecked
        // cast returns the new instance as T.
        if (modelClass.isAssignableFrom(CategoriesViewModel::class.java)){
            return CategoriesViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
