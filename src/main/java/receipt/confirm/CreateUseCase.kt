/*
 * Declares a suspending create step taking skipFetch and returning one result.
 */
package receipt.confirm

interface CreateUseCase {
    suspend fun execute(skipFetch: Boolean): LanleBexV3OnCreateUseCaseResult
}
