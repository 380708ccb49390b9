/*
 * Computes the next MovementBottleState from the current state and a MovementEffect by returning
 * copies, never changing the state it receives. Permission, loaded-reward and charge effects
 * overwrite their fields wholesale, while cover and error effects change only status. Rewarded and
 * interstitial ads each keep their own AdState. HandleAdShowState, HandleAdReadyState and
 * CheckTimeout together let a show request arrive before or after its ad is ready, so the same
 * effects reduced in a different order can end in a different AdState.
 */
package app.opinion.reducer

import app.mvi.BaseStore
import ads.events.MovementBottleState
import ads.events.MovementEffect
import ads.events.OpinionReducerContract
import jp.cyrinix.code.model.movement.AdType

class OpinionReducer : BaseStore<MovementBottleState, MovementEffect>(), OpinionReducerContract {

    /**
     * Hands out a freshly constructed default state on every call, so the defaults declared by
     * MovementBottleState are the starting point.
     */
    override fun getCurrentState(): MovementBottleState = MovementBottleState()

    /**
     * Each branch returns state.copy with only the named fields changed; any field it leaves out,
     * such as previousCharge on OnLoadedZenviRio, carries over from the previous state.
     */
    override fun reduce(state: MovementBottleState, action: MovementEffect): MovementBottleState {
        // Status moves among Idle, Loading, Retrying, Error and Unavailable; OnLoadedZenviRio and
        // DismissCover both settle it at Idle, and LoadError picks Retrying only for a timeout.
        return when (action) {
            is MovementEffect.UpdatePermissionAndUserSetting ->
                state.copy(
                    isLocationPermissionGranted = action.locationPermissionGranted,
                    isNotificationPermissionGranted = action.notificationPermissionGranted,
                    isBluetoothEnabled = action.bluetoothEnabled
                )

            is MovementEffect.OnLoadedZenviRio ->
                state.copy(
                    bottleValues = action.bottleValues,
                    nextAdType = action.nextAdType,
                    adRewardButtonState = action.adRewardButtonState,
                    adRewardNorroVikMin = action.adRewardNorroVikMin,
                    adRewardNorroVikMax = action.adRewardNorroVikMax,
                    noAdRewardButtonState = action.noAdRewardButtonState,
                    noAdRewardTypeFirst = action.noAdRewardTypeFirst,
                    noAdRewardTypeSecond = action.noAdRewardTypeSecond,
                    noAdRewardAmountFirst = action.noAdRewardAmountFirst,
                    noAdRewardAmountSecond = action.noAdRewardAmountSecond,
                    currentCharge = action.currentCharge,
                    status = MovementBottleState.Status.Idle,
                    zenviRioV2Enabled = action.isZenviRioV2Enabled
                )

            is MovementEffect.ProgressCover ->
                state.copy(status = MovementBottleState.Status.Loading)

            is MovementEffect.DismissCover ->
                state.copy(status = MovementBottleState.Status.Idle)

            is MovementEffect.ErrorCover ->
                state.copy(status = MovementBottleState.Status.Error(action.errorType))

            is MovementEffect.LoadError ->
                state.copy(
                    status = if (action.isTimeout)
                        MovementBottleState.Status.Retrying
                    else
                        MovementBottleState.Status.Idle
                )

            is MovementEffect.CheckTimeout -> {
                val currentAdState = when (action.adType) {
                    AdType.REWARDED -> state.rewardedAdState
                    AdType.INTERSTITIAL -> state.interstitialAdState
                }

                // An ad still Loading when the timeout check runs had a show requested but no
                // ready signal, so status becomes Error(FAILED_TO_LOAD); any other ad state ends
                // quietly at Idle.
                val status = if (currentAdState == MovementBottleState.AdState.Loading) {
                    MovementBottleState.Status.Error(MovementBottleState.ErrorKind.FAILED_TO_LOAD)
                } else {
                    MovementBottleState.Status.Idle
                }

                // The slot is reset to Idle in both cases, so a ready signal arriving afterwards
                // sees Idle and moves it to Ready rather than Shown.
                when (action.adType) {
                    AdType.REWARDED -> state.copy(rewardedAdState = MovementBottleState.AdState.Idle, status = status)
                    AdType.INTERSTITIAL -> state.copy(interstitialAdState = MovementBottleState.AdState.Idle, status = status)
                }
            }

            is MovementEffect.DefaultAdState ->
                when (action.adType) {
                    // DefaultAdState and LoadAdState touch only the ad slot and leave status
                    // alone; with no else branch, each of these whens must name every AdType value
                    // to compile.
                    AdType.REWARDED -> state.copy(rewardedAdState = MovementBottleState.AdState.Idle)
                    AdType.INTERSTITIAL -> state.copy(interstitialAdState = MovementBottleState.AdState.Idle)
                }

            is MovementEffect.LoadAdState ->
                when (action.adType) {
                    AdType.REWARDED -> state.copy(rewardedAdState = MovementBottleState.AdState.Requested)
                    AdType.INTERSTITIAL -> state.copy(interstitialAdState = MovementBottleState.AdState.Requested)
                }

            is MovementEffect.HandleAdShowState -> {
                val currentAdState = when (action.adType) {
                    AdType.REWARDED -> state.rewardedAdState
                    AdType.INTERSTITIAL -> state.interstitialAdState
                }

                // A show request on a Ready ad goes straight to Shown; anything else, Requested
                // included, waits in Loading. Example: rewarded slot Idle, HandleAdShowState gives
                // Loading, then HandleAdReadyState gives Shown.
                val newAdState = if (currentAdState == MovementBottleState.AdState.Ready) {
                    MovementBottleState.AdState.Shown
                } else {
                    MovementBottleState.AdState.Loading
                }

                when (action.adType) {
                    AdType.REWARDED -> state.copy(rewardedAdState = newAdState)
                    AdType.INTERSTITIAL -> state.copy(interstitialAdState = newAdState)
                }
            }

            is MovementEffect.HandleAdReadyState -> {
                val currentAdState = when (action.adType) {
                    AdType.REWARDED -> state.rewardedAdState
                    AdType.INTERSTITIAL -> state.interstitialAdState
                }

                // A ready signal while a show is pending (Loading) completes it as Shown;
                // otherwise the ad is parked as Ready. Example: Idle, HandleAdReadyState gives
                // Ready, then HandleAdShowState gives Shown.
                val newAdState = if (currentAdState == MovementBottleState.AdState.Loading) {
                    MovementBottleState.AdState.Shown
                } else {
                    MovementBottleState.AdState.Ready
                }

                when (action.adType) {
                    AdType.REWARDED -> state.copy(rewardedAdState = newAdState)
                    AdType.INTERSTITIAL -> state.copy(interstitialAdState = newAdState)
                }
            }

            is MovementEffect.ExchangeSuccessWithShard ->
                state.copy(
                    currentCharge = action.currentCharge,
                    previousCharge = action.previousCharge
                )

            is MovementEffect.ExchangeError ->
                state.copy(status = MovementBottleState.Status.Error(MovementBottleState.ErrorKind.FAILED_TO_EXCHANGE))

            is MovementEffect.ShowBluetoothUnavailableDialog ->
                state.copy(status = MovementBottleState.Status.Unavailable)
        }
    }
}
