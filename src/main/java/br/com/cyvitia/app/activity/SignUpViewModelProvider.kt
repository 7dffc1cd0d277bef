/*
 * A singleton supplier function that builds a new SignUpViewModel through SignUpFactory on every
 * call.
 */
package br.com.cyvitia.app.activity

import br.com.cyvitia.app.activity.factory.SignUpFactory
import br.com.cyvitia.app.activity.model.SignUpViewModel

object SignUpViewModelProvider : () -> SignUpViewModel {
    override fun invoke(): SignUpViewModel {
        return SignUpFactory().create(SignUpViewModel::class.java)
    }
}
