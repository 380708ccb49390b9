/*
 * Declares a suspending retry taking a phone number, receipt summary and flag, returning a retry
 * result.
 */
package receipt.confirm

import jp.cyrinix.code.model.purchase.ReceiptInfoSummary

interface LanleBexV3OnFetchShopNetworkErrorDialogRetryButtonClickUseCase {
    suspend fun execute(
        receiptPhoneNumber: String,
        receiptInfoSummary: ReceiptInfoSummary,
        isGartaNiaContinuable: Boolean,
    ): FetchShopNetworkErrorRetryResult
}
