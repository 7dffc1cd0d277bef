/*
 * Tests the profile chooser and holds the helpers that the other activity tests in this package
 * share. loggedInUser puts the device in the logged-in state through the stub's HTTP API, post
 * sends a JSON POST with a bearer token, and waitShown runs the main looper until a view appears.
 * Each test logs a user in, may add profiles with post, builds WhoIsWatchingActivity and waits for
 * its edit button before touching rows. Entering a profile is checked in two ways: the intent
 * started for MainActivity, and the profile set in UserData.
 */
package br.com.cyvitia.app.activity

import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.UserData
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * A device whose log-in finished as LoginActivity leaves it: the account's tokens stored and its
 * user registered with the app API (which gives it its first profile, named after the user).
 * Returns the access token.
 */
fun loggedInUser(backend: StubBackend, email: String): String {
    // The password is fixed, and the tests that type a password into a screen use this same one.
    val userId = backend.createAccount(email, "Secret1!", "Maria Silva", "1990-01-01")
    // There is no session yet, so the token is empty; the request still carries an Authorization
    // header with nothing after the "Bearer " prefix.
    val session = JSONObject(post(backend, "sso/login", "", """{"email":"$email","password":"Secret1!"}"""))
    val preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
    // The tokens are stored under the keys the app reads, as a finished log-in leaves them.
    preferences.setContent("token", session.getString("token"))
    preferences.setContent("refreshToken", session.getString("refreshToken"))
    // Registering the user with the app API gives the account its first profile, which the tests
    // find at row 0.
    post(backend, "v1/users", session.getString("token"),
        """{"userId":"$userId","firstName":"Maria","lastName":"Silva","birthdate":"1990-01-01"}""")
    // Clearing these means no user or profile held in UserData from an earlier test is reused, so
    // the screens must load them from the stub.
    UserData.loginData = null
    UserData.profile = null
    return session.getString("token")
}

/** Lets the stub answer and the main looper deliver the events until the view shows. */
fun waitShown(view: View) {
    // The deadline is 10 s of wall-clock time. The stub answers on other threads, and idle only
    // runs work already posted to the main looper.
    val deadline = System.currentTimeMillis() + 10_000
    while (view.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        // The pause gives the backend threads time to answer between looper runs.
        Thread.sleep(10)
    }
    // On timeout this fails and reports the visibility the view had.
    assertEquals(View.VISIBLE, view.visibility)
}

/**
 * Returns the response body. The status is not checked here; an error status surfaces only as the
 * exception HttpURLConnection throws when the body is read.
 */
fun post(backend: StubBackend, path: String, token: String, json: String): String {
    val conn = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.doOutput = true
    conn.setRequestProperty("Content-Type", "application/json")
    conn.setRequestProperty("Authorization", "Bearer $token")
    conn.outputStream.use { it.write(json.toByteArray()) }
    return conn.inputStream.bufferedReader().readText()
}

@RunWith(RobolectricTestRunner::class)
class WhoIsWatchingActivityTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = Host.startBackend()
        Host.startProviders()
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("cyvitia.backend")
    }

    @Test
    fun choosesAProfileAndEntersMain() {
        loggedInUser(backend, "maria@example.com")
        val who = Robolectric.buildActivity(WhoIsWatchingActivity::class.java).setup().get()
        waitShown(who.findViewById(R.id.btn_edit_perfil))
        val list = who.findViewById<RecyclerView>(R.id.rv_perfils)
        assertTrue(Host.describe(who), Host.describe(who).contains("- Maria"))

        // Row 0 is the user's first, unlocked profile, so the click starts MainActivity at once
        // and sets it as the current profile.
        list.getChildAt(0).performClick()
        val main = shadowOf(who).nextStartedActivityForResult
        assertEquals(MainActivity::class.java.name, main.intent.component?.className)
        assertEquals("Maria", UserData.profile?.name)
    }

    /** A locked profile is entered only through its PIN, asked for on ProfileEditActivity. */
    @Test
    fun lockedProfileAsksForItsPin() {
        val token = loggedInUser(backend, "maria@example.com")
        // This profile is created locked with PIN 1234, which is typed on the edit screen below.
        post(backend, "v1/profiles", token, """{"name":"Joao","birthdate":"2015-05-10","pin":"1234","isLocked":true}""")
        val who = Robolectric.buildActivity(WhoIsWatchingActivity::class.java).setup().get()
        waitShown(who.findViewById(R.id.btn_edit_perfil))
        who.findViewById<RecyclerView>(R.id.rv_perfils).getChildAt(1).performClick()

        val request = shadowOf(who).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, request.intent).setup().get()
        // The PIN is checked as soon as it is typed, with no button. A wrong PIN shows the error,
        // and the right one finishes the screen.
        edit.binding.pinviewPinPerfil.setText("9999")
        assertEquals(View.VISIBLE, edit.binding.erroPinviewCode.visibility)
        edit.binding.pinviewPinPerfil.setText("1234")
        assertTrue(edit.isFinishing)
        shadowOf(who).receiveResult(request.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // Lets the chooser handle the result and start MainActivity before the next line reads the
        // started intent.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(who).nextStartedActivityForResult.intent.component?.className)
        assertEquals("Joao", UserData.profile?.name)
    }

    /** The profile tab of the main screen lists the account's profiles and switches to another. */
    @Test
    fun switchesProfileOnTheProfileTab() {
        val token = loggedInUser(backend, "maria@example.com")
        post(backend, "v1/profiles", token, """{"name":"Joao","birthdate":"2015-05-10"}""")
        val who = Robolectric.buildActivity(WhoIsWatchingActivity::class.java).setup().get()
        waitShown(who.findViewById(R.id.btn_edit_perfil))
        who.findViewById<RecyclerView>(R.id.rv_perfils).getChildAt(0).performClick()
        val request = shadowOf(who).nextStartedActivityForResult
        val main = Robolectric.buildActivity(MainActivity::class.java, request.intent).setup().get()
        // Gives the main screen time to load its data from the stub before the tab is switched.
        Host.settle(3)
        // Setting the selected item is the same as tapping the profile tab in the bottom
        // navigation.
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_profile
        Host.settle(1)
        val profiles = main.findViewById<RecyclerView>(R.id.list_profiles)
        // Row 1 is the second profile; the check after it shows that the click sets it as the
        // current profile without waiting for the looper.
        profiles.getChildAt(1).performClick()
        assertEquals("Joao", UserData.profile?.name)
    }
}
