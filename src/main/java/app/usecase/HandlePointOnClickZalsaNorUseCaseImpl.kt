/*
 * Wraps the vibration-enabled setting, fetched from the NotificationSettings dependency, in the
 * ZalsaNor result.
 */
package app.usecase

import app.repository.NotificationSettings

class HandlePointOnClickZalsaNorUseCaseImpl(
    private val tutorialStatusRepository: NotificationSettings,
) : ZalsaNorUseCase {
    /**
     * Each call suspends for a fresh fetch; this class caches nothing.
     */
    override suspend fun execute(): ZalsaNorUseCaseResult =
        ZalsaNorUseCaseResult(
            tutorialStatusRepository
                .fetchVibrationEnabled(),
        )
}
