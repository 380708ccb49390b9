/*
 * Turns home-screen requests into repository calls and dispatches an action around each one. Each
 * public method launches a coroutine in viewModelScope, so its work ends with the ViewModel. Each
 * method dispatches a start action, maps any Throwable through mapException with the caller's
 * errorTag, and dispatches the matching end action in finally. Both smash paths end in the private
 * smash; the readable path reaches it through the inner collector.
 */
package jp.cyrinix.code.actioncreator.home

import app.action3.CloseEvent
import action.HideLoadingAction as HideLoading
import app.action3.HideSmashEvent
import app.action3.HomeRetryAction
import app.action3.NewCampaignListSmashSuccessAction
import action.ShowLoadingAction as ShowLoading
import app.action3.ShowSmashEvent
import app.action3.SoundPreference
import action.SoundPreferenceReleased
import analytics.ActionDispatcher
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors.ExceptionMapper
import jp.cyrinix.code.model.campaign.NewCampaign
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.repository.CampaignRepository

class NewCampaignListActionCreator(
  private val dispatcher: ActionDispatcher,
  private val repository: CampaignRepository,
  private val fc: CrashReporter,
) : ViewModel(), ExceptionMapper {

  /**
   * Retry and close are dispatched only if refreshCampaigns returns normally; HideSmashEvent
   * follows on both paths.
   */
  fun refresh(errorTag: String) = viewModelScope.launch {
    try {
      dispatcher.dispatch(ShowSmashEvent)
      repository.refreshCampaigns()
      dispatcher.dispatch(HomeRetryAction.INSTANCE)
      dispatcher.dispatch(CloseEvent)
    } catch (t: Throwable) {
      dispatcher.dispatch(mapException(fc, errorTag, t))
    } finally {
      dispatcher.dispatch(HideSmashEvent)
    }
  }

  fun smashReadableEgg(errorTag: String) = viewModelScope.launch {
    try {
      dispatcher.dispatch(ShowLoading)
      // take(1) stops after the first list, so collect returns and HideLoading is dispatched even
      // if the source flow never completes.
      repository.observeEndedCampaigns()
        .take(1)
        .collect(ReadableCampaignCollector(errorTag))
    } catch (t: Throwable) {
      dispatcher.dispatch(mapException(fc, errorTag, t))
    } finally {
      dispatcher.dispatch(HideLoading)
    }
  }

  fun smashSpecificEgg(errorTag: String, campaign: NewCampaign) = viewModelScope.launch {
    try {
      dispatcher.dispatch(ShowLoading)
      smash(errorTag, campaign)
    } catch (t: Throwable) {
      dispatcher.dispatch(mapException(fc, errorTag, t))
    } finally {
      dispatcher.dispatch(HideLoading)
    }
  }

  /**
   * SoundPreferenceReleased is dispatched from finally, so it follows SoundPreference whether or
   * not marking succeeds.
   */
  fun watchResult(errorTag: String) = viewModelScope.launch {
    try {
      dispatcher.dispatch(SoundPreference)
      repository.markAllCampaignsRead()
    } catch (t: Throwable) {
      dispatcher.dispatch(mapException(fc, errorTag, t))
    } finally {
      dispatcher.dispatch(SoundPreferenceReleased)
    }
  }

  private suspend fun smash(
    errorTag: String,
    campaign: NewCampaign,
  ) {
    // States are read before the delete. If either call throws, no success action is dispatched
    // and the launching method maps the error.
    val appCampaigns = repository.getCampaignStates(campaign.id)
    repository.deleteCampaign(campaign.id)

    // Fall back to the campaign image when no egg contents image is set
    val prizeImage = if (campaign.eggContentsUrl.isNotEmpty()) {
      campaign.eggContentsUrl
    } else {
      campaign.imageUrl
    }
    dispatcher.dispatch(
      NewCampaignListSmashSuccessAction(
        appCampaigns,
        campaign.prizeType,
        prizeImage,
        campaign.eggWholeUrl,
        campaign.thumbnailUrl,
        campaign.title,
      ),
    )
  }

  // Smashes the first readable campaign of each emitted list, if any
  private inner class ReadableCampaignCollector(
    private val errorTag: String,
  ) : FlowCollector<List<NewCampaign>> {

    override suspend fun emit(value: List<NewCampaign>) {
      smashFirstReadable(value)
    }

    private suspend fun smashFirstReadable(list: List<NewCampaign>) {
      // An empty list, or one with no readable campaign, smashes nothing, so only the loading pair
      // is dispatched.
      val campaign = list.firstOrNull { it.readable }
      if (campaign != null) {
        smash(errorTag, campaign)
      }
    }
  }
}
