/*
 * Clears receipt images and the receipt cache, passes a purchase built for the given day to the
 * purchase repository, then writes one purchase item that carries the selected spending category.
 * The purchase date is the chosen day at the current time of day, or the current instant when no
 * date is given.
 */
package gartania

import analytics.CurrentTimeGetter
import analytics.CurrentTimeZoneGetter
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository
import app.repository.SpendingCategoryRepository
import java.util.Calendar
import java.util.Date
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem

internal class ResetReceiptInfoHelperImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository,
    private val purchaseRepository: PurchaseRepository,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val spendingCategoryRepository: SpendingCategoryRepository,
    private val currentTimeZoneGetter: CurrentTimeZoneGetter,
    private val currentTimeGetter: CurrentTimeGetter,
) : OnYmdChangedUseCase {

    override suspend fun invoke(date: YMD?) {
        receiptImageRepository.clearReceiptImages()
        receiptInfoRepository.clearReceiptCache()

        if (date != null) {
            // The calendar starts from the current instant in the current zone, so today's hour,
            // minute and second are kept while year, month and day are replaced.
            val calendar: Calendar = Calendar.getInstance(currentTimeZoneGetter.get())
            calendar.timeInMillis = currentTimeGetter.currentTimeMillis()
            calendar.set(Calendar.YEAR, date.year)
            // Calendar counts months from 0, so YMD month 3 is set as Calendar month 2.
            calendar.set(Calendar.MONTH, date.month - 1)
            calendar.set(Calendar.DATE, date.day)
            val purchaseDate = calendar.time
            val purchase: Purchase = buildNoReceiptPurchase(purchaseDate)
            purchaseRepository.deletePurchase(purchase)
        } else {
            val purchase: Purchase = buildNoReceiptPurchase(Date(currentTimeGetter.currentTimeMillis()))
            purchaseRepository.deletePurchase(purchase)
        }

        val spendingCategories = spendingCategoryRepository.fetchSelectedCategory()

        // Apart from the fetched category, every item value is a constant, and the call's second
        // argument is null.
        purchaseItemRepository.addOrUpdate(
            PurchaseItem(
                0L,
                0L,
                null,
                null,
                1,
                spendingCategories,
                0,
                false,
            ), null
        )
    }

    /**
     * Only the date varies between calls; every other field of the purchase is a constant.
     */
    fun buildNoReceiptPurchase(date: Date): Purchase =
        Purchase(
            0L,
            0L,
            0,
            date,
            20L,
            null,
            null,
            null,
            null,
            "",
        )

    companion object
}
