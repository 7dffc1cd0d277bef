/*
 * Exercises the main screen's profile tab, either logged in through
 * MylistFragmentTest.mainLoggedIn or with no session. Menu rows are found by their text and
 * clicked. Started intents are checked by class name. For the terms page, the test also builds
 * WebViewActivity from the intent and reads the URL its web view last loaded. Log-out is checked
 * three ways: MainActivity is started again, the UserData flag is cleared and the stored token is
 * empty.
 */
package br.com.cyvitia.app.fragment

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.WebViewActivity
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.UserData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile tab: the account menu's pages in the app's web view and the log-out; without a
 * session, the empty profile's pages.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private val backend = Host.startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun menuOpensTheTermsPageAndLogsOut() {
        val main = MylistFragmentTest.mainLoggedIn(backend)
        MainActivity.binding.navigationView.selectedItemId = R.id.navigation_profile
        Host.settle(1)
        val menu = main.supportFragmentManager.findFragmentByTag("profile")!!.requireView().findViewById<RecyclerView>(R.id.list_menu)
        click(menu, main.getString(R.string.text_use_terms))
        val page = Host.settle(1)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals("https://account.tvapp.example/termos-de-uso", shadowOf(web.binding.webview).lastLoadedUrl)

        click(menu, main.getString(R.string.txt_exit))
        assertEquals(MainActivity::class.java.name, Host.settle(1)!!.component!!.className)
        assertFalse(UserData.isLogged)
        assertEquals("", AppPreferences.getInstance(main).getContent("token"))
    }

    @Test
    fun withoutSessionOpensTheHelpPage() {
        Host.startProviders()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.settle(2)
        MainActivity.binding.navigationView.selectedItemId = R.id.navigation_profile
        Host.settle(1)
        main.supportFragmentManager.findFragmentByTag("emptyProfile")!!.requireView().findViewById<View>(R.id.mb_help).performClick()
        val page = Host.settle(1)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // Without a session, the help page's address travels in the intent's url extra and is
        // checked there, without building the web view.
        assertEquals("https://videos.portal.example/central-de-ajuda", page.getStringExtra("url"))
    }

    /**
     * Clicks the single menu row whose text matches. A RecyclerView only lays out the rows that
     * fit, so when nothing matches, the method scrolls to the last row, lets the main looper run
     * the layout and searches again. single() fails the test on zero or on several matches.
     */
    private fun click(menu: RecyclerView, text: String) {
        val found = ArrayList<View>()
        menu.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        if (found.isEmpty()) {
            menu.scrollToPosition(menu.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idle()
            menu.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        }
        found.single().performClick()
    }
}
