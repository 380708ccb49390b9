/*
 * Builds an AppLovin MREC ad view of 300 by 250 dp, stores it in a field and ties its auto refresh
 * and destruction to a lifecycle owner. createView only returns that stored view, so it yields
 * null until createAdView has built one. After sizing, the view starts an Amazon ad load using a
 * slot ID from resources.
 */
package app.zenvirio.ui

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.loadAmazonAd
import app.ads2.AdContainer
import app.ads2.MaxAdViewLogger
import app.android.pauseAutoRefresh
import resources.AlertStrings as ExtraIds
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkUtils

class MrecAdHolder : AdContainer {
    /**
     * Set by createAdView; the lifecycle callbacks act on whatever view it holds when they run.
     */
    private var adView: MaxAdView? = null
    override fun isReady(): Boolean = false

    override fun attach(view: View) {
        (view.parent as ViewGroup).removeView(view)
    }

    override fun createView(context: Context): View? {
        return adView
    }

    fun createAdView(context: Context, lifecycleOwner: LifecycleOwner): View? {
        // Registered before the SDK check, so the callbacks exist even when null is returned; they
        // do nothing while adView is null.
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    adView?.startAutoRefresh()
                }

                override fun onPause(owner: LifecycleOwner) {
                    adView?.pauseAutoRefresh()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    adView?.destroy()
                }
            }
        )

        if (!AppLovinSdk.getInstance(context).isInitialized) {
            return null
        }

        // MaxAdView is built with this context, so a non-Activity context stops creation with an
        // exception.
        if (context !is Activity) {
            throw RuntimeException("context is not an Activity")
        }

        val adView =
            MaxAdView(
                context.getString(ExtraIds.mrecAdUnitId),
                MaxAdFormat.MREC, context
            ).also {
                it.setListener(MaxAdViewLogger(it.hashCode()))
                it.tag = "mrecAdView"
                this.adView = it
            }

        // dpToPx gives pixels for the layout params, while the Amazon request below is given the
        // raw 300 and 250.
        val width = AppLovinSdkUtils.dpToPx(context, 300)
        val heightPx = AppLovinSdkUtils.dpToPx(context, 250)

        adView.layoutParams =
            FrameLayout.LayoutParams(
                width,
                heightPx,
                Gravity.CENTER
            )

        val slotId = context.getString(ExtraIds.mrecAmazonSlotId)

        adView.loadAmazonAd(300, 250, slotId)

        return adView
    }
}
