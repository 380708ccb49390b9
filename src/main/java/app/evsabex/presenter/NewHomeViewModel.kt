/*
 * Turns campaign and quest repository flows into LiveData flags for home, collected in
 * viewModelScope's coroutine context.
 */
package app.evsabex.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.repository.CampaignRepository
import app.repository.QuestRepository
import kotlinx.coroutines.flow.combine

class NewHomeViewModel(
    campaignRepository: CampaignRepository,
    questRepository: QuestRepository,
) : ViewModel() {
    /**
     * True when either count is positive, so unread 0 with badge 3 gives true; nothing is emitted
     * until both flows have emitted.
     */
    val hasNewCampaign: LiveData<Boolean> =
        campaignRepository
            .observeUnreadCount()
            .combine(
                campaignRepository.observeBadgeCount()
            ) { c, n -> c > 0 || n > 0 }
            .asLiveData(viewModelScope.coroutineContext)

    val hasNewQuest = questRepository.observeQuestEnabled()
        .asLiveData(viewModelScope.coroutineContext)
}
