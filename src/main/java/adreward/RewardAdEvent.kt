package adreward

import ad.reward.Feature

/**
 * Reward-ad events the home screen handles. A null type means the ad SDK reported no feature, so
 * the panel waiting for the ad decides.
 */
sealed class RewardAdEvent {
    data class ShowError(val title: String, val message: String, val code: Int) : RewardAdEvent()

    data object RequestLoad : RewardAdEvent()

    data class Rewarded(val type: Feature?) : RewardAdEvent()

    data class RequestShow(val type: Feature) : RewardAdEvent()

    data class Closed(val type: Feature?) : RewardAdEvent()

    data class LoadFailed(val type: Feature?) : RewardAdEvent()

    data class ShowFailed(val type: Feature) : RewardAdEvent()
}
