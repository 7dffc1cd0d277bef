/*
 * Opens the catalogue tab through CatalogueRoute, either logged in with chosen watched and listed
 * episodes or anonymously, and reads each section back as row texts. Besides what each list shows,
 * the tests compare the timestamps cached in Room with the numbers the stub's states endpoint
 * reports. One test checks that after a newer most-viewed number, the cache catches up once the
 * activity is left and resumed. Each test gets its own backend from Host.startBackend, stopped in
 * tearDown together with the property that points the app at it.
 */
package br.com.cyvitia.app.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.utils.UserData
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The catalogue tab of a logged-in profile, every section from the stub and cached in Room. */
@RunWith(RobolectricTestRunner::class)
class CatalogFragmentTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        // A new stub per test, so accounts, watch points and list entries from one test never
        // reach another.
        backend = Host.startBackend()
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("cyvitia.backend")
    }

    @Test
    fun showsEverySectionAndCachesItWithTheStatesVersion() {
        // The two watched episodes are expected as the two continue-watching rows, and the one
        // listed episode as the single my-list row.
        val main = CatalogueRoute.loggedIn(backend, watched = listOf(1001, 2001), listed = listOf(5001))
        val catalog = main.supportFragmentManager.findFragmentByTag("catalog")!!.requireView()
        fun rows(id: Int) = CatalogueRoute.rows(catalog.findViewById<RecyclerView>(id))

        // Three banners, with the first and last repeated at the carousel's ends.
        assertEquals(5, catalog.findViewById<ViewPager2>(R.id.view_banners).adapter!!.itemCount)
        // Sections are compared by visible text. CatalogueRoute.rows joins each row's shown,
        // non-blank TextViews, so hidden views drop out.
        assertEquals(listOf("Cozinha Rápida", "Final do estadual", "Noite de Humor"), rows(R.id.list_highlights))
        // Each category row reads as its title followed by its shows' titles.
        assertEquals(
            listOf("Novelas e séries | Casa das Flores | Mistério na Serra", "Variedades | Cozinha Rápida | Noite de Humor",
                "Esportes | Gols da Rodada | Noite de Humor"), rows(R.id.list_categories))
        // The row text doubles as the failure message, so a mismatch shows what was displayed.
        assertTrue(rows(R.id.list_latests)[0], rows(R.id.list_latests)[0].contains("A carta"))
        assertEquals("Cozinha Rápida", rows(R.id.list_shows_most_watched)[0])
        assertEquals(2, rows(R.id.list_watching).size)
        assertTrue(rows(R.id.list_watching).any { it.contains("Bolo de cenoura") })
        assertTrue(rows(R.id.list_mylist).single().contains("O corpo no lago"))

        val states = JSONObject(URL(backend.baseUrl() + "states").readText())
        // The cached categories and most-viewed sections must carry exactly the numbers the states
        // endpoint reports for them.
        assertEquals(states.getLong("CarrosselCategoria"), MyApplication.repository.allCategories.value!!.timestamp)
        assertEquals(states.getLong("MaisVistos"), MyApplication.repository.allTop10.value!!.timestamp)
    }

    @Test
    fun addsANewestEpisodeToMyList() {
        // With nothing listed, the my-list section starts hidden, and the first add makes it
        // appear.
        val main = CatalogueRoute.loggedIn(backend, watched = listOf(), listed = listOf())
        val catalog = main.supportFragmentManager.findFragmentByTag("catalog")!!.requireView()
        assertFalse(catalog.findViewById<View>(R.id.content_mylist).isShown)
        catalog.findViewById<RecyclerView>(R.id.list_latests).getChildAt(0).findViewById<View>(R.id.mb_add_list).performClick()
        // Waits for the add request and the list's reload before reading my list.
        CatalogueRoute.settle(3)
        assertTrue(CatalogueRoute.rows(catalog.findViewById(R.id.list_mylist)).single().contains("A carta"))
    }

    @Test
    fun refetchesTheMostViewedWhenItsStatesVersionChanges() {
        CatalogueRoute.loggedIn(backend, watched = listOf(1001), listed = listOf())
        // The most-viewed timestamp cached at the first opening.
        val before = MyApplication.repository.allTop10.value!!.timestamp
        // A play elsewhere makes the most viewed newer; the user leaves the app and comes back.
        CatalogueRoute.call(backend, "POST", "v1/watch/${UserData.profile!!._id}/2001", """{"stopped_at":30,"duration":600}""")
        // Takes the activity through leaving the app and coming back, which the test expects to
        // trigger a new states check.
        CatalogueRoute.controller.pause().stop().restart().start().resume()
        CatalogueRoute.settle(4)

        val states = JSONObject(URL(backend.baseUrl() + "states").readText())
        // The stub's number has grown, so equality below holds only if the app fetched the section
        // again and cached it under the new number.
        assertTrue(states.getLong("MaisVistos") > before)
        assertEquals(states.getLong("MaisVistos"), MyApplication.repository.allTop10.value!!.timestamp)
    }

    @Test
    fun offersTheLogInInsteadOfTheProfileSectionsToAnAnonymousDevice() {
        val main = CatalogueRoute.anonymous()
        val catalog = main.supportFragmentManager.findFragmentByTag("catalog")!!.requireView()
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(catalog.findViewById<View>(R.id.btnLogin).isShown)
        assertFalse(catalog.findViewById<View>(R.id.content_watching).isShown)
        assertFalse(catalog.findViewById<View>(R.id.content_mylist).isShown)
        assertTrue(catalog.findViewById<View>(R.id.list_latests).isShown)
    }
}
