/*
 * Turns a deep link tapped on a home ad into dispatched actions, inside a ViewModel.
 * navigateWithDeepLink launches a coroutine in viewModelScope, branches on the link's subtype and
 * dispatches one action chosen for that subtype, logging a detail-view event first for quest and
 * campaign details. The Gacha and Shard branches first read current state from a repository before
 * deciding what to dispatch. For Gacha, the nested RewardCollector receives the first reward and
 * picks one of two actions by its isShow flag.
 */
package actioncreator.home

import analytics.ActionDispatcher
import analytics.Analytics
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action3.HomeAdNavigateToBarcodeInputWithDeepLinkAction
import app.action3.HomeAdNavigateToBrowserWithDeepLinkAction
import app.action3.HomeAdNavigateToCampaignDetailWithDeepLinkAction
import app.action3.HomeAdNavigateToCampaignListWithDeepLinkAction
import app.action3.HomeAdNavigateToCommodityInfoWithDeepLinkAction
import app.action3.HomeAdNavigateToMyPageWithDeepLinkAction
import app.action3.HomeAdNavigateToQuestDetailWithDeepLinkAction
import app.action3.HomeAdNavigateToQuestListWithDeepLinkAction
import app.action3.HomeAdNavigateToShardWatchAdDialogWithDeepLinkAction
import app.action3.HomeBackAction
import app.action3.HomeDismissAction
import app.action3.HomePurchaseListAction
import app.action3.HomeQuestRecommendChainListAction
import app.action3.HomeSelectAction
import app.action3.HomeSubmitAction
import app.action3.HomeWithdrawAction
import app.repository.RewardRepository
import app.repository.ShardRepository
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.reward.Reward
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class HomeAdActionCreator(
    private val dispatcher: ActionDispatcher,
    private val faMatterDetail: AnalyticsTracker,
    private val rewardRepository: RewardRepository,
    private val shardRepository: ShardRepository,
    private val fa: Analytics
) : ViewModel() {

    fun navigateWithDeepLink(deepLink: DeepLink) = viewModelScope.launch {
        // The when is used as a statement, so each branch only dispatches and the launched Job is
        // what the method returns.
        when (deepLink) {
            is DeepLink.MessageList, is DeepLink.MessageDetail, is DeepLink.AnnouncementDetail, is DeepLink.Inquiry,
            DeepLink.HandlePoint, DeepLink.RennoRa, DeepLink.ExternalService, is DeepLink.UserProfile,
            is DeepLink.OfferWall, is DeepLink.HouseholdAccountBookSetting, is DeepLink.ElriMex, is DeepLink.TeldeDor -> {
                // All the link kinds grouped above share this branch and are forwarded unchanged
                // inside the my-page navigation action.
                dispatcher.dispatch(HomeAdNavigateToMyPageWithDeepLinkAction(deepLink))
            }
            is DeepLink.QuestDetail -> {
                // The analytics call runs before the dispatch and is tagged with the kind "quest",
                // the link's id and the source "ad"; the campaign branch does the same with
                // "campaign".
                faMatterDetail.trackDetailView("quest", deepLink.id, "ad")
                dispatcher.dispatch(HomeAdNavigateToQuestDetailWithDeepLinkAction(deepLink))
            }
            is DeepLink.CampaignDetail -> {
                faMatterDetail.trackDetailView("campaign", deepLink.id, "ad")
                dispatcher.dispatch(HomeAdNavigateToCampaignDetailWithDeepLinkAction(deepLink))
            }
            is DeepLink.CampaignList -> {
                dispatcher.dispatch(HomeAdNavigateToCampaignListWithDeepLinkAction(deepLink))
            }
            is DeepLink.QuestList -> {
                dispatcher.dispatch(HomeAdNavigateToQuestListWithDeepLinkAction(deepLink))
            }
            is DeepLink.Browser -> {
                // Only the url and the external flag are passed on, not the link object itself.
                dispatcher.dispatch(
                    HomeAdNavigateToBrowserWithDeepLinkAction(
                        deepLink.url,
                        deepLink.external
                    )
                )
            }
            is DeepLink.CommoditySearch -> {
                dispatcher.dispatch(HomeAdNavigateToBarcodeInputWithDeepLinkAction(deepLink.keyword))
            }
            is DeepLink.Gacha -> {
                // take(1) ends collection after the first reward, so the coroutine does not stay
                // subscribed and react to later emissions of the observed flow.
                rewardRepository.observeReward()
                    .take(1)
                    .collect(RewardCollector())
            }
            is DeepLink.Shard -> {
                // first() suspends until the repository emits, then stops collecting; the shard
                // value read at that moment is what the dialog action receives.
                val shard = shardRepository.observeShards().first()
                dispatcher.dispatch(HomeAdNavigateToShardWatchAdDialogWithDeepLinkAction(shard))
            }
            is DeepLink.CommodityInfo -> {
                dispatcher.dispatch(HomeAdNavigateToCommodityInfoWithDeepLinkAction(deepLink))
            }
            // Withdraw is matched as a single object, without an is check, like the other object
            // cases in the grouped branch.
            DeepLink.Withdraw -> {
                dispatcher.dispatch(HomeWithdrawAction)
            }
            is DeepLink.PurchaseList -> {
                dispatcher.dispatch(HomePurchaseListAction)
            }
            is DeepLink.PointHistory -> {
                // PointHistory maps to the HomeSelectAction singleton and CoinHistory to
                // HomeSubmitAction, neither carrying any data from the link.
                dispatcher.dispatch(HomeSelectAction.INSTANCE)
            }
            is DeepLink.CoinHistory -> {
                dispatcher.dispatch(HomeSubmitAction.INSTANCE)
            }
            is DeepLink.QuestRecommendChainList -> {
                dispatcher.dispatch(HomeQuestRecommendChainListAction)
            }
        }
    }

    /**
     * Declared inner so it can reach the outer dispatcher and fa fields.
     */
    private inner class RewardCollector : FlowCollector<Reward> {
        override suspend fun emit(value: Reward) {
            handleReward(value)
        }

        private suspend fun handleReward(reward: Reward) {
            // When isShow is true, a rewardAd event with kind openDialog and from ad is logged,
            // then HomeDismissAction is dispatched; otherwise only HomeBackAction is dispatched.
            if (reward.isShow) {
                fa.track(
                    "rewardAd",
                    mapOf("kind" to "openDialog", "from" to "ad")
                )
                dispatcher.dispatch(HomeDismissAction.INSTANCE)
            } else {
                dispatcher.dispatch(HomeBackAction.INSTANCE)
            }
        }
    }
}
