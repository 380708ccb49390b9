package actioncreator.home

import actions.ShardResultDialogDailyRemainingAction
import app.action3.ShardResultDialogCompleteButtonAction
import app.action3.ShardResultDialogPointAcquisitionAction
import app.action3.HomeClearAction
import app.action3.HomeLoadMoreAction
import app.action3.HomeShowAllAction
import app.action3.NavigationDestination
import app.action3.NewHomeNavigateToPelriRenAction
import app.action3.NewHomeNavigateToBrowserAction
import app.action3.NewHomeNavigateToCampaignDetailWithDeepLinkAction
import app.action3.NewHomeNavigateToCommodityInfoWithDeepLinkAction
import app.action3.NewHomeNavigateToMyPageWithDeepLinkAction
import app.action3.NewHomeNavigateToQuestDetailWithDeepLinkAction
import app.action3.NewHomeNavigateToShardWatchAdDialogWithDeepLinkAction
import app.action3.NewHomeNavigateWithAnnouncementPopupDeeplinkAction
import app.action3.NewHomeOpenTermAction
import app.action3.NewHomePrepareAnnouncementPopupAction
import app.action3.NewHomePrepareQuestArrivalPopup
import app.action3.NewHomeRequestShowMaxRewardAdAction
import app.action3.NewHomeShowPopupAction
import app.action3.NewHomeShowShardWatchAdDialogAction
import app.action3.HomeCloseAction
import app.action3.RetryDialogEvent
import app.action3.RetryEvent
import app.action3.ShakeDialogEvent
import app.action3.ShakeEvent
import app.action3.ResetEvent
import actions.NewHomeOpenAquosTvTermsOfServiceAction
import actions.NewHomeOpenTopicsAction
import actions.NewHomeAppUpdateRequiredAction
import actions.NewHomeAppUpdateSuggestedAction
import actions.NewHomeShowNotificationDescriptionAction
import actions.NewHomeShowShardGuideAction
import actions.NewHomeShowOfflineAction
import actions.NewHomeGachaRewardShownAction
import actions.NewHomeShardRewardAdRequestedAction
import actions.IncreaseShardResultDialogGaugeAction
import actions.NewHomeNavigateToWithdrawAction
import actions.NewHomeNavigateToPurchaseListAction
import actions.NewHomeNavigateToPointHistoryAction
import actions.NewHomeNavigateToQuestRecommendChainListAction
import app.home.HomeEffect
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.GachaFrom
import jp.cyrinix.code.model.reward.Reward
import jp.cyrinix.code.model.shard.Shard
import jp.cyrinix.code.model.announcement.Popup
import ad.reward.Feature
import kotlin.math.min
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

/**
 * Turns deep links, collected flow values and dialog steps into dispatched actions.
 */
class NewHomeActionCreator {
  /**
   * キャンペーン一覧画面でのタブ切り替えの処理
   */
  fun changeCampaignListInnerTab(list: DeepLink.CampaignList) = when (list.tab) {
    DeepLink.CampaignList.Tab.NEW -> dispatcher.dispatch(RetryEvent)
    DeepLink.CampaignList.Tab.PENDING -> dispatcher.dispatch(ShakeEvent)
    DeepLink.CampaignList.Tab.RESULT -> dispatcher.dispatch(ResetEvent)
  }

  /**
   * クエスト一覧画面でのタブ切り替えの処理
   */
  fun changeQuestListInnerTab(list: DeepLink.QuestList) = when (list.tab) {
    DeepLink.QuestList.Tab.ALL -> dispatcher.dispatch(RetryDialogEvent)
    DeepLink.QuestList.Tab.FOR_YOU -> dispatcher.dispatch(ShakeDialogEvent)
  }

  private inner class BooleanCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = handleFlag(value)

    private fun handleFlag(flag: Boolean) {
      when (flag) {
        // A true flag dispatches nothing; only false shows the offline state.
        true -> return
        false -> dispatcher.dispatch(NewHomeShowOfflineAction)
      }
    }
  }

  private inner class EventCollector : FlowCollector<HomeEffect> {
    override suspend fun emit(value: HomeEffect) = handleEvent(value)

    private fun handleEvent(effect: HomeEffect) {
      val action = when (effect) {
        is HomeEffect.OpenTermEffect ->
          NewHomeOpenTermAction(effect.agreement)
        is HomeEffect.OpenTeltaRoOfServiceEffect ->
          NewHomeOpenAquosTvTermsOfServiceAction
        is HomeEffect.ShowPurchaseTutorialPopupEffect ->
          NewHomeShowPopupAction(NavigationDestination.PurchaseTutorial)
        is HomeEffect.PrepareQuestArrivalPopupEffect ->
          NewHomePrepareQuestArrivalPopup(effect.effect)
        is HomeEffect.PrepareAnnouncementPopupEffect ->
          NewHomePrepareAnnouncementPopupAction(effect.popup)
        is HomeEffect.OpenTopicsEffect ->
          NewHomeOpenTopicsAction
        is HomeEffect.AppUpdateRequiredEffect ->
          NewHomeAppUpdateRequiredAction
        is HomeEffect.AppUpdateSuggestedEffect ->
          NewHomeAppUpdateSuggestedAction
        is HomeEffect.LikeEffect ->
          HomeCloseAction
        is HomeEffect.ShowNotificationDescriptionEffect ->
          NewHomeShowNotificationDescriptionAction
        is HomeEffect.ShowShardGuideEffect ->
          NewHomeShowShardGuideAction
        is HomeEffect.NoEffect -> null
      }
      // NoEffect maps to null, so it dispatches no action.
      if (action != null) {
        dispatcher.dispatch(action)
      }
    }
  }

  /**
   * シャード結果ダイアログのゲージを加算します
   */
  fun increaseShardResultDialogGauge(current: Int, amount: Int) {
    // ゲージの上限(10)を超えない分だけ加算し、超えた分は残りとして渡す
    val increaseAmount = min(10 - current, amount)
    // Worked numbers: current 7 and amount 5 give an increase of 3 and a remainder of 2; current 2
    // and amount 3 give 3 and 0.
    val remainAmount = amount - increaseAmount
    dispatcher.dispatch(
      IncreaseShardResultDialogGaugeAction(
        currentGauge = current,
        newlyIncreaseAmount = increaseAmount,
        remainAmount = remainAmount,
      ),
    )
  }

  private inner class GachaRewardCollector(
    private val link: DeepLink,
  ) : FlowCollector<Reward> {
    override suspend fun emit(value: Reward) = handleReward(value)

    private fun handleReward(reward: Reward) {
      if (reward.isShow) {
        // The cast holds because this collector is only built in the DeepLink.Gacha branch of
        // navigateWithDeepLink; any other link would throw here.
        val gachaLink = link as DeepLink.Gacha
        val gachaFrom = when (gachaLink.from) {
          // The when is exhaustive, so a new GachaFrom value must get a tracking string here
          // before this compiles.
          GachaFrom.SEARCH_RESULT -> "commoditySearchResult"
          GachaFrom.REVIEW_LIST -> "reviewList"
          GachaFrom.RANKING -> "ranking"
          GachaFrom.SHOP_PRICE -> "shopPrice"
          GachaFrom.TOWN_PRICE -> "obvaLio"
          GachaFrom.LINK -> "link"
        }
        fpmTracker.send(
          "rewardAd",
          mapOf(
            "kind" to "openDialog",
            "from" to gachaFrom,
          )
        )
        // Both the tracking event and this dispatch happen only when reward.isShow; otherwise the
        // emission is ignored.
        dispatcher.dispatch(NewHomeGachaRewardShownAction)
      }
    }
  }

  /**
   * DeepLinkに応じた画面への遷移をします
   */
  suspend fun navigateWithDeepLink(
    link: DeepLink
  ) = when (link) {
    is DeepLink.MessageList,
    is DeepLink.MessageDetail,
    is DeepLink.AnnouncementDetail,
    is DeepLink.Inquiry,
    DeepLink.HandlePoint,
    DeepLink.RennoRa,
    DeepLink.ExternalService,
    is DeepLink.UserProfile,
    is DeepLink.HouseholdAccountBookSetting,
    is DeepLink.OfferWall,
    is DeepLink.ElriMex,
    is DeepLink.TeldeDor,
    ->
      dispatcher.dispatch(NewHomeNavigateToMyPageWithDeepLinkAction(link))

    is DeepLink.QuestDetail -> {
      // The detail view is logged before the navigation action is dispatched.
      faMatterDetail().log("quest", link.id, "link")

      dispatcher.dispatch(NewHomeNavigateToQuestDetailWithDeepLinkAction(link))
    }

    is DeepLink.CampaignDetail -> {
      faMatterDetail().log("campaign", link.id, "link")

      dispatcher.dispatch(NewHomeNavigateToCampaignDetailWithDeepLinkAction(link))
    }

    is DeepLink.Browser -> dispatcher.dispatch(NewHomeNavigateToBrowserAction(link.url, link.external))

    is DeepLink.CommoditySearch ->
      dispatcher.dispatch(NewHomeNavigateToPelriRenAction(link.keyword))

    is DeepLink.Gacha -> {
      // take(1) handles only the first reward emission, and collect suspends until that value
      // arrives.
      rewardRepository.observe()
        .take(1)
        .collect(GachaRewardCollector(link))
    }

    is DeepLink.CampaignList,
    is DeepLink.QuestList,
    ->
      Unit

    is DeepLink.Shard -> {
      // first() suspends until the repository emits once and uses only that snapshot.
      val shard = shardRepository.observe().first()
      dispatcher.dispatch(NewHomeNavigateToShardWatchAdDialogWithDeepLinkAction(shard))
    }

    is DeepLink.CommodityInfo -> {
      dispatcher.dispatch(NewHomeNavigateToCommodityInfoWithDeepLinkAction(link))
    }

    DeepLink.Withdraw -> {
      dispatcher.dispatch(NewHomeNavigateToWithdrawAction)
    }

    is DeepLink.PurchaseList -> {
      dispatcher.dispatch(NewHomeNavigateToPurchaseListAction)
    }

    is DeepLink.PointHistory -> {
      dispatcher.dispatch(NewHomeNavigateToPointHistoryAction)
    }

    is DeepLink.CoinHistory -> dispatcher.dispatch(HomeClearAction)

    is DeepLink.QuestRecommendChainList -> {
      dispatcher.dispatch(NewHomeNavigateToQuestRecommendChainListAction)
    }
  }

  private fun openDeeplinkUrl(popup: Popup) {
    // The popup is logged before the navigation action is dispatched.
    logPopup(popup, "goToUrl")
    dispatcher.dispatch(NewHomeNavigateWithAnnouncementPopupDeeplinkAction(popup.deeplinkUrl))
  }

  suspend fun prepareAnnouncementPopupDeeplink(popup: Popup, sourceName: String) =
    if (popup.deeplinkUrl.isNotEmpty()) {
      // A non-empty deeplinkUrl marks the popup read and opens the link. An empty one only closes
      // the popup.
      readAnnouncementPopupFor(sourceName) { openDeeplinkUrl(popup) }
    } else {
      closeAnnouncementPopup(popup, sourceName)
    }

  /**
   * シャード結果ダイアログのゲージ加算後にダイアログの表示を切り替える処理
   * @param newlyIncreaseAmount 加算したシャード報酬の量
   */
  suspend fun processAfterIncreaseShardResultDialogGauge(
    currentGauge: Int,
    newlyIncreaseAmount: Int,
    newlyIncreaseAmountForReachingLimit: Int,
  ) {
    // ゲージが上限(10)に達したとき
    if (currentGauge + newlyIncreaseAmount == 10) {
      // The limit check needs an exact sum, e.g. 7 + 3 == 10. This passes the separate
      // newlyIncreaseAmountForReachingLimit rather than newlyIncreaseAmount.
      dispatcher.dispatch(ShardResultDialogPointAcquisitionAction(newlyIncreaseAmountForReachingLimit))
    } else {
      val shard = shardRepository.observe().first()
      // A shard that can't be acquired shows the complete button, flagged by whether the daily
      // limit was reached.
      if (shard.acquirable) {
        dispatcher.dispatch(ShardResultDialogDailyRemainingAction(shard.dailyRemaining))
      } else {
        dispatcher.dispatch(ShardResultDialogCompleteButtonAction(shard.hasReachedDailyLimit()))
      }
    }
  }

  /**
   * 最大報酬広告の表示を要求するか、最新のシャードでシャード視聴広告ダイアログを表示します
   */
  suspend fun requestShowShardRewardAdIfAdReady(
    requestMaxRewardAd: Boolean,
  ) {
    if (requestMaxRewardAd) {
      // In this branch no shard is read; only the other branch fetches it.
      dispatcher.dispatch(NewHomeRequestShowMaxRewardAdAction(Feature.SHARD))
    } else {
      val shard = shardRepository.observe().first()
      dispatcher.dispatch(NewHomeShowShardWatchAdDialogAction(shard = shard))
      // The watch-ad dialog action is dispatched before the requested action.
      dispatcher.dispatch(NewHomeShardRewardAdRequestedAction)
    }
  }

  private inner class WatchQuestCollector(
    private val label: String,
  ) : FlowCollector<Boolean> {
    /**
     * let {} makes the result Unit, which is the return type emit declares.
     */
    override suspend fun emit(value: Boolean) = handleSignal(value).let {}

    private suspend fun handleSignal(signal: Boolean) {
      if (signal) {
        try {
          dispatcher.dispatch(HomeShowAllAction)
          questRepository.refreshQuests()
        } catch (e: Throwable) {
          // Catching Throwable turns any refresh failure into an error effect, so it never
          // propagates out of collect.
          dispatcher.dispatch(toErrorEffect(fc, label, e))
        } finally {
          // HomeLoadMoreAction is dispatched in finally, so it follows HomeShowAllAction whether
          // the refresh succeeds or throws.
          dispatcher.dispatch(HomeLoadMoreAction)
        }
      }
    }
  }
}
