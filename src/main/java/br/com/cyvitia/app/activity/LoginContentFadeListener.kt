/*
 * Fades the token content panel around another animation. When that animation starts, the panel is
 * shown and the resend button is disabled. When it ends, the panel fades from its current alpha to
 * zero over 300 ms, after a 3000 ms pause.
 */
package br.com.cyvitia.app.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class LoginContentFadeListener(private val activity: LoginActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.binding.contentToken.visibility = View.VISIBLE
        activity.binding.btnResend.isEnabled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        ObjectAnimator.ofFloat(activity.binding.contentToken,View.ALPHA,activity.binding.contentToken.alpha,0.0F).apply {
            duration = 300
            startDelay = 3000
            // The activity's animatorEnd listener handles what follows the fade-out; this listener
            // never re-enables btnResend itself.
            addListener(activity.animatorEnd)
            start()
    }

    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
