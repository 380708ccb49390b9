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

    sealed class CampaignState {
        data object NoCampaign : CampaignState()
        data class Campaign(val extCampaign: ExtCampaign) : CampaignState()
    }
}
