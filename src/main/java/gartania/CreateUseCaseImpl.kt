/*
 * Gathers startup state: it reads a settings flag and, only when that flag is true, asks the
 * receipt repository whether a receipt is available. It then sets the receipt flag to true, reads
 * the camera flag and pending-receipt state, and packs all three into the create result.
 */
package gartania

import app.repository.FlagStore
import app.repository.NotificationSettings
import app.repository.ReceiptRepository

class CreateUseCaseImpl(
    private val cameraRepository: FlagStore,
    private val receiptInfoRepository: ReceiptRepository,
    private val tutorialStatusRepository: NotificationSettings
) : OnCreateUseCase {
    override suspend fun invoke(): GartaNiaV3OnCreateUseCaseResult {
        val tutorialFlag = tutorialStatusRepository.fetchVibrationEnabled()
        // The guide is only shown when the tutorial flag is set and the receipt check fails
        val shouldShowLongGuide = if (tutorialFlag) {
            val isNewReceipt = receiptInfoRepository.checkReceiptAvailable()
            !isNewReceipt
        } else {
            false
        }
        // This write runs on every call, whatever the tutorial flag was, after the availability
        // check and before the two reads below.
        receiptInfoRepository.setReceiptFlag(true)
        val isCameraEnabled = cameraRepository.isEnabled()
        val hasPendingReceipt = receiptInfoRepository.hasPendingReceipt()
        // Arguments are positional, so the inline labels show which field each value fills; a
        // pending receipt, for example, turns long-receipt mode on in the result.
        return GartaNiaV3OnCreateUseCaseResult(
            /* shouldTurnOnFlashLight = */ isCameraEnabled,
            /* shouldShowLongGartaNiaGuide = */ shouldShowLongGuide,
            /* isLongReceiptModeEnabled = */ hasPendingReceipt
        )
    }
}
