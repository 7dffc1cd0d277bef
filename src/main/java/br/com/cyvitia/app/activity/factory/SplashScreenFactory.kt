package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.SplashScreenViewModel
import br.com.cyvitia.app.dados.ApplicationRepository

/**
 * Builds only SplashScreenViewModel, handing it the repository given here; any other requested class is
 * rejected.
 */
class SplashScreenFactory(private val repository: ApplicationRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for SplashScreenViewModel or a supertype; every instance built here shares the
        // one repository passed to this factory.
        if (modelClass.isAssignableFrom(SplashScreenViewModel::class.java)){
            return SplashScreenViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
