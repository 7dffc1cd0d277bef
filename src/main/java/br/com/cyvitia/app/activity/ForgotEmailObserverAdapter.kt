/*
 * Wraps a Kotlin lambda as a LiveData Observer. Equality and hashCode go through the wrapped
 * function, so two adapters around the same lambda count as one observer for removal and duplicate
 * checks.
 */
package br.com.cyvitia.app.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ForgotEmailObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun onChanged(value: T) {
        function(value)
    }
}
