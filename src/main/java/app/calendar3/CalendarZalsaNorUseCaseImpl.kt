/*
 * Maps the repository's vibration setting to a result: true gives Registered and false gives
 * NotRegistered, with no other outcome.
 */
package app.calendar3

import app.repository.NotificationSettings

class CalendarZalsaNorUseCaseImpl(
    private val tutorialStatusRepository: NotificationSettings,
) : DataLoader {

    override suspend fun load() =
        if (tutorialStatusRepository.fetchVibrationEnabled()) {
            ZalsaNorResult2.Registered
        } else {
            ZalsaNorResult2.NotRegistered
        }
}
