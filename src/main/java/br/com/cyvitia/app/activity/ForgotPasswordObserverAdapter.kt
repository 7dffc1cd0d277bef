/*
 * Adapts a plain Kotlin function into a LiveData Observer, passing each changed value straight to
 * the function.
 */
package br.com.cyvitia.app.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ForgotPasswordObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    /**
     * Two adapters are equal, and hash the same, when they wrap the same function object.
     */
    override fun equals(other: Any?) =
        (other is Observer<*>) && (other is FunctionAdapter) && (functionDelegate == other.functionDelegate)

    override fun getFunctionDelegate() = function

    override fun hashCode() = functionDelegate.hashCode()
}
