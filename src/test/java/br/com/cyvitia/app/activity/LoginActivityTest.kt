package br.com.cyvitia.app.activity

import android.view.View
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.databinding.ActivityLoginBinding
import br.com.cyvitia.app.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Log-in as EmptyProfileFragment starts it: e-mail and password against the stub backend, the
 * account check, the user data registered with the app API, then the profile chooser.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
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
    fun logsInAndOpensWhoIsWatching() {
        backend.createAccount("ana@example.com", "Secret1!", "Ana Silva", "1990-05-01")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.email.editText?.setText("ana@example.com")
        login.binding.password.editText?.setText("Secret1!")
        login.binding.btnLogin.performClick()

        assertEquals(WhoIsWatchingActivity::class.java.name, Host.settle()?.component?.className)
        assertTrue(AppPreferences.getInstance(login).getContent("token").isNotEmpty())
        assertTrue(login.isFinishing)
    }

    /** An account whose e-mail is not validated is sent the PIN, which validates it on the way in. */
    @Test
    fun unvalidatedEmailIsValidatedByPin() {
        val b = atEmailValidation("rui@example.com")
        assertEquals(View.GONE, b.btnCancel.visibility) // validation forced: no skip
        b.btnLogin.performClick()
        Host.settle(2)
        assertEquals(View.VISIBLE, b.groupStepPin.visibility)

        b.pinView.setText("000000")
        b.btnLogin.performClick()
        Host.settle(2)
        assertEquals(View.VISIBLE, b.erroPinview.visibility)

        b.pinView.setText(backend.lastPin("rui@example.com"))
        b.btnLogin.performClick()
        assertEquals(WhoIsWatchingActivity::class.java.name, Host.settle()?.component?.className)
    }

    /** Sending the PIN fails (nothing answers): one error dialog, and the spinner stops. */
    @Test
    fun aFailedPinSendingShowsOneError() {
        val b = atEmailValidation("ines@example.com")
        System.setProperty("cyvitia.backend", "http://127.0.0.1:1/")
        b.btnLogin.performClick()
        Host.settleUntil("the error") { ShadowDialog.getShownDialogs().isNotEmpty() }
        Host.settle(1)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(View.GONE, b.loadingSocial.visibility)
    }

    /** Log-in of a new account whose e-mail is not validated: the screen at its validation step. */
    private fun atEmailValidation(email: String): ActivityLoginBinding {
        signUpWithoutValidation(email, "Secret1!")
        val b = Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding
        b.email.editText?.setText(email)
        b.password.editText?.setText("Secret1!")
        b.btnLogin.performClick()
        Host.settle(2)
        return b
    }

    private fun signUpWithoutValidation(email: String, password: String) {
        val conn = java.net.URL(backend.baseUrl() + "sso/users").openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use {
            it.write("""{"email":"$email","password":"$password","userName":"Rui Costa","birthDate":"1985-02-03"}""".toByteArray())
        }
        assertEquals(201, conn.responseCode)
    }
}
