/*
 * Forwards banner load success and failure to caller-supplied callbacks, after the MaxAdViewLogger
 * base handles each event first through the super call.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

class BannerAdListener(
    private val onAdLoaded: () -> Unit,
    private val onAdLoadFailed: () -> Unit,
    viewHashCode: Int
) : MaxAdViewLogger(viewHashCode) {
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onAdLoadFailed(adUnitId, error)
        onAdLoadFailed.invoke()
    }

    override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        onAdLoaded.invoke()
    }
}
