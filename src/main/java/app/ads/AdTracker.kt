package app.ads

import analytics.ActionDispatcher
import analytics.Analytics
import app.action.AdAction
import app.action.AdClickedWithDeepLinkAction
import app.action.AdNoticeAction
import app.action.AdRequestAction
import app.action.AdStatusAction
import app.action.AdViewAction
import app.mapper.DeepLinkParser
import com.google.android.gms.ads.AdSize
import java.util.UUID

/**
 * Sends a banner's events to the ad view models, each tagged with the banner's request id: its
 * click, close and open, its load (with its size) or failure (with its size and code), and the
 * deep link a clicked creative carries.
 */
class AdTracker(
    private val dispatcher: ActionDispatcher,
    private val analytics: Analytics,
) {
    /** The banner was clicked. */
    fun requestCloseAd() = dispatcher.dispatch(AdAction())

    /** The banner's overlay was closed. */
    fun requestRewardAd() = dispatcher.dispatch(AdNoticeAction())

    /** The banner's overlay was opened. */
    fun resumeAds() = dispatcher.dispatch(AdStatusAction())

    /** The banner failed to load; the code is the ad SDK's. */
    fun showBannerAd(adSize: AdSize, errorCode: Int, requestUuid: UUID) =
        dispatcher.dispatch(AdRequestAction(adSize, errorCode, requestUuid))

    /** The banner loaded at this size. */
    fun showInterstitialAd(adSize: AdSize, requestUuid: UUID) =
        dispatcher.dispatch(AdViewAction(adSize, requestUuid))

    /** A creative's click event: logs its ids and opens the link it carries when the app knows it. */
    fun trackImpression(url: String, eaid: String, eadv: String, ebuy: String, ecid: String, requestUuid: UUID) {
        analytics.logEvent(
            "AdvertisingClick",
            mapOf("eaid" to eaid, "eadv" to eadv, "ebuy" to ebuy, "ecid" to ecid, "kind" to "banner"),
        )
        DeepLinkParser.parseDeepLinkString(url)?.let { dispatcher.dispatch(AdClickedWithDeepLinkAction(it, requestUuid)) }
    }
}
