/*
 * Exposes LiveHomeFragment.onClickWatching on a given receiver as a three-argument function value.
 * The base constructor stores the arity, name and JVM signature, and invoke casts the receiver to
 * the fragment before forwarding.
 */
package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.models_v3.EpisodeContent
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class OnClickWatchingReference(receiver: Any?) :
    FunctionReferenceImpl(
        3,
        receiver,
        LiveHomeFragment::class.java,
        "onClickWatching",
        "onClickWatching(Lbr/com/cyvitia/app/models_v3/EpisodeContent;ILjava/lang/String;)V",
        0
    ),
    kotlin.Function3<EpisodeContent?, Int, String, Unit> {
    override fun invoke(p1: EpisodeContent?, p2: Int, p3: String) {
        (this.receiver as LiveHomeFragment).onClickWatching(p1, p2, p3)
    }
}
