/*
 * Builds the profile screen that offers login, account creation, a help page, terms of use and
 * privacy policy pages, and shows the app version. bindView looks up each button and gives it a
 * click handler that starts another activity. Every handler sets the shared
 * MainActivity.openActivity flag to true before it starts its activity. The three web page buttons
 * all open WebViewActivity and differ only in the address they pass.
 */
package br.com.cyvitia.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.LoginActivity
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.SignUpActivity
import br.com.cyvitia.app.activity.WebViewActivity
import br.com.cyvitia.app.utils.Utils

import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class EmptyProfileFragment : Fragment() {
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mFirebaseAnalytics = Firebase.analytics
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_empty_profile, container, false)

        bindView(view)

        return view
    }

    private fun bindView(view: View) {
        val btnPlaceHolderCreateAccount = view.findViewById<Button>(R.id.btn_placeHolder_create_account)
        val btnPlaceHolderLogin = view.findViewById<Button>(R.id.btn_placeHolder_profile_login)
        val mbHelp = view.findViewById<MaterialButton>(R.id.mb_help)
        val mbUseTerms = view.findViewById<MaterialButton>(R.id.mb_terms_of_use)
        val mbPrivacy = view.findViewById<MaterialButton>(R.id.mb_policy_privacy)
        val txversionApp = view.findViewById<TextView>(R.id.txv_version_app)

        // Utils supplies the version text that is shown at the bottom of the screen.
        val version = Utils.getVersion()
        txversionApp.text = version

        btnPlaceHolderLogin.setOnClickListener{
            MainActivity.openActivity = true

            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
        }

        btnPlaceHolderCreateAccount.setOnClickListener{
            MainActivity.openActivity = true

            val intent = Intent(context, SignUpActivity::class.java)
            // The sign-up screen receives goToLogin set to true, unlike the login button, which
            // passes no extras.
            intent.putExtra("goToLogin", true)
            startActivity(intent)
        }


        mbHelp.setOnClickListener {
            MainActivity.openActivity = true
            val intent = Intent(context, WebViewActivity::class.java)
            // WebViewActivity reads the page to load from the "url" extra; each of the three page
            // handlers sets this same key with its own address.
            intent.putExtra("url", "https://videos.portal.example/central-de-ajuda")
            startActivity(intent)
        }

        mbUseTerms.setOnClickListener {
            MainActivity.openActivity = true
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", "https://minhaconta.portal.example/termos-de-uso")
            startActivity(intent)
        }

        mbPrivacy.setOnClickListener {
            MainActivity.openActivity = true
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", "https://minhaconta.portal.example/politica-de-privacidade")
            startActivity(intent)
        }
    }
}
