/*
 * Each matching create call builds a new SearchViewModel; this factory holds no state between
 * calls.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.SearchViewModel

/**
 * Builds only SearchViewModel; any other requested class is rejected.
 */
class SearchFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for SearchViewModel or any supertype, so asking for ViewModel still yields a
        // SearchViewModel.
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)){
            return SearchViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
