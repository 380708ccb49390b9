/*
 * Adds each distance update to a stored running total and decides whether a bottle notification is
 * due. A full-bottle notice fires once, when the total first reaches 75000; a one-bottle notice
 * fires when the total crosses into a new 5000 step and at least three minutes have passed since
 * startTime. When startFlag is false the total is still saved but the result is always None.
 */
package valnerio

import app.repository.DoubleValueStore
import analytics.CurrentTimeGetter

class ValneRioMonitorUpdateDistanceUseCaseImpl(
    private val valneRioMonitorRepository: DoubleValueStore,
    private val currentTimeGetter: CurrentTimeGetter,
) : ValneRioMonitorUpdateDistanceUseCase {
    override suspend fun execute(
        distance: Double,
        startFlag: Boolean,
        startTime: Long,
    ): BottleNotificationResult {
        // Throws if no amount has been stored yet.
        val currentTotalDistance = valneRioMonitorRepository.getAmount()!!
        val newTotalDistance = currentTotalDistance + distance
        valneRioMonitorRepository.addAmount(newTotalDistance)

        if (startFlag) {
            // Full-bottle wins and has no time check, e.g. 74900 + 300 gives 75200. Otherwise 4800
            // + 300 gives 5100, steps 0 and 1, which returns OneBottleNotification only if 180000
            // ms have passed.
            return if (newTotalDistance >= FULL_BOTTLE_DISTANCE && currentTotalDistance < FULL_BOTTLE_DISTANCE) {
                BottleNotificationResult.FullBottleNotification
            } else if ((currentTotalDistance / ONE_BOTTLE_DISTANCE).toInt() < (newTotalDistance / ONE_BOTTLE_DISTANCE).toInt()
                && currentTimeGetter.get() - startTime >= 3 * 60 * 1000
            ) {
                BottleNotificationResult.OneBottleNotification
            } else {
                BottleNotificationResult.None
            }
        } else {
            return BottleNotificationResult.None
        }
    }

    companion object {
        // Total distance at which the full-bottle notification is sent
        private const val FULL_BOTTLE_DISTANCE = 75000.0

        // Distance step for which one bottle notification is sent
        private const val ONE_BOTTLE_DISTANCE = 5000.0
    }
}
