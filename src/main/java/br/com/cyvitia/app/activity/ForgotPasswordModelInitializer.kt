/*
 * Provides a no-argument function that builds a ForgotPasswordViewModel. Each call creates a new
 * ForgotPasswordFactory and asks it for that class.
 */
package br.com.cyvitia.app.activity

import br.com.cyvitia.app.activity.factory.ForgotPasswordFactory
import br.com.cyvitia.app.activity.model.ForgotPasswordViewModel

internal object ForgotPasswordModelInitializer : () -> ForgotPasswordViewModel {
    override fun invoke(): ForgotPasswordViewModel {

        return ForgotPasswordFactory().create(ForgotPasswordViewModel::class.java)
    }
}
