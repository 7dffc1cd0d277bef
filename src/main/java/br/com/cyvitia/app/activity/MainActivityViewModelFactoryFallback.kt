/*
 * Supplies the activity's default view-model factory each time it is invoked, with no way for a
 * caller to override it.
 */
package br.com.cyvitia.app.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityViewModelFactoryFallback(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
