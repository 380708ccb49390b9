/*
 * Drives a message overlay held in a ChanceRowBinding, with an MREC ad container. setup must be
 * called first: it stores the binding and starts the ad. show then makes the overlay visible and
 * wires its buttons to the finish callback. It also fades in the background and animates the
 * dialog in. Only the continue button reports true; the background and the end button both report
 * false.
 */
package app.popup2

import android.animation.AnimatorInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import extensions.setThrottledClickListener
import app.ads2.MrecAdContainerManager
import app.res.DrawableIds
import app.ui.binding2.ChanceRowBinding

class TamagoMessageHelper(
    private val mrecAdHelper: MrecAdContainerManager
) {
    /**
     * Lateinit, so calling show before setup throws when the binding is read.
     */
    private lateinit var binding: ChanceRowBinding

    fun setup(activity: AppCompatActivity, binding: ChanceRowBinding) {
        this.binding = binding

        // The lifecycle is bound with autoRefresh on, while the MREC itself is created with it
        // off.
        mrecAdHelper.bindLifecycle(activity, autoRefresh = true)
        mrecAdHelper.createMrec(binding.tamagoMessageMrec, autoRefresh = false)
    }

    fun show(
        activity: AppCompatActivity,
        finish: (adFinished: Boolean) -> Unit
    ) {
        binding.root.visibility = View.VISIBLE

        binding.tamagoMessageFullScreenBackground.isClickable = true
        // The background is made clickable so taps outside the dialog close the overlay through
        // finish(false).
        binding.tamagoMessageFullScreenBackground.setThrottledClickListener(1000) { finish(false) }
        binding.tamagoMessageContinueButton.setThrottledClickListener(1000) { finish(true) }
        binding.tamagoMessageEndButton.setThrottledClickListener(1000) { finish(false) }

        binding.tamagoMessageContent.isClickable = true
        binding.tamagoMessageContent.setOnClickListener(::onMessageClick)

        // Both animators start one after the other in the same call, so the fade and the dialog
        // animation run together.
        AnimatorInflater.loadAnimator(activity, DrawableIds.tamago_message_background_fade_in).apply {
            setTarget(binding.tamagoMessageFullScreenBackground)
            this.start()
        }
        AnimatorInflater.loadAnimator(activity, DrawableIds.tamago_message_show).apply {
            setTarget(binding.tamagoMessageDialog)
            this.start()
        }
    }

    // Consumes clicks on the message so they do not reach the background.
    private fun onMessageClick(view: View) {
    }
}
