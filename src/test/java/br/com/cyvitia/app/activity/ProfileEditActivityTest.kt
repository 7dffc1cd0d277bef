/*
 * Checks the chooser's edit mode, renaming one profile and deleting another, on both the stub
 * backend and the list the chooser shows. Each test starts from a logged-in user with a second
 * profile added over HTTP. The edit helper clicks a row, builds ProfileEditActivity from the
 * intent that click started, runs the given actions, waits for the backend and then hands the
 * result back. profiles() reads the account afresh on every call, so each assertion sees the saves
 * made before it.
 */
package br.com.cyvitia.app.activity

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import br.com.cyvitia.app.Host
import br.com.cyvitia.app.R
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
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * The chooser's edit mode: a profile renamed in ProfileEditActivity (its new avatar kept across
 * the PIN screen), another one deleted, both on the stub backend and on the list the chooser
 * shows on return.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditActivityTest {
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

    /**
     * A new GET for each call, returning the profiles in the order the stub lists them.
     */
    private fun profiles(token: String): List<JSONObject> {
        val conn = URL(backend.baseUrl() + "v1/me").openConnection() as HttpURLConnection
        conn.setRequestProperty("Authorization", "Bearer $token")
        val list = JSONObject(conn.inputStream.bufferedReader().readText()).getJSONArray("profiles")
        return (0 until list.length()).map { list.getJSONObject(it) }
    }

    /** Opens the edit screen for row [row] of the chooser in edit mode, runs [act] and returns. */
    private fun edit(who: WhoIsWatchingActivity, row: Int, act: (ProfileEditActivity) -> Unit) {
        who.findViewById<RecyclerView>(R.id.rv_perfils).getChildAt(row).performClick()
        val request = shadowOf(who).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, request.intent).setup().get()
        act(edit)
        // Three rounds let the save or delete reach the stub and the edit screen finish; the next
        // line fails if it has not.
        Host.settle(3)
        assertTrue(edit.isFinishing)
        shadowOf(who).receiveResult(request.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // One more round lets the chooser act on the result and refresh the list that describe
        // reads.
        Host.settle(1)
    }

    @Test
    fun renamesOneProfileAndDeletesAnother() {
        val token = loggedInUser(backend, "maria@example.com")
        // Added straight on the stub, so row 0 is the user's first profile and row 1 is this one.
        post(backend, "v1/profiles", token, """{"name":"Joao","birthdate":"2015-05-10"}""")

        val who = Robolectric.buildActivity(WhoIsWatchingActivity::class.java).setup().get()
        waitShown(who.findViewById(R.id.btn_edit_perfil))
        // In edit mode a row click opens ProfileEditActivity instead of entering the main screen.
        who.findViewById<View>(R.id.btn_edit_perfil).performClick()

        edit(who, 0) { edit ->
            edit.binding.tilName.editText?.setText("Mariana")
            edit.binding.editAvatar.performClick()
            result(edit, AvatarActivity::class.java) { avatars ->
                avatars.findViewById<RecyclerView>(R.id.list_avatars).getChildAt(3).findViewById<View>(R.id.avatar).performClick()
            }
            // The PIN screen, passed with the lock left off, keeps the avatar just chosen.
            edit.binding.contentPin.performClick()
            // The password unlocks the PIN step and the lock box is left unchecked. The continue
            // button must then already be enabled, so no PIN is needed.
            result(edit, ParentalControlActivity::class.java) { parental ->
                waitShown(parental.binding.tilPassword)
                parental.binding.tilPassword.editText?.setText("Secret1!")
                parental.binding.btnContinue.performClick()
                waitShown(parental.binding.checkboxPinPerfil)
                assertTrue(parental.binding.btnContinue.isEnabled)
                parental.binding.btnContinue.performClick()
            }
            edit.binding.btnSave.performClick()
        }
        // The rename keeps the profile's place: it is still first and the other profile is still
        // second.
        assertEquals(listOf("Mariana", "Joao"), profiles(token).map { it.getString("name") })
        // Checks that the avatar picked from the fourth row is the one saved, after the PIN
        // screen's result came in between.
        assertEquals("laranja", profiles(token)[0].getString("avatar_id"))
        assertTrue(Host.describe(who), Host.describe(who).contains("- Mariana"))

        edit(who, 1) {
            // Delete asks for confirmation in an AlertDialog, and only its positive button removes
            // the profile.
            it.binding.btnDelete.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertEquals(listOf("Mariana"), profiles(token).map { it.getString("name") })
        // The deleted name must also be gone from the chooser's refreshed list, not just from the
        // backend.
        assertTrue(Host.describe(who), !Host.describe(who).contains("- Joao"))
    }
}
