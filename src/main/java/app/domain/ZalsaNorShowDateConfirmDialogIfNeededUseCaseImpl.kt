package app.domain

import Ni.e
import Ni.q_2
import Ri.b_2
import analytics.CurrentTimeGetter
import app.repository.PurchaseRepository
import app.repository.ReceiptRepository

class ZalsaNorShowDateConfirmDialogIfNeededUseCaseImpl(
    private val purchaseV2Repository: PurchaseRepository,
    private val currentTimeGetter: CurrentTimeGetter,
    private val receiptInfoRepository: ReceiptRepository
) : StatusChecker {
  /**
   * Returns NoDialog unless input is true and a receipt has been uploaded.
   */
  override suspend fun checkStatus(input: Boolean): ConfirmDialogResult {
    return if (input && receiptInfoRepository.isReceiptUploaded()) {
      val preferRegisterDate =
          e.x(purchaseV2Repository.get().purchasedAt.time).o(q_2.v()).w()
      val today = e.x(currentTimeGetter.currentTimeMillis()).o(q_2.v()).w()
      // Both values go through the same conversion; only a result above 6 shows the dialog,
      // carrying the purchase date.
      if (b_2.DAYS.d(preferRegisterDate, today) > 6) {
        ConfirmDialogResult.Show(preferRegisterDate)
      } else {
        ConfirmDialogResult.NoDialog
      }
    } else {
      ConfirmDialogResult.NoDialog
    }
  }
}
