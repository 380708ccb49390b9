package analytics

import android.app.Activity
import com.google.android.gms.ads.LoadAdError

/**
 * Shows the app-open ad; AppOpenAdManagerImpl is the implementation.
 */
interface AppOpenAdManager {
    fun showAd(activity: Activity, listener: DialogListener)

    /**
     * Told what became of a show request.
     */
    interface DialogListener {
        fun onAlreadyShowing()

        fun onNotAllowed()

        fun onLoadStart()

        fun onLoadFailed(error: String)

        fun onNotReady()

        fun onShowStart()

        fun onDismissed()

        fun onShowFailed(error: String)
    }

    interface LoadCallback {
        fun onLoaded()

        fun onLoadFailed(error: LoadAdError)
    }

    /**
     * An activity that can say whether it is on its navigation item, where the ad may show.
     */
    interface NavigationListener {
        val isOnNavigation: Boolean
    }
}
