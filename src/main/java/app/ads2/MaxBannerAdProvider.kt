/*
 * Creates AppLovin Max banner views and ties their auto-refresh to a screen's lifecycle.
 * createView builds an adaptive banner whose height comes from measure, keeps it in adView and
 * starts an Amazon bid through loadAmazonAd; bindLifecycle later drives that kept view on resume,
 * pause and destroy. createBanner builds a fixed 50dp banner and routes load results to the
 * caller's callbacks. Both creation paths return null until the AppLovin SDK is initialized.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import analytics.loadAmazonAd
import app.android.pauseAutoRefresh
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkUtils
import resources.AlertStrings

class MaxBannerAdProvider : BannerAdProvider {
    /**
     * Only the view from the latest createView call is kept; bindLifecycle acts on whatever this
     * holds at the moment each lifecycle event fires.
     */
    var adView: MaxAdView? = null
    override fun createView(context: Context, containerHeight: Int, unit: AdUnit): View? {
        if (!AppLovinSdk.getInstance(context).isInitialized) return null
        // Adaptive sizing in measure needs an Activity, so a non-Activity context fails here
        // before any view is built.
        if (context !is Activity) throw RuntimeException("context is not an Activity")
        return MaxAdView(context.getString(AlertStrings.adaptiveBannerAdUnitId), context).also {
            adView = it
            it.setListener(MaxAdViewLogger(it.hashCode()))
            // measure yields the adaptive banner height in dp, which is converted to pixels here
            // for the layout params; measure ignores the width argument.
            val height = AppLovinSdkUtils.dpToPx(context, measure(context, 0))
            it.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, height)
            it.setExtraParameter("adaptive_banner", "true")
            val slotId: String = context.getString(AlertStrings.adaptiveBannerAmazonSlotId)
            it.loadAmazonAd(320, 50, slotId)
        }
    }
    override fun bindLifecycle(tag: String, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                adView?.startAutoRefresh()
            }
            override fun onPause(owner: LifecycleOwner) {
                adView?.pauseAutoRefresh()
            }
            override fun onDestroy(owner: LifecycleOwner) {
                adView?.destroy()
            }
        })
    }
    override fun createBanner(
        context: Context,
        adType: AdSizeHolder,
        onAdLoaded: () -> Unit,
        onAdLoadFailed: () -> Unit
    ): MaxAdView? {
        if (!AppLovinSdk.getInstance(context).isInitialized) return null
        // Any size other than AdSizeHolder.Default yields null and creates no view.
        return when (adType) {
            AdSizeHolder.Default.INSTANCE -> MaxAdView(context.getString(AlertStrings.bannerAdUnitId), MaxAdFormat.BANNER, context).also {
                val width = MATCH_PARENT
                val height = AppLovinSdkUtils.dpToPx(context, 50)
                it.layoutParams = FrameLayout.LayoutParams(width, height)
                it.setListener(BannerAdListener(onAdLoaded, onAdLoadFailed, it.hashCode()))
                val slotId: String = context.getString(AlertStrings.bannerAmazonSlotId)
                it.loadAmazonAd(320, 50, slotId)
            }
            else -> null
        }
    }
    override fun measure(context: Context, width: Int): Int {
        return if (context is Activity) {
            MaxAdFormat.BANNER.getAdaptiveSize(context).height
        } else throw RuntimeException("context is not an Activity")
    }
}
