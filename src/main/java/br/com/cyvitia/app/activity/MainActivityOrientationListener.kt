/*
 * Watches the device rotation in degrees and, half a second after a reading in one of four bands,
 * lets the sensor choose the screen orientation again. Readings outside all four bands are
 * ignored, including the unknown value reported when the device lies flat. Each matching reading
 * posts its own delayed task, so turnScreenLandscape is checked when the task runs, not when it is
 * posted.
 */
package br.com.cyvitia.app.activity

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.os.Handler
import android.os.Looper
import android.view.OrientationEventListener

internal class MainActivityOrientationListener(private val activity: MainActivity
) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        // Sideways bands: for example, a reading of 75° falls in 60..100. 500 ms later, if
        // turnScreenLandscape is still set, it is cleared and sensor orientation is restored, so
        // only the first task to run acts.
        if (orientation in 60..100) {
            val handlers = Handler(Looper.getMainLooper())
            handlers.postDelayed({
                if (activity.model.turnScreenLandscape) {
                    activity.model.turnScreenLandscape = false
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR)
                }
            }, 500)
        } else if (orientation in 250..280) {
            val handlers = Handler(Looper.getMainLooper())
            handlers.postDelayed({
                if (activity.model.turnScreenLandscape) {
                    activity.model.turnScreenLandscape = false
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR)
                }
            }, 500)
        } else if (orientation in 0..45) {
            // Upright bands, near 0° and 180°: sensor orientation returns only while no landscape
            // turn is pending, and the flag is left untouched.
            val handlers = Handler(Looper.getMainLooper())
            handlers.postDelayed({
                if (!activity.model.turnScreenLandscape) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR)
                }
            }, 500)

        } else if (orientation in 160..185) {
            val handlers = Handler(Looper.getMainLooper())
            handlers.postDelayed({
                if (!activity.model.turnScreenLandscape) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR)
                }
            }, 500)

        }
    }
}
