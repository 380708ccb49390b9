package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import jp.cyrinix.code.R
import jp.cyrinix.code.model.barcode.ExtMatterEffect

/**
 * p06l: tells what a scanned matter brought (a campaign or a quest) in a dialog; [onClosed] runs
 * once it is closed, or at once when there is nothing to tell; without [canAnimate] it opens
 * without its window animation. The listener hears the dialog shown (second action) and closed
 * (first action).
 */
class DialogHelper : ViewModel() {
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

    fun showMatterEffect(activity: Activity, effect: ExtMatterEffect, canAnimate: Boolean, onClosed: () -> Unit = {}) {
        if (!effect.hasEffect) return onClosed()
        AlertDialog.Builder(activity)
            .setMessage(if (effect.hasQuest) R.string.p05j_quest_arrived else R.string.p05j_campaign_arrived)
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
