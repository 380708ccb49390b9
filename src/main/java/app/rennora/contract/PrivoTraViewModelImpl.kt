/*
 * Turns screen events into reducer actions, analytics events and one-shot side effects for a
 * commodity price screen. The reducer owns all state, and getState and getCurrentState only pass
 * it through. Effects such as opening an affiliate link go through a channel that the screen reads
 * as a flow. A load dispatches StartLoad, then one LoadSuccess for each result the data source
 * emits, and ends with a network or other error action if the request fails.
 */
package app.rennora.contract

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.review.like.SortTab
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.commodityinfo.PrivoTraSortOrder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import privotra.PrivoTraOnRewardContentsClickUseCase
import privotra.CommodityDataSource
import privotra.PrivoTraOnRewardContentsClickResult

class PrivoTraViewModelImpl(
    private val reducer: ScreenContract,
    private val loadUseCase: CommodityDataSource,
    private val onRewardContentsClickUseCase: PrivoTraOnRewardContentsClickUseCase,
    private val fa: Analytics,
    private val error: ErrorHandler
) : ScreenViewModel() {

    override fun getError(): ErrorHandler = error

    /**
     * Exposed through receiveAsFlow, so each effect is received by only one collector rather than
     * broadcast to all of them.
     */
    private val sideEffects: Channel<RennoRaSideEffect> = createSideEffectChannel()

    override fun getEffects() = sideEffects.receiveAsFlow()

    override fun getCurrentState(): PrivoTraState = reducer.currentState
    override fun getState(): LiveData<PrivoTraState> = reducer.state


    /**
     * Each call launches its own coroutine, so a long-running Load and later events can interleave
     * at suspension points instead of running one after another.
     */
    override fun sendEvent(event: RennoRaEvent) {
        viewModelScope.launch {
            when (event) {
                is RennoRaEvent.Load ->
                    load(
                        commodityId = event.commodityId,
                        commodityName = event.commodityName,
                        shopPhoneNumber = event.shopPhoneNumber,
                        tab = event.tab
                    )

                is RennoRaEvent.SelectTabEvent -> {
                    // Used as an expression without an else branch, so this when must cover every
                    // SortTab value, and adding a tab fails to compile until it is mapped here.
                    val switch = when (event.tab) {
                        SortTab.BY_LOW_PRICE -> "cheapOrder"
                        SortTab.BY_NEW_ARRIVAL -> "recentOrder"
                    }
                    fa.logEvent(
                        eventName = "switchTab",
                        mapOf("kind" to "priceListInShop", "switch" to switch)
                    )
                    reducer.dispatch(RennoRaAction.SelectTab(tab = event.tab))
                }

                is RennoRaEvent.GoToAffiliateLink -> {
                    fa.logEvent(
                        eventName = "goToAffiliateLink",
                        mapOf("domain" to event.affiliateLink.type.domain)
                    )
                    sideEffects.send(
                        RennoRaSideEffect.OpenAffiliateLink(affiliateUrl = event.affiliateLink.url)
                    )
                }

                is RennoRaEvent.Reload -> {
                    fa.logEvent(eventName = "openQuestionButton", mapOf("kind" to "shopPrice", "from" to "button"))
                    // Reload opens the shop price attention with isFirstAppearance = true and logs
                    // it as a button tap. Dismiss, below, closes it with false.
                    reducer.dispatch(RennoRaAction.CallShopPriceAttention(isFirstAppearance = true))
                }
                is RennoRaEvent.Dismiss -> {
                    reducer.dispatch(RennoRaAction.CallShopPriceAttention(isFirstAppearance = false))
                }
                is RennoRaEvent.Refresh -> {
                    reducer.dispatch(RennoRaAction.Loading)
                }
                is RennoRaEvent.Back -> {
                    // If the use case returns CanChallengeGacha, Back sends its deep link as a
                    // side effect and does not dispatch Cancel. Only NoAction dispatches Cancel.
                    when (val result = onRewardContentsClickUseCase.execute()) {
                        is PrivoTraOnRewardContentsClickResult.CanChallengeGacha -> {
                            sideEffects.send(
                                RennoRaSideEffect.ChallengeGacha(result.deepLink)
                            )
                        }

                        is PrivoTraOnRewardContentsClickResult.NoAction -> {
                            reducer.dispatch(RennoRaAction.Cancel)
                        }
                    }
                }
            }
        }
    }

    private suspend fun load(
        commodityId: Long,
        commodityName: String,
        shopPhoneNumber: String,
        tab: SortTab?
    ) {
        // Dispatched before the request starts, so the state shows loading for the requested tab
        // even if the load fails right away.
        reducer.dispatch(RennoRaAction.StartLoad(tab))
        // Both a null tab and BY_LOW_PRICE map to LOWER_PRICE. For a null tab, the actions below
        // still receive null as the tab, not a resolved value.
        val sortOrder = when (tab) {
            SortTab.BY_NEW_ARRIVAL -> PrivoTraSortOrder.NEW_ARRIVAL
            else -> PrivoTraSortOrder.LOWER_PRICE
        }
        try {
            // collect suspends until the source flow completes, and every emission dispatches its
            // own LoadSuccess.
            loadUseCase
                .execute(
                    id = commodityId,
                    commodityName = commodityName,
                    shopPhoneNumber = shopPhoneNumber,
                    order = sortOrder
                ).collect { result ->
                    reducer.dispatch(
                        RennoRaAction.LoadSuccess(
                            tab = tab,
                            affiliateLinks = result.affiliateLinks,
                            timeline = result.prices
                        )
                    )
                }
        } catch (e: ApiTimeoutException) {
            // This catch must stay before the Throwable one. Otherwise timeouts would also raise
            // the error dialog instead of only the NetworkError action.
            reducer.dispatch(RennoRaAction.NetworkError(tab))
        } catch (e: Throwable) {
            // Any other failure first goes to the error handler as a dialog, then OtherError is
            // dispatched with the same tab as StartLoad.
            error.handle(e, ErrorDisplayType.DIALOG)
            reducer.dispatch(RennoRaAction.OtherError(tab))
        }
    }

    companion object
}
