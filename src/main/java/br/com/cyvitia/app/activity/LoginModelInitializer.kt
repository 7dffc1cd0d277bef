/*
 * Provides a no-argument function that builds a LoginViewModel from a new LoginFactory on each
 * call.
 */
package br.com.cyvitia.app.activity

import br.com.cyvitia.app.activity.factory.LoginFactory
import br.com.cyvitia.app.activity.model.LoginViewModel

internal object LoginModelInitializer : () -> LoginViewModel {
    override fun invoke(): LoginViewModel {

        return LoginFactory().create(LoginViewModel::class.java)
    }
}
