package adutil

import com.applovin.mediation.ads.MaxAdView

/** Stops a MAX banner's auto refresh at once (not only after the current ad), as on pause. */
fun pauseAutoRefresh(adView: MaxAdView) {
    adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
    adView.stopAutoRefresh()
}
