/*
 * On every call, builds a new MainFactory over the application-wide repository and returns it as a
 * view-model provider factory.
 */
package br.com.cyvitia.app.activity

import androidx.lifecycle.ViewModelProvider
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.activity.factory.MainFactory

object MainActivityModelFactory : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return MainFactory(
                MyApplication.repository
            )
        }
    }
