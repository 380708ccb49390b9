/*
 * Loads and shows AppLovin Max interstitials that are preceded by an Amazon bid. showAd records
 * the requested feature, sends a 320x480 Amazon video bid whose callback loads the Max ad, and
 * keeps that ad. showAdThen later shows the ad, optionally behind a confirm dialog, and continues
 * with onNext once the ad is hidden or fails to display. onNext runs immediately when the SDK is
 * uninitialized or no ready ad exists.
 */
package app.ads2

import android.app.Activity
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import ad.reward.AdFeature
import analytics.Analytics
import resources.AlertStrings
import java.util.concurrent.atomic.AtomicBoolean

class MaxInterstitialManager(fa: Analytics) : InterstitialAdController(fa) {
    private var interstitialAd: MaxInterstitialAd? = null
    override fun showAd(activity: Activity, feature: AdFeature) {
        loadedAd = feature
        if (!AppLovinSdk.getInstance(activity).isInitialized) return
        val ad = MaxInterstitialAd(activity.getString(AlertStrings.interstitialAdUnitId), activity)
        val adRequest = DTBAdRequest()
        adRequest.setSizes(DTBAdSize.DTBVideo(320, 480, activity.getString(AlertStrings.interstitialAmazonSlotId)))
        adRequest.loadAd(InterstitialBidCallback(ad))
        interstitialAd = ad
    }
    override fun showAdThen(activity: Activity, showDialog: Boolean, onNext: () -> Unit) {
        if (!AppLovinSdk.getInstance(activity).isInitialized) {
            onNext()
            return
        }
        // A fresh flag is made for each call, so each showAdThen call can continue only once on
        // its own.
        val isDone = AtomicBoolean(false)
        val next = { runOnce(isDone, onNext) }
        val ad = interstitialAd
        if (ad == null) {
            next()
            return
        }
        if (!ad.isReady) {
            next()
            return
        }
        ad.setListener(InterstitialAdListener(next))
        if (showDialog) showConfirmDialog(activity) {
            logImpression()
            ad.showAd(loadedAd?.placement)
        }
        else {
            logImpression()
            ad.showAd(loadedAd?.placement)
        }
    }
}
// Invokes onNext at most once, however many ad callbacks arrive.
private fun runOnce(isDone: AtomicBoolean, onNext: () -> Unit) {
    if (isDone.compareAndSet(false, true)) onNext.invoke()
}
