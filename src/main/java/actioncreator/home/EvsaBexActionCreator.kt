/*
 * Turns home-screen input into dispatched actions from a ViewModel. The shard click and refresh
 * handlers launch in viewModelScope, while the reward-ad opener runs synchronously. refresh shows
 * a banner, calls two repositories, then dispatches either a mapped error or a retry plus a
 * confirm before hiding the banner.
 */
package actioncreator.home

import analytics.ActionDispatcher
import analytics.Analytics
import analytics.CrashReporter
import analytics.callRepositoryPair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action3.EvsaBexShardItemClickAction
import app.action3.ConfirmBannerEvent
import app.action3.HideBannerEvent
import app.action3.HomeRetryAction
import app.action3.OpenRewardAdAction
import app.action3.ShowBannerEvent
import app.errors.ExceptionMapper
import app.repository.CampaignRepository
import app.repository.QuestRepository
import app.repository.ShardRepository
import jp.cyrinix.code.model.shard.Shard
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EvsaBexActionCreator(
    private val dispatcher: ActionDispatcher,
    private val questRepository: QuestRepository,
    private val campaignRepository: CampaignRepository,
    private val shardRepository: ShardRepository,
    private val fa: Analytics,
    private val fc: CrashReporter,
) : ViewModel(), ExceptionMapper {

    fun onShardItemClick() = viewModelScope.launch {
        // first() suspends until the shard flow emits and then stops collecting, so one click
        // dispatches a single snapshot rather than following later updates.
        val shard: Shard = shardRepository.observeShards().first()
        dispatcher.dispatch(EvsaBexShardItemClickAction(shard))
    }

    fun refresh(errorTag: String) = viewModelScope.launch {
        dispatcher.dispatch(ShowBannerEvent)
        val error =
            callRepositoryPair(
                { questRepository.clearQuests() },
                { campaignRepository.refreshCampaigns() },
            )
        // Only the third element is checked. A non-null value goes to mapException along with the
        // crash reporter and errorTag, and its result replaces the two success events.
        if (error.third != null)
            dispatcher.dispatch(mapException(fc, errorTag, error.third!!))
        else {
            dispatcher.dispatch(HomeRetryAction.INSTANCE)
            dispatcher.dispatch(ConfirmBannerEvent)
        }
        dispatcher.dispatch(HideBannerEvent)
    }

    fun openRewardAd() {
        fa.trackData(
            eventName = "rewardAd",
            params = mapOf(
                "kind" to "openDialog",
                "from" to "home",
            )
        )
        dispatcher.dispatch(OpenRewardAdAction)
    }
}
