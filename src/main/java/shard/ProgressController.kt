package shard

import android.app.Activity
import jp.cyrinix.code.model.shard.Shard

/**
 * Home's shard progress display: the gauge total, the charge being added and the last status.
 * Animations finish at once and then call their callback.
 */
class ProgressController {
    interface Listener {
        fun onHelpClick()

        fun onRewardAdClick()
    }

    private var listener: Listener? = null
    private var visible = false
    private var loading = false

    var total: Int = 0
        private set
    var charge: Int = 0
        private set
    var status: Shard? = null
        private set
    var dailyRemaining: Int? = null
        private set

    fun bind(activity: Activity, listener: Listener) {
        this.listener = listener
    }

    fun isShowing(): Boolean = visible

    fun showCharge(previousShardTotal: Int, charged: Int) {
        visible = true
        total = previousShardTotal
        charge = charged
    }

    fun reset() {
        charge = 0
    }

    fun playAnimation(charged: Int, onEnd: () -> Unit) {
        total += charged
        onEnd()
    }

    fun countUp(onEnd: () -> Unit) = onEnd()

    fun showResult(dailyRemaining: Int) {
        visible = true
        this.dailyRemaining = dailyRemaining
    }

    fun showStatus(shard: Shard) {
        visible = true
        status = shard
    }

    fun receive(onEnd: () -> Unit) = onEnd()

    fun setProgressVisible(visible: Boolean) {
        this.visible = visible
    }

    fun onRewardAdShown() {
        loading = true
    }

    fun hideLoading() {
        loading = false
    }

    fun clickHelp() = listener?.onHelpClick()

    fun clickRewardAd() = listener?.onRewardAdClick()
}
