package br.com.cyvitia.app.activity

import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.fragment.CatalogueRoute
import br.com.cyvitia.app.utils.UserData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * An episode of the native platform, chosen in the catalogue, plays in SbtVodPlayerActivity from
 * the stream the stub serves: a ringing phone pauses it, at its end the next-episode card opens
 * the next episode, and the profile's continue watching lists the one watched. The page listens
 * for calls once however often it resumes, and no more once closed; after a stream fails, retry
 * plays it.
 */
@RunWith(RobolectricTestRunner::class)
class SbtVodPlayerActivityTest {
    private val backend: StubBackend = Host.startBackend()

    @After
    fun tearDown() = backend.stop()

    /** The catalogue's newest episodes, as a logged-in profile that has watched none sees them. */
    private fun newest(): RecyclerView {
        val main = CatalogueRoute.loggedIn(backend, watched = listOf(), listed = listOf())
        val catalog = main.supportFragmentManager.findFragmentByTag("catalog")!!.requireView()
        return catalog.findViewById(R.id.list_latests)
    }

    /** The player page that the middleware page opens for the episode an intent carries. */
    private fun player(intent: Intent): SbtVodPlayerActivity = playerController(intent).get()

    private fun playerController(intent: Intent): ActivityController<SbtVodPlayerActivity> {
        assertEquals(MiddlewarePlayerActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(MiddlewarePlayerActivity::class.java, intent).setup()
        val next = Host.settle()!!
        assertEquals(SbtVodPlayerActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SbtVodPlayerActivity::class.java, next).setup()
    }

    /** The call and screen receivers that the player page has registered. */
    private fun callReceivers() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        .count { it.broadcastReceiver.javaClass.name.startsWith(SbtVodPlayerActivity::class.java.name + "$") }

    @Test
    fun playsPausesOnACallAndGoesOnToTheNextEpisode() {
        val newest = newest()
        assertTrue(CatalogueRoute.rows(newest)[1], CatalogueRoute.rows(newest)[1].contains("O corpo no lago"))
        newest.getChildAt(1).performClick()
        val vod = player(Host.settle()!!)
        val view = vod.binding.webPlayer
        Host.settleUntil("episode playing") { view.isPlayingVideo }
        assertEquals(backend.baseUrl() + "media/vod/5001.m3u8", view.dashString)

        RuntimeEnvironment.getApplication().sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        Host.settleUntil("paused by the call") { !view.isPlayingVideo }
        view.findViewById<View>(R.id.exo_play).performClick()

        Host.settleUntil("next-episode card", 120) { vod.binding.frameNextVideo.visibility == View.VISIBLE }
        assertEquals("A carta", vod.binding.tvTitleNext.text.toString())
        val second = player(Host.settle(30)!!)
        assertTrue(vod.isFinishing)
        Host.settleUntil("next episode playing") { second.binding.webPlayer.isPlayingVideo }
        assertEquals(backend.baseUrl() + "media/vod/5002.m3u8", second.binding.webPlayer.dashString)

        val watching = AFNetwork.createAPIWithTokenService(ApiServices::class.java).getWatching(UserData.profile!!._id, 1, 10).execute().body()!!
        assertTrue(watching.episodes.any { it.episode.strapiId == 5001 })
    }

    @Test
    fun listensForCallsOnceAndNotAfterClosing() {
        newest().getChildAt(1).performClick()
        val vod = playerController(Host.settle()!!)
        vod.pause().resume()
        assertEquals(1, callReceivers())
        vod.pause().stop().destroy()
        assertEquals(0, callReceivers())
    }

    @Test
    fun aFailedStreamPlaysOnRetry() {
        val newest = newest()
        backend.setDown("media/.*")
        newest.getChildAt(1).performClick()
        val page = playerController(Host.settle()!!)
        val vod = page.get()
        Host.settleUntil("player error", 60) { vod.binding.playerError.visibility == View.VISIBLE }

        backend.setDown(null)
        vod.binding.btRetry.performClick()
        Host.settleUntil("episode playing") { vod.binding.webPlayer.isPlayingVideo }
        assertEquals(View.GONE, vod.binding.playerError.visibility)
        page.pause().stop().destroy()
    }
}
