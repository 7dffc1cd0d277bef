package br.com.cyvitia.app.activity

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.fragment.ShowFragmentTest
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.YoutubePlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * An episode of the WebView platform played from the program page: the player page's JS bridge
 * reports the time, the stop point reaches the backend, and the next episode is offered and opens.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubePlayerActivityTest {
    private val backend = Host.startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun playsAnEpisodeSendsItsWatchTimeAndOpensTheNext() {
        val main = ShowFragmentTest.openCasaDasFlores(backend)
        val page = main.supportFragmentManager.findFragmentByTag("program")!!.requireView()
        page.findViewById<View>(R.id.vp_landing).findViewById<RecyclerView>(R.id.list).getChildAt(0).performClick()
        // Host.settle returns the intent of the activity just started. The episode click starts
        // MiddlewarePlayerActivity, and that activity in turn starts the player.
        Robolectric.buildActivity(MiddlewarePlayerActivity::class.java, Host.settle()).setup()
        val player = Robolectric.buildActivity(YoutubePlayerActivity::class.java, Host.settle(3)).setup().get()
        val web = shadowOf(player.findViewById<WebView>(R.id.web_player))
        // The player loads its URL asynchronously, so the test polls for the first episode's video
        // ID.
        Host.settleUntil("yt1001 loaded") { web.lastLoadedUrl?.contains("videoId=yt1001") == true }

        // The page, as it plays to ten seconds from the end. Animation frames advance the clock only
        // as the test does, so the card's 10 s countdown does not run out within one idle.
        ShadowChoreographer.setPaused(true)
        val bridge = web.getJavascriptInterface("YoutubePlayerView") as YoutubePlayerView
        bridge.onPlayVideo()
        // A stop point of 290 of 300 seconds puts playback ten seconds from the end, which is what
        // brings up the next-episode card.
        bridge.onUpdateWatchTime("""{"stopped_at":290,"duration":300}""")
        bridge.onChangeCurrentTime("""{"currentTime":290,"duration":300}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.findViewById<View>(R.id.frame_nextVideo).isShown)
        assertEquals("Capítulo 2", player.findViewById<TextView>(R.id.tv_title_next).text.toString())

        // A tap on the card's thumbnail opens the next episode in the same player.
        player.findViewById<View>(R.id.im_thumb).performClick()
        Host.settleUntil("yt1002 loaded") { web.lastLoadedUrl.contains("videoId=yt1002") }
        assertEquals("Capítulo 2", player.findViewById<TextView>(R.id.title).text.toString())
        val api = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        // The stop point is read back through the app's own API, matching the episode's strapiId
        // as a string.
        fun stoppedAt() = api.getEpisodesFromShowID(UserData.profile!!._id, "1", 1000).execute().body()!!.episodes
            .singleOrNull { it.episode.strapiId.toString() == "1001" }?.stopped_at
        // The stop point is sent asynchronously, so the test polls the backend until it holds 290.
        Host.settleUntil("1001's stop point at the backend") { stoppedAt() == 290 }
    }
}
