/*
 * Adapts LiveHomeFragment.updateEpgOnClick on a bound receiver into a no-argument function; invoke
 * casts the receiver to the fragment and calls it.
 */
package br.com.cyvitia.app.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class UpdateEpgOnClickReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        LiveHomeFragment::class.java,
        "updateEpgOnClick",
        "updateEpgOnClick()V",
        0
    ),
    kotlin.Function0<Unit> {
    override fun invoke() {
        (this.receiver as LiveHomeFragment).updateEpgOnClick()
    }
}
