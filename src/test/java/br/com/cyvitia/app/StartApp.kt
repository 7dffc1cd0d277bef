package br.com.cyvitia.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): Robolectric, as the host, creates MyApplication from the manifest
 * and launches the launcher activity against the stub backend, then prints the screen the app
 * reaches. With -Dstart.session=token the device holds a stored session of a stub account.
 * Surefire runs it only when named (-Dtest=StartApp); it is not a test of a job.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = Host.startBackend()
        try {
            if (System.getProperty("start.session") == "token") {
                // Only the exact value "token" stores a session; any other value, or none, starts
                // the device without one.
                Host.storeSession(backend, "maria@example.com", "segredo123")
            }
            val activity = Host.launch()
            println(Host.describe(activity))
        } finally {
            // The stub is stopped even when the launch or describe throws, so a failed start
            // leaves no server running in the test JVM.
            backend.stop()
        }
    }
}
