/*
 * Full-screen dialog that offers login, account creation or closing, and reports itself to
 * Firebase Analytics as /modal-redirect. Both action buttons set MainActivity.openActivity before
 * launching their activity, and neither closes the dialog; only the close button dismisses it.
 */
package br.com.cyvitia.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.LoginActivity
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.SignUpActivity
import br.com.cyvitia.app.utils.Utils
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class ModalRedirectFragment: DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a non-null container as root, this call also attaches the inflated layout to it.
        val view = inflater.inflate(R.layout.layout_modal_redirect, container)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val buttonLogin = view.findViewById<Button>(R.id.btn_modal_profile_login)
        val buttonSingUp = view.findViewById<Button>(R.id.btn_modal_create_account)
        val btnClose = view.findViewById<MaterialButton>(R.id.btn_close)

        buttonLogin.setOnClickListener {
            // The flag is set before startActivity, so it is already true when the login activity
            // starts.
            MainActivity.openActivity = true
            startActivity(Intent(context, LoginActivity::class.java))
        }

        buttonSingUp.setOnClickListener {
            MainActivity.openActivity = true
            val  intent = Intent(context, SignUpActivity::class.java)
            // Sign-up is opened with goToLogin set to true, while the login button sends no
            // extras.
            intent.putExtra("goToLogin",true)
            startActivity(intent)
        }

        btnClose.setOnClickListener {
            dismiss()
        }
        // Logged each time the view is created, after the listeners are set.
        Utils.setCurrentScreen(
            Firebase.analytics, "/modal-redirect")
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }
}
