/*
 * Drives the add-profile flow from the chooser's add tile to the save, against the stub backend,
 * then reads the account back over HTTP to check what was stored. The top-level result helper lets
 * one screen's for-result call be played through: it takes the intent the caller started, builds
 * the callee from it, lets the lambda act on it and delivers the callee's result back to the
 * caller. Nested calls therefore have to come in the order the screens start them.
 */
package br.com.cyvitia.app.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
import br.com.cyvitia.app.utils.AppPreferences
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * A new profile from the chooser's add tile: name and birthday, an avatar picked in
 * AvatarActivity, a parental PIN set in ParentalControlActivity behind the account password,
 * saved to the stub backend and listed on return.
 */
/** Runs the activity the intent names and hands its result back to the caller. */
fun <T : Activity> result(caller: Activity, type: Class<T>, act: (T) -> Unit) {
    // Takes the request the caller started for result, so the click that starts the callee must
    // come before this call.
    val request = shadowOf(caller).nextStartedActivityForResult
    assertEquals(type.name, request.intent.component?.className)
    val callee = Robolectric.buildActivity(type, request.intent).setup().get()
    act(callee)
    // The callee must have finished itself, so its result code and intent are final by the time
    // they are delivered.
    assertTrue(callee.isFinishing)
    // Delivering the result runs the caller's result handling, so an avatar or PIN chosen in the
    // callee reaches the add screen before its next step.
    shadowOf(caller).receiveResult(request.intent, shadowOf(callee).resultCode, shadowOf(callee).resultIntent)
}

@RunWith(RobolectricTestRunner::class)
class ProfileAddNewActivityTest {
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
    fun addsALockedProfileWithAvatar() {
        // After this the account has one profile, so row 0 of the chooser is that profile and row
        // 1 is the add tile clicked below.
        loggedInUser(backend, "maria@example.com")
        val who = Robolectric.buildActivity(WhoIsWatchingActivity::class.java).setup().get()
        // The edit button showing is taken as the sign that the chooser has filled its list; the
        // rows are read right after.
        waitShown(who.findViewById(R.id.btn_edit_perfil))
        val profiles = who.findViewById<RecyclerView>(R.id.rv_perfils)
        profiles.getChildAt(1).performClick()

        result(who, ProfileAddNewActivity::class.java) { add ->
            add.binding.tilName.editText?.setText("Joao")
            // Typed as digits only, day then month then year; the check at the end expects
            // 2015-05-10.
            add.binding.tilBirthday.editText?.setText("10052015")
            add.binding.editAvatar.performClick()
            result(add, AvatarActivity::class.java) { avatars ->
                val list = avatars.findViewById<RecyclerView>(R.id.list_avatars)
                list.getChildAt(2).findViewById<View>(R.id.avatar).performClick()
            }
            add.binding.contentPin?.performClick()
            result(add, ParentalControlActivity::class.java) { parental ->
                val b = parental.binding
                waitShown(b.tilPassword)
                // A wrong password first: the screen must show the password error and stay open,
                // and only the right one leads on to the PIN step.
                b.tilPassword.editText?.setText("Errada1!")
                b.btnContinue.performClick()
                waitShown(b.erroPassword)
                assertEquals(parental.getString(R.string.password_error), b.erroPassword.text.toString())
                b.tilPassword.editText?.setText("Secret1!")
                b.btnContinue.performClick()
                waitShown(b.checkboxPinPerfil)
                // Checking the lock box and entering a four-digit PIN is what makes the saved
                // profile come back with isLocked true.
                b.checkboxPinPerfil.isChecked = true
                b.pinviewPinPerfil.setText("1234")
                b.btnContinue.performClick()
            }
            add.binding.btnSave.performClick()
            // Gives the save request time to reach the stub and the add screen time to finish
            // before its result is delivered.
            Host.settle(3)
        }
        Host.settle(1)
        // The describe text is also the failure message, so a failing run shows what the chooser
        // listed.
        assertTrue(Host.describe(who), Host.describe(who).contains("- Joao"))

        val conn = URL(backend.baseUrl() + "v1/me").openConnection() as HttpURLConnection
        conn.setRequestProperty("Authorization", "Bearer " + AppPreferences.getInstance(who).getContent("token"))
        // Index 1, because index 0 is the profile created when the user was registered.
        val joao = JSONObject(conn.inputStream.bufferedReader().readText()).getJSONArray("profiles").getJSONObject(1)
        assertEquals("Joao", joao.getString("name"))
        assertEquals("verde", joao.getString("avatar_id"))
        assertEquals("2015-05-10", joao.getString("birthdate"))
        assertTrue(joao.getBoolean("isLocked"))
    }
}
