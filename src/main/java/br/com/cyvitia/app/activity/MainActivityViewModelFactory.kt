/*
 * Hands out the activity's default view-model provider factory, read from the activity on every
 * invocation.
 */
package br.com.cyvitia.app.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
