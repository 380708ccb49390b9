package analytics

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.ads.MaxAdView
import logging.AppLogger

/**
 * Requests an Amazon ad, then loads the MaxAdView ad with the result attached.
 *
 * @param width adWidth
 * @param height adHeight
 * @param slotId amazon-id
 */
fun MaxAdView.loadAmazonAd(width: Int, height: Int, slotId: String) {
    val loader = DTBAdRequest()
    loader.setSizes(DTBAdSize(width, height, slotId))
    // Both outcomes attach the Amazon result as a local extra and then load the MAX ad, so an
    // Amazon failure never stops the banner from loading.
    loader.loadAd(object : DTBAdCallback {
        override fun onFailure(adError: AdError) {
            AppLogger.log("onFailure ${adError.code}")
            setLocalExtraParameter("amazon_ad_error", adError)
            loadAd()
        }

        override fun onSuccess(dtbAdResponse: DTBAdResponse) {
            AppLogger.log("onSuccess")
            setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
            loadAd()
        }
    })
}
