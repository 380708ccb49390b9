/*
 * Connects an Amazon bid request to a Max interstitial load: whether the bid succeeds or fails,
 * the outcome is attached as a local extra parameter and the ad is then loaded.
 */
package app.ads2

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxInterstitialAd

class InterstitialBidCallback(
    private val ad: MaxInterstitialAd
) : DTBAdCallback {
    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        ad.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
        ad.loadAd()
    }
    override fun onFailure(adError: AdError) {
        ad.setLocalExtraParameter("amazon_ad_error", adError)
        ad.loadAd()
    }
}
