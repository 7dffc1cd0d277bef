/*
 * Makes the parental control activity's content token visible when the watched animation starts,
 * and when it ends fades the token's alpha to zero over 300 ms, passing the fade's events to the
 * activity's animatorEnd listener.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class ContentTokenAnimatorListener(private val activity: ParentalControlActivity): Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
        activity.binding.contentToken.visibility = View.VISIBLE;
    }

    override fun onAnimationEnd(animation: Animator) {
        // Fade the token out after it has been shown for a while
        val animator = ObjectAnimator.ofFloat(activity.binding.contentToken,View.ALPHA,activity.binding.contentToken.alpha,0f)
        animator.duration = 300
        // The token stays visible for three seconds before fading.
        animator.startDelay = 3000
        animator.addListener(activity.animatorEnd)
        animator.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
