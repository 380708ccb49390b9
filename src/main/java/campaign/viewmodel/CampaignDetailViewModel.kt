/*
 * Runs two campaign updates as coroutines on viewModelScope and reports each stage through the
 * dispatcher as actions. apply dispatches ComposeBoundaries first and ComposeAnchors last, and
 * loadAfterApply does the same with ComposeSpacers and ComposeDividers. Because each closing
 * action sits in finally, it is dispatched after success and after failure alike. Any Throwable
 * from a step is passed to mapException with errorTag, and the resulting action is dispatched
 * instead of propagating.
 */
package campaign.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign.CampaignApplySuccessAction
import app.campaign.ComposeAnchors
import app.campaign.ComposeBoundaries
import app.campaign.ComposeDividers
import app.campaign.ComposeSpacers
import app.errors.ExceptionMapper
import app.repository.BadgeCountRepository
import app.repository.CampaignRepository
import app.repository.ShardRepository
import analytics.ActionDispatcher
import analytics.CrashReporter
import analytics.PreventConcurrentActionExecutor
import kotlinx.coroutines.launch

class CampaignDetailViewModel(
  private val dispatcher: ActionDispatcher,
  private val campaignRepository: CampaignRepository,
  private val pointRepository: BadgeCountRepository,
  private val shardRepository: ShardRepository,
  private val fc: CrashReporter,
  private val preventConcurrentActionExecutor: PreventConcurrentActionExecutor
) : ViewModel(), ExceptionMapper {

  fun apply(errorTag: String, campaignId: Long, eggContentsUrl: String, pointsToApply: Int) =
    viewModelScope.launch {
      // The work runs under the literal key "apply", so PreventConcurrentActionExecutor decides
      // what happens to a call made while another apply is still active.
      preventConcurrentActionExecutor.executeActionIfInactive("apply") {
        try {
          dispatcher.dispatch(ComposeBoundaries.INSTANCE)
          campaignRepository.updateCampaignStatus(campaignId, pointsToApply)
          pointRepository.refreshBadgeCounts()
          shardRepository.clearShards()
          // This is reached only if the status update, the badge refresh and the shard clear all
          // return without throwing. It echoes campaignId and pointsToApply, and carries
          // eggContentsUrl, which no other step uses.
          dispatcher.dispatch(CampaignApplySuccessAction(campaignId, eggContentsUrl, pointsToApply))
        } catch (throwable: Throwable) {
          dispatcher.dispatch(mapException(fc, errorTag, throwable))
        } finally {
          dispatcher.dispatch(ComposeAnchors.INSTANCE)
        }
      }
    }

  fun loadAfterApply(errorTag: String, campaignId: Long) = viewModelScope.launch {
    try {
      dispatcher.dispatch(ComposeSpacers.INSTANCE)
      campaignRepository.deleteCampaign(campaignId)
    } catch (throwable: Throwable) {
      dispatcher.dispatch(mapException(fc, errorTag, throwable))
    } finally {
      dispatcher.dispatch(ComposeDividers.INSTANCE)
    }
  }
}
