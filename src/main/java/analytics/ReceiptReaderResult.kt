/*
 * Holds a ReceiptInfo together with an isReceipt flag as one immutable value.
 */
package analytics

import jp.cyrinix.code.model.purchase.ReceiptInfo

data class ReceiptReaderResult(
    val receiptInfo: ReceiptInfo, val isReceipt: Boolean
)
