package shardflow

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import jp.cyrinix.code.R

/**
 * The shard guide on home: a dialog whose detail button calls onClick.
 */
class ShardFlowPresenter {
    private var activity: Activity? = null
    private var onClick: () -> Unit = {}

    fun bind(activity: Activity, onClick: () -> Unit) {
        this.activity = activity
        this.onClick = onClick
    }

    fun show() {
        val activity = activity ?: return
        AlertDialog
            .Builder(activity)
            .setMessage(R.string.shard_flow_message)
            .setPositiveButton(R.string.shard_flow_detail) { _, _ -> onClick() }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }
}
