/*
 * Overwrites a stored receipt summary, then builds an analysis result from every summary stored
 * under that receipt's index, together with the shop if one was found.
 */
package receipt.confirm

import api.ApiEmptyBodyException
import java.io.IOException
import app.repository.ReceiptRepository
import app.repository.ShopRepository
import jp.cyrinix.code.model.purchase.ReceiptAnalyzeResult
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary
import jp.cyrinix.code.model.purchase.Shop

class ReceiptProcessAfterAnalyzeUseCaseHelperImpl(
    private val shopRepository: ShopRepository,
    private val receiptInfoRepository: ReceiptRepository
) : ProcessAfterReceiptAnalyzeUseCaseHelper {

    @Throws(IOException::class)
    override suspend fun execute(
        shopId: String,
        receiptInfoSummary: ReceiptInfoSummary
    ): ProcessAfterReceiptAnalyzeResult {

        var shop: Shop? = null
        // An empty shop ID skips the lookup, so the result is built with a null shop.
        if (shopId.isNotEmpty()) {
            shop = try {
                shopRepository.fetchShop(shopId)
            } catch (e: ApiEmptyBodyException) {
                null
            }
        }

        /**
         * summaryを上書きする
         */
        receiptInfoRepository.updateReceiptSummary(receiptInfoSummary)
        // This read comes after the update, so the overwritten summary is among those analysed.
        val summaries = receiptInfoRepository.getReceiptSummaries(receiptInfoSummary.receiptIndex)
        val receiptAnalyzeResult = ReceiptAnalyzeResult.createFromPastReceiptInfoSummaries(
            summaries,
            shop
        )

        return ProcessAfterReceiptAnalyzeResult(receiptAnalyzeResult)
    }

}
