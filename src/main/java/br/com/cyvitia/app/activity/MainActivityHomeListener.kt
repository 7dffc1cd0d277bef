/*
 * Ignores short Home presses; a long press sets the shared MainActivity.recentsApps flag.
 */
package br.com.cyvitia.app.activity

import br.com.cyvitia.app.utils.OnHomePressedListener

internal class MainActivityHomeListener : OnHomePressedListener {
    override fun onHomePressed() {
    }

    override fun onHomeLongPressed() {
        MainActivity.recentsApps = true
    }
}
