/*
 * Logs each AppLovin MAX ad-view callback prefixed with the slot number, so output from several
 * views can be told apart. The class is open, so a subclass can override single callbacks.
 */
package app.ads2

import logging.AppLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

open class MaxAdViewLogger(val adSlot: Int) : MaxAdViewAdListener {
    override fun onAdClicked(ad: MaxAd) {
        AppLogger.log("${adSlot} onAdClicked")
    }

    override fun onAdCollapsed(ad: MaxAd) {
        AppLogger.log("${adSlot} onAdCollapsed")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppLogger.log("${adSlot} onAdDisplayFailed")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AppLogger.log("${adSlot} onAdDisplayed")
    }

    override fun onAdExpanded(ad: MaxAd) {
        AppLogger.log("${adSlot} onAdExpanded")
    }

    override fun onAdHidden(ad: MaxAd) {
        AppLogger.log("${adSlot} onAdHidden")
    }

    /**
     * Unlike the callbacks' own names, the error and the ad unit id are not written to the log.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        AppLogger.log("${adSlot} onAdLoadFailed")
    }

    override fun onAdLoaded(ad: MaxAd) {
        AppLogger.log("${adSlot} onAdLoaded")
    }

}
