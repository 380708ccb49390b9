/*
 * Wraps a no-argument callback as an AnimatorListener that runs it in onAnimationEnd, which
 * Android also calls after a cancel.
 */
package jp.cyrinix.code.view.home.shard

import android.animation.Animator

class AnimationEndListener(private val callback: () -> Unit) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
