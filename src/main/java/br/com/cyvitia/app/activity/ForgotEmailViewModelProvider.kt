/*
 * Supplies a ForgotEmailViewModel by building a new ForgotEmailFactory on each invoke and asking
 * it for that class.
 */
package br.com.cyvitia.app.activity

import br.com.cyvitia.app.activity.factory.ForgotEmailFactory
import br.com.cyvitia.app.activity.model.ForgotEmailViewModel

internal object ForgotEmailViewModelProvider : () -> ForgotEmailViewModel {

    override fun invoke(): ForgotEmailViewModel =
        ForgotEmailFactory().create(
            ForgotEmailViewModel::class.java
        )
}
