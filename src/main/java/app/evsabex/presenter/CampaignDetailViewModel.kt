/*
 * Builds the campaign detail screen state by merging four repository flows: the campaign, a
 * subscription flag, a cart count and an AQUOS user. loadCampaignData collects them together. On
 * each emission it either signals a missing campaign through booleanFlow or copies the campaign
 * and freshly derived button data into the state. The egg count, scroll flag and show-all flag
 * change only through the setters. Because every update copies the current state, values set on
 * one path survive updates from the other. All writes assign LiveData.value, which LiveData
 * accepts only on the main thread; viewModelScope launches there.
 */
package app.evsabex.presenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import jp.cyrinix.code.model.seltano.UserAquos
import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.model.campaign.isConsumeCodeCoin
import jp.cyrinix.code.model.campaign.isExpired
import jp.cyrinix.code.model.campaign.isPrizeTypeAquos
import jp.cyrinix.code.model.campaign.isPrizeTypeDPoint
import jp.cyrinix.code.model.campaign.isReachedLimit
import jp.cyrinix.code.model.campaigndetail.CampaignDetailButtonData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.repository.AquosRepository
import app.repository.BadgeCountRepository
import app.repository.CampaignRepository
import app.repository.SubscriptionRepository
import analytics.CurrentTimeGetter

class CampaignDetailViewModel(
    private val campaignRepository: CampaignRepository,
    private val pointRepository: BadgeCountRepository,
    private val dAccountConnectionV2Repository: SubscriptionRepository,
    private val seltaNoRepository: AquosRepository,
    private val currentTimeGetter: CurrentTimeGetter,
) : ViewModel() {
    /**
     * isSeltaNoConnected starts as true, so the AQUOS state reads as linked until the first
     * emission.
     */
    private val stateLiveData = MutableLiveData(CampaignDetailState(
        campaign = null,
        hasDAccountConnection = false,
        campaignDetailButtonData = null,
        currentTime = 0L,
        eggCount = 0,
        scrollToTargets = false,
        shouldShowAllTargetItems = false,
        isSeltaNoConnected = true
    ))

    val state: MutableLiveData<CampaignDetailState> = stateLiveData

    private val mutableBooleanFlow = OneShotLiveData<Boolean>()
    /**
     * キャンペーンが見つからないときに true が流れる
     */
    val booleanFlow: EventSource<Boolean> = mutableBooleanFlow

    /**
     * Holds one combined emission; its field order must match the order of the four flows passed
     * to combine, since the constructor reference receives them positionally.
     */
    private data class CombinedData(
        val campaign: NewCampaign?,
        val hasDAccountConnection: Boolean,
        val codeCoin: Int,
        val userAquos: UserAquos,
    )

    /**
     * Picks the first matching case in order, so an expired campaign shows Expired even if it is
     * also a dPoint, coin or AQUOS campaign; null when no case matches.
     */
    private fun buildButtonData(
        campaign: NewCampaign,
        hasDAccountConnection: Boolean,
        codeCoin: Int,
        currentTime: Long,
        isSeltaNoConnected: Boolean,
    ): CampaignDetailButtonData? = when {
        campaign.isExpired(currentTime) -> CampaignDetailButtonData.Expired
        campaign.isPrizeTypeDPoint() -> CampaignDetailButtonData.DAccount(
            obtainedMaxEggs = campaign.isReachedLimit(),
            connected = hasDAccountConnection,
        )
        /**
         * A limit of 0 or below means no maximum, e.g. entryLimitNumber 0 gives maxEggCount null,
         * while 5 gives 5.
         */
        campaign.isConsumeCodeCoin() -> CampaignDetailButtonData.Exchange(
            maxEggCount = if (campaign.entryLimitNumber > 0) campaign.entryLimitNumber else null,
            appliedEggCount = campaign.entryCount,
            pricePreEgg = campaign.codeCoin,
            currentCodeCoin = codeCoin,
        )
        campaign.isPrizeTypeAquos() -> CampaignDetailButtonData.SeltaNo(
            obtainedMaxEggs = campaign.isReachedLimit(),
            connected = isSeltaNoConnected,
        )
        else -> null
    }

    /**
     * Each call launches a separate collector; the returned Job lets the caller cancel it, and it
     * is otherwise cancelled with the view model.
     */
    fun loadCampaignData(campaignId: Long): Job = viewModelScope.launch {
        // Emits nothing until every one of the four flows has emitted once, then re-emits whenever
        // any of them changes.
        combine(
            campaignRepository.observeCampaign(campaignId),
            dAccountConnectionV2Repository.observeSubscriptionActive(),
            pointRepository.observeCartCount(),
            seltaNoRepository.observeAquos(),
            ::CombinedData,
        ).collect {
            val (campaign, hasDAccountConnection, codeCoin, userAquos) = it
            // Read per emission, so expiry is rechecked only when some source flow emits.
            val currentTime = currentTimeGetter.get()
            if (campaign == null) {
                // The state is left untouched here, so a previously shown campaign stays in it.
                mutableBooleanFlow.publish(true)
            } else {
                // Counts as linked when sptvid is non-empty, replacing the initial true.
                val isSeltaNoConnected = userAquos.sptvid.isNotEmpty()
                val buttonData = buildButtonData(
                    campaign = campaign,
                    hasDAccountConnection = hasDAccountConnection,
                    codeCoin = codeCoin,
                    currentTime = currentTime,
                    isSeltaNoConnected = isSeltaNoConnected,
                )
                // Copies leave eggCount, scrollToTargets and shouldShowAllTargetItems as the
                // setters left them.
                stateLiveData.value = stateLiveData.value?.copy(
                    campaign = campaign,
                    hasDAccountConnection = hasDAccountConnection,
                    campaignDetailButtonData = buttonData,
                    currentTime = currentTime,
                    isSeltaNoConnected = isSeltaNoConnected,
                )
            }
        }
    }

    fun incrementEggCount() {
        // No upper bound is applied here.
        val eggCount = (stateLiveData.value?.eggCount ?: 0) + 1
        stateLiveData.value = stateLiveData.value?.copy(eggCount = eggCount)
    }

    fun decrementEggCount() {
        val eggCount = (stateLiveData.value?.eggCount ?: 0) - 1
        // Clamped at zero: a count of 0 gives -1, which is stored as 0.
        stateLiveData.value = stateLiveData.value?.copy(eggCount = if (eggCount < 0) 0 else eggCount)
    }

    fun enableScrollToTargets() {
        stateLiveData.value = stateLiveData.value?.copy(scrollToTargets = true)
    }

    fun disableScrollToTargets() {
        stateLiveData.value = stateLiveData.value?.copy(scrollToTargets = false)
    }

    fun resetEggCount() {
        stateLiveData.value = stateLiveData.value?.copy(eggCount = 0)
    }

    fun setShouldShowAllTargetItems(shouldShowAllTargetItems: Boolean) {
        stateLiveData.value = stateLiveData.value?.copy(shouldShowAllTargetItems = shouldShowAllTargetItems)
    }
}
