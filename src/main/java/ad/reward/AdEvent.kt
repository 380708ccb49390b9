/*
 * Defines the one-shot effects that the reward-ad view model publishes to its observer. Every
 * show, dialog, display and reward event carries the ad's feature.
 */
package ad.reward

sealed class AdEvent {
    data class Initialize(val sexId: Int?, val age: Int?, val yearOfBirth: Int?) : AdEvent()
    data object LoadMaxRewardAd : AdEvent()
    data class ShowAd(val feature: Feature) : AdEvent()
    data class ShowFailedToLoadDialog(val feature: Feature) : AdEvent()
    data class ShowFailedToDisplayDialog(val feature: Feature?) : AdEvent()
    data class AdDisplayed(val feature: Feature?) : AdEvent()
    data class RequestToAcquireReward(val feature: Feature?) : AdEvent()
}
