/*
 * Binds LiveHomeFragment.onClickHighlights as a one-argument function value. The constructor
 * records arity 1, the receiver, the owner class, the name and the JVM signature, and invoke casts
 * the receiver back before forwarding the item.
 */
package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.dados.models.HighlightsItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class OnClickHighlightsReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        LiveHomeFragment::class.java,
        "onClickHighlights",
        "onClickHighlights(Lbr/com/cyvitia/app/dados/models/HighlightsItem;)V",
        0
    ),
    kotlin.Function1<HighlightsItem?, Unit> {
    override fun invoke(p1: HighlightsItem?) {
        (this.receiver as LiveHomeFragment).onClickHighlights(p1)
    }
}
