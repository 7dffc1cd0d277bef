/*
 * Base for screens that need session values refreshed and shared dialogs. On each onResume it
 * copies the token, refresh token, user id and anonymous profile id from AppPreferences into the
 * static UserData fields, and records the isTablet resource flag. Subclasses that call
 * super.onResume therefore see current values. Three helpers build dialogs that cannot be
 * cancelled: a plain AlertDialog, a Material confirmation dialog, and a custom-layout dialog. The
 * custom dialog stores a flag in AppPreferencesFixo when it is closed.
 */
package br.com.cyvitia.app.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import br.com.cyvitia.app.R
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.AppPreferencesFixo
import br.com.cyvitia.app.utils.UserData
import com.google.android.material.dialog.MaterialAlertDialogBuilder

open class BaseActivity : AppCompatActivity() {

    /**
     * This overload only runs for activities declared with persistableMode persistAcrossReboots;
     * the usual single-argument onCreate does not pass through here.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so values saved by another screen are picked up when the user
        // returns here.
        UserData.TOKEN = AppPreferences.getInstance(this).getContent("token")
        UserData.REFRESH_TOKEN =
            AppPreferences.getInstance(this).getContent("refreshToken")
        UserData.USER_ID = AppPreferences.getInstance(this).getContent("user_id")
        UserData.anonymousProfileID = AppPreferences.getInstance(this).getContent("profile_id_anonymous")
        // Read from a boolean resource rather than computed from the screen size in code.
        UserData.tabletSize = resources.getBoolean(R.bool.isTablet)
    }

    fun showMessage(
        titleSrt: String, messageStr: String?, btnCancel: String, btnOk: String,
        onClickListenerOK: DialogInterface.OnClickListener,
        onClickListenerCancel: DialogInterface.OnClickListener?
    )
    {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)

        builder.setTitle(titleSrt)
        // Back and outside taps do nothing; the user has to press a button to close it.
        builder.setCancelable(false)
        builder.setMessage(messageStr)
        builder.setPositiveButton(btnOk, onClickListenerOK)

        // With no cancel listener no negative button is added, so btnCancel is ignored and OK is
        // the only way out.
        if (onClickListenerCancel != null)
        {
            builder.setNegativeButton(btnCancel, onClickListenerCancel)
        }
        builder.create().show()

    }

    fun showDialogDeletePerfil(
        titleSrt: String, messageStr: String, btnCancel: String, btnOk: String,
        onClickListenerOK: DialogInterface.OnClickListener,
        onClickListenerCancel: DialogInterface.OnClickListener?
    )
    {
        // Unlike showMessage, the negative button is always added here; a null listener means it
        // only dismisses the dialog.
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setCancelable(false)
            .setTitle(titleSrt)
            .setMessage(messageStr)
            .setNegativeButton(btnCancel, onClickListenerCancel)
            .setPositiveButton(btnOk, onClickListenerOK )
            .show()
    }

    fun showDialogAccountSBT(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_account_sbt)
        dialog.window?.setBackgroundDrawableResource(R.drawable.round_corner)

        val buttonOk = dialog.findViewById<Button>(R.id.btn_ok)
        buttonOk.setOnClickListener {
            // Both buttons set the same showDialogAccount flag before dismissing; if getInstance
            // returns null, nothing is stored but the dialog still closes.
            AppPreferencesFixo.getInstance(applicationContext)?.setContentBoolean("showDialogAccount", true)
            dialog.dismiss()
        }

        val buttonClose = dialog.findViewById<ImageButton>(R.id.btn_close)
        buttonClose.setOnClickListener {
            AppPreferencesFixo.getInstance(applicationContext)?.setContentBoolean("showDialogAccount", true)
            dialog.dismiss()
        }

        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.85).toInt() // 85% of screen width
        val height = displayMetrics.heightPixels;

        // The width is 85% of the screen, for example 1080 px wide gives 918 px, and the height
        // wraps the content.
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
