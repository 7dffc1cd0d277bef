/*
 * Returns a new ShowViewModel from ShowFactory on each call, so it can be passed wherever a lambda
 * is expected.
 */
package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.activity.factory.ShowFactory
import br.com.cyvitia.app.activity.model.ShowViewModel

class ShowFragmentModel2 : () -> ShowViewModel{
    override fun invoke(): ShowViewModel {
        return ShowFactory().create(ShowViewModel::class.java)

    }
}
