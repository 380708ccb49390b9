/*
 * Reduces the Max interstitial listener to one completion callback: load, click and display events
 * do nothing, while a failed display or the ad being hidden invokes onFinished.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class InterstitialAdListener(private val onFinished: () -> Unit) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) = Unit
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = Unit
    override fun onAdClicked(ad: MaxAd) = Unit
    override fun onAdDisplayed(ad: MaxAd) = Unit
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = onFinished()
    override fun onAdHidden(ad: MaxAd) = onFinished()
}
