/*
 * Walks the program page that openCasaDasFlores reaches from the catalogue's first tile, using the
 * stored session from MylistFragmentTest.mainLoggedIn. A single test covers, in order, the first
 * season's episodes, the season dialog, adding and removing an episode with the row button, the
 * details tab and the share chooser. While the episode is added and removed, the backend's list is
 * polled through the app's token API. CatalogueRoute.settle and Host.settleUntil pace each step,
 * and all the steps reuse the page and list views found at the start.
 */
package br.com.cyvitia.app.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.utils.UserData
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program page as a catalogue tile opens it: seasons, episodes, details, my list and share. */
@RunWith(RobolectricTestRunner::class)
class ShowFragmentTest {
    private val backend = Host.startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun opensFromACatalogueTileWithItsSeasonsDetailsMyListAndShare() {
        val main = openCasaDasFlores(backend)
        val page = main.supportFragmentManager.findFragmentByTag("program")!!.requireView()
        val list = page.findViewById<View>(R.id.vp_landing).findViewById<RecyclerView>(R.id.list)
        assertTrue(Host.describe(main), Host.describe(main).contains("Novelas e séries"))
        // The first season lists 3 episodes, and each row's text begins with its chapter label and
        // a " | " separator.
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(CatalogueRoute.rows(list)[0], CatalogueRoute.rows(list)[0].startsWith("Capítulo 1 | "))

        // The season picker: the second season's episodes.
        page.findViewById<View>(R.id.filled_exposed_dropdown).performClick()
        CatalogueRoute.settle(1)
        // The season picker opens as a dialog, so its list is looked up on Robolectric's latest
        // dialog rather than on the page.
        val seasons = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.listSeason)
        assertEquals(listOf("Temporada 1", "Temporada 2"), CatalogueRoute.rows(seasons))
        seasons.getChildAt(1).performClick()
        // The same list view is reused, so the change of season is detected by its count dropping
        // from 3 to 2.
        Host.settleUntil("the second season's episodes") { list.adapter!!.itemCount == 2 }

        // My list: the first episode of the second season added, then removed (the page reloads its state in between).
        val api = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        // Reads page 1 of the profile's list from the backend as episode ids, so the check does
        // not depend on what the screen shows.
        fun listed() = api.getMyListEpisodes(UserData.profile!!._id, 1).execute().body()!!.episodes.map { it.episode.strapiId.toString() }
        list.getChildAt(0).findViewById<View>(R.id.mb_add_list).performClick()
        CatalogueRoute.settle(2)
        // Polls until the backend holds exactly 1004, the first episode of the second season.
        // Clicking the same row's button again must then empty the list.
        Host.settleUntil("1004 listed") { listed() == listOf("1004") }
        list.getChildAt(0).findViewById<View>(R.id.mb_add_list).performClick()
        CatalogueRoute.settle(2)
        Host.settleUntil("1004 removed") { listed().isEmpty() }

        // The details tab.
        page.findViewById<TabLayout>(R.id.tabview).getTabAt(1)!!.view.performClick()
        CatalogueRoute.settle(1)
        val details = Host.describe(main)
        assertTrue(details, details.contains("Classificação indicativa") && details.contains("Violência"))

        // Share: the system's chooser with the program's link.
        page.findViewById<View>(R.id.mb_share).performClick()
        // The share button starts a chooser intent, taken from the application's queue of started
        // activities. The actual share intent travels inside it as EXTRA_INTENT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/programas/casa-das-flores"))
    }

    companion object {
        /** A stored session from the launcher, the catalogue tab, and a tap on the first tile of its first category. */
        fun openCasaDasFlores(backend: StubBackend): MainActivity {
            val main = MylistFragmentTest.mainLoggedIn(backend)
            // Clicks the catalogue navigation item, waits, then taps the logo of the first program
            // in the first category row. This opens the fragment tagged "program".
            MainActivity.binding.navigationView.findViewById<View>(R.id.navigation_catalog).performClick()
            CatalogueRoute.settle(4)
            val catalog = main.supportFragmentManager.findFragmentByTag("catalog")!!.requireView()
            val novelas = catalog.findViewById<RecyclerView>(R.id.list_categories).getChildAt(0)
            novelas.findViewById<RecyclerView>(R.id.list_programs).getChildAt(0).findViewById<View>(R.id.logo).performClick()
            CatalogueRoute.settle(3)
            return main
        }
    }
}
