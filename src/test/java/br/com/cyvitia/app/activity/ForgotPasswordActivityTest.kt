/*
 * Drives password recovery through the real screens against a stub backend started for each test.
 * Login passes the typed email to ForgotPassword through a request for a result. Each step's view
 * group is awaited while the stub answers on other threads, and the final result is handed back to
 * Login by hand.
 */
package br.com.cyvitia.app.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Password recovery from Login's "forgot password" to Login receiving the new credentials, with
 * the PIN read from the stub backend's outbox.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    private lateinit var backend: StubBackend
    private val email = "ana@example.com"

    @Before
    fun setUp() {
        backend = StubBackend.start(0)
        // Tests point the app's base-URL setting at this stub, and tearDown clears it again.
        System.setProperty("cyvitia.backend", backend.baseUrl())
        // The providers are started here because the activities are built directly instead of
        // through Host.launch.
        Host.startProviders()
        backend.createAccount(email, "Secret1!", "Ana Silva", "1990-05-01")
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("cyvitia.backend")
    }

    /** Lets the stub answer and the main looper deliver the events until the view shows. */
    private fun waitShown(view: View) {
        // Polls until a 10 s deadline, because the stub answers off the main thread; the final
        // assert turns a timeout into a clear failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (view.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun resetsPasswordByEmailPinAndHandsItBackToLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.email.editText?.setText(email)
        login.binding.forgotPassword.performClick()
        // Login must have started the next screen for a result, carrying the email that was typed.
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(email, request.intent.getStringExtra("email"))

        // ForgotPassword is built from Login's own request intent, so it receives the email extra.
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, request.intent).setup().get()
        val b = forgot.binding
        // The first Continue asks for the reset options, and choosing email then leads to the PIN
        // step.
        b.btnContinue.performClick()
        waitShown(b.groupOptions)
        b.btnEmail.performClick()
        waitShown(b.groupToken)

        // An empty PIN is refused by the screen itself: no request, still on the code step.
        b.btnContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.erroPinview.visibility)
        assertEquals(forgot.getString(R.string.pin_invalid), b.erroPinview.text.toString())
        assertEquals(View.GONE, b.groupNewPassword.visibility)

        // The PIN is read from the stub's outbox in place of the mail.
        b.pinView.setText(backend.lastPin(email))
        b.btnContinue.performClick()
        waitShown(b.groupNewPassword)
        b.password.editText?.setText("NovaSenha9!")
        b.confirmPassword.editText?.setText("NovaSenha9!")
        b.btnContinue.performClick()
        waitShown(b.groupFinish)
        b.btnContinue.performClick()

        assertTrue(forgot.isFinishing)
        val result = shadowOf(forgot)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result is delivered to Login by hand with the request's intent, and Login must then
        // fill in both fields from it.
        shadowOf(login).receiveResult(request.intent, result.resultCode, result.resultIntent)
        assertEquals(email, login.binding.email.editText?.text.toString())
        assertEquals("NovaSenha9!", login.binding.password.editText?.text.toString())
    }
}
