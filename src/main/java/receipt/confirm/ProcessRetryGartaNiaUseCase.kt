/*
 * Declares a suspending retry taking a nullable shop name and a flag.
 */
package receipt.confirm

interface ProcessRetryGartaNiaUseCase {
    suspend fun execute(shopName: String?, retryFlag: Boolean): ProcessRetryResult
}
