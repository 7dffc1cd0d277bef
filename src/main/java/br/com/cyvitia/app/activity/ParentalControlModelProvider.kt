/*
 * Acts as a function that builds a ParentalControlViewModel through a new ParentalControlFactory
 * on each call.
 */
package br.com.cyvitia.app.activity

import br.com.cyvitia.app.activity.factory.ParentalControlFactory
import br.com.cyvitia.app.activity.model.ParentalControlViewModel

internal object ParentalControlModelProvider : () -> ParentalControlViewModel {
    override fun invoke() = ParentalControlFactory().create(ParentalControlViewModel::class.java)
}
