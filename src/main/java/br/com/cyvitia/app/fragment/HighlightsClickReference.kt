/*
 * Wraps a CatalogFragment so it can be passed wherever a one-argument function taking a nullable
 * HighlightsItem is expected, forwarding each call to onClickHighlights.
 */
package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.dados.models.HighlightsItem

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CatalogFragment.onClickHighlights
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class HighlightsClickReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    CatalogFragment::class.java,
    "onClickHighlights",
    "onClickHighlights(Lbr/com/cyvitia/app/dados/models/HighlightsItem;)V",
    0
), kotlin.Function1<HighlightsItem?, Unit> {
    /**
     * The receiver must be a CatalogFragment; any other object makes this cast throw
     * ClassCastException.
     */
    override fun invoke(p0: HighlightsItem?) {
        (this.receiver as CatalogFragment).onClickHighlights(p0)
    }
}
