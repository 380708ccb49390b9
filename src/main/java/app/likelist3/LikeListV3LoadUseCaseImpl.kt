/*
 * Loads one page of likes for the given tab. The tab type picks the repository call. Opening the
 * received tab's first page also marks notifications read.
 */
package app.likelist3

import app.repository.LikeListRepository
import app.repository.NotificationRepository
import liketab.LikeListTab as LikeListType

internal class LikeListV3LoadUseCaseImpl(
    private val likeListRepository: LikeListRepository,
    private val reviewStatusRepository: NotificationRepository,
) : CommodityFetcher {
    companion object {
        /**
         * With 15 per page, a full page of 15 leaves paging open. The next request may then return
         * 0 items, and 0 < 15 ends paging.
         */
        const val COMMODITIES_PER_PAGE: Int = 15
    }

    override suspend fun fetchCommodity(type: LikeListType, page: Int): LikeListV3LoadUseCaseResult {
        val likes = when (type) {
            LikeListType.YOU_GOT -> likeListRepository.fetchLikeList(page, COMMODITIES_PER_PAGE)
            LikeListType.YOU_SENT -> likeListRepository.fetchLikeListPage(page, COMMODITIES_PER_PAGE)
        }
        // This runs after the fetch, so a fetch that throws leaves notifications unread.
        if (type == LikeListType.YOU_GOT && page == 0) {
            reviewStatusRepository.markNotificationsRead()
        }
        // A page shorter than the page size is the last one.
        return LikeListV3LoadUseCaseResult(likes, likes.size < COMMODITIES_PER_PAGE)
    }
}
