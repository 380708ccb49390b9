/*
 * Shows a badge item with an enter animation, holds it on screen for a given delay, then plays an
 * exit animation that hides it and runs a completion callback. The sequence is driven by listener
 * callbacks: ShowOnStart makes the root visible as the enter animation begins, the enter
 * animation's end callback posts the exit step to the main looper after intervalEgg milliseconds,
 * and HideOnEnd makes the root invisible again before calling doOnEnd. Because the root ends
 * invisible, the badge is back in the state showAd requires before it will run again.
 */
package app.activity

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.anim.EggAnimatorIds
import app.ui.binding.BadgeItemBinding

class EggAnimator : AdActivityHandler {
    override fun canHandle(binding: BadgeItemBinding): Boolean {
        return binding.root.isVisible
    }

    override fun showAd(
        activity: AppCompatActivity,
        binding: BadgeItemBinding,
        eggCount: Int,
        intervalEgg: Long,
        doOnEnd: () -> Unit
    ) {
        // Proceeds only when the root's visibility is exactly INVISIBLE, so a VISIBLE or GONE root
        // returns at once without animating and without calling doOnEnd.
        if(!binding.root.isInvisible) {
            return
        }
        binding.root.setOnClickListener { onEggClick(it) }
        // The count is shown with a counter suffix, e.g. eggCount 3 gives "3枚".
        binding.text1.text = "${eggCount}枚"
        // The animation runs on contentLayout while visibility is switched on root, so the root
        // stays invisible until ShowOnStart fires.
        val set = AnimatorInflater.loadAnimator(activity, EggAnimatorIds.enter)
        set.setTarget(binding.contentLayout)
        // The root is made visible from the start callback rather than before start() so that
        // nothing is shown before the first animated frame.
        set.addListener(ShowOnStart(binding))
        set.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    // NO-OP
                }

                override fun onAnimationEnd(animation: Animator) {
                    // ここでイースターエッグの後の処理を開始する
                    startAfterDelay(activity, binding, intervalEgg, doOnEnd)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // NO-OP
                }

                override fun onAnimationStart(animation: Animator) {
                    // NO-OP
                }
            }
        )
        set.start()
    }

    private fun startAfterDelay(
        activity: AppCompatActivity,
        binding: BadgeItemBinding,
        intervalEgg: Long,
        onEggClose: () -> Unit
    ) {
        // Posting to the main looper keeps runAnimation on the UI thread; intervalEgg is the hold
        // time in milliseconds, and zero runs the exit as soon as the queue allows.
        Handler(
            Looper.getMainLooper()
        ).postDelayed(
            {
                runAnimation(activity, binding, onEggClose)
            },
            intervalEgg
        )
    }

    // 退場アニメーション。終了時に非表示にしてコールバックを呼ぶ
    private fun runAnimation(
        activity: AppCompatActivity,
        binding: BadgeItemBinding,
        onEggClose: () -> Unit
    ) {
        // The exit animator targets the same contentLayout the enter animator moved in.
        val set = AnimatorInflater.loadAnimator(activity, EggAnimatorIds.exit)
        set.setTarget(binding.contentLayout)
        set.addListener(HideOnEnd(binding, onEggClose))
        set.addListener(NoOpAnimatorListener())
        set.start()
    }

    // アニメーション開始時に表示する
    class ShowOnStart(val binding: BadgeItemBinding) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            // NO-OP
        }
        override fun onAnimationEnd(animation: Animator) {
            // NO-OP
        }
        override fun onAnimationRepeat(animation: Animator) {
            // NO-OP
        }
        override fun onAnimationStart(animation: Animator) {
            binding.root.isVisible = true
        }
    }

    class HideOnEnd(
        val binding: BadgeItemBinding,
        val onEggClose: () -> Unit
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            // NO-OP
        }

        override fun onAnimationEnd(animation: Animator) {
            // INVISIBLE rather than GONE keeps the badge's layout space and restores the exact
            // state showAd checks, and it is set before onEggClose so the callback already sees
            // the badge hidden.
            binding.root.isInvisible = true
            onEggClose()
        }

        override fun onAnimationRepeat(animation: Animator) {
            // NO-OP
        }

        override fun onAnimationStart(animation: Animator) {
            // NO-OP
        }
    }

    /**
     * Implements every AnimatorListener callback as empty.
     */
    class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            // NO-OP
        }

        override fun onAnimationEnd(animation: Animator) {
            // NO-OP
        }

        override fun onAnimationRepeat(animation: Animator) {
            // NO-OP
        }

        override fun onAnimationStart(animation: Animator) {
            // NO-OP
        }
    }

    companion object {
        // イースターエッグキャラクタがクリックされたときの処理
        private fun onEggClick(view: View) {
        }
    }
}
