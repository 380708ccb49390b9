/*
 * Merges three counts observed from the badge repository into one stream of PointsData values.
 */
package app.home

import app.repository.BadgeCountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class NewPointBarOnCreateUseCaseImpl(
    private val newPointRepository: BadgeCountRepository
) : PointsDataTask {

    /**
     * combine waits until each flow has emitted once, then re-emits with the latest three values
     * whenever any one changes.
     */
    override fun execute(): Flow<PointsData> =
        combine(
            newPointRepository.observeFavoriteCount(),
            newPointRepository.observeHistoryCount(),
            newPointRepository.observeCartCount()
        ) { favCount, historyCount, cartCount -> PointsData(favCount, historyCount, cartCount) }
}
