/*
 * An IOException whose toString, message and cause all report an empty string.
 */
package br.com.cyvitia.app.utils

import java.io.IOException

class ErroAPIException : IOException() {
    override fun toString() = ""

    override val message: String
        get() = ""
    override val cause: Throwable
        get() = Throwable("")
}
