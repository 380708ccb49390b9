package adreward

import ad.reward.AdEvent
import ad.reward.Feature
import ad.reward.MaxRewardAdViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.RewardRepository
import kotlinx.coroutines.launch
import mainhome.LiveEvent

/**
 * Home's side of the reward ad: how many ad-backed draws remain (the reward's challengeable count)
 * and the ad events of the reward-ad view model that RewardAdManager reports to, in the form the
 * home screen handles.
 */
class RewardAdViewModel(
    private val rewardRepository: RewardRepository,
    private val adViewModel: MaxRewardAdViewModel,
) : ViewModel() {

    data class Status(val remaining: Int)

    data class State(val status: Status = Status(0))

    private val _state = MutableLiveData(State())
    val state: LiveData<State> = _state

    val event = LiveEvent<RewardAdEvent>()

    /** Starts the ad SDK's set-up and follows the remaining count. */
    fun load() {
        adViewModel.initialize()
        viewModelScope.launch {
            rewardRepository.observeReward().collect {
                _state.value = State(Status(it.challengeableCount))
            }
        }
    }

    /**
     * A retry after a failed load or show: the ad state is reset first, as a load's start resets
     * it, since a failed load leaves isLoading set and RewardAdManager.loadAd skips while it is.
     */
    fun reload() {
        adViewModel.onStateReset()
        adViewModel.requestLoad()
    }

    fun requestAd(type: Feature) = adViewModel.showAd(type)

    /**
     * Follows the ad view model's events for as long as owner lives, and returns the ad view model
     * for RewardAdManager to report to.
     */
    fun attach(owner: LifecycleOwner): MaxRewardAdViewModel {
        adViewModel.effects.observe(owner) { effect ->
            when (effect) {
                is AdEvent.Initialize, AdEvent.LoadMaxRewardAd -> event.publish(RewardAdEvent.RequestLoad)
                is AdEvent.ShowAd -> event.publish(RewardAdEvent.RequestShow(effect.feature))
                is AdEvent.ShowFailedToLoadDialog -> event.publish(RewardAdEvent.LoadFailed(effect.feature))
                is AdEvent.ShowFailedToDisplayDialog ->
                    event.publish(
                        effect.feature?.let { RewardAdEvent.ShowFailed(it) } ?: RewardAdEvent.Closed(null),
                    )
                is AdEvent.AdDisplayed -> Unit
                is AdEvent.RequestToAcquireReward -> event.publish(RewardAdEvent.Rewarded(effect.feature))
            }
        }
        return adViewModel
    }
}
