package lanlenix

import jp.cyrinix.code.model.barcode.ExtCampaign

/**
 * The full-screen ad: the four ad identifiers reported by the ad's app events, what happened to
 * the ad, and the campaign found for it (null until looked up).
 */
data class FullScreenAdState(
    val eaid: String = "",
    val eadv: String = "",
    val ebuy: String = "",
    val ecid: String = "",
    val isCloseButtonVisible: Boolean = false,
    val isAdClosed: Boolean = false,
    val isAdUnset: Boolean = false,
    val errorType: ErrorType? = null,
    val campaignState: CampaignState? = null,
) {
    enum class ErrorType { FAILED_TO_LOAD_AD }

    /**
     * What the screen does once the ad is gone (closed by its creative or dismissed): finish
     * with the campaign found for it, or without one.
     */
    val effect: Effect?
        get() = if (!isAdClosed && !isAdUnset) null else when (val campaign = campaignState) {
            is CampaignState.Campaign -> Effect.Acquired(campaign.extCampaign)
            else -> Effect.Closed
        }

    /** The interstitial has been dismissed, so the screen may act on its effect. */
    val _isReady: Boolean get() = isAdUnset

    sealed class Effect {
        data class Acquired(val campaign: ExtCampaign) : Effect()
        data object Closed : Effect()
    }

    sealed class CampaignState {
        data object NoCampaign : CampaignState()
        data class Campaign(val extCampaign: ExtCampaign) : CampaignState()
    }
}
