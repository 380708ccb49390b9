/*
 * After user status arrives, asks the beacon and location managers, if present, to restart
 * scanning and location requests when needed.
 */
package jp.valnerio.manager

internal fun BbManager.onUserStatusFetched() {
    bbBeaconManager?.restartScanIfNeeds(isForeground,
        foregroundNotificationResId,
        foregroundNotificationColor,
        foregroundNotificationTitle,
        foregroundNotificationMessage,
        foregroundNotificationGroupKey,
        useForegroundServiceForAndroid8Later)
    bbLocationManager?.restartRequestLocationIfNeeds()
}
