/*
 * Creates 300x250 Max MREC views inside containers, tracks each created view in adViews and
 * attaches Amazon bids to them. createMrec only fills an empty container, so calling it again on a
 * populated container does nothing. configureExistingMrec re-runs the Amazon bid for a container's
 * first child. bindLifecycle registers an MrecLifecycleObserver that walks adViews, while
 * restartAutoRefresh and pauseAutoRefresh act only on one container's first child.
 */
package app.ads2

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import analytics.loadAmazonAd
import app.android.pauseAutoRefresh
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkUtils
import resources.AlertStrings

class MrecAdContainerManager {
    /**
     * This class only adds to the list; the lifecycle observer destroys every entry when the owner
     * is destroyed.
     */
    val adViews = mutableListOf<MaxAdView>()
    fun configureMrec(context: Context, adView: MaxAdView) {
        if (!AppLovinSdk.getInstance(context).isInitialized) return
        adView.loadAmazonAd(300, 250, context.getString(AlertStrings.mrecAmazonSlotId))
    }
    fun configureExistingMrec(adContainer: FrameLayout) {
        (adContainer.children.firstOrNull() as? MaxAdView)?.apply {
            configureMrec(adContainer.context, this)
        }
    }
    fun bindLifecycle(lifecycleOwner: LifecycleOwner, autoRefresh: Boolean) =
        lifecycleOwner.lifecycle.addObserver(MrecLifecycleObserver(autoRefresh, this))
    fun createMrec(frameLayout: FrameLayout, autoRefresh: Boolean) {
        if (!AppLovinSdk.getInstance(frameLayout.context).isInitialized) return
        if (frameLayout.childCount == 0) {
            val app = frameLayout.context
            val adView = MaxAdView(app.getString(AlertStrings.mrecAdUnitId), MaxAdFormat.MREC, app)
            adView.setListener(MaxAdViewLogger(adView.hashCode()))
            adViews.add(adView)
            val width = AppLovinSdkUtils.dpToPx(app, 300); val height = AppLovinSdkUtils.dpToPx(app, 250)
            adView.layoutParams = FrameLayout.LayoutParams(width, height, Gravity.CENTER)
            frameLayout.addView(adView)
            if (autoRefresh) adView.pauseAutoRefresh()
            configureMrec(app, adView)
        }
    }
    fun restartAutoRefresh(adContainer: FrameLayout) {
        (adContainer.children.firstOrNull() as? MaxAdView)?.startAutoRefresh()
    }
    fun pauseAutoRefresh(adContainer: FrameLayout) {
        (adContainer.children.firstOrNull() as? MaxAdView)?.pauseAutoRefresh()
    }
}
