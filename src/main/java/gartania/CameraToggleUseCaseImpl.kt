/*
 * Toggles the boolean held in the injected FlagStore and returns the new value as the flash-light
 * result.
 */
package gartania

import app.repository.FlagStore

class CameraToggleUseCaseImpl(
    private val cameraRepository: FlagStore
) : OnFlashLightButtonClickUseCase {
    override fun execute(): GartaNiaV3OnFlashLightButtonClickUseCaseResult {
        val isCameraEnabled = cameraRepository.isEnabled()
        val shouldTurnOnFlashLight = !isCameraEnabled
        // The inverted value is written back, so each call flips the stored flag once.
        cameraRepository.setEnabled(shouldTurnOnFlashLight)
        return GartaNiaV3OnFlashLightButtonClickUseCaseResult(shouldTurnOnFlashLight)
    }
}
