package br.com.cyvitia.app.fragment

import android.view.View
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The live channels: from the launcher the live home plays the first channel's stream that the
 * stub serves, and a chosen channel plays with its EPG while the analytics of the one left reach
 * the backend.
 */
@RunWith(RobolectricTestRunner::class)
class LiveHomeFragmentTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own stub backend, stopped
     * in tearDown.
     */
    private val backend: StubBackend = Host.startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun playsTheFirstChannelThenTheChosenOneWithItsEpg() {
        val main = Host.launch() as MainActivity
        val player = MainActivity.binding.playerLive
        Host.settleUntil("channel 1 playing") { player.isPlayingVideo }
        assertTrue(player.dashString!!.startsWith(backend.baseUrl() + "media/live/1.m3u8?"))

        val live = main.liveHome as LiveHomeFragment
        // The row at index 1 is the second channel; getChildAt only finds rows the list has
        // already laid out.
        live.binding.rvChanel.getChildAt(1).performClick()
        Host.settleUntil("channel 2 playing") { player.dashString!!.contains("media/live/2.m3u8") && player.isPlayingVideo }
        assertEquals(View.GONE, MainActivity.binding.playerError.visibility)
        assertTrue(live.binding.epgTitle.text.toString(), live.binding.epgTitle.text.contains("Noite de Humor"))
        // Channel 1's analytics are expected only once the player has left it, so this waits after
        // the switch, not before.
        Host.settleUntil("live analytics") { backend.analytics().any { it.get("kind").asString == "live" && it.get("channelId").asInt == 1 } }
    }
}
