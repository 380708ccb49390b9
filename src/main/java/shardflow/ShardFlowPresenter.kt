package shardflow

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import jp.cyrinix.code.R

/**
 * The shard guide on home: a dialog whose detail button calls onClick and whose cancel calls onClose;
 * back and a touch outside leave it up, as on the quest arrival's presenter.
 * A show while its dialog is up is dropped, as the quest arrival's presenter drops one.
 */
class ShardFlowPresenter {
    private var activity: Activity? = null
    private var onClick: () -> Unit = {}
    private var onClose: () -> Unit = {}
    private var dialog: AlertDialog? = null

    fun bind(activity: Activity, onClick: () -> Unit, onClose: () -> Unit) {
        this.activity = activity
        this.onClick = onClick
        this.onClose = onClose
    }

    fun show() {
        val activity = activity ?: return
        if (dialog?.isShowing == true) return
        dialog = AlertDialog
            .Builder(activity)
            .setMessage(R.string.shard_flow_message)
            .setPositiveButton(R.string.shard_flow_detail) { _, _ -> onClick() }
            .setNegativeButton(R.string.common_cancel) { _, _ -> onClose() }
            .setCancelable(false)
            .show()
    }
}
