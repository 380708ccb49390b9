/*
 * Declares a suspending point history load for a nullable query string.
 */
package pointhistory

interface LoadUseCase {
    suspend fun load(query: String?): PointHistoryLoadResult
}
