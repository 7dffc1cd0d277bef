package br.com.cyvitia.nativeplayer.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import android.util.Log

/***
 *
 * Receives broadcasts with the Intent informations from the device's phone and screen state.
 *
*/
open class CallReceiver : BroadcastReceiver() {

    /** Data from the last signal sent */
    var lastState = TelephonyManager.CALL_STATE_IDLE;
    var lastStateScreen = 0

    /***
     *
     * Sends the last call informations to it's resources
     *
     * @param context App's context.
     * @param intent App's Intent.
     *
    */
    override fun onReceive(context: Context?, intent: Intent) {

        Log.d("Action", intent.action.toString())
        // Any action outside the three screen actions leaves this at 0, so phone-state broadcasts
        // also report the screen as off.
        var stateScreen = 0
        var stateCall = 0

        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> stateScreen = 1
            Intent.ACTION_USER_PRESENT -> stateScreen = 1
            Intent.ACTION_SCREEN_OFF -> stateScreen = 0
        }

        val extras = intent.extras
        var state: String? = null

        if (extras != null) {
            state = extras.getString(TelephonyManager.EXTRA_STATE)
        }

        // Maps to the TelephonyManager.CALL_STATE_* values (idle 0, ringing 1, offhook 2); a
        // missing or unknown state counts as idle.
        stateCall = when (state) {
            TelephonyManager.EXTRA_STATE_IDLE -> 0
            TelephonyManager.EXTRA_STATE_OFFHOOK -> 2
            TelephonyManager.EXTRA_STATE_RINGING -> 1
            else -> 0
        }

        // Both handlers run on every broadcast, whatever its action.
        onCallStateChanged(stateCall)
        onScreenStateChanged(stateScreen)
    }

    /***
     *
     * Changes the state of the signal if there is an incoming call.
     *
     * @param state Signal state from the last call received.
     *
    */
    private fun onCallStateChanged(state: Int) {

        // Repeated broadcasts with the same state are ignored, so a single ring fires
        // onIncomingCallReceived once.
        if (lastState == state) {
            //No change, debounce extras
            return
        }

        if (state == TelephonyManager.CALL_STATE_RINGING) {
            onIncomingCallReceived()
        }

        lastState = state
    }

    /***
     *
     * Notifies whether the screen was turned off or on.
     *
     * @param state Screen state, 0 when off and 1 when on.
     *
    */
    private fun onScreenStateChanged(state: Int) {

        Log.d("state", state.toString());
        // Unlike the call state, the screen state is not compared with lastStateScreen, so every
        // broadcast fires one of the screen callbacks.
        if (state == 0)
            onScreenOffReceived()
        else
            onScreenOnReceived()

        lastStateScreen = state
    }

    open fun onIncomingCallReceived() {}
    open fun onScreenOffReceived() {}
    open fun onScreenOnReceived() {}

    companion object {
        fun requireIntent(): IntentFilter {
            return IntentFilter().apply {
                addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                addAction(Intent.ACTION_NEW_OUTGOING_CALL)
                addAction(Intent.ACTION_SCREEN_ON);
                addAction(Intent.ACTION_SCREEN_OFF);
                addAction(Intent.ACTION_USER_PRESENT);
                // High priority only affects ordered broadcasts; it sets this receiver's place
                // among receivers of the same action.
                priority = 1000
            }
        }
    }
}
