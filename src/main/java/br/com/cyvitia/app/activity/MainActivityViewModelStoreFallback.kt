/*
 * Gives access to the activity's view-model store, fetched from the activity whenever it is
 * invoked.
 */
package br.com.cyvitia.app.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreFallback(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
