/*
 * A suspending history load that takes a nullable cursor and returns a result.
 */
package app.pointexchange

interface LoadHistoryUseCase {
    suspend fun execute(cursor: String?): PointExchangeDPointV2OnLoadHistoryUseCaseResult
}
