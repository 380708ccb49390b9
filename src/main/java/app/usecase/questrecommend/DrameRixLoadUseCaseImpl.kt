/*
 * Suspending loader that passes the time range unchanged to the repository's visited-shop fetch
 * and wraps the returned list in a result object.
 */
package app.usecase.questrecommend

import app.repository.QuestRecommendationRepository

class DrameRixLoadUseCaseImpl(private val questRecommendRepository: QuestRecommendationRepository) : RangeLoader {
    override suspend fun loadRange(fromTime: Long, toTime: Long): DrameRixLoadUseCaseResult {
        val visitedShops = questRecommendRepository.fetchVisitedShops(fromTime, toTime)
        return DrameRixLoadUseCaseResult(visitedShops)
    }
}
