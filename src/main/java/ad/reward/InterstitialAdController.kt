/*
 * Loads and shows a MAX interstitial ad, first fetching an Amazon video bid and passing its result
 * into the MAX load. initialize stores the feature and the already-loaded callback, creates the ad
 * with the given listener, and then calls loadAd. loadAd either starts a bid, whose callback then
 * starts the MAX load, or calls onAdAlreadyLoaded when an ad is ready. show reads feature, so it
 * depends on initialize having run to completion.
 */
package ad.reward

import android.content.Context
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import app.ads2.LoggingRewardedAdListener
import logging.AppLogger
import resources.AlertStrings

class InterstitialAdController {
    /**
     * Stays null when initialize returned early because the SDK was not ready; loadAd and show
     * then only log.
     */
    private var adHandle: MaxInterstitialAd? = null
    private lateinit var feature: AdFeature
    private lateinit var onAdAlreadyLoaded: () -> Unit

    fun initialize(
        context: Context,
        featureHandleMaxInterstitialAd: AdFeature,
        codeMaxRewardedAdListener: LoggingRewardedAdListener,
        onAdAlreadyLoaded: () -> Unit,
    ) {
        // Returning here leaves feature and onAdAlreadyLoaded unset, so nothing may read them
        // until a later initialize succeeds.
        if (!AppLovinSdk.getInstance(context).isInitialized) {
            AppLogger.log("AppLovin Sdk not initialized yet (onCreate).")
            return
        }

        feature = featureHandleMaxInterstitialAd
        this.onAdAlreadyLoaded = onAdAlreadyLoaded
        adHandle = MaxInterstitialAd(context.getString(AlertStrings.interstitialAdUnitId), context)
        adHandle?.setListener(codeMaxRewardedAdListener)

        loadAd(context)
    }

    fun loadAd(context: Context) {
        val interstitialAd = adHandle
        if (interstitialAd != null) {
            if (!interstitialAd.isReady) {
                // Use the interstitial slot.
                val loader = DTBAdRequest()
                val amazonSlotId = context.getString(AlertStrings.amazonInterstitialSlotId)
                loader.setSizes(DTBAdSize.DTBVideo(320, 480, amazonSlotId))
                // The MAX load does not start here. The bid callback starts it once the bid ends,
                // whether the bid succeeded or failed.
                loader.loadAd(InterstitialBidCallback(interstitialAd))
            } else {
                // A ready ad gets no new request; the caller is told through the stored callback
                // instead.
                onAdAlreadyLoaded()
            }
        } else {
            AppLogger.log("interstitialAd not initialized(loadAd).")
        }
    }

    /**
     * sendShowEvent runs just before showAd and only in the ready case. Nothing is sent when the
     * SDK, the ad or its readiness is missing.
     */
    fun show(context: Context, sendShowEvent: () -> Unit) {
        if (!AppLovinSdk.getInstance(context).isInitialized) {
            AppLogger.log("AppLovin Sdk not initialized yet (show).")
            return
        }

        when (adHandle?.isReady) {
            null -> AppLogger.log("interstitialAd is not initialized (show).")
            false -> AppLogger.log("interstitialAd is not ready (show).")
            true -> {
                AppLogger.log("show")
                sendShowEvent()
                adHandle?.showAd(feature.placement)
            }
        }
    }

    private class InterstitialBidCallback(
        private val ad: MaxInterstitialAd
    ) : DTBAdCallback {
        // Failed to load creative.
        override fun onFailure(adError: AdError) {
            // Each outcome stores the bid result under its own key before loading, so the MAX load
            // still runs after a failed bid.
            ad.setLocalExtraParameter("amazon_ad_error", adError)
            ad.loadAd()
        }

        // Success to load creative.
        override fun onSuccess(dtbAdResponse: DTBAdResponse) {
            ad.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
            ad.loadAd()
        }
    }
}
