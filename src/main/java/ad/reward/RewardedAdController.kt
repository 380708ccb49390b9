/*
 * Loads and shows a MAX rewarded ad, attaching an Amazon video bid only to the first load.
 * initialize reads the ad unit id, the slot id and the callback, and then initializeAd gets or
 * reuses the ad, sets the listener and calls loadAd. loadAd sends the first request through the
 * bid callback and later ones straight to MAX, with loadRequested deciding which. show reads
 * feature, so it relies on initialize having run.
 */
package ad.reward

import android.content.Context
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import app.ads2.LoggingRewardedAdListener
import logging.AppLogger
import resources.AlertStrings

class RewardedAdController {
    private var rewardedAd: MaxRewardedAd? = null
    private lateinit var feature: Feature
    private lateinit var adUnitId: String
    /**
     * Set by the first bid request and never cleared, so every later loadAd skips the bid.
     */
    private var loadRequested: Boolean = false
    private lateinit var amazonSlotId: String
    private lateinit var onAdAlreadyLoaded: () -> Unit

    private fun initializeAd(context: Context, listener: LoggingRewardedAdListener) {
        if (!AppLovinSdk.getInstance(context).isInitialized) {
            AppLogger.log("AppLovin Sdk not initialized yet (initializeRewardedAd).")
            return
        }

        // A second initialize keeps the existing ad and only replaces its listener.
        rewardedAd = rewardedAd ?: MaxRewardedAd.getInstance(adUnitId, context)

        rewardedAd?.setListener(listener)

        loadAd(context)
    }

    fun loadAd(context: Context) {
        if (!AppLovinSdk.getInstance(context).isInitialized) {
            AppLogger.log("AppLovin Sdk not initialized yet (loadAd).")
            return
        }

        rewardedAd?.let { ad ->
            AppLogger.log("loadAd")
            if (!ad.isReady) {
                // For example, the first call with no ready ad sets the flag and starts a bid, and
                // the bid callback then loads. A second call while the ad is still not ready calls
                // ad.loadAd directly.
                if (loadRequested) {
                    ad.loadAd()
                } else {
                    loadRequested = true
                    val loader = DTBAdRequest()
                    loader.setSizes(DTBAdSize.DTBVideo(320, 480, amazonSlotId))
                    loader.loadAd(RewardedBidCallback(ad))
                }
            } else {
                // A ready ad triggers no request; the stored callback is told instead.
                onAdAlreadyLoaded()
            }
        } ?: run {
            AppLogger.log("rewardedAd not initialized(loadAd).")
        }
    }

    fun initialize(
        context: Context,
        featureHandleMaxRewardAd: Feature,
        codeMaxRewardedAdListener: LoggingRewardedAdListener,
        onAdAlreadyLoaded: () -> Unit,
    ) {
        if (!AppLovinSdk.getInstance(context).isInitialized) {
            AppLogger.log("AppLovin Sdk not initialized yet (onCreate).")
            return
        }

        AppLogger.log("initialize")

        this.feature = featureHandleMaxRewardAd
        // These fields must be set before initializeAd runs, because it reads adUnitId and its
        // loadAd reads amazonSlotId. Reading a lateinit field before it is set throws.
        this.adUnitId = context.getString(AlertStrings.rewardedAdUnitId)
        this.amazonSlotId = context.getString(AlertStrings.amazonRewardedSlotId)
        this.onAdAlreadyLoaded = onAdAlreadyLoaded
        initializeAd(context, codeMaxRewardedAdListener)
    }

    fun show(context: Context) {
        if (!AppLovinSdk.getInstance(context).isInitialized) {
            AppLogger.log("AppLovin Sdk not initialized yet (show).")
            return
        }

        // A null result means no ad was created, because initialize never ran or returned early.
        when (rewardedAd?.isReady) {
            null -> AppLogger.log("rewardedAd is not initialized (show).")
            false -> AppLogger.log("rewardedAd is not ready (show).")
            true -> {
                AppLogger.log("show")
                rewardedAd?.showAd(feature.placement)
            }
        }
    }

    private class RewardedBidCallback(
        private val ad: MaxRewardedAd
    ) : DTBAdCallback {
        // Failed to load creative.
        override fun onFailure(adError: AdError) {
            // Logs the error code. Then, as in onSuccess, it stores the result and starts the MAX
            // load, so the first load always follows the end of the bid.
            AppLogger.log("onFailure ${adError.code}")
            ad.setLocalExtraParameter("amazon_ad_error", adError)
            ad.loadAd()
        }

        // Success to load creative.
        override fun onSuccess(dtbAdResponse: DTBAdResponse) {
            AppLogger.log("onSuccess")
            ad.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
            ad.loadAd()
        }
    }
}
