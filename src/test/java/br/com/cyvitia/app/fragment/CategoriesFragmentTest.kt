/*
 * Opens the catalogue anonymously, taps the third chip of the category row, and checks the page
 * the fragment manager holds under the "categories" tag. The checks cover that page's title and
 * the show titles read from the children of its GridView.
 */
package br.com.cyvitia.app.fragment

import android.view.View
import android.widget.GridView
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

/** A category chosen on the catalogue's category row opens its page with the category's shows. */
@RunWith(RobolectricTestRunner::class)
class CategoriesFragmentTest {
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
    fun listsTheShowsOfTheChosenCategory() {
        val main = CatalogueRoute.anonymous()
        val catalog = main.supportFragmentManager.findFragmentByTag("catalog")!!.requireView()
        val chips = catalog.findViewById<RecyclerView>(R.id.list_categories_aux)
        // Checks the chip's text before tapping it, so the tap is known to hit Variedades rather
        // than whatever sits at index 2.
        assertEquals("Variedades", CatalogueRoute.rows(chips)[2])
        chips.getChildAt(2).findViewById<View>(R.id.logo).performClick()
        CatalogueRoute.settle(3)

        val page = main.supportFragmentManager.findFragmentByTag("categories")!!.requireView()
        assertEquals("Variedades", page.findViewById<TextView>(R.id.title).text.toString())
        val grid = page.findViewById<GridView>(R.id.list_shows)
        // A GridView has children only for the items it has laid out, and here that covers both of
        // the category's shows.
        val shows = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Cozinha Rápida", "Noite de Humor"), shows)
    }
}
