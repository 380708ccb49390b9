/*
 * Shares a single banner ad view among list rows. The first obtainAdView creates it, starts
 * loading it through adHelper and marks it created. Later calls hand out whatever recycleAdView
 * returned, or null while a row holds it. setAdHelper must be called before the first
 * obtainAdView.
 */
package app.status

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import jp.cyrinix.code.model.ad.AdProfile
import app.ads2.AdBannerManager
import app.resources.Strings

class AdViewRecycler {
    private var recycledAdView: AdManagerAdView? = null
    private var isAdCreated = false

    private lateinit var adHelper: AdBannerManager

    fun setAdHelper(adHelper: AdBannerManager) {
        this.adHelper = adHelper
    }

    fun obtainAdView(context: Context, adProfile: AdProfile): AdManagerAdView? {
        if (!isAdCreated) {
            recycledAdView = AdManagerAdView(context)
            recycledAdView?.contentDescription = context.getString(Strings.ad_description)
            recycledAdView?.visibility = View.GONE
            // Placeholder size; AdListItem.fitAdSize sets the real size before showing the view.
            recycledAdView?.setAdSizes(AdSize(1024, 768))
            recycledAdView?.adUnitId = context.getString(Strings.ad_unit_id)
            recycledAdView?.let { adHelper.loadBannerAdWithSize(it, adProfile, 320, 100) }
            isAdCreated = true
        }
        // Clearing the field means a second caller gets null until the holder recycles the view.
        return recycledAdView.also {
            recycledAdView = null
        }
    }

    fun recycleAdView(adView: AdManagerAdView) {
        recycledAdView = adView
    }
}
