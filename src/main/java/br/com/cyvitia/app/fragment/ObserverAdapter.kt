/*
 * Lets a plain one-argument function act as a LiveData Observer, passing each changed value to it.
 * Equality and hash code follow the wrapped function, so removeObserver given a new adapter around
 * the same function matches the one that was registered.
 */
package br.com.cyvitia.app.fragment

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function.
     */
    override fun equals(other: kotlin.Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> =
        function
    override fun hashCode(): Int = this.functionDelegate.hashCode()
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }
}
