/*
 * Wraps a one-argument Kotlin function as a LiveData observer and forwards each emitted value to
 * it. Equality and hash come from the wrapped function, so two adapters over the same function
 * count as one observer.
 */
package br.com.cyvitia.app.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T : Any?>(
    private val function: Function1<T, Unit>,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(p0: T) {
        function.invoke(p0)
    }

}
