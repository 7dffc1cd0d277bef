/*
 * Calls the wrapped producer on each invoke and casts its result to ViewModelStoreOwner; any other
 * type throws ClassCastException.
 */
package br.com.cyvitia.app.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerProvider(private val ownerProducer: Function0<*>) : Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = this.ownerProducer() as ViewModelStoreOwner
}
