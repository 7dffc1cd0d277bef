package br.com.cyvitia.app.activity

import android.view.View
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Sign-up as EmptyProfileFragment starts it: the form, the e-mail PIN and the SMS PIN read from
 * the stub backend's outbox, the account created, then the profile chooser.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {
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
    fun signsUpWithEmailAndSmsPins() {
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        val b = signUp.binding
        b.name.editText?.setText("Rui Costa")
        b.birthday.editText?.setText("03021985")
        b.email.editText?.setText("rui@example.com")
        b.password.editText?.setText("Segredo1!")
        b.confirmPassword.editText?.setText("Segredo1!")
        b.cbTerms.isChecked = true
        b.btnContinue.performClick()
        Host.settle(2)
        b.btnContinue.performClick()
        Host.settle(2)
        assertEquals(View.VISIBLE, b.groupStep4.visibility)

        b.pinView.setText(backend.lastPin("rui@example.com"))
        b.btnContinue.performClick()
        Host.settle(2)
        b.tilSms.editText?.setText("11912345678")
        b.btnContinue.performClick()
        Host.settle(2)
        b.pinView.setText(backend.lastPin("11912345678"))
        b.btnContinue.performClick()
        Host.settle(3)
        assertTrue(AppPreferences.getInstance(signUp).getContent("token").isNotEmpty())
        b.btnContinue.performClick()

        assertEquals(WhoIsWatchingActivity::class.java.name, Host.settle()?.component?.className)
    }
}
