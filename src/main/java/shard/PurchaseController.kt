package shard

import android.app.Activity
import jp.cyrinix.code.model.shard.Shard

/**
 * Home's shard purchase panel. It holds the shard it offers; choosing it reports onSelect, asking
 * for an ad reports onAdRequest and keeps the panel loading until the ad closes.
 */
class PurchaseController {
    private var onAdRequest: (Shard) -> Unit = {}
    private var onClose: () -> Unit = {}
    private var onSelect: (Shard) -> Unit = {}
    private var shard: Shard? = null
    private var loading = false
    private var remaining = 0

    fun bind(
        activity: Activity,
        onAdRequest: (Shard) -> Unit,
        onClose: () -> Unit,
        onSelect: (Shard) -> Unit,
    ) {
        this.onAdRequest = onAdRequest
        this.onClose = onClose
        this.onSelect = onSelect
    }

    /** Shows the panel for this shard. */
    fun update(shard: Shard) {
        this.shard = shard
    }

    fun isShowing(): Boolean = shard != null

    fun select() {
        shard?.let(onSelect)
    }

    fun requestAd() {
        val shard = shard ?: return
        if (remaining > 0) {
            loading = true
            onAdRequest(shard)
        }
    }

    fun close() {
        shard = null
        loading = false
        onClose()
    }

    fun updateRewardAd(remaining: Int) {
        this.remaining = remaining
    }

    fun isRewardAdActive(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}
