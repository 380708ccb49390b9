package app.android

import com.applovin.mediation.ads.MaxAdView

/**
 * Stops the view's automatic refresh until startAutoRefresh is called again.
 */
fun MaxAdView.pauseAutoRefresh() = stopAutoRefresh()
