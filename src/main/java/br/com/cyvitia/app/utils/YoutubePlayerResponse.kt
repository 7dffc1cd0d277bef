/*
 * Player events that YoutubePlayerView forwards on the main thread; string arguments arrive
 * unparsed from the page.
 */
package br.com.cyvitia.app.utils

interface YoutubePlayerResponse {

    fun onShowControls()
    fun onHideControls()
    fun onChangeCurrentTime(json: String)
    fun onPauseVideo()
    fun onPlayVideo()
    fun onPlayerStarted()
    fun onUpdateWatchTime(watchTime: String)
    fun onExitWebView()
    fun onUpdateWatchTimeLive(watchTimeLive: String)
}
