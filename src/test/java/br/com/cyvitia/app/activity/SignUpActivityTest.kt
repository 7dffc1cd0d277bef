package br.com.cyvitia.app.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
        // A malformed e-mail first; all other fields are valid.
        b.email.editText?.setText("rui@example")
        b.password.editText?.setText("Segredo1!")
        b.confirmPassword.editText?.setText("Segredo1!")
        b.cbTerms.isChecked = true
        b.btnContinue.performClick()
        Host.settle(1)
        // A malformed e-mail: the message in its own view, the field's error only a state.
        assertEquals("E-mail inválido.", b.erroEmail.text.toString())
        // Only the typed address may be readable in the field; the error text must not show inside
        // it.
        assertEquals(listOf<String>(), shownTexts(b.email).filter { it != "rui@example" })

        b.email.editText?.setText("rui@example.com")
        b.btnContinue.performClick()
        Host.settle(2)
        b.btnContinue.performClick()
        Host.settle(2)
        assertEquals(View.VISIBLE, b.groupStep4.visibility)
        // The code step names the address the PIN was sent to.
        assertTrue(b.textToken1.text.toString(), b.textToken1.text.endsWith("para rui@example.com"))

        // The outbox is keyed by address: the e-mail PIN here, the phone number's SMS PIN below.
        b.pinView.setText(backend.lastPin("rui@example.com"))
        b.btnContinue.performClick()
        Host.settle(2)
        b.tilSms.editText?.setText("11912345678")
        b.btnContinue.performClick()
        Host.settle(2)
        b.pinView.setText(backend.lastPin("11912345678"))
        b.btnContinue.performClick()
        Host.settle(3)
        // The token is stored once the SMS PIN is accepted, before the last Continue.
        assertTrue(AppPreferences.getInstance(signUp).getContent("token").isNotEmpty())
        b.btnContinue.performClick()

        assertEquals(WhoIsWatchingActivity::class.java.name, Host.settle()?.component?.className)
    }

    /** The texts a view shows that a user can read (a text of size 0 shows nothing). */
    private fun shownTexts(view: View): List<String> = when {
        // Blank texts, views hidden by a parent and text of size 0 are left out.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown && view.textSize > 0 }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
