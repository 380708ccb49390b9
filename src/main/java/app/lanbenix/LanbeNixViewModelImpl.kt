/*
 * Turns ranking screen events into reducer actions, analytics events and one-off effects. Each
 * dispatched event runs in its own viewModelScope coroutine, so a slow load does not hold back
 * later events. State lives in the reducer and is only read here through currentState and state.
 * Navigation such as affiliate links or a gacha deep link is sent as an effect through a channel
 * read as a flow. A load marks its tab as loading, calls the load use case with the tab's sort
 * order, then reports success, timeout or any other failure back to the reducer for that same tab.
 */
package app.lanbenix

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.solsania.LanbeNixClickResult
import app.solsania.LanbeNixLoadUseCase
import app.solsania.LanbeNixOnRewardContentsClickUseCase
import app.review.like.RankingTab
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.review.ReviewRankingSortOrder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LanbeNixViewModelImpl(
    private val reducer: RankingReducer,
    private val loadUseCase: LanbeNixLoadUseCase,
    private val onRewardContentsClickUseCase: LanbeNixOnRewardContentsClickUseCase,
    private val fa: Analytics,
    private val error: ErrorHandler,
) : SearchViewModel() {
    override val currentState: LanbeNixState
        get() = reducer.currentState
    override val state: LiveData<LanbeNixState>
        get() = reducer.state

    /**
     * receiveAsFlow hands each effect to a single collector, so an effect is consumed once.
     */
    private val effects: Channel<RankingEffect> = createEffectChannel()
    override val effectFlow: Flow<RankingEffect>
        get() = effects.receiveAsFlow()

    override val errorHandler: ErrorHandler
        get() = error

    override fun dispatch(event: RankingEvent) {
        viewModelScope.launch {
            when (event) {
                RankingEvent.Dismiss -> {
                    reducer.dispatch(RankingAction.Idle)
                }

                RankingEvent.Retry -> {
                    // Retry asks the reward use case first: an eligible user gets the gacha deep
                    // link as an effect, otherwise the ranking is refreshed.
                    when (val result = onRewardContentsClickUseCase.execute()) {
                        is LanbeNixClickResult.CanChallengeGacha -> {
                            effects.send(RankingEffect.ChallengeGacha(result.deepLink))
                        }

                        LanbeNixClickResult.NotEligible -> {
                            reducer.dispatch(RankingAction.Refresh)
                        }
                    }
                }

                is RankingEvent.SelectRankingTab -> {
                    // The analytics value is logged before the reducer switches tabs.
                    val switchValue = when (event.tab) {
                        RankingTab.BY_PURCHASE -> "topSellingOrder"
                        RankingTab.BY_REVIEW -> "highEvaluationOrder"
                    }
                    fa.logEvent(
                        eventName = "switchTab",
                        params = mapOf("kind" to "categoryRanking", "switch" to switchValue)
                    )
                    reducer.dispatch(RankingAction.SelectRankingTab(event.tab))
                }

                is RankingEvent.Load -> {
                    load(event.categoryName, event.commodityId, event.tab, event.startCursor)
                }

                is RankingEvent.GoToAffiliateLink -> {
                    // Only the link's domain goes to analytics; the full URL goes to the UI
                    // through the effect.
                    fa.logEvent(
                        eventName = "goToAffiliateLink",
                        mapOf(
                            "domain" to event.affiliateLink.type.domain,
                        )
                    )
                    effects.send(RankingEffect.OpenAffiliateLink(event.affiliateLink.url))
                }
            }
        }
    }

    private suspend fun load(
        categoryName: String,
        commodityId: Long,
        tab: RankingTab,
        startCursor: String?
    ) {
        // Marks the tab as loading before the request, so its paging state reflects the call in
        // flight.
        reducer.dispatch(RankingAction.StartLoad(tab))

        // The UI tab is mapped to the matching sort order sent to the server.
        val order = when (tab) {
            RankingTab.BY_PURCHASE -> ReviewRankingSortOrder.BY_PURCHASE
            RankingTab.BY_REVIEW -> ReviewRankingSortOrder.BY_REVIEW
        }

        try {
            // A null startCursor is passed through as is, alongside the category and commodity.
            val result = loadUseCase.execute(categoryName, commodityId, order, startCursor)
            reducer.dispatch(
                RankingAction.LoadSuccess(
                    tab = tab,
                    rankingListResult = result.rankingListResult,
                    affiliateLinks = result.affiliateLinks,
                    rewardImageUrl = result.rewardImageUrl,
                )
            )
        } catch (e: ApiTimeoutException) {
            // A timeout only updates the tab's state; no dialog is shown.
            reducer.dispatch(RankingAction.NetworkError(tab))
        } catch (e: Throwable) {
            // Every other failure is shown as a dialog first, then recorded as an error for the
            // tab.
            errorHandler.handle(e, ErrorDisplayType.DIALOG)
            reducer.dispatch(RankingAction.OtherError(tab))
        }
    }

    companion object
}
