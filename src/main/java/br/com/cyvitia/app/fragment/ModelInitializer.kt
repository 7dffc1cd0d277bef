/*
 * Zero-argument function that builds a HomeScreenViewModel from the application-wide repository.
 */
package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.activity.factory.HomeScreenFactory
import br.com.cyvitia.app.activity.model.HomeScreenViewModel

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ModelInitializer : Lambda<HomeScreenViewModel>(0), Function0<HomeScreenViewModel> {
    override fun invoke(): HomeScreenViewModel {
        val repository = MyApplication.repository
        val factory = HomeScreenFactory(repository)
        // Each invoke makes a new HomeScreenFactory over MyApplication.repository and asks it for
        // the HomeScreenViewModel class.
        return factory.create<HomeScreenViewModel>(HomeScreenViewModel::class.java)
    }
}
