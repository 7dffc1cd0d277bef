/*
 * TimerTask that calls the fragment's timerBanner each time it runs, on the Timer's own thread.
 */
package br.com.cyvitia.app.fragment

import java.util.TimerTask

class BannerTimerTask(private val fragment: CatalogFragment) : TimerTask() {
    override fun run() {
        fragment.timerBanner()
    }
}
