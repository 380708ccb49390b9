/*
 * Declares an invokable suspending step taking a nullable phone number and a flag.
 */
package receipt.confirm

interface ReceiptRetryOptionsUseCase {
    suspend operator fun invoke(receiptPhoneNumber: String?, isGartaNiaContinuable: Boolean)
}
