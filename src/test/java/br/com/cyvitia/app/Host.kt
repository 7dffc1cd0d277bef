package br.com.cyvitia.app

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import br.com.cyvitia.app.utils.AppPreferences
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The host's part of starting the app under Robolectric, shared by the start command (StartApp)
 * and the start test: the stub backend on loopback with the app's base-URL setting pointed at it,
 * a device that has a WebView, the manifest's launcher activity and the activities the app starts
 * from there.
 */
object Host {
    fun startBackend(): StubBackend {
        // Port 0 takes any free port. The property hands the stub's address to the app's base-URL
        // setting.
        val backend = StubBackend.start(0)
        System.setProperty("cyvitia.backend", backend.baseUrl())
        return backend
    }

    /**
     * A device with a session: an account's tokens stored as a finished log-in stores them, the
     * account registered with the app API as that log-in registers it (its first profile).
     */
    fun storeSession(backend: StubBackend, email: String, password: String): String {
        val userId = backend.createAccount(email, password, "Maria Silva", "1990-01-01")
        // Paths are appended to baseUrl(), so it ends with a slash.
        val session = post(backend.baseUrl() + "sso/login", """{"email":"$email","password":"$password"}""", "")
        val token = session.getString("token")
        post(backend.baseUrl() + "v1/users", """{"firstName":"Maria","lastName":"Silva","email":"$email","birthdate":"1990-01-01","userId":"$userId"}""", token)
        val preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication())
        preferences.setContent("token", token)
        preferences.setContent("refreshToken", session.getString("refreshToken"))
        preferences.setContent("user_id", userId)
        return userId
    }

    private fun post(url: String, body: String, token: String): JSONObject {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        // An empty token sends no Authorization header, as for the log-in call itself.
        if (token.isNotEmpty()) conn.setRequestProperty("Authorization", "Bearer $token")
        conn.outputStream.use { it.write(body.toByteArray()) }
        // HttpURLConnection throws on an error status when its input stream is read, so a failed
        // call fails the caller.
        return JSONObject(conn.inputStream.bufferedReader().readText())
    }

    /** Starts the manifest's content providers, as Android does when it starts the app. */
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        // Providers is null when the manifest declares none, and then nothing is started.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /**
     * Launches the manifest's launcher activity (or the app's activity that the system resolves
     * [link] to, as a tap on a link starts it) and follows the activities it starts.
     */
    fun launch(link: Intent? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        startProviders()
        // A WebView package must exist for screens that build a WebView.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        if (link != null) {
            // setPackage limits resolution to the app's own activities. The !! fails at once if
            // none matches.
            val target = app.packageManager.resolveActivity(link.setPackage(app.packageName), 0)!!.activityInfo
            link.setClassName(target.packageName, target.name)
        }
        var intent: Intent? = link ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Follows each app activity started until settle sees no more, and returns the last one
        // built.
        while (intent != null) {
            // What the system answers (a permission request) is no activity of the app's.
            if (intent.component == null) { intent = settle(); continue }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = settle()
        }
        return activity!!
    }

    /**
     * Runs the main looper (its clock included) while the backend answers on other threads, until
     * one of the app's activities is started or the screen has had time to load. Other intents
     * (the system's permission dialog) are left unanswered, as a user who has not replied yet.
     */
    fun settle(seconds: Int = 8): Intent? {
        val app = RuntimeEnvironment.getApplication()
        // Each step runs 100 ms of looper time and sleeps 50 ms of real time: the default of 8
        // makes 80 steps.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Only an activity of the app's own package ends the wait. Other started intents are
            // taken from the list and dropped.
            shadowOf(app).nextStartedActivity?.let { if (it.component?.packageName == app.packageName) return it }
            // Gives the backend's threads real time to answer.
            Thread.sleep(50)
        }
        return null
    }

    /** Runs the main looper as settle does until the condition holds, at most the given seconds. */
    fun settleUntil(what: String, seconds: Int = 30, condition: () -> Boolean) {
        repeat(seconds * 10) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // Checked once more after the last step before timing out.
        if (!condition()) throw AssertionError("timed out waiting for $what")
    }

    /** What the screen shows: its texts, and each list with its rows. */
    fun describe(activity: Activity): String {
        val out = StringBuilder("Screen: ${activity.javaClass.simpleName}\n")
        fun walk(view: View, depth: Int) {
            // Hidden views and everything under them are skipped.
            if (!view.isShown) return
            when (view) {
                is RecyclerView -> {
                    // The row count comes from the adapter, but only the rows laid out as children
                    // are listed below it.
                    out.append("  ".repeat(depth)).append("list (${view.adapter?.itemCount ?: 0} rows)\n")
                    for (i in 0 until view.childCount) {
                        val texts = mutableListOf<String>()
                        collect(view.getChildAt(i), texts)
                        out.append("  ".repeat(depth + 1)).append("- ").append(texts.joinToString(" | ")).append('\n')
                    }
                }
                is TextView -> if (view.text.isNotBlank()) out.append("  ".repeat(depth)).append(view.text).append('\n')
                is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i), depth)
            }
        }
        walk(activity.window.decorView, 1)
        return out.toString()
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
