/*
 * Gives the result whose url the recommendation page loads.
 */
package offerwall

interface OfferwallRecommendOnCreateUseCase {
    suspend fun execute(sad: String): OfferwallRecommendOnCreateUseCaseResult
}
