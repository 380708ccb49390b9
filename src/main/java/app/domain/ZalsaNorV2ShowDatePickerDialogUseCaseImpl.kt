/*
 * Computes what the date picker needs: the selected date and the latest selectable time in
 * milliseconds. The upper limit is now when any receipt image exists, otherwise ten years ahead in
 * the current zone. The caller's YMD is kept only on a forced load that supplies one; otherwise
 * the stored purchase date is used.
 */
package app.domain

import analytics.CurrentTimeGetter
import analytics.CurrentTimeZoneGetter
import app.repository.PurchaseRepository
import app.repository.ReceiptImageRepository
import java.util.Calendar
import jp.cyrinix.code.model.YMD

class ZalsaNorV2ShowDatePickerDialogUseCaseImpl(
    private val purchaseRepository: PurchaseRepository,
    private val receiptImageRepository: ReceiptImageRepository,
    private val currentTimeGetter: CurrentTimeGetter,
    private val currentTimeZoneGetter: CurrentTimeZoneGetter
) : ShowDatePickerDialogUseCase {
  override suspend fun loadByDate(forceLoad: Boolean, ymd: YMD?): DatePickerResult {
    val today = currentTimeGetter.currentTimeMillis()
    val zone = currentTimeZoneGetter.get()
    var tempYmd = ymd
    // Without any receipt image the picker may go up to ten years ahead
    val maxDate = if (receiptImageRepository.countReceiptImages(false) > 0) {
      today
    } else {
      val cal = Calendar.getInstance(zone).apply {
        timeInMillis = today
        add(Calendar.YEAR, 10)
      }
      // maxDate stays in epoch milliseconds, not a calendar date.
      cal.timeInMillis
    }

    val purchase = purchaseRepository.get()
    if (!forceLoad || tempYmd == null) {
      val selectedDay = Calendar.getInstance(zone).apply {
        time = purchase.purchasedAt
      }
      tempYmd = YMD(
          year = selectedDay.get(Calendar.YEAR),
          month = selectedDay[Calendar.MONTH] + 1,
          day = selectedDay[Calendar.DAY_OF_MONTH])
    }

    return DatePickerResult(tempYmd, maxDate)
  }
}
