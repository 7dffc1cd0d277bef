package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.HomeScreenViewModel
import br.com.cyvitia.app.dados.ApplicationRepository

/**
 * Builds only HomeScreenViewModel, handing it the repository given here; any other requested class is
 * rejected.
 */
class HomeScreenFactory(private val repository: ApplicationRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HomeScreenViewModel::class.java)){
            // The check above makes HomeScreenViewModel a subtype of T. Every model built here
            // gets the same repository.
            return HomeScreenViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
