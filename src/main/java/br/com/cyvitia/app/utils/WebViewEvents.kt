/*
 * Bridge that a WebView page calls through JavaScript: each annotated method posts its call to the
 * main thread, then invokes the matching WebViewResponse method.
 */
package br.com.cyvitia.app.utils

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class WebViewEvents(private val webViewResponse: WebViewResponse) {
    /**
     * JavaScript interface calls arrive off the main thread; posting here lets the callbacks touch
     * views and returns to the page without waiting.
     */
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onAccountDisabled() {
        mainThreadHandler.post {
            webViewResponse.onAccountDisabled()
        }
    }

    @JavascriptInterface
    fun onExitWebview() {
        mainThreadHandler.post {
            webViewResponse.onExitWebview()
        }
    }

    @JavascriptInterface
    fun changeRefreshToken(json: String) {
        mainThreadHandler.post {
            webViewResponse.changeRefreshToken(json)
        }
    }

    @JavascriptInterface
    fun onCloseSession() {
        mainThreadHandler.post {
            webViewResponse.onCloseSession()
        }
    }
}
