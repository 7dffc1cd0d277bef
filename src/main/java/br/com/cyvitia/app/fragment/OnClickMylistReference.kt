/*
 * Binds LiveHomeFragment.onClickMylist to a given receiver as a three-argument function, so a
 * click handler can pass an episode, an integer and a string straight through. Invoke casts the
 * stored receiver and forwards all three.
 */
package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.models_v3.EpisodeContent
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class OnClickMylistReference(receiver: Any?) :
    FunctionReferenceImpl(
        3,
        receiver,
        LiveHomeFragment::class.java,
        "onClickMylist",
        "onClickMylist(Lbr/com/cyvitia/app/models_v3/EpisodeContent;ILjava/lang/String;)V",
        0
    ),
    kotlin.Function3<EpisodeContent?, Int, String, Unit> {
    override fun invoke(p1: EpisodeContent?, p2: Int, p3: String) {
        (this.receiver as LiveHomeFragment).onClickMylist(p1, p2, p3)
    }
}
