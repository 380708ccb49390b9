/*
 * Counts the stored receipt images for the given long-receipt mode and returns that count wrapped
 * in the back-request result.
 */
package gartania

import app.repository.ReceiptImageRepository

class BackRequestUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository
) : OnBackRequestUseCase {
    override suspend fun invoke(isLongReceiptModeEnabled: Boolean): GartaNiaV3OnBackRequestUseCaseResult {
        val receiptImageCount = receiptImageRepository.countReceiptImages(isLongReceiptModeEnabled)
        return GartaNiaV3OnBackRequestUseCaseResult(receiptImageCount)
    }
}
