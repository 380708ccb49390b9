/*
 * Plays an inflated show-and-hide animator set on a text view after swapping in new text, and
 * reports its start and end to a listener. setup must run before showText, because every field is
 * lateinit and is assigned only there.
 */
package textanim

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import app.dialog.DrawableIds

class TextFadeAnimator {

    interface TextAnimationListener {
        fun onShow()
        fun onDismiss()
    }

    private lateinit var context: Context
    private lateinit var textView: TextView
    private lateinit var listener: TextAnimationListener
    private lateinit var animatorSet: AnimatorSet

    fun setup(context: Context, textView: TextView, listener: TextAnimationListener) {
        this.context = context
        this.textView = textView
        this.listener = listener
        // The cast fails with ClassCastException if the resource does not inflate to an
        // AnimatorSet.
        this.animatorSet = AnimatorInflater.loadAnimator(context, DrawableIds.animation_show_hide_message) as AnimatorSet
    }

    fun showText(@StringRes stringRes: Int) {
        // Cancelling a running set also fires onAnimationEnd on the listener still attached, so a
        // second call mid-animation sends onDismiss before the new onShow.
        animatorSet.cancel()
        textView.text = context.getString(stringRes)
        animatorSet.setTarget(textView)
        // Clearing first leaves a single listener after repeated calls, so each start and end is
        // reported once.
        animatorSet.removeAllListeners()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // 特に処理なし
            }

            override fun onAnimationEnd(animation: Animator) {
                listener.onDismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
                // 特に処理なし
            }

            override fun onAnimationStart(animation: Animator) {
                listener.onShow()
            }
        })
        animatorSet.start()
    }
}
