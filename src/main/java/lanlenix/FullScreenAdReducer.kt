/*
 * Turns each AdSetCommand into a new FullScreenAdState via copy, so a command changes one field
 * and the rest carry over; the view model dispatches these commands and reads the result back
 * through state.
 */
package lanlenix

import app.mvi.BaseStore

class FullScreenAdReducer : BaseStore<FullScreenAdState, AdSetCommand>(), OrderSource {
    /**
     * Each call builds a fresh default state rather than returning the latest reduced one.
     */
    override fun getCurrentState() = FullScreenAdState()

    override fun reduce(state: FullScreenAdState, action: AdSetCommand): FullScreenAdState {
        return when (action) {
            is AdSetCommand.SetAdEaid -> state.copy(eaid = action.data)
            is AdSetCommand.SetAdEadv -> state.copy(eadv = action.data)
            is AdSetCommand.SetAdEbuy -> state.copy(ebuy = action.data)
            is AdSetCommand.SetAdEcid -> state.copy(ecid = action.data)
            AdSetCommand.ClearAdIdentifiers -> state.copy(isCloseButtonVisible = true)
            AdSetCommand.ResetAdIdentifiers -> state.copy(isAdClosed = true)
            AdSetCommand.ClearAdData -> state.copy(errorType = FullScreenAdState.ErrorType.FAILED_TO_LOAD_AD)
            AdSetCommand.UnsetAdIdentifiers -> state.copy(isAdUnset = true)
            is AdSetCommand.SetAcquisitionType -> when (val extCampaign = action.extCampaign) {
                // A null external campaign becomes NoCampaign instead of leaving campaignState
                // null, which the view model's null check on LoadAdEvent depends on.
                null -> state.copy(campaignState = FullScreenAdState.CampaignState.NoCampaign)
                else -> state.copy(campaignState = FullScreenAdState.CampaignState.Campaign(extCampaign))
            }
        }
    }
}
