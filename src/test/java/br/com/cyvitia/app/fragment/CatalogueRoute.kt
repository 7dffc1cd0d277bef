package br.com.cyvitia.app.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.WhoIsWatchingActivity
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.UserData
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL

/** The way a user reaches the catalogue: MainActivity, then its bottom navigation's catalogue tab. */
object CatalogueRoute {
    /** An anonymous device: MainActivity as the splash screen starts it, on the catalogue tab. */
    fun anonymous(): MainActivity {
        // Process-wide state is reset before the providers start, so nothing from an earlier test
        // leaks in.
        freshProcess()
        Host.startProviders()
        return open(Robolectric.buildActivity(MainActivity::class.java).setup())
    }

    /**
     * A device with a session whose first profile has watched the episodes [watched] (the player's
     * stop points) and listed [listed]: "who is watching", a tap on that profile, then the tab.
     */
    fun loggedIn(backend: StubBackend, watched: List<Int>, listed: List<Int>): MainActivity {
        freshProcess()
        Host.startProviders()
        // The session is stored as a login leaves it, and the user ID it returns names the new
        // account.
        val userId = Host.storeSession(backend, "maria@example.com", "segredo123")
        // Creating the user returns its profiles. The first profile is the one "who is watching"
        // lists first and the one tapped below.
        val me = call(backend, "POST", "v1/users", """{"userId":"$userId","firstName":"Maria","lastName":"Silva","birthdate":"1990-01-01"}""")
        val profile = me.getJSONArray("profiles").getJSONObject(0).getString("_id")
        // Each episode gets a stop point of 60 of 1200 seconds.
        watched.forEach { call(backend, "POST", "v1/watch/$profile/$it", """{"stopped_at":60,"duration":1200}""") }
        listed.forEach { call(backend, "POST", "v1/mylist?profile_id=$profile", """{"episodeId":"$it"}""") }

        val who = Robolectric.buildActivity(WhoIsWatchingActivity::class.java).setup().get()
        // Settling lets the profile list load before the tap.
        settle(3)
        who.findViewById<RecyclerView>(R.id.rv_perfils).getChildAt(0).performClick()
        // The profile tap starts MainActivity for a result, and that intent carries the chosen
        // profile.
        val intent = shadowOf(who).nextStartedActivityForResult.intent
        return open(Robolectric.buildActivity(MainActivity::class.java, intent).setup())
    }

    /** The last MainActivity reached, to take it through the lifecycle (the user leaving and coming back). */
    lateinit var controller: ActivityController<MainActivity>

    private fun open(main: ActivityController<MainActivity>): MainActivity {
        // The controller is kept so tests can drive the same MainActivity through its lifecycle.
        controller = main
        settle(2)
        MainActivity.binding.navigationView.findViewById<View>(R.id.navigation_catalog).performClick()
        settle(4)
        return main.get()
    }

    /** Host.settle past the activities the screen starts on its way (the permission request). */
    fun settle(seconds: Int) {
        // Host.settle returns a started intent or null. The loop repeats until a settle starts
        // nothing.
        while (Host.settle(seconds) != null) continue
    }

    /** The process-wide state as a newly started app has it (tests share one class loader). */
    private fun freshProcess() {
        // These fields outlive each test, and without the reset a previous test's login would
        // carry into the next.
        UserData.isLogged = false
        UserData.profile = null
        UserData.loginData = null
        UserData.mylist = null
        UserData.statesApi = null
    }

    /** The texts of each row a list shows, joined by " | ". */
    fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }

    private fun texts(view: View): List<String> = when {
        // Hidden views contribute nothing, so the rows match what the user sees. Blank texts are
        // dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A request to the app API with the stored session's token, as the app sends it. */
    fun call(backend: StubBackend, method: String, path: String, body: String): JSONObject {
        // The token is the one Host.storeSession saved in preferences.
        val token = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getContent("token")
        val conn = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Authorization", "Bearer $token")
        // A body is written on every call, whatever the method.
        conn.outputStream.use { it.write(body.toByteArray()) }
        // A status of 400 or above makes inputStream throw, so a failed call fails the test.
        return JSONObject(conn.inputStream.bufferedReader().readText())
    }
}
