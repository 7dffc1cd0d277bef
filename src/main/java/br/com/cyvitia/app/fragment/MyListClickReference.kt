/*
 * Wraps a CatalogFragment so it can be passed where a function taking a nullable EpisodeContent,
 * an Int and a String is expected, forwarding each call to onClickMylist.
 */
package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.models_v3.EpisodeContent

import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CatalogFragment.onClickMylist
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class MyListClickReference(receiver: Any) : FunctionReferenceImpl(
    3,
    receiver,
    CatalogFragment::class.java,
    "onClickMylist",
    "onClickMylist(Lbr/com/cyvitia/app/models_v3/EpisodeContent;ILjava/lang/String;)V",
    0
), kotlin.Function3<EpisodeContent?, Int, String, Unit> {
    /**
     * Arguments are passed through in order; a receiver that is not a CatalogFragment makes the
     * cast throw.
     */
    override fun invoke(p0: EpisodeContent?, p1: Int, p2: String) {
        (this.receiver as CatalogFragment).onClickMylist(p0, p1, p2)
    }
}
