/*
 * Callbacks that WebViewEvents delivers on the main thread, one per bridge method.
 */
package br.com.cyvitia.app.utils

interface WebViewResponse {
    fun onAccountDisabled()
    fun onExitWebview()
    fun changeRefreshToken(json: String)
    fun onCloseSession()
}
