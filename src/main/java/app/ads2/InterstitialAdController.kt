/*
 * Holds the currently loaded interstitial ad, logs its impression to analytics and shows a
 * confirmation dialog before continuing; subclasses decide how ads are displayed.
 */
package app.ads2

import analytics.Analytics
import ad.reward.AdFeature
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import resources.AlertStrings

abstract class InterstitialAdController constructor(
    private val analytics: Analytics,
) {
    /**
     * logImpression does nothing while this is null.
     */
    var loadedAd: AdFeature? = null
    abstract fun showAd(activity: Activity, ad: AdFeature)
    abstract fun showAdThen(activity: Activity, loaded: Boolean, onDismiss: () -> Unit)

    /**
     * Sends the loaded ad's placement as the "on" parameter.
     */
    fun logImpression() {
        loadedAd?.also { ad ->
            ad.placement.let { ad_source ->
                analytics.logEvent(
                    "AdvertisingImpression",
                    mapOf("kind" to "interstitial", "on" to ad_source),
                )
            }
        }
    }

    fun showConfirmDialog(context: Context, onNext: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(AlertStrings.title)
        builder.setMessage(AlertStrings.message)
        // The button's click handler does nothing; the dialog closes on its own and onNext runs
        // from the dismiss listener.
        builder.setPositiveButton(AlertStrings.positiveButton) { di: DialogInterface, i: Int ->
            ignoreDialogClick(di, i)
        }
        val dialog = builder.create()
        // Touching outside cannot dismiss the dialog, but any dismissal that does happen,
        // including the button, runs onNext.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { di: DialogInterface ->
            invokeOnDismiss(onNext, di)
        }
        dialog.show()
    }

}

private fun ignoreDialogClick(di: DialogInterface, i: Int) {}
private fun invokeOnDismiss(onDismiss: () -> Unit, di: DialogInterface) {
    onDismiss()
}
