/*
 * Starts the app under Robolectric against a fresh stub backend for each test and checks which
 * activity the launch ends on. Without a stored session the launch must reach MainActivity with an
 * anonymous profile that the backend knows. With stored tokens it must reach
 * WhoIsWatchingActivity.
 */
package br.com.cyvitia.app

import backend.StubBackend
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.WhoIsWatchingActivity
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.UserData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** The start job: from the launcher to the screen the stored session leads to. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var backend: StubBackend

    @Before
    fun startBackend() {
        // A new process holds no session in memory (tests before this one share the classes).
        UserData.TOKEN = ""
        UserData.REFRESH_TOKEN = ""
        UserData.USER_ID = ""
        UserData.isLogged = false
        UserData.loginData = null
        UserData.profile = null
        backend = Host.startBackend()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun withoutSessionReachesMainWithTheAnonymousProfileTheBackendCreated() {
        val activity = Host.launch()
        assertTrue(activity is MainActivity)
        // The id must be stored on the device and also exist on the stub, which answers 204 when
        // asked for it.
        val id = AppPreferences.getInstance(activity).getContent("profile_id_anonymous")
        assertTrue(id.isNotEmpty())
        val check = URL(backend.baseUrl() + "v1/anonymous/" + id).openConnection() as HttpURLConnection
        assertEquals(204, check.responseCode)
    }

    @Test
    fun withStoredTokenReachesWhoIsWatching() {
        // The tokens are stored before the launch, so the app finds a session when it starts.
        Host.storeSession(backend, "maria@example.com", "segredo123")
        assertTrue(Host.launch() is WhoIsWatchingActivity)
    }
}
