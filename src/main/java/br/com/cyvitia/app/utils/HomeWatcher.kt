package br.com.cyvitia.app.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Tells its listener when the home key is pressed ("homekey") or the recent apps list is opened
 * ("recentapps"), from the system's close-system-dialogs broadcast.
 */
class HomeWatcher(private val context: Context) {

    /**
     * Null until a listener is set. Broadcasts that arrive before that reach no one.
     */
    private var listener: OnHomePressedListener? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other reason, or no "reason" extra at all, matches neither branch and is
            // ignored.
            when (intent.getStringExtra("reason")) {
                "homekey" -> listener?.onHomePressed()
                "recentapps" -> listener?.onHomeLongPressed()
            }
        }
    }

    fun setOnHomePressedListener(listener: OnHomePressedListener) {
        this.listener = listener
    }

    fun startWatch() {
        // The broadcast comes from the system, which a not-exported receiver still hears.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }
}
