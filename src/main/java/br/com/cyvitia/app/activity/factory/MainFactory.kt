/*
 * Lets ViewModelProvider create MainViewModel with this factory's repository; any other requested
 * class throws IllegalArgumentException.
 */
package br.com.cyvitia.app.activity.factory

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.MainViewModel
import br.com.cyvitia.app.dados.ApplicationRepository

class MainFactory(private val repository: ApplicationRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        Log.e("MainActivity","Factory")
        // Passes when the requested type is MainViewModel or one of its supertypes, which is what
        // makes the cast below hold.
        if (modelClass.isAssignableFrom(MainViewModel::class.java)){
            return MainViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
