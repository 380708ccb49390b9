/*
 * Decides whether to ask the user to confirm the purchase date. It asks only when the input flag
 * is true, a receipt is uploaded, and the stored date falls more than six days before today in the
 * system time zone.
 */
package app.domain

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import analytics.CurrentTimeGetter
import app.repository.PurchaseRepository
import app.repository.ReceiptRepository

class ZalsaNorShowDateConfirmDialogIfNeededUseCaseImpl(
    private val purchaseV2Repository: PurchaseRepository,
    private val currentTimeGetter: CurrentTimeGetter,
    private val receiptInfoRepository: ReceiptRepository
) : ShowDateConfirmDialogIfNeededUseCase {
  override suspend fun checkStatus(input: Boolean): ConfirmDialogResult {
    // isReceiptUploaded is only consulted when input is true.
    return if (input && receiptInfoRepository.isReceiptUploaded()) {
      val preferRegisterDate =
          Instant.ofEpochMilli(purchaseV2Repository.get().purchasedAt.time).atZone(ZoneId.systemDefault()).toLocalDate()
      val today = Instant.ofEpochMilli(currentTimeGetter.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate()
      // Counts calendar days. A purchase on the 1st seen on the 8th gives 7 and shows the dialog,
      // while the 7th gives 6 and no dialog. Future dates give a negative count.
      if (ChronoUnit.DAYS.between(preferRegisterDate, today) > 6) {
        ConfirmDialogResult.Show(preferRegisterDate)
      } else {
        ConfirmDialogResult.NoDialog
      }
    } else {
      ConfirmDialogResult.NoDialog
    }
  }
}
