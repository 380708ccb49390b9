/*
 * Suspending update of a commodity's review list cursor, which may be null.
 */
package app.reviewlist

interface ReviewListCursorUpdateUseCase {
    suspend fun execute(commodityId: Long, cursor: Long?)
}
