/*
 * JavaScript bridge for a player page in a WebView. Every annotated method posts to the main
 * looper and then calls the matching YoutubePlayerResponse callback, so handlers run on the UI
 * thread in the order they were posted.
 */
package br.com.cyvitia.app.utils

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class YoutubePlayerView(private val youtubePlayerResponse: YoutubePlayerResponse) {

    companion object{
        const val ID = "ID"
    }

    /**
     * Created once per bridge; post queues each callback and returns at once, so the page's
     * JavaScript call does not wait for the handler.
     */
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onExitWebView(){
        mainThreadHandler.post {
            youtubePlayerResponse.onExitWebView()
        }
    }

    @JavascriptInterface
    fun onUpdateWatchTime(json: String){
        mainThreadHandler.post {
            youtubePlayerResponse.onUpdateWatchTime(json)
        }
    }

    @JavascriptInterface
    fun onUpdateWatchTimeLive(watchTimeLive: String){
        mainThreadHandler.post {
            youtubePlayerResponse.onUpdateWatchTimeLive(watchTimeLive)
        }
    }

    /**
     * The page must call playerStarted, which maps to onPlayerStarted on the response.
     */
    @JavascriptInterface
    fun playerStarted(){
        mainThreadHandler.post {
            youtubePlayerResponse.onPlayerStarted()
        }
    }

    @JavascriptInterface
    fun onShowControls(){
        mainThreadHandler.post {
            youtubePlayerResponse.onShowControls()
        }
    }

    @JavascriptInterface
    fun onHideControls(){
        mainThreadHandler.post {
            youtubePlayerResponse.onHideControls()
        }
    }

    @JavascriptInterface
    fun onChangeCurrentTime(currentTime: String){
        mainThreadHandler.post {
            youtubePlayerResponse.onChangeCurrentTime(currentTime)
        }
    }

    @JavascriptInterface
    fun onPauseVideo(){
        mainThreadHandler.post {
            youtubePlayerResponse.onPauseVideo()
        }
    }


    @JavascriptInterface
    fun onPlayVideo(){
        mainThreadHandler.post {
            youtubePlayerResponse.onPlayVideo()
        }
    }

}
