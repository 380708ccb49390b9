/*
 * Declares a suspending post-analysis step; the Throws annotation shows IOException to Java
 * callers as a checked exception.
 */
package receipt.confirm

import java.io.IOException
import jp.cyrinix.code.model.purchase.ReceiptInfoSummary

interface ProcessAfterReceiptAnalyzeUseCaseHelper {
    @Throws(IOException::class)
    suspend fun execute(receiptPhoneNumber: String, receiptInfoSummary: ReceiptInfoSummary): ProcessAfterReceiptAnalyzeResult
}
