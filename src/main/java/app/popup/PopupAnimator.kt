/*
 * Runs the popup's entrance and exit animations as independent ObjectAnimators, started together
 * on four views, with offsets in dp scaled by display density. animateIn sets its own start
 * values: the box starts 500 dp up and the bottom view starts transparent. animateOut starts from
 * each view's current translation. Only the background fade in animateOut carries a
 * DismissListener, so dismiss runs when that 500 ms fade ends, alongside the other 500 ms exit
 * animations.
 */
package app.popup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.BounceInterpolator

object PopupAnimator {
    // 背景とライトをフェードアウトさせ、ボックスを上へ、下部のビューを下へ移動させながらフェードアウトさせる
    // 背景のフェードアウトが終わったらdismissを呼ぶ

    fun animateOut(backgroundView : View, lightView : View, boxView : View, bottomView : View, dismiss : () -> Unit) {
        val outAnimator = ObjectAnimator.ofFloat(backgroundView, View.ALPHA, backgroundView.alpha, 0f)
        outAnimator.duration = 500
        outAnimator.start()
        // The listener is added right after start() in the same call, so it is registered before
        // the end callback can arrive.
        outAnimator.addListener(DismissListener(dismiss))

        ObjectAnimator
            .ofFloat(lightView, View.ALPHA, 1f, 0f)
            .apply { duration = 500
                start()
            }

        // Density converts dp to pixels: at density 3, -100 * density moves the box 300 px up
        // while the bottom view moves 300 px down.
        val density = boxView.resources.displayMetrics.density
        ObjectAnimator
            .ofPropertyValuesHolder(boxView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, boxView.translationY, -100 * density),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f))
            .apply {
                duration = 500
                start() }

        ObjectAnimator
            .ofPropertyValuesHolder(bottomView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, bottomView.translationY, 100 * density),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f))
            .apply {
                duration = 500
                start()
            }
    }

    fun animateIn(backgroundView : View, lightView : View, boxView : View, bottomView : View) {

        ObjectAnimator.ofFloat(backgroundView, View.ALPHA, 0f, 0.9f).apply {
            duration = 500
            start()
        }

        ObjectAnimator.ofFloat(lightView, View.ALPHA, 0f, 1f).apply {
            duration = 500
            start()
        }

        // At density 2 the box starts 1000 px above its layout position and bounces down to 0.
        val offsetY = -500
        val density = boxView.resources.displayMetrics.density
        boxView.translationY = offsetY * density
        ObjectAnimator.ofFloat(boxView, View.TRANSLATION_Y, boxView.translationY, 0f).apply {
            duration = 2000
            interpolator = BounceInterpolator()
            // The bounce runs from 300 ms to 2300 ms, so the bottom view fades in from 1800 to
            // 2100 ms while the box is still settling.
            startDelay = 300
            start()
        }

        // The alpha is set before the delayed animator starts so the view stays hidden during the
        // 1800 ms delay.
        bottomView.alpha = 0f
        ObjectAnimator.ofFloat(bottomView, View.ALPHA, 0f, 1f).apply {
            duration = 300
            startDelay = 1800
            start()
        }
    }

    class DismissListener(private val dismissCallback: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * Android also calls onAnimationEnd after onAnimationCancel, so a cancelled fade still
         * dismisses the popup.
         */
        override fun onAnimationEnd(animation: Animator) { dismissCallback() }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
