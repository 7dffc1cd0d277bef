/*
 * Handles the broadcast sent after a share-chooser pick by reading the chosen app's package and
 * the slug extra. For four known social apps, it sets a default Firebase Analytics parameter
 * recording the share path.
 */
package br.com.cyvitia.app.utils

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class MyBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val selectedComponent: ComponentName? =
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)

        val slug =  intent.getStringExtra("slug")

        // With no component, packageName is null and toString yields "null", which falls to the
        // else branch.
        setEventAnalytics(selectedComponent?.packageName.toString(), slug)
    }

    private fun setEventAnalytics(packageString: String, slug: String?) {
        val share = when (packageString) {
            "com.facebook.katana" -> "facebook"
            "com.twitter.android" -> "twitter"
            "com.instagram.android" -> "instagram"
            "com.whatsapp" -> "whatsapp"

            else -> ""
        }

        // Unknown packages map to "" and are skipped; com.whatsapp with slug abc gives
        // /share/whatsapp/abc, and a missing slug gives /share/whatsapp/null.
        if (share.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("click", "/share/${share}/${slug}")
            // This attaches the parameter to later logged events rather than logging an event
            // itself.
            Firebase.analytics.setDefaultEventParameters(bundle)
        }
    }
}
