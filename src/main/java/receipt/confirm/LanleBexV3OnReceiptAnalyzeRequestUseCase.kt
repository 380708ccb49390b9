/*
 * Declares a suspending analyze request taking one flag and returning an event.
 */
package receipt.confirm

interface LanleBexV3OnReceiptAnalyzeRequestUseCase {
    suspend fun execute(isGartaNiaContinuable: Boolean): LanleBexEvent
}
