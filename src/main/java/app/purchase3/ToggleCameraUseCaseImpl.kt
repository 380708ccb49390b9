/*
 * Flips the camera flag and reports the new state.
 */
package app.purchase3

import app.repository.FlagStore

class ToggleCameraUseCaseImpl(
    private val cameraRepository: FlagStore
) : OnClickLightUseCase {
    override fun execute(): OnClickLightResult {
        val current = cameraRepository.isEnabled()
        cameraRepository.setEnabled(!current)
        // Reports the value written, taken from the earlier read, without re-reading.
        return OnClickLightResult(!current)
    }
}
