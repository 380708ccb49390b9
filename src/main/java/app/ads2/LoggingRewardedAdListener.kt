/*
 * Implements every AppLovin MAX rewarded-ad callback by writing the callback's name to AppLogger,
 * so subclasses override only the callbacks they act on. Load failures also log the error, and
 * rewards also log the reward.
 */
package app.ads2

import logging.AppLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

abstract class LoggingRewardedAdListener : MaxRewardedAdListener{
    override fun onAdClicked(ad: MaxAd) {
        AppLogger.log("onAdClicked")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppLogger.log("onAdDisplayFailed")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AppLogger.log("onAdDisplayed")
    }

    override fun onAdHidden(ad: MaxAd) {
        AppLogger.log("onAdHidden")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        AppLogger.log("onAdLoadFailed $error")
    }

    override fun onAdLoaded(ad: MaxAd) {
        AppLogger.log("onAdLoaded")
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        AppLogger.log("onUserRewarded $reward")
    }
}
