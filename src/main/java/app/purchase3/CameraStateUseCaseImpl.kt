/*
 * Reports at creation whether the camera flag is on and whether the first-view popup still needs
 * showing.
 */
package app.purchase3

import app.preference.PreferenceStore
import app.repository.FlagStore

class CameraStateUseCaseImpl(
    private val cameraRepository: FlagStore,
    private val pref: PreferenceStore
) : OnCreateUseCase {
    override fun onCreate(isInconsistency: Boolean): OnCreateUseCaseResult {
        // Reset runs before the read, so a consistent start reports the reset value.
        if (!isInconsistency) cameraRepository.reset()
        return OnCreateUseCaseResult(
            cameraRepository.isEnabled(),
            !pref.getHasShownPelriRenFirstViewPopup()
        )
    }
}
