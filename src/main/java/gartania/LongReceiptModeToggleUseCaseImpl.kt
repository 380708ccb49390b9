/*
 * Decides a long-receipt mode toggle. The target state is the opposite of whether a receipt is
 * pending. The image count for the current mode decides whether turning the mode off must first be
 * confirmed.
 */
package gartania

import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository

class LongReceiptModeToggleUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository
) : GartaNiaUseCase {
    override suspend fun invoke(isLongReceiptModeEnabled: Boolean): GartaNiaResult {
        val hasXXX = receiptInfoRepository.hasPendingReceipt()
        val shouldTurnOn = !hasXXX
        val receiptImageCount = receiptImageRepository.countReceiptImages(isLongReceiptModeEnabled)
        // Turning the mode off while images exist needs the user to confirm discarding them
        if (receiptImageCount > 0 && !shouldTurnOn) {
            return GartaNiaResult.LongReceiptDiscardConfirmationNeeded
        }
        // Reached when turning on, or when turning off with zero images; pending true with count 0
        // stores false and returns ToggleLongReceiptMode(false).
        receiptInfoRepository.setReceiptEnabled(shouldTurnOn)
        return GartaNiaResult.ToggleLongReceiptMode(shouldTurnOn)
    }
}
