/*
 * Tests the main screen's search tab. Each test starts its own stub backend and stops it in a
 * finally block rather than in an @After method. openSearch starts the providers, builds
 * MainActivity, selects the search tab and returns the activity together with that tab's view.
 * Text set on the search field drives both result lists, tab 1 switches to the episodes, and the
 * field's end icon clears the term. Results are read through Host.describe of the whole activity.
 */
package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The search tab of the main screen: a typed term finds the stub catalogue's programs and
 * episodes, and once the field is cleared the term is offered as a recent search; a failed
 * episode search says so once; the end of a long episode list brings the next page.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /** The main screen with its search tab open, and that tab's view. */
    private fun openSearch(): Pair<MainActivity, View> {
        Host.startProviders()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.settle(2)
        MainActivity.binding.navigationView.selectedItemId = R.id.navigation_search
        Host.settle(1)
        return main to main.supportFragmentManager.findFragmentByTag("search")!!.requireView()
    }

    @Test
    fun findsProgramsAndEpisodesAndKeepsTheTermAsRecent() {
        val backend = Host.startBackend()
        try {
            val (main, search) = openSearch()
            val field = search.findViewById<TextInputLayout>(R.id.til_search)
            field.editText!!.setText("cozinha")
            Host.settle(3)
            val programs = Host.describe(main)
            // The indented "- " form matches how Host.describe lists rows. The trailing newline
            // stops a longer title that only begins with this name from passing.
            assertTrue(programs, programs.contains("    - Cozinha Rápida\n"))

            search.findViewById<TabLayout>(R.id.tabview).getTabAt(1)!!.select()
            Host.settle(1)
            val episodes = Host.describe(main)
            assertTrue(episodes, episodes.contains("Bolo de cenoura") && episodes.contains("Pão de queijo"))

            field.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
            Host.settle(1)
            val recent = Host.describe(main)
            // After clearing, the screen must show a one-row list holding the typed term, and the
            // episode results must be gone.
            assertTrue(recent, recent.contains("list (1 rows)\n    - cozinha"))
            assertFalse(recent, recent.contains("Bolo de cenoura"))
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aFailedEpisodeSearchShowsItsErrorOnce() {
        val backend = Host.startBackend()
        try {
            val (main, search) = openSearch()
            // Only the episode search path is taken down, and only after the tab has opened, so
            // the program search still succeeds.
            backend.setDown("content/search/episodes")
            search.findViewById<TextInputLayout>(R.id.til_search).editText!!.setText("cozinha")
            Host.settle(3)
            val screen = Host.describe(main)
            assertTrue(screen, screen.contains("    - Cozinha Rápida\n"))
            // Splitting on the message gives one more piece than there are matches, so a size of
            // 2, minus 1, means the message appears exactly once.
            assertEquals(screen, 1, screen.split(main.getString(R.string.text_error_token_5xx)).size - 1)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theEndOfTheEpisodeListBringsTheNextPage() {
        val backend = Host.startBackend()
        try {
            val search = openSearch().second
            // All 14 of the stub's episodes match, 12 to a page.
            search.findViewById<TextInputLayout>(R.id.til_search).editText!!.setText("o")
            Host.settle(3)
            search.findViewById<TabLayout>(R.id.tabview).getTabAt(1)!!.select()
            Host.settle(1)
            val list = search.findViewById<RecyclerView>(R.id.list_episodes)
            // Position 11 is the last item of the first page of 12. Scrolling there is what must
            // bring the next page. The wait ends once more than 12 items are present, and the
            // final count must be 14, the whole match set.
            list.scrollToPosition(11)
            Host.settleUntil("the second page", 10) { list.adapter!!.itemCount > 12 }
            Host.settle(1)
            assertEquals(14, list.adapter!!.itemCount)
        } finally {
            backend.stop()
        }
    }
}
