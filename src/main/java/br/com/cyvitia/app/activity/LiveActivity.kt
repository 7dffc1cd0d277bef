/*
 * Shows a web-hosted live player in a full-screen, immersive WebView. onCreate sets the window
 * mode, then inflates the layout and calls bindViews. bindViews configures the WebView, adds a
 * YoutubePlayerView script bridge built on this activity, and loads the player page with a Referer
 * header. The activity implements the YoutubePlayerResponse callbacks as well.
 */
package br.com.cyvitia.app.activity

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import br.com.cyvitia.app.databinding.ActivityLiveBinding
import br.com.cyvitia.app.utils.YoutubePlayerResponse
import br.com.cyvitia.app.utils.YoutubePlayerView
import java.io.File

class LiveActivity : AppCompatActivity(),
    YoutubePlayerResponse {

    lateinit var binding: ActivityLiveBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        // requestWindowFeature must run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Together these flags give sticky immersive mode. The status and navigation bars stay
        // hidden and return only briefly after a swipe, while the layout keeps its size when they
        // appear.
        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        super.onCreate(savedInstanceState)

        binding = ActivityLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindViews()
    }

    private fun bindViews() {
        binding.webPlayerLive.settings.domStorageEnabled = true
        binding.webPlayerLive.settings.javaScriptEnabled = true
        // Lets the page start playback without a user tap. LOAD_NO_CACHE makes each load go to the
        // network rather than the cache.
        binding.webPlayerLive.settings.mediaPlaybackRequiresUserGesture = false
        binding.webPlayerLive.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Page scripts reach the YoutubePlayerView object through the global name
        // YoutubePlayerView.
        binding.webPlayerLive.addJavascriptInterface(
            YoutubePlayerView(this),
            "YoutubePlayerView"
        )
        binding.webPlayerLive.loadUrl(getUrl(),buildHttpHeadersMap())

        File(
            Environment.getExternalStorageDirectory()
                .toString() + "xml/youtube.html" + ">"
        )
    }

    override fun onPlayerStarted() {

    }

    override fun onShowControls() {

    }

    override fun onHideControls() {

    }

    override fun onPlayVideo() {

    }

    override fun onPauseVideo() {

    }

    override fun onUpdateWatchTime(watchTime: String) {

    }

    override fun onUpdateWatchTimeLive(watchTimeLive: String) {

    }

    override fun onChangeCurrentTime(json: String) {

    }

    override fun onExitWebView() {

    }

    /**
     * The map is passed as extra headers to loadUrl, which adds them to the request for that page.
     */
    private fun buildHttpHeadersMap(): Map<String, String> {
        var map = HashMap<String, String>()
        map.put("Referer", "https://app.tvstream.example")
        return map
    }

    private fun getUrl(): String {
        return "https://player.tvstream.example/player-for-publishers"
    }

}
