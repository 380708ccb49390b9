package gachapanel

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import jp.cyrinix.code.R
import jp.cyrinix.code.view.home.LannoDexControllerResolver
import lannodex.LannoDexController

/**
 * Home's gacha panel: it asks for a reward ad through onAdRequest and reports its closing through
 * onClose. It is active from the ad request until loading stops. Its popup is the gacha start
 * popup (LannoDexController), which bind() gets from Koin through the activity and lays over it.
 */
class GachaController {
    lateinit var popup: LannoDexController
        private set
    private var onAdRequest: () -> Unit = {}
    private var onClose: () -> Unit = {}
    private var loading = false
    private var remaining = 0

    fun bind(activity: AppCompatActivity, onAdRequest: () -> Unit, onClose: () -> Unit) {
        this.onAdRequest = onAdRequest
        this.onClose = onClose
        loading = false
        popup = LannoDexControllerResolver(activity, null, null)()
        popup.show(activity, { popup.hideMrec(); requestAd() }, { this.onClose() })
    }

    /** The panel's ad button: only while ads remain. */
    fun requestAd() {
        if (remaining > 0 && !loading) {
            loading = true
            onAdRequest()
        }
    }

    /** Back closes the open popup, or the panel while it waits for an ad, and consumes the press. */
    fun handleBackPressed(): Boolean {
        if (popup.tryDismiss()) return true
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
        popup.setStartEnabled(remaining > 0)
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
