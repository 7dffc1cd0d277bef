/*
 * Chooses the CreationExtras for a ViewModel request. An explicit producer's non-null result wins;
 * otherwise the lazily resolved owner's default extras are used if it exposes a default factory,
 * and CreationExtras.Empty if not. The owner is resolved only when the producer is absent or
 * returns null.
 */
package br.com.cyvitia.app.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var creationExtras: CreationExtras? = null
        val function = this.extrasProducer
        if (function != null) {
            creationExtras = function()
            if (creationExtras != null) {
                return creationExtras
            }
        }
        val owner = this.ownerDelegate.value
        val hasDefaultViewModelProviderFactory =
            if (owner is HasDefaultViewModelProviderFactory) owner else null
        return if (hasDefaultViewModelProviderFactory != null) hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
