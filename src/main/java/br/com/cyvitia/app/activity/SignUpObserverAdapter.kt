/*
 * Wraps a lambda as an Observer, forwarding each changed value.
 */
package br.com.cyvitia.app.activity

import androidx.lifecycle.Observer

class SignUpObserverAdapter(val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
