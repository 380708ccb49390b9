package valnerio

/**
 * Adds a moved distance to the stored total and says which bottle notification, if any, is due.
 */
interface ValneRioMonitorUpdateDistanceUseCase {
    suspend fun execute(distance: Double, startFlag: Boolean, startTime: Long): BottleNotificationResult
}
