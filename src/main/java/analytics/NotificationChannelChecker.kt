package analytics

/**
 * Says whether the app's notifications can reach the user; NotificationChannelCheckerImpl is the
 * implementation.
 */
interface NotificationChannelChecker {
    fun isEnabled(): Boolean
}
