/*
 * Makes the sign-up activity's contentToken view visible when a watched animation starts. When
 * that animation ends, fades the view from its current alpha to 0 over 300 ms after a 3 s delay,
 * and hands the fade to animatorEnd.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class SignUpAnimationListener(private val activity: SignUpActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        with(activity){
            binding.contentToken.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        with(activity){
            val fadeOut = ObjectAnimator.ofFloat(binding.contentToken, View.ALPHA, binding.contentToken.alpha, 0F)
            fadeOut.duration = 300
            fadeOut.startDelay = 3000
            fadeOut.addListener(animatorEnd)
            fadeOut.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
