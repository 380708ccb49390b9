/*
 * Declares a suspending history load with a nullable keyword, returning one result.
 */
package pointexchange2

interface OnLoadHistoryUseCase {
    suspend fun execute(keyword: String?): PointExchangePexV2OnLoadHistoryUseCaseResult
}
