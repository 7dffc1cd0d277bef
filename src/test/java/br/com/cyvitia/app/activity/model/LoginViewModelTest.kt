/*
 * Drives LoginViewModel against a StubBackend started fresh for each test and checks the
 * BackendEvent that each call posts on viewEvent. setUp points the app at the stub, creates one
 * account and empties the tokens in UserData; tearDown stops the stub and clears the property. The
 * single test runs its calls in order because later steps depend on earlier ones: the token from
 * the good login is stored before getUserData, and the PIN read from the stub is the one that
 * sendTokenEmail just caused it to send.
 */
package br.com.cyvitia.app.activity.model

import android.os.Looper
import androidx.lifecycle.Observer
import backend.StubBackend
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.UserData
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * LoginViewModel's calls reach the stub backend and come back as the events LoginActivity
 * handles, success and failure alike.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private lateinit var backend: StubBackend
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own view model.
     */
    private val model = LoginViewModel()

    @Before
    fun setUp() {
        backend = StubBackend.start(0)
        // The calls below reach the stub only through this property, so it is set before any of
        // them; the last step of the test rewrites it.
        System.setProperty("cyvitia.backend", backend.baseUrl())
        backend.createAccount("ana@example.com", "Secret1!", "Ana Silva", "1990-05-01")
        // Empty tokens keep a session left by an earlier test in the same process out of these
        // calls.
        UserData.TOKEN = ""
        UserData.REFRESH_TOKEN = ""
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("cyvitia.backend")
    }

    /** Runs the call and waits for the next event it posts. */
    private fun next(call: () -> Unit): BackendEvent {
        val seen = mutableListOf<BackendEvent>()
        val observer = Observer<BackendEvent> { seen.add(it) }
        model.viewEvent.observeForever(observer)
        // If viewEvent already holds the previous call's event, observeForever may deliver it at
        // once; counting from this size makes the loop wait for a new event.
        val before = seen.size
        call()
        val deadline = System.currentTimeMillis() + 10_000
        // Posted events reach the observer only when the main looper is idled, and the sleep gives
        // the network thread time. If no event arrives within 10 s, the old event is returned (or
        // last() throws on an empty list), and the caller's cast or assertion fails.
        while (seen.size == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        model.viewEvent.removeObserver(observer)
        return seen.last()
    }

    /**
     * Throws if the error body is null, is not JSON or has no "code" field.
     */
    private fun errorCode(body: String?) = JSONObject(body!!).getString("code")

    @Test
    fun loginEventsFromTheBackend() {
        // A wrong password still arrives as LoginSSODataEvent, carrying the error response;
        // FailLoginSSOData is expected only when no response comes back at all (see the last
        // step).
        val wrong = next { model.loginSSO("""{"email":"ana@example.com","password":"nope"}""") } as BackendEvent.LoginSSODataEvent
        assertEquals("SBT-SSO-8", errorCode(wrong.response.errorBody()?.string()))

        val login = next { model.loginSSO("""{"email":"ana@example.com","password":"Secret1!"}""") } as BackendEvent.LoginSSODataEvent
        assertEquals(201, login.response.code())
        // getUserData below needs this token.
        UserData.TOKEN = login.response.body()!!["token"].asString

        val unknown = next { model.checkAccount("""{"email":"rui@example.com"}""") } as BackendEvent.CheckAccountDataEvent
        assertEquals("SBT-ACCOUNT-6", errorCode(unknown.response.errorBody()?.string()))

        assertEquals(200, (next { model.sendTokenEmail("ana@example.com") } as BackendEvent.TokenEvent).response.code())
        val badPin = next { model.validToken("""{"token":"000000x","key":"ana@example.com"}""") } as BackendEvent.ValidTokenEvent
        assertEquals("SBT-ACCOUNT-1", errorCode(badPin.response.errorBody()?.string()))
        // The stub records the PIN it issued for this email during sendTokenEmail.
        val pin = backend.lastPin("ana@example.com")
        val valid = next { model.validToken("""{"token":"$pin","key":"ana@example.com"}""") } as BackendEvent.ValidTokenEvent
        assertEquals(200, valid.response.code())

        val user = next { model.getUserData() } as BackendEvent.GetUserDataEvent
        assertEquals("Ana Silva", user.response.body()!!["userName"].asString)

        // No server answers at this address in the test, so the call gets no HTTP response at all.
        System.setProperty("cyvitia.backend", "http://127.0.0.1:1/")
        assertTrue(next { model.loginSSO("""{"email":"ana@example.com","password":"Secret1!"}""") } is BackendEvent.FailLoginSSOData)
    }
}
