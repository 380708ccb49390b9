/*
 * Drives the full-screen ad screen: each AdEvent is handled in its own coroutine, which may call a
 * use case, log analytics, send a RequestCommand effect or dispatch an AdSetCommand to the
 * reducer. State is read back from the reducer, so the four ad identifiers build up across
 * separate events and are logged together. Effects travel through a channel to the screen, which
 * loads or resets the ad or preloads an image.
 */
package lanlenix

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.android.requireValue
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.ad.AdProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import usecase.OrderDataMapper
import usecase.OrderDataSource

class FullScreenAdViewModel(
    private val reducer: OrderSource,
    private val errorHelper: ErrorHandler,
    private val analytics: Analytics,
    private val onCreateUseCase: OrderDataSource,
    private val onEndorsementIdAdAppEventUseCase: OrderDataMapper,
) : OrderViewModel() {

    override val state: LiveData<FullScreenAdState> get() = reducer.state
    override val errorHandler: ErrorHandler get() = errorHelper
    private val stateFlow = createEffectChannel<RequestCommand>()
    /**
     * receiveAsFlow hands each sent command to a single collector, so an effect is consumed once
     * rather than replayed to later observers.
     */
    override val effects: Flow<RequestCommand> get() = stateFlow.receiveAsFlow()

    /**
     * Delegates to the reducer, which returns a fresh default state rather than the current one.
     */
    override fun initialState() = reducer.getCurrentState()

    override fun onEvent(event: AdEvent) {
        viewModelScope.launch {
            when (event) {
                AdEvent.IdleEvent -> {
                    // Profile data is fetched first because the load request needs both its userId
                    // and an AdProfile built from its profile.
                    val homeProfileInfo = onCreateUseCase.fetchOrderData()
                    stateFlow.send(
                        RequestCommand.RequestAdLoad(
                            userId = homeProfileInfo.userId,
                            adProfile = AdProfile.fromProfile(homeProfileInfo.profile)
                        )
                    )
                }
                AdEvent.LoadAdEvent -> {
                    // Only a null campaignState sends a reset; once SetAcquisitionType has run,
                    // even without a campaign, it holds NoCampaign and no reset is sent.
                    if (state.requireValue().campaignState == null) {
                        stateFlow.send(RequestCommand.RequestAdReset)
                    }
                }
                AdEvent.ErrorEvent -> {
                    reducer.dispatch(AdSetCommand.ClearAdData)
                }
                is AdEvent.OnEaidAdAppEvent -> {
                    // The state is read before this identifier is stored, so the impression check
                    // combines the incoming value with the other three already held; a null state
                    // counts as all empty.
                    val screenState = state.value
                    // For example, with eadv, ebuy and ecid already stored as non-empty, a
                    // non-empty eaid here logs an interstitial impression; if any of them is still
                    // empty, nothing is logged.
                    sendAdvertisingImpression(
                        eaid = event.data,
                        eadv = screenState?.eadv ?: "",
                        ebuy = screenState?.ebuy ?: "",
                        ecid = screenState?.ecid ?: "",
                    )
                    reducer.dispatch(AdSetCommand.SetAdEaid(event.data))
                }
                is AdEvent.OnEadvAdAppEvent -> {
                    val screenState = state.value
                    sendAdvertisingImpression(
                        eaid = screenState?.eaid ?: "",
                        eadv = event.data,
                        ebuy = screenState?.ebuy ?: "",
                        ecid = screenState?.ecid ?: "",
                    )
                    reducer.dispatch(AdSetCommand.SetAdEadv(event.data))
                }
                is AdEvent.OnEbuyAdAppEvent -> {
                    val screenState = state.value
                    sendAdvertisingImpression(
                        eaid = screenState?.eaid ?: "",
                        eadv = screenState?.eadv ?: "",
                        ebuy = event.data,
                        ecid = screenState?.ecid ?: "",
                    )
                    reducer.dispatch(AdSetCommand.SetAdEbuy(event.data))
                }
                is AdEvent.OnEcidAdAppEvent -> {
                    val screenState = state.value
                    sendAdvertisingImpression(
                        eaid = screenState?.eaid ?: "",
                        eadv = screenState?.eadv ?: "",
                        ebuy = screenState?.ebuy ?: "",
                        ecid = event.data,
                    )
                    reducer.dispatch(AdSetCommand.SetAdEcid(event.data))
                }
                is AdEvent.OnEndorsementIdAdAppEvent -> {
                    // runCatching covers the fetch, the preload request and the dispatch, so a
                    // failure in any of them shows an error dialog and skips the steps after it.
                    runCatching {
                        val campaign = onEndorsementIdAdAppEventUseCase.fetchAdCampaign(event.data)
                        val customEggImageUrl = campaign.extCampaign?.eggImageUrl
                        // The preload is requested only for a non-empty URL and is sent before the
                        // campaign state changes.
                        if (!customEggImageUrl.isNullOrEmpty()) {
                            stateFlow.send(RequestCommand.RequestPreloadCustomEggImage(customEggImageUrl))
                        }
                        reducer.dispatch(AdSetCommand.SetAcquisitionType(campaign.extCampaign))
                    }.onFailure {
                        errorHandler.handleError(it, ErrorDisplayType.DIALOG)
                    }
                }
                is AdEvent.OnAdClickAdAppEvent -> analytics.logEvent("AdvertisingImpression", mapOf(
                    "ad_click_event" to event.data,
                    "eaid" to state.requireValue().eaid,
                    "eadv" to state.requireValue().eadv,
                    "ebuy" to state.requireValue().ebuy,
                    "ecid" to state.requireValue().ecid,
                ))
                // The command dispatched here sets isCloseButtonVisible, which BackNavigationEvent
                // later reports as visible or invisible.
                AdEvent.ScreenShownEvent -> reducer.dispatch(AdSetCommand.ClearAdIdentifiers)
                AdEvent.AdCloseEvent -> {
                    val screenState = state.requireValue()
                    analytics.logEvent("AdvertisingImpression", mapOf(
                        "kind" to "ad_close_event",
                        "eaid" to screenState.eaid,
                        "eadv" to screenState.eadv,
                        "ebuy" to screenState.ebuy,
                        "ecid" to screenState.ecid,
                    ))
                    // The close is logged with identifiers read before this dispatch, which only
                    // sets isAdClosed and leaves the identifiers in place.
                    reducer.dispatch(AdSetCommand.ResetAdIdentifiers)
                }
                AdEvent.BackNavigationEvent -> {
                    val screenState = state.requireValue()
                    // UnsetAdIdentifiers sets isAdUnset, so once it has been applied, later back
                    // navigations skip this log but still dispatch again.
                    if (!screenState.isAdUnset) {
                        analytics.logEvent("AdvertisingImpression", mapOf(
                            "kind" to "ad_close_by_back_navigation",
                            "ad_close_button_visibility" to if (screenState.isCloseButtonVisible) "visible" else "invisible",
                            "eaid" to screenState.eaid,
                            "eadv" to screenState.eadv,
                            "ebuy" to screenState.ebuy,
                            "ecid" to screenState.ecid,
                        ))
                    }
                    reducer.dispatch(AdSetCommand.UnsetAdIdentifiers)
                }
            }
        }
    }

    // Tracks an interstitial impression only once all four ad identifiers are known.
    private fun sendAdvertisingImpression(eaid: String, eadv: String, ebuy: String, ecid: String) {
        // Any empty identifier suppresses the event; once all four are filled, each later
        // identifier event logs again with the updated set.
        if (eaid.isEmpty()
            || eadv.isEmpty()
            || ebuy.isEmpty()
            || ecid.isEmpty()
        ) return

        analytics.logEvent("AdvertisingImpression", mapOf(
            "kind" to "interstitial",
            "eaid" to eaid,
            "eadv" to eadv,
            "ebuy" to ebuy,
            "ecid" to ecid,
        ))
    }
}
