/*
 * Declares a suspending fetch of one point log item by id.
 */
package pointhistory

interface FetchPointLogItemUseCase {
    suspend fun fetchPointLogItem(pointLogId: Long): FetchPointLogItemResult
}
