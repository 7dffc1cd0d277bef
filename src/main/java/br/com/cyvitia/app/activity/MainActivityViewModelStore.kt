/*
 * Returns the activity's view-model store, looked up on each call rather than captured once.
 */
package br.com.cyvitia.app.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
