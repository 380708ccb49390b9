package gachapanel

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import jp.cyrinix.code.R

/**
 * Home's gacha panel: it asks for a reward ad through onAdRequest and reports its closing through
 * onClose. It is active from the ad request until loading stops.
 */
class GachaController {
    private var onAdRequest: () -> Unit = {}
    private var onClose: () -> Unit = {}
    private var loading = false
    private var remaining = 0

    fun bind(activity: Activity, onAdRequest: () -> Unit, onClose: () -> Unit) {
        this.onAdRequest = onAdRequest
        this.onClose = onClose
        loading = false
    }

    /** The panel's ad button: only while ads remain. */
    fun requestAd() {
        if (remaining > 0 && !loading) {
            loading = true
            onAdRequest()
        }
    }

    /** Back while the panel waits for an ad closes it and consumes the press. */
    fun handleBackPressed(): Boolean {
        if (!loading) return false
        loading = false
        onClose()
        return true
    }

    fun refresh() {
        loading = false
    }

    fun updateRewardAd(remaining: Int) {
        this.remaining = remaining
    }

    fun isActive(): Boolean = loading

    fun stopLoading() {
        loading = false
    }

    fun showLoadFailedDialog(activity: Activity, onRetry: () -> Unit) =
        showDialog(activity, R.string.gacha_ad_load_failed, onRetry)

    fun showShowFailedDialog(activity: Activity, onRetry: () -> Unit) =
        showDialog(activity, R.string.gacha_ad_show_failed, onRetry)

    private fun showDialog(activity: Activity, messageId: Int, onRetry: () -> Unit) {
        AlertDialog
            .Builder(activity)
            .setTitle(R.string.common_error)
            .setMessage(messageId)
            .setPositiveButton(R.string.common_ok) { _, _ -> onRetry() }
            .setCancelable(false)
            .show()
    }
}
