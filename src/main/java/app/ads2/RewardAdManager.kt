/*
 * Wraps an AppLovin MAX rewarded ad and reports its lifecycle to a MaxRewardAdViewModel, with the
 * first load preceded by an Amazon bid request. onCreate must run first, because it fills the
 * lateinit view model, ad unit id and slot id that every other method reads. initializeRewardedAd
 * then creates the ad and its listener, loadAd starts loading, and show displays the ad once it is
 * ready. Every method except hasRewardedAd returns early while the AppLovin SDK is not
 * initialized. The feature passed to show is kept in shared state and sent along with the later
 * display, hide and reward callbacks.
 */
package app.ads2

import logging.AppLogger
import ad.reward.Feature
import ad.reward.MaxRewardAdViewModel
import android.app.Activity
import app.android.requireValue
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import config.StringId

class RewardAdManager {
    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MaxRewardAdViewModel
    private lateinit var adUnitId: String
    private lateinit var amazonSlotId: String
    /**
     * Null until the first show call; after that it holds the last feature passed to show, even
     * when that call showed nothing.
     */
    private var feature: Feature? = null
    private var rewardedAd: MaxRewardedAd? = null
    /**
     * Set to true on the first bid request and never reset, so every later load skips the Amazon
     * request.
     */
    private var amazonRequested = false

    /**
     * Creates the MAX ad at most once per manager and installs a new listener on every call. If
     * the ad is already loaded, it reports onLoading straight away, as onAdLoaded would.
     */
    fun initializeRewardedAd(activity: Activity) {
        if (!AppLovinSdk.getInstance(activity).isInitialized) {
            AppLogger.logger.log("AppLovin Sdk not initialized yet (initializeRewardedAd).")
            return
        }
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
        }
        rewardedAd?.let {
            if (it.isReady) {
                viewModel.onLoading()
            }
        }
        // Each override calls the logging base first and then forwards the event, with the current
        // feature where the view model accepts one.
        rewardedAd?.setListener(object : LoggingRewardedAdListener() {
            override fun onAdDisplayed(ad: MaxAd) {
                super.onAdDisplayed(ad)
                viewModel.onAdDisplayed(feature)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                super.onAdDisplayFailed(ad, error)
                viewModel.onFailedToDisplay(error.code, feature)
            }

            override fun onAdHidden(ad: MaxAd) {
                super.onAdHidden(ad)
                viewModel.onAdHidden(feature)
            }

            // Load failures carry only the error code, not the feature.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                super.onAdLoadFailed(adUnitId, error)
                viewModel.onFailedToLoad(error.code)
            }

            override fun onAdLoaded(ad: MaxAd) {
                super.onAdLoaded(ad)
                viewModel.onLoading()
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                super.onUserRewarded(ad, reward)
                viewModel.onRewardEarned(feature)
            }
        })
    }

    /**
     * True once initializeRewardedAd has created the ad, whether or not it has loaded.
     */
    fun hasRewardedAd(): Boolean {
        return rewardedAd != null
    }

    /**
     * Does nothing while the view model state says a load is in progress. If the ad is not ready,
     * it starts a load and resets the state. If the ad is ready, it reports onLoading instead.
     */
    fun loadAd(activity: Activity) {
        if (!AppLovinSdk.getInstance(activity).isInitialized) {
            AppLogger.logger.log("AppLovin Sdk not initialized yet (loadAd).")
            return
        }
        if (rewardedAd == null) {
            AppLogger.logger.log("rewardedAd not initialized(loadAd).")
            return
        }
        AppLogger.logger.log("loadAd")
        if (!viewModel.state.requireValue().adState.isLoading) {
            val isReady = rewardedAd?.isReady
            if (isReady != null) {
                if (!isReady) {
                    if (amazonRequested) {
                        rewardedAd?.loadAd()
                    } else {
                        // Only the first load goes through an Amazon bid request.
                        amazonRequested = true
                        val dtbAdRequest = DTBAdRequest()
                        // Asks for a 320 by 480 video slot under the configured Amazon slot id.
                        dtbAdRequest.setSizes(DTBAdSize.DTBVideo(320, 480, amazonSlotId))
                        dtbAdRequest.loadAd(object : DTBAdCallback {
                            override fun onFailure(adError: AdError) {
                                AppLogger.logger.log("onFailure ${adError.code}")
                                // Both bid outcomes end in rewardedAd.loadAd(); only the local
                                // extra parameter attached to the ad differs.
                                rewardedAd?.setLocalExtraParameter("amazon_ad_error", adError)
                                rewardedAd?.loadAd()
                            }

                            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                                AppLogger.logger.log("onSuccess")
                                rewardedAd?.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                                rewardedAd?.loadAd()
                            }
                        })
                    }
                    // This runs right after the load is started, before any bid or load callback
                    // arrives.
                    viewModel.onStateReset()
                    return
                }
                viewModel.onLoading()
            }
        }
    }

    /**
     * The fields are read from resources before the SDK check, so a later initializeRewardedAd
     * call can still use them even if this one returns early.
     */
    fun onCreate(activity: Activity, maxRewardAdviewModel: MaxRewardAdViewModel) {
        AppLogger.logger.log("initialize")
        this.viewModel = maxRewardAdviewModel
        this.adUnitId = activity.getString(StringId.applovin_max_rewarded_ad_unit)
        this.amazonSlotId = activity.getString(StringId.amazon_reward_slot_id)
        if (!AppLovinSdk.getInstance(activity).isInitialized) {
            AppLogger.logger.log("AppLovin Sdk not initialized yet (onCreate).")
            return
        }
        initializeRewardedAd(activity)
    }

    fun show(activity: Activity, feature: Feature) {
        if (!AppLovinSdk.getInstance(activity).isInitialized) {
            AppLogger.logger.log("AppLovin Sdk not initialized yet (show).")
            return
        }
        // The feature is stored before the readiness check, so the next callbacks use it even when
        // nothing is shown.
        this.feature = feature
        when (rewardedAd?.isReady) {
            null -> {
                AppLogger.logger.log("rewardedAd is not initialized (show).")
            }

            false -> {
                AppLogger.logger.log("rewardedAd is not ready (show).")
            }

            true -> {
                AppLogger.logger.log("show")
                // The feature's placement is passed to MAX as the placement name.
                rewardedAd?.showAd(feature.placement)
            }
        }
    }
}
