/*
 * Opens a section's "see all" page with that section's btn_goto button and reads the RecyclerView
 * of the fragment tagged "listVideos". The newest-episodes page loads in pages: scrolling to the
 * last loaded item makes the adapter grow from 10 to 14. The continue-watching tests log in with
 * ten watched episodes and check that the page lists only their shows, or that it shows the 5xx
 * error text once the backend has stopped.
 */
package br.com.cyvitia.app.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalogue's "see all" pages: the newest episodes, paged, and the profile's continue watching. */
@RunWith(RobolectricTestRunner::class)
class ListVideosFragmentTest {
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

    /**
     * Passed as watched to CatalogueRoute.loggedIn, which posts a stop point of 60 of 1200 for
     * each.
     */
    private val tenEpisodes = listOf(1001, 1002, 1003, 1004, 1005, 2001, 2002, 2003, 3001, 3002)

    private fun seeAll(main: MainActivity, section: Int): View {
        val catalog = main.supportFragmentManager.findFragmentByTag("catalog")!!.requireView()
        // Each section holds its own btn_goto, so searching inside the section's view picks that
        // section's button.
        catalog.findViewById<View>(section).findViewById<View>(R.id.btn_goto).performClick()
        CatalogueRoute.settle(3)
        return main.supportFragmentManager.findFragmentByTag("listVideos")!!.requireView()
    }

    @Test
    fun newestEpisodesPageByPage() {
        val page = seeAll(CatalogueRoute.anonymous(), R.id.btn_Latests_Goto)
        assertEquals("novos vídeos", page.findViewById<TextView>(R.id.title).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.list_videos)
        assertEquals(10, list.adapter!!.itemCount)
        assertTrue(CatalogueRoute.rows(list)[0], CatalogueRoute.rows(list)[0].contains("A carta"))

        // Position 9 is the last of the first page's ten, and reaching it is expected to load the
        // next page; 14 means that page brought 4 more.
        list.scrollToPosition(9)
        CatalogueRoute.settle(3)
        assertEquals(14, list.adapter!!.itemCount)
        // Scrolling to the new end lays out the last row so rows() can read it.
        list.scrollToPosition(13)
        CatalogueRoute.settle(1)
        // The oldest episode, Casa das Flores' first, ends the second page.
        assertTrue(CatalogueRoute.rows(list).last().startsWith("Capítulo 1 | 12 | Casa das Flores"))
    }

    @Test
    fun continueWatchingOfTheProfile() {
        val page = seeAll(CatalogueRoute.loggedIn(backend, tenEpisodes, listOf()), R.id.btn_Watching_Goto)
        assertEquals(page.context.getString(R.string.text_watching), page.findViewById<TextView>(R.id.title).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.list_videos)
        // One item for each of the ten watched episodes.
        assertEquals(10, list.adapter!!.itemCount)
        // Only the watched shows: none of Mistério na Serra or Noite de Humor.
        val rows = CatalogueRoute.rows(list)
        // The list is also shown in the failure message.
        assertTrue(rows.toString(), rows.isNotEmpty() && rows.none { it.contains("Mistério") || it.contains("Humor") })
    }

    @Test
    fun continueWatchingTellsWhenTheBackendDoesNotAnswer() {
        val main = CatalogueRoute.loggedIn(backend, tenEpisodes, listOf())
        // The session already exists, so only the see-all request meets a backend that has
        // stopped.
        backend.stop()
        seeAll(main, R.id.btn_Watching_Goto)
        // Host.describe gathers the screen's content, which must contain the error text for a
        // failed backend response.
        assertTrue(Host.describe(main).contains(main.getString(R.string.text_error_token_5xx)))
    }
}
