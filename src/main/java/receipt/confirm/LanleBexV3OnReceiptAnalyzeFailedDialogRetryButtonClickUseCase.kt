/*
 * Declares a suspending retry step that takes only the continuation flag.
 */
package receipt.confirm

interface LanleBexV3OnReceiptAnalyzeFailedDialogRetryButtonClickUseCase {
    suspend fun execute(isGartaNiaContinuable: Boolean)
}
