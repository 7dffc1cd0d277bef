package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.WhoIsWatchingViewModel
import br.com.cyvitia.app.dados.ApplicationRepository

/**
 * Builds only WhoIsWatchingViewModel, handing it the repository given here; any other requested class is
 * rejected.
 */
class WhoIsWatchingFactory(private val repository: ApplicationRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for WhoIsWatchingViewModel or a supertype; every instance built here shares the
        // one repository passed to this factory.
        if (modelClass.isAssignableFrom(WhoIsWatchingViewModel::class.java)){
            return WhoIsWatchingViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
