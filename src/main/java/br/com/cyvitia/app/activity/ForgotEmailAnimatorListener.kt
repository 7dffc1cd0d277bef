/*
 * Runs the show-then-hide sequence of ForgotEmailActivity's contentToken view. When the attached
 * animation starts, the view is made visible. When it ends, a second fade to transparent is queued
 * and hands its own end to the activity's animatorEnd listener.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class ForgotEmailAnimatorListener(
    private val activity: ForgotEmailActivity
): Animator.AnimatorListener {

    override fun onAnimationStart(p0: Animator) {
        activity.binding.contentToken.visibility = View.VISIBLE
    }
    override fun onAnimationEnd(p0: Animator) {
        // Fades from the current alpha rather than from 1; the fade waits 3000 ms and then lasts
        // 300 ms.
        ObjectAnimator.ofFloat(activity.binding.contentToken, View.ALPHA, activity.binding.contentToken.alpha, 0f).apply {
            duration = 300
            startDelay = 3000
            addListener(activity.animatorEnd)
            start()
        }
    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}
}
