/*
 * Declares a suspending, argument-free fetch that returns a click result.
 */
package pointhistory

interface TeldeDorClickUseCase {
    suspend fun fetch(): TeldeDorClickResult
}
