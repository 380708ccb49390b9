/*
 * Decides the no-receipt button outcome in a fixed order: a false fetchVibrationEnabled stops it
 * first, then a positive countReceiptImages(false) asks for discard confirmation, and only when
 * neither applies does the helper run with the date, null included.
 */
package gartania

import app.repository.NotificationSettings
import app.repository.ReceiptImageRepository
import jp.cyrinix.code.model.YMD

internal class NoReceiptButtonClickUseCaseImpl(
    private val tutorialStatusRepository: NotificationSettings,
    private val receiptImageRepository: ReceiptImageRepository,
    private val resetReceiptInfoAndSaveNoReceiptsPurchaseInfoUseCaseHelper: OnYmdChangedUseCase,
) : OnYmdSelectedUseCase {

    override suspend fun invoke(date: YMD?): ButtonClickResult {
        if (!tutorialStatusRepository.fetchVibrationEnabled()) {
            return ButtonClickResult.FirstTimeZalsaNorIncomplete
        }

        val imageFileCount = receiptImageRepository.countReceiptImages(false)
        if (imageFileCount > 0) {
            return ButtonClickResult.ReceiptDiscardConfirmationNeeded
        }

        resetReceiptInfoAndSaveNoReceiptsPurchaseInfoUseCaseHelper(date)

        return ButtonClickResult.NoReceiptsPurchaseInfoSaved
    }
}
