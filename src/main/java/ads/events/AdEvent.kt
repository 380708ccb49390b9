/*
 * Events from the movement bottle screen and its ads to the view model's onEvent: lifecycle and
 * permission snapshots, button clicks, and each ad's load, display, hide and reward callbacks
 * tagged with its AdType.
 */
package ads.events

import jp.cyrinix.code.model.movement.AdType

/** What the movement bottle screen and its ads tell the view model. */
sealed class AdEvent {
    data object Load : AdEvent()
    data object OnRetryClick : AdEvent()
    /**
     * The snapshot at creation; unlike OnActivityResume, it also says whether the device supports
     * Bluetooth at all.
     */
    data class OnCreate(
        val locationPermissionGranted: Boolean,
        val notificationPermissionGranted: Boolean,
        val bluetoothEnabled: Boolean,
        val bluetoothSupported: Boolean,
    ) : AdEvent()

    data class OnActivityResume(
        val locationPermissionGranted: Boolean,
        val notificationPermissionGranted: Boolean,
        val bluetoothEnabled: Boolean,
    ) : AdEvent()

    data class OnClickAdRewardButton(val adType: AdType) : AdEvent()
    data object OnClickPurchaseRewardButton : AdEvent()
    data object OnLocationSettingsClick : AdEvent()
    data object OnNotificationSettingsClick : AdEvent()
    data class OnBluetoothSettingsClick(val bluetoothSupported: Boolean) : AdEvent()
    data object OnCloseErrorDialog : AdEvent()
    data object OnInterstitialAdResultComplete : AdEvent()
    /**
     * Asks the view model to watch the adType load, with timeoutMs as the limit it may take.
     */
    data class MonitorAdLoadState(val adType: AdType, val timeoutMs: Long) : AdEvent()
    data class OnAdLoaded(val adType: AdType) : AdEvent()
    data class OnAdLoadFailed(val errorCode: Int, val adType: AdType) : AdEvent()
    data class OnAdDisplayFailed(val errorCode: Int, val adType: AdType) : AdEvent()
    data class OnAdHidden(val adType: AdType) : AdEvent()
    data class OnUserRewarded(val adType: AdType) : AdEvent()
    data object OnInterstitialAdShow : AdEvent()
}
