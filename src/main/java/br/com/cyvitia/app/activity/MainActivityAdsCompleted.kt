/*
 * Waits 11000 ms, then clears the watch analytics request's bounceAfterAdBreak flag.
 */
package br.com.cyvitia.app.activity

import kotlinx.coroutines.delay

internal suspend fun MainActivity.adsCompleted() {
    delay(11000)
    viewModel.watchAnalyticsRequest.bounceAfterAdBreak = false
}
