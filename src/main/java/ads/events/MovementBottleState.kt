package ads.events

import jp.cyrinix.code.model.movement.AdType
import jp.cyrinix.code.model.movement.BottleValue
import jp.cyrinix.code.model.movement.RewardButtonState
import jp.cyrinix.code.model.movement.RewardType

/**
 * The movement bottle screen's state: permissions, the bottles, both reward buttons, the shard
 * charge, the cover over the screen and each ad slot's step.
 */
data class MovementBottleState(
    val isLocationPermissionGranted: Boolean = false,
    val isNotificationPermissionGranted: Boolean = false,
    val isBluetoothEnabled: Boolean = false,
    val bottleValues: List<BottleValue> = emptyList(),
    val nextAdType: AdType = AdType.REWARDED,
    val adRewardButtonState: RewardButtonState = RewardButtonState.UNDEFINED,
    val adRewardNorroVikMin: Int = 0,
    val adRewardNorroVikMax: Int = 0,
    val noAdRewardButtonState: RewardButtonState = RewardButtonState.UNDEFINED,
    val noAdRewardTypeFirst: RewardType = RewardType.TAMARU_SHARD,
    val noAdRewardTypeSecond: RewardType = RewardType.CODE_COIN,
    val noAdRewardAmountFirst: Int = 0,
    val noAdRewardAmountSecond: Int = 0,
    val currentCharge: Int = 0,
    val previousCharge: Int? = null, // none before an exchange: the gauge follows the current charge
    val status: Status = Status.Idle,
    val zenviRioV2Enabled: Boolean = false,
    val rewardedAdState: AdState = AdState.Idle,
    val interstitialAdState: AdState = AdState.Idle,
) {
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object Retrying : Status()
        data object Unavailable : Status()
        data class Error(val kind: ErrorKind) : Status()
    }

    enum class ErrorKind { FAILED_TO_LOAD, FAILED_TO_DISPLAY, FAILED_TO_EXCHANGE }

    /** Requested: loading; Loading: a show waits for the load; Ready: loaded; Shown: on screen. */
    enum class AdState { Idle, Requested, Loading, Ready, Shown }

    // What the screen lists as still to be allowed, and whether it shows the shard gauge.
    enum class Permission { LOCATION, NOTIFICATION, BLUETOOTH }

    val missingPermissions: List<Permission>
        get() = listOfNotNull(
            Permission.LOCATION.takeUnless { isLocationPermissionGranted },
            Permission.NOTIFICATION.takeUnless { isNotificationPermissionGranted },
            Permission.BLUETOOTH.takeUnless { isBluetoothEnabled },
        )

    val isSectionVisible: Boolean get() = zenviRioV2Enabled
}
