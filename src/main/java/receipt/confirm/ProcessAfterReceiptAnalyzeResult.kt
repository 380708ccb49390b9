/*
 * Wraps one receipt analysis result; toString prints a fixed label followed by that result.
 */
package receipt.confirm

import jp.cyrinix.code.model.purchase.ReceiptAnalyzeResult

data class ProcessAfterReceiptAnalyzeResult(
    val receiptAnalyzeResult: ReceiptAnalyzeResult
) {
    override fun toString(): String =
        "LanleBexV3ProcessAfterReceiptAnalyzeUseCaseHelperResult(receiptAnalyzeResult=$receiptAnalyzeResult)"
}
