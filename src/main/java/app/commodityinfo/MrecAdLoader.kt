/*
 * Creates an MREC ad view, keeps it and ties its auto-refresh and teardown to a lifecycle.
 * loadMrecAd must run before createView can return anything, because createView only hands back
 * the view stored by the latest load.
 */
package app.commodityinfo

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.android.pauseAutoRefresh
import app.ads2.AdContainer
import app.ads2.MaxAdViewLogger
import resources.AlertStrings
import analytics.loadAmazonAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkUtils

class MrecAdLoader : AdContainer {
    /**
     * This holds the view from the most recent successful loadMrecAd. It stays null until then.
     */
    var adView: MaxAdView? = null
    /**
     * This always reports not ready.
     */
    override fun isReady(): Boolean {
        return false
    }

    /**
     * The view must already have a ViewGroup parent. With a null parent the cast throws.
     */
    override fun attach(view: View) {
        (view.parent as ViewGroup).removeView(view)
    }

    override fun createView(context: Context): View? {
        return adView
    }

    fun loadMrecAd(
        context: Context,
        lifecycleOwner: LifecycleOwner,
    ): View? {
        // The observer is added before the SDK check, so it is registered even when null is
        // returned. Its callbacks read the adView property, so they act on whatever view is stored
        // when the event fires.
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
        if (!AppLovinSdk.getInstance(context).isInitialized) {
            return null
        }

        // The context must be an Activity. Any other context throws.
        val activity = context as? Activity
            ?: throw RuntimeException("context is not an Activity")
        val adView = MaxAdView(activity.getString(AlertStrings.mrecAdUnitId), MaxAdFormat.MREC, activity)
        adView.setListener(
            MaxAdViewLogger(
                adSlot = adView.hashCode(),
            ),
        )
        adView.tag = "mrecAdView"

        this.adView = adView

        // The MREC size of 300 by 250 dp is converted to pixels. The view is centred within a
        // FrameLayout parent.
        val widthPx = AppLovinSdkUtils.dpToPx(context, 300)
        val heightPx = AppLovinSdkUtils.dpToPx(context, 250)
        val viewLayoutParams = FrameLayout.LayoutParams(widthPx, heightPx, Gravity.CENTER)
        adView.layoutParams = viewLayoutParams

        val adUnitId = activity.getString(AlertStrings.mrecAmazonSlotId)

        // The Amazon load receives dp dimensions and a slot id that differs from the MAX ad unit
        // id.
        adView.loadAmazonAd(width = 300, height = 250, adUnitId)

        return adView
    }
}
