/*
 * An IOException whose toString, message and cause all carry the text "timeout".
 */
package br.com.cyvitia.app.utils

import java.io.IOException

class NoConnectivityException : IOException() {
    override fun toString() = "timeout"

    override val message: String
        get() = "timeout"
    override val cause: Throwable
        get() = Throwable("timeout")
}
