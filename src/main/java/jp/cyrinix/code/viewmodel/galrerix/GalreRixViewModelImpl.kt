/*
 * Runs each screen event in a coroutine, sending actions to the reducer, whose LiveData is the
 * screen state, and one-off navigation effects through a channel. A load marks its tab in
 * progress, fetches prices and affiliate links for the matching sort order, and records success or
 * an error state for that tab only. Analytics events are logged for tab switches, opening the
 * question and affiliate link opens. A reward-contents click either emits a gacha deep-link effect
 * or raises the unchallengeable dialog flag.
 */
package jp.cyrinix.code.viewmodel.galrerix

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.commodityinfo.GalreRixSortOrder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.review.like.SortTab
import galrerix.Reducer
import galrerix.GalreRixState
import app.obvalio.usecase.ClickResult
import app.obvalio.usecase.GalreRixOnRewardContentsClickUseCase as RewardContentsClickUseCase
import app.obvalio.usecase.GalreRixLoadUseCase

class GalreRixViewModelImpl(
    private val reducer: Reducer,
    private val loadUseCase: GalreRixLoadUseCase,
    private val onRewardContentsClickUseCase: RewardContentsClickUseCase,
    private val fa: Analytics,
    private val error: ErrorHandler
) : GalreRixViewModel() {

    companion object

    private val effects: Channel<GalreRixEffect> = createEffects()

    override val initialState: GalreRixState
        get() = reducer.getCurrentState()
    override val effectFlow: Flow<GalreRixEffect>
        get() = effects.receiveAsFlow()
    override val state: LiveData<GalreRixState>
        get() = reducer.getState()
    override val errorDisplayType: ErrorHandler
        get() = error

    override fun event(event: GalreRixEvent) {
        // Each event gets its own coroutine, so handlers can overlap, such as loads for both tabs,
        // and all are cancelled with the view model.
        viewModelScope.launch {
            when (event) {
                is GalreRixEvent.Load -> {
                    try {
                        // Dispatched before the fetch so the tab shows progress while the use case
                        // runs.
                        reducer.dispatch(GalreRixAction.LoadStart(event.tab))
                        val order = when (event.tab) {
                            SortTab.BY_NEW_ARRIVAL -> GalreRixSortOrder.NEW_ARRIVAL
                            SortTab.BY_LOW_PRICE -> GalreRixSortOrder.LOWER_PRICE
                        }
                        // The commodity id is passed as townId and its name as itemCode.
                        val result = loadUseCase.execute(
                            townId = event.commodityId,
                            itemCode = event.commodityName,
                            order = order
                        )
                        reducer.dispatch(
                            GalreRixAction.LoadSuccess(
                                tab = event.tab,
                                commodityPrices = result.prices,
                                affiliateLinks = result.affiliateLinks
                            )
                        )
                    } catch (e: ApiTimeoutException) {
                        // A timeout puts the tab into the network-error state without showing a
                        // dialog.
                        reducer.dispatch(GalreRixAction.NetworkError(event.tab))
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling the coroutine is not caught below as a
                        // failure and turned into an error dialog.
                        throw e
                    } catch (e: Throwable) {
                        // Any other failure is shown as a dialog before the tab enters its
                        // other-error state.
                        errorDisplayType.handle(e, ErrorDisplayType.DIALOG)
                        reducer.dispatch(GalreRixAction.OtherError(event.tab))
                    }
                }

                GalreRixEvent.OpenQuestion -> {
                    fa.logEvent(
                        "openQuestionButton",
                        mapOf(
                            "kind" to "shopPrice",
                            "from" to "button",
                        )
                    )
                    reducer.dispatch(GalreRixAction.CallShopPriceAttention(visible = true))
                }

                GalreRixEvent.CloseQuestion -> {
                    reducer.dispatch(GalreRixAction.CallShopPriceAttention(visible = false))
                }

                is GalreRixEvent.SelectTab -> {
                    fa.logEvent(
                        "switchTab",
                        mapOf(
                            "kind" to "priceListByShop",
                            "switch" to when(event.tab){
                                SortTab.BY_NEW_ARRIVAL -> "recentOrder"
                                SortTab.BY_LOW_PRICE -> "cheapOrder"
                            }
                        )
                    )
                    reducer.dispatch(GalreRixAction.SelectTab(event.tab))
                }

                GalreRixEvent.OnRewardContentsClick -> {
                    // NoOp dispatches Closed, which sets the reward-unchallengeable dialog flag;
                    // Back later clears it through Idle.
                    when (val clickResult = onRewardContentsClickUseCase.execute()) {
                        is ClickResult.CanChallengeGacha -> {
                            effects.send(GalreRixEffect.ChallengeGacha(clickResult.deepLink))
                        }

                        is ClickResult.NoOp -> {
                            reducer.dispatch(GalreRixAction.Closed)
                        }
                    }
                }

                GalreRixEvent.Back -> {
                    reducer.dispatch(GalreRixAction.Idle)
                }

                is GalreRixEvent.GoToAffiliateLink -> {
                    fa.logEvent(
                        "goToAffiliateLink",
                        mapOf("domain" to event.affiliateLink.type.domain)
                    )
                    // Only the URL is sent as an effect; the link type's domain goes to analytics
                    // alone.
                    effects.send(GalreRixEffect.OpenAffiliateLink(event.affiliateLink.url))
                }
            }
        }
    }
}
