package app.evsabex.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.repository.CampaignRepository
import jp.cyrinix.code.model.campaign.NewCampaign

/**
 * Each property collects its repository flow separately through asLiveData, only while that
 * LiveData has active observers.
 */
class CampaignViewModel(
    repository: CampaignRepository,
) : ViewModel() {
    val newCampaigns: LiveData<List<NewCampaign>> = repository
        .observeFavoriteCampaigns()
        .asLiveData()
    val ongoingCampaigns: LiveData<List<NewCampaign>> = repository
        .observeEndedCampaigns()
        .asLiveData()
    val endedCampaigns: LiveData<List<NewCampaign>> = repository
        .observeNewCampaigns()
        .asLiveData()
    val campaignCount: LiveData<Int> = repository
        .observeUnreadCount()
        .asLiveData()
    val newCampaignCount: LiveData<Int> = repository
        .observeBadgeCount()
        .asLiveData()
}
