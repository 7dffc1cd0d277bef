package br.com.cyvitia.app.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.app.utils.YoutubePlayerView
import io.paperdb.Paper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The regional live stream as MainActivity's bottom-navigation fallback opens it: the default
 * region plays, the picker switches to the other regions (the page reporting each one's watch time
 * through the bridge), and once the player closes MainActivity's resend delivers what was kept.
 */
@RunWith(RobolectricTestRunner::class)
class YouTubeLivePlayerTest {
    /**
     * Each test gets its own stub backend, and tearDown stops it.
     */
    private val backend = Host.startBackend()

    @After
    fun tearDown() = backend.stop()

    /** Runs the main looper (and its clock) while the backend answers, until the condition holds. */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        // The loop runs at most 100 rounds. Each round advances the main looper's clock by 100 ms
        // and sleeps 50 ms of real time, so the backend thread can answer. That gives about 10 s
        // of looper time and 5 s of wall time before the timeout.
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }

    /** What the player page does once a stream plays: it starts and reports the seconds watched. */
    private fun play(live: Activity, seconds: Int) {
        // This fetches the bridge the WebView registered under "YoutubePlayerView" and calls it as
        // the page's script would.
        val page = shadowOf(live.findViewById<WebView>(R.id.web_player_live)).getJavascriptInterface("YoutubePlayerView") as YoutubePlayerView
        page.playerStarted()
        page.onUpdateWatchTimeLive(seconds.toString())
        // Runs what the bridge calls posted to the main thread before the test's next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pick(live: Activity, region: String) {
        live.findViewById<View>(R.id.mb_region).performClick()
        val rows = live.findViewById<RecyclerView>(R.id.rv_regions)
        // The picker fills its rows asynchronously. The test waits until all three regions are
        // laid out before picking by name.
        idleUntil("picker rows") { rows.childCount == 3 }
        (0 until 3).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.name).text == region }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playsTheRegionsAndTheirWatchTimeReachesTheBackend() {
        Host.startProviders()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Both the regions and the anonymous profile must be loaded. The profile ID keys the
        // backend's watch time and the Paper entry checked at the end.
        idleUntil("regions and anonymous profile") { UserData.regions?.regionList?.size == 3 && UserData.anonymousProfileID.isNotEmpty() }
        val profile = UserData.anonymousProfileID

        Utils.openAoVivo(main.get(), "")
        // The player is built from the intent openAoVivo started, so it receives whatever extras
        // the fallback puts there.
        val player = Robolectric.buildActivity(YouTubeLivePlayer::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // MainActivity is taken to stopped, as when the player covers it. Its restart later is
        // what triggers the resend.
        main.pause().stop()
        val live = player.setup().get()
        val web = shadowOf(live.findViewById<WebView>(R.id.web_player_live))
        assertEquals("Transmissão: São Paulo", live.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("videoId=live-sp"))
        play(live, 45)

        pick(live, "Rio de Janeiro")
        assertEquals("Transmissão: Rio de Janeiro", live.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("videoId=live-rj"))
        play(live, 30)

        // Back with the picker open closes the picker and leaves the player playing.
        live.findViewById<View>(R.id.mb_region).performClick()
        // With the picker open, the first back press only hides the picker.
        live.onBackPressed()
        assertEquals(View.GONE, live.findViewById<View>(R.id.frame_regions).visibility)
        assertFalse(live.isFinishing)
        pick(live, "Nordeste")
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("videoId=live-ne"))
        play(live, 15)

        live.onBackPressed()
        idleUntil("player closed") { live.isFinishing }
        player.pause().stop().destroy()
        // Bringing MainActivity back to the foreground is what delivers the kept watch time.
        main.restart().start().resume()
        idleUntil("watch time of every region") {
            // Each region's seconds arrive separately: 45, 30 and 15. The profile's Paper entry is
            // gone once all three are delivered.
            backend.liveSeconds(profile, "São Paulo") == 45 && backend.liveSeconds(profile, "Rio de Janeiro") == 30 &&
                backend.liveSeconds(profile, "Nordeste") == 15 && !Paper.book().contains(profile)
        }
    }
}
