/*
 * Animates a ProgressBar's progress between two values, setting it on each animation frame.
 */
package br.com.cyvitia.app.utils

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation (progressBar: ProgressBar?, from: Float, to: Float,): Animation(){

    private var progressBar : ProgressBar? = null
    private var from : Float = 0f
    private var to : Float = 0f

    init {
        this.progressBar = progressBar
        this.from = from
        this.to = to
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // Linear interpolation truncated to Int: from 0 to 100 at interpolatedTime 0.255 gives
        // 25.5, set as 25.
        val value = from + (to - from) * interpolatedTime
        progressBar?.progress = value.toInt()
    }
}
