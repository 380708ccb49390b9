/*
 * Registers the current receipt and turns its latest summary into a purchase handed to the
 * purchase repository, then logs a "next" receiptFine event. The summary index comes from the
 * image count, and reader registration and the visibility flag are set before any summary check.
 */
package receipt.confirm

import analytics.CurrentTimeGetter
import analytics.CurrentTimeZoneGetter
import analytics.ReceiptReader
import app.mapper.ReceiptMapper
import app.repository.PurchaseRepository
import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository
import java.util.Date
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.Shop

class LanleBexV3RegisterReceiptUseCaseHelperImpl(
    private val receiptReader: ReceiptReader,
    private val receiptInfoRepository: ReceiptRepository,
    private val receiptImageRepository: ReceiptImageRepository,
    private val purchaseRepository: PurchaseRepository,
    private val currentTimeGetter: CurrentTimeGetter,
    private val currentTimeZoneGetter: CurrentTimeZoneGetter,
    private val sendReceiptFineFAEventUseCaseHelper: SendReceiptFineFAEventUseCaseHelper,
) : LanleBexV3RegisterReceiptUseCaseHelper {
    override suspend fun execute(
        throughFlag: Boolean,
        addFlag: Boolean,
        ymd: YMD?,
        shop: Shop?,
    ) {
        val receiptImageCount = receiptImageRepository.countReceiptImages(addFlag)

        // Takes the summary of the last image, for example a count of 3 reads index 2; a count of
        // 0 asks for index -1.
        val receiptSummary =
            receiptInfoRepository.getReceiptSummaries(receiptImageCount - 1).firstOrNull()

        // Registration and setReceiptVisible run even when no summary is found below.
        receiptReader.register()
        receiptInfoRepository.setReceiptVisible(throughFlag)

        // Without a summary there is no purchase to build and no event to log.
        if (receiptSummary == null) {
            return
        }

        // The purchase is stamped with the current time and time zone from the injected getters,
        // so tests can fix both.
        val purchaseFromReceipt = ReceiptMapper.toPurchase(
            Date(currentTimeGetter.get()),
            currentTimeZoneGetter.get(),
            ymd,
            receiptSummary,
            shop,
        )

        // In add mode the new purchase keeps the stored purchase's image, comment and appendable
        // flag; every other field comes from the receipt.
        if (addFlag) {
            val purchase = purchaseRepository.get()
            val newPurchase = purchaseFromReceipt.copy(
                purchaseImage = purchase.purchaseImage,
                comment = purchase.comment,
                appendable = purchase.appendable,
            )
            // Both branches pass their purchase to deletePurchase and then send the same "next"
            // event, so they differ only in which fields are carried over.
            purchaseRepository.deletePurchase(newPurchase)
            sendReceiptFineFAEventUseCaseHelper.sendReceiptFineEvent(
                shop?.name,
                receiptSummary.date,
                receiptSummary.time,
                receiptSummary.tel,
                receiptSummary.total,
                "next",
            )
        } else {
            purchaseRepository.deletePurchase(purchaseFromReceipt)
            sendReceiptFineFAEventUseCaseHelper.sendReceiptFineEvent(
                shop?.name,
                receiptSummary.date,
                receiptSummary.time,
                receiptSummary.tel,
                receiptSummary.total,
                "next",
            )
        }
    }
}
