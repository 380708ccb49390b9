/*
 * Effects are the view model's requests to the reducer, which turns them into the next
 * MovementBottleState; permissions, load results, the cover and the ad steps each have their own.
 */
package ads.events

import jp.cyrinix.code.model.movement.AdType
import jp.cyrinix.code.model.movement.BottleValue
import jp.cyrinix.code.model.movement.RewardButtonState
import jp.cyrinix.code.model.movement.RewardType

/** What the movement bottle's view model asks its reducer to change. */
sealed class MovementEffect {
    /**
     * Replaces the three permission flags together, the state's isLocationPermissionGranted,
     * isNotificationPermissionGranted and isBluetoothEnabled.
     */
    data class UpdatePermissionAndUserSetting(
        val locationPermissionGranted: Boolean,
        val notificationPermissionGranted: Boolean,
        val bluetoothEnabled: Boolean,
    ) : MovementEffect()

    /**
     * Carries every loaded value at once; its fields have state counterparts of the same names,
     * and the state's isSectionVisible reads zenviRioV2Enabled.
     */
    data class OnLoadedZenviRio(
        val bottleValues: List<BottleValue>,
        val nextAdType: AdType,
        val adRewardButtonState: RewardButtonState,
        val adRewardNorroVikMin: Int,
        val adRewardNorroVikMax: Int,
        val noAdRewardButtonState: RewardButtonState,
        val noAdRewardAmountFirst: Int,
        val noAdRewardAmountSecond: Int,
        val noAdRewardTypeFirst: RewardType,
        val noAdRewardTypeSecond: RewardType,
        val currentCharge: Int,
        val isZenviRioV2Enabled: Boolean,
    ) : MovementEffect()

    data object ProgressCover : MovementEffect()
    data object DismissCover : MovementEffect()
    data class ErrorCover(val errorType: MovementBottleState.ErrorKind) : MovementEffect()
    data class LoadError(val isTimeout: Boolean) : MovementEffect()
    data class CheckTimeout(val adType: AdType) : MovementEffect()
    data class DefaultAdState(val adType: AdType) : MovementEffect()
    data class LoadAdState(val adType: AdType) : MovementEffect()
    data class HandleAdShowState(val adType: AdType) : MovementEffect()
    data class HandleAdReadyState(val adType: AdType) : MovementEffect()
    /**
     * Carries the charge after and before an exchange, the pair the state keeps as currentCharge
     * and previousCharge.
     */
    data class ExchangeSuccessWithShard(val currentCharge: Int, val previousCharge: Int) : MovementEffect()
    data object ExchangeError : MovementEffect()
    data object ShowBluetoothUnavailableDialog : MovementEffect()
}
