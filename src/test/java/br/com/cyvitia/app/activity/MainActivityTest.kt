package br.com.cyvitia.app.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen's deep links, sent to the launcher as a user's tap on a link sends them. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = Host.startBackend()
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("cyvitia.backend")
    }

    @Test
    fun deepLinksOpenTheProgramTheCategoryAndTheChannel() {
        var main = tap("appsbt://show?slug=casa-das-flores")
        assertShown("Uma família e sua floricultura.") { text(main, "program", R.id.description) }

        main = tap("appsbt://category?slug=novelas-e-series")
        // The page's title is the category's name once the backend has answered.
        assertShown("Novelas e séries") { text(main, "categories", R.id.title) }

        // The live home with its channel rows, the one on air marked.
        main = tap("appsbt://channel?channelId=2")
        // Row indices are 0-based: channelId=2 is expected on row 1, and a non-numeric id falls
        // back to row 0.
        assertShown(1) { channelOnAir(main) }
        // An id that is not a number: still the live home, on its first channel.
        main = tap("appsbt://channel?channelId=tres")
        assertShown(0) { channelOnAir(main) }
    }

    /**
     * Each link goes to the launcher as a new VIEW intent, and the MainActivity it reaches is
     * returned.
     */
    private fun tap(link: String) = Host.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))) as MainActivity

    /** Runs the main looper until the screen shows [expected], for at most 10 s of it. */
    private fun <T> assertShown(expected: T, shown: () -> T) {
        // If it never matches, the final assertEquals reports the last value shown.
        repeat(10) { if (shown() == expected) return else Host.settle(1) }
        assertEquals(expected, shown())
    }

    private fun text(main: MainActivity, tag: String, id: Int): String? {
        val fragment = main.supportFragmentManager.findFragmentByTag(tag)
        // Null when the fragment is absent or hidden, so a page left behind by an earlier link
        // cannot match.
        return if (fragment?.isVisible == true) fragment.requireView().findViewById<TextView>(id).text.toString() else null
    }

    /** The row of the live home's channel list marked "on air", while the live home is shown. */
    private fun channelOnAir(main: MainActivity): Int? {
        val live = main.supportFragmentManager.findFragmentByTag("live")!!
        if (!live.isVisible) return null
        val rows = live.requireView().findViewById<RecyclerView>(R.id.rv_chanel)
        // singleOrNull gives null when no row is marked or more than one is, so two rows on air
        // fail the check.
        return (0 until rows.childCount).singleOrNull { rows.getChildAt(it).findViewById<View>(R.id.on_air).visibility == View.VISIBLE }
    }
}
