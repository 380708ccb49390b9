/*
 * Gives the result the offerwall screen starts with on create.
 */
package offerwall3

interface OfferwallOnCreateUseCase {
    suspend fun execute(): OfferwallOnCreateUseCaseResult
}
