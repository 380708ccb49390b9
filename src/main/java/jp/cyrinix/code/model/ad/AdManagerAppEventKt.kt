@file:JvmName("AdManagerAppEventKt")

package jp.cyrinix.code.model.ad

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AppEventListener

/**
 * Sets an action to invoke when an `Interstitial` is triggered.
 */
fun AdManagerInterstitialAd.setOnAppEventListener(action: (AdManagerAppEvent.Interstitial) -> Unit) {
    // Replaces any listener already set on the ad; each event goes through Interstitial.create
    // before reaching action.
    appEventListener = AppEventListener { name, data ->
        action(AdManagerAppEvent.Interstitial.create(name, data))
    }
}
