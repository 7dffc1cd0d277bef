/*
 * Each create call that passes the check builds a new MyListViewModel with no arguments; a class
 * that fails it throws instead.
 */
package br.com.cyvitia.app.activity.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.activity.model.MyListViewModel

/**
 * Builds only MyListViewModel; any other requested class is rejected.
 */
class MyListFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for MyListViewModel or any supertype, ViewModel included, so the unchecked cast to
        // T holds in every case that returns.
        if (modelClass.isAssignableFrom(MyListViewModel::class.java)){
            return MyListViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
