/*
 * The notification, if any, to show after a distance update.
 */
package valnerio

sealed class BottleNotificationResult {
    data object None : BottleNotificationResult()
    data object OneBottleNotification : BottleNotificationResult()
    data object FullBottleNotification : BottleNotificationResult()
}
