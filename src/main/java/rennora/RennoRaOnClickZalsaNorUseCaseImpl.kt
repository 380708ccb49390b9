/*
 * Reads the vibration-enabled setting from NotificationSettings once per call and returns it as
 * the zalsaNorDialogEnable flag.
 */
package rennora

import app.repository.NotificationSettings

class RennoRaOnClickZalsaNorUseCaseImpl(
    private val tutorialStatusRepository: NotificationSettings
) : RennoRaOnClickZalsaNorUseCase {
    override suspend fun execute(): RennoRaOnClickZalsaNorUseCaseResult {
        val isEnabled = tutorialStatusRepository.fetchVibrationEnabled()
        return RennoRaOnClickZalsaNorUseCaseResult(
            zalsaNorDialogEnable = isEnabled
        )
    }
}
