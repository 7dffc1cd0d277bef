/*
 * Implements every activity lifecycle callback but acts on only two: resume and pause. Each resume
 * sends a foreground-enter notice and each pause a foreground-exit notice; the other callbacks are
 * empty.
 */
package br.com.cyvitia.app.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.comscore.Analytics

/**
 * Tells comScore when each activity comes to or leaves the foreground, so app usage is measured.
 */
class ActivityLifecycleHandler(application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * When one activity replaces another, the old one's pause comes before the new one's resume,
     * so an exit notice is followed by an enter.
     */
    override fun onActivityResumed(activity: Activity) {
        Analytics.notifyEnterForeground()
    }

    override fun onActivityPaused(activity: Activity) {
        Analytics.notifyExitForeground()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
