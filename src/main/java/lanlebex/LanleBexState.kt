/*
 * Immutable snapshot of the receipt confirm screen; LanleBexReducer replaces it with a copy for
 * each effect. At most one dialog shows at a time, held in dialog, and null means none is open.
 */
package lanlebex

import jp.cyrinix.code.model.purchase.ReceiptAnalyzeResult
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary

/**
 * What the receipt confirm screen shows.
 */
data class LanleBexState(
    val isLoading: Boolean = false,
    val receiptImageUrls: List<String> = emptyList(),
    val receiptAnalyzeResult: ReceiptAnalyzeResult? = null,
    val isGartaNiaContinuable: Boolean = false,
    val isUnreadableReceiptOverlayVisible: Boolean = false,
    val dialog: Dialog? = null,
) {
    sealed class Dialog {
        /**
         * Keeps the inputs of the failed shop fetch, taken from ShowFetchShopNetworkErrorDialog.
         */
        data class FetchShopNetworkError(
            val phoneNumberOrQrCodeContentForFetch: String,
            val receiptInfoSummaryForFetch: ReceiptInfoSummary,
            val isGartaNiaContinuable: Boolean,
        ) : Dialog()

        object RegisterConfirmation : Dialog()

        /**
         * forceSave takes the effect's isGartaNiaContinuable.
         */
        data class AnalyzeFailed(
            val receiptAnalyzeResult: ReceiptAnalyzeResult,
            val forceSave: Boolean,
        ) : Dialog()
    }
}
