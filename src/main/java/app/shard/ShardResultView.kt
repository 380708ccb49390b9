/*
 * Drives a result card laid over an activity. attach inflates it hidden and wires its buttons, so
 * it must precede every other call. showResult fades the card in with only the gauge and totals
 * shown, and later calls reveal the remaining-count row, the completion message or the
 * acquire-point badge. Gauge and badge callbacks fire only while the card is still visible.
 */
package app.shard

import android.animation.Animator
import android.animation.ValueAnimator
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ads2.MrecAdContainerManager
import app.binding3.GaugeCardBinding
import app.res2.StyleIds

class ShardResultView(val mrecAdHelper: MrecAdContainerManager) {
    /**
     * Set by attach; hide(true) calls onDismissed and the retry button calls onHidden.
     */
    private var listener: ShardResultListener? = null
    lateinit var binding: GaugeCardBinding
    /**
     * Reused for every animateIn call, so animateIn clears old listeners before adding new ones.
     */
    private val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Slides the badge up by 50 pixels into its resting place.
     */
    private val translationYAnimator = ValueAnimator.ofFloat(50f, 0f)

    /**
     * The 150 ms fade serves showResult and hide; the 200 ms fade serves showRemaining,
     * showCompleted and hideAcquirePoint.
     */
    private val showTransition = Fade().apply { duration = 150L }
    private val hideTransition = Fade().apply { duration = 200L }

    /**
     * Resets the card each time: every later-stage control is made invisible so that controls from
     * a previous result do not show through.
     */
    fun showResult(count: Int, total: Int) {
        binding.remainingNumberPrefix.visibility = View.INVISIBLE
        binding.remainingNumber.visibility = View.INVISIBLE
        binding.remainingNumberSuffix.visibility = View.INVISIBLE
        binding.shardResultRetryButton.visibility = View.INVISIBLE
        binding.shardResultEndButton.visibility = View.INVISIBLE
        binding.shardResultCompletedMessage.visibility = View.INVISIBLE
        binding.shardResultCompletedButton.visibility = View.INVISIBLE
        (binding.acquirePointImage).visibility = View.INVISIBLE
        (binding.acquirePointText).visibility = View.INVISIBLE

        val resources = binding.root.resources
        binding.subtitleText.setText(resources.getString(StyleIds.shardResultTotal, total))
        binding.detailText1.setText(count.toString())
        binding.gauge.setValue(count)
        // The transition must begin before the visibility change so the fade captures it.
        TransitionManager.beginDelayedTransition(binding.root, showTransition)
        binding.root.visibility = View.VISIBLE
    }

    fun showRemaining(remaining: Int) {
        val resources = binding.root.resources
        binding.remainingNumber.setText(resources.getString(StyleIds.remainingNumberText, remaining))
        TransitionManager.beginDelayedTransition(binding.root, hideTransition)
        binding.remainingNumberPrefix.visibility = View.VISIBLE
        binding.remainingNumber.visibility = View.VISIBLE
        binding.remainingNumberSuffix.visibility = View.VISIBLE
        binding.shardResultRetryButton.visibility = View.VISIBLE
        binding.shardResultEndButton.visibility = View.VISIBLE
    }

    fun showCompleted(completed: Boolean) {
        if (completed) {
            binding.shardResultCompletedMessage.setText(StyleIds.completedMessageOn)
        } else {
            binding.shardResultCompletedMessage.setText(StyleIds.completedMessageOff)
        }

        TransitionManager.beginDelayedTransition(binding.root, hideTransition)
        binding.shardResultCompletedMessage.visibility = View.VISIBLE
        binding.shardResultCompletedButton.visibility = View.VISIBLE
    }

    /**
     * Fades and slides the badge in over 200 ms; onAnimationEnd runs when the slide finishes, and
     * only while the card is visible.
     */
    fun animateIn(onAnimationEnd: () -> Unit) {
        // Clears listeners left from a previous run, which would otherwise fire again.
        cancelAnimations()

        alphaAnimator.apply {
            duration = 200L
            addUpdateListener {
                val alpha = it.animatedValue as Float
                (binding.acquirePointImage).alpha = alpha
                (binding.acquirePointText).alpha = alpha
            }
        }

        translationYAnimator.apply {
            duration = 200L
            addUpdateListener {
                val offset = it.animatedValue as Float
                (binding.acquirePointImage).translationY = offset
                (binding.acquirePointText).translationY = offset
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // cancel() also triggers onAnimationEnd, but cancelAnimations removes this
                    // listener first, so only a natural finish reaches here.
                    if (isVisible()) {
                        onAnimationEnd()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }

        alphaAnimator.start()
        translationYAnimator.start()

        (binding.acquirePointImage).visibility = View.VISIBLE
        (binding.acquirePointText).visibility = View.VISIBLE
    }

    fun attachMrec() {
        // An empty container gets a new ad and an existing one is reconfigured, so repeated calls
        // do not stack ads.
        if (binding.shardResultMrec.childCount == 0) {
            mrecAdHelper.createMrec(binding.shardResultMrec, true)
        } else {
            mrecAdHelper.configureExistingMrec(binding.shardResultMrec)
        }
    }

    fun cancelAnimations() {
        alphaAnimator.apply {
            removeAllListeners()
            removeAllUpdateListeners()
        }

        translationYAnimator.apply {
            removeAllListeners()
            removeAllUpdateListeners()
        }

        alphaAnimator.cancel()
        translationYAnimator.cancel()
        binding.gauge.cancelAnimations()
    }

    /**
     * Resets the gauge with animation, then runs the callback unless the card was hidden in the
     * meantime.
     */
    fun showAdThen(onAnimationEnd: () -> Unit) {
        binding.gauge.animateReset({
            if (this.isVisible()) {
                onAnimationEnd()
            }
        })
    }

    /**
     * Skips any transition and cancels the animations, so pending gauge callbacks see the card
     * hidden and do not run.
     */
    fun hideImmediately() {
        binding.root.visibility = View.INVISIBLE
        cancelAnimations()
    }

    /**
     * Fades the card out; when notifyListener is true, the listener also gets onDismissed, and
     * when it is false, the card hides without telling it.
     */
    fun hide(notifyListener: Boolean) {
        TransitionManager.beginDelayedTransition(binding.root, showTransition)
        hideImmediately()
        if (notifyListener) {
            listener?.onDismissed()
        }
    }
    
    fun hideAcquirePoint() {
        TransitionManager.beginDelayedTransition(binding.root, hideTransition)
        (binding.acquirePointImage).visibility = View.INVISIBLE
        (binding.acquirePointText).visibility = View.INVISIBLE
    }

    fun animateCountThen(count: Int, onAnimationEnd: () -> Unit) {
        binding.gauge.animateAddValue(count) {
            if (isVisible()) {
                onAnimationEnd()
            }
        }
    }

    /**
     * Returns true only when this call hid the card and notified the listener.
     */
    fun dismissIfVisible(): Boolean {
        if (isVisible()) {
            hide(true)
            return true
        }
        return false
    }

    /**
     * Checks only for INVISIBLE, the state every hide path here sets, so GONE would count as
     * visible.
     */
    fun isVisible(): Boolean = binding.root.visibility != View.INVISIBLE

    fun attach(activity: AppCompatActivity, listener: ShardResultListener) {
        this.listener = listener
        val container = activity.findViewById<ViewGroup>(android.R.id.content)!!
        binding = GaugeCardBinding.inflate(activity.layoutInflater, container, false)
        // Added on top of the existing content using the content frame's layout params.
        activity.addContentView(binding.root, container.layoutParams)
        // Starts the card invisible; binding is assigned by now, so this is the first call that
        // can use it.
        hideImmediately()
        // Tapping the divider dismisses the card; the empty bottomDivider listener consumes taps
        // so they do nothing.
        binding.divider.setOnClickListener {
            hide(true)
        }
        binding.bottomDivider.setOnClickListener {}
        // Retry does not hide the card; it only tells the listener.
        binding.shardResultRetryButton.setOnClickListener {
            this.listener?.onHidden()
        }
        binding.shardResultEndButton.setOnClickListener {
            hide(true)
        }
        binding.shardResultCompletedButton.setOnClickListener {
            hide(true)
        }
        // Keeps the number text in step with the gauge while it animates.
        binding.gauge.onValueChanged = {
            binding.detailText1.setText(it.toString())
        }
        mrecAdHelper.bindLifecycle(activity, false)
    }

    interface ShardResultListener {
        fun onDismissed()
        fun onHidden()
    }
}
