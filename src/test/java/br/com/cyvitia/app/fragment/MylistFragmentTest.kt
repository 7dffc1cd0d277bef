/*
 * Drives the main screen's my-list tab against a stub backend, which JUnit starts anew for each
 * test through the field initializer and stops after it. The logged-in test seeds the profile's
 * list through the app's own token API. It then checks that the tab shows that list and that the
 * row's button empties the list on the backend. The other test stores no session and follows the
 * log-in button. mainLoggedIn is shared with ProfileFragmentTest and ShowFragmentTest.
 */
package br.com.cyvitia.app.fragment

import android.app.Activity
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.LoginActivity
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.api.AFNetwork
import br.com.cyvitia.app.api.ApiServices
import br.com.cyvitia.app.models.SendListData
import br.com.cyvitia.app.utils.UserData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The my-list tab: a profile's list as the backend holds it, an episode removed from it, and the
 * log-in invitation of a device without a session.
 */
@RunWith(RobolectricTestRunner::class)
class MylistFragmentTest {
    private val backend = Host.startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun listsTheProfilesEpisodesAndRemovesOne() {
        val main = mainLoggedIn(backend)
        val api = AFNetwork.createAPIWithTokenService(ApiServices::class.java)
        val profile = UserData.profile!!._id
        // Episode 2001 is added through the API before the tab is selected, so the tab's first
        // load already finds it; the test expects it to show as "Bolo de cenoura".
        api.sendList(profile, SendListData("2001")).execute()

        MainActivity.binding.navigationView.selectedItemId = R.id.navigation_mylist
        Host.settle(3)
        val screen = Host.describe(main)
        assertTrue(screen, screen.contains("Bolo de cenoura"))

        val grid = main.supportFragmentManager.findFragmentByTag("mylist")!!.requireView().findViewById<GridView>(R.id.grid_list)
        // The first grid cell holds the only listed episode, and its list button removes it. The
        // check then asks the backend for page 1, which must be empty, and the screen must show
        // the empty-list placeholder.
        grid.getChildAt(0).findViewById<android.view.View>(R.id.mb_add_list).performClick()
        Host.settle(3)
        assertEquals(0, api.getMyListEpisodes(profile, 1).execute().body()!!.episodes.size)
        val empty = Host.describe(main)
        assertTrue(empty, empty.contains(main.getString(R.string.txt_place_holder_list)))
    }

    @Test
    fun withoutSessionInvitesToLogIn() {
        // Only the providers are started and no session is stored, so the tab shows the
        // create-account invitation instead of a list.
        Host.startProviders()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.settle(2)
        MainActivity.binding.navigationView.selectedItemId = R.id.navigation_mylist
        Host.settle(1)
        val screen = Host.describe(main)
        assertTrue(screen, screen.contains(main.getString(R.string.txt_create_account)))

        main.supportFragmentManager.findFragmentByTag("mylist")!!.requireView().findViewById<android.view.View>(R.id.btn_login).performClick()
        // The value Host.settle returns is read as the intent of the activity that the button
        // started.
        assertEquals(LoginActivity::class.java.name, Host.settle(1)!!.component!!.className)
    }

    companion object {
        /** A stored session as the app starts with it: the profile chooser, then the main screen. */
        fun mainLoggedIn(backend: StubBackend): MainActivity {
            Host.storeSession(backend, "maria@example.com", "segredo123")
            val who = Host.launch()
            // Picking the first profile in the chooser leads to the intent that Host.settle
            // returns, and that intent builds the main screen.
            who.findViewById<RecyclerView>(R.id.rv_perfils).getChildAt(0).performClick()
            return Robolectric.buildActivity(MainActivity::class.java, Host.settle()).setup().get().also { Host.settle(2) }
        }
    }
}
