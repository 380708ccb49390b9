/*
 * Declares an invokable suspending step with a nullable phone number and a flag.
 */
package receipt.confirm

interface GartaNiaContinuationUseCase {
    suspend operator fun invoke(receiptPhoneNumber: String?, isGartaNiaContinuable: Boolean)
}
