package app.effect

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import jp.cyrinix.code.R
import jp.cyrinix.code.model.barcode.ExtMatterEffect

/**
 * Shows what a matter brings (a campaign or a quest) as a dialog; its open button launches
 * it. Nothing is loaded ahead, so [prepare] has nothing to do for a dialog. The scan screen and
 * the search result tell of it with [showMatterEffect]; the listener hears that dialog shown
 * (second action) and closed (first action).
 */
class MatterEffectHelper : ViewModel() {
    interface Listener {
        fun onFirstAction()
        fun onSecondAction()
        fun onThirdAction()
        fun onFourthAction()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun prepare() = Unit

    fun showEffect(activity: Activity, effect: ExtMatterEffect, skipNotification: Boolean, onLaunch: () -> Unit) {
        if (!effect.hasEffect || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(if (effect.hasQuest) R.string.quest_arrived else R.string.campaign_arrived)
            .setPositiveButton(R.string.go) { _, _ -> onLaunch() }
            .setNegativeButton(R.string.common_close, null)
            .show()
    }

    /** Shows the effect's dialog for screens that only tell of it (the effect carries nothing to open). */
    fun show(activity: Activity, effect: ExtMatterEffect, query: Boolean) {
        if (!activity.isFinishing) tellEffect(activity, effect, canAnimate = true, notify = query) {}
    }

    /**
     * Tells of the effect with only a close button; [onClosed] runs once it is closed, or at once
     * when there is nothing to tell. Without [canAnimate] it opens without its window animation.
     */
    fun showMatterEffect(activity: Activity, effect: ExtMatterEffect, canAnimate: Boolean, onClosed: () -> Unit = {}) =
        tellEffect(activity, effect, canAnimate, notify = true, onClosed)

    private fun tellEffect(activity: Activity, effect: ExtMatterEffect, canAnimate: Boolean, notify: Boolean, onClosed: () -> Unit) {
        val listener = listener.takeIf { notify }
        if (!effect.hasEffect) return onClosed()
        AlertDialog.Builder(activity)
            .setMessage(if (effect.hasQuest) R.string.quest_arrived else R.string.campaign_arrived)
            .setPositiveButton(R.string.common_close, null)
            .setOnDismissListener {
                listener?.onFirstAction()
                onClosed()
            }
            .show()
            .apply { if (!canAnimate) window?.setWindowAnimations(0) }
        listener?.onSecondAction()
    }
}
