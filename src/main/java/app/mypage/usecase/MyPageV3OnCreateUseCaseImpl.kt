/*
 * Builds a live stream of My Page counters from six repository flows. It emits a new MyPageCounts
 * whenever any flow emits, but only after all six have produced a first value. A private six-flow
 * combine pairs two three-flow combines of Triples, then unpacks them for the transform.
 */
package app.mypage.usecase

import app.repository.AnnouncementRepository
import app.repository.BadgeCountRepository
import app.repository.PointLogRepository
import app.repository.ShardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class MyPageV3OnCreateUseCaseImpl(
    private val pointRepository: BadgeCountRepository,
    private val shardRepository: ShardRepository,
    private val announcementRepository: AnnouncementRepository,
    private val messageRepository: PointLogRepository,
) : SyncService {

    /**
     * notificationCount adds unread announcements to the point balance, so 3 unread and 2 points
     * give 5. shardBalance takes only shard.count from the shard value.
     */
    override fun execute(): Flow<MyPageCounts> = combine(
        pointRepository.observeFavoriteCount(),
        pointRepository.observeHistoryCount(),
        shardRepository.observeShards(),
        pointRepository.observeCartCount(),
        announcementRepository.observeUnreadCount(),
        messageRepository.observePointBalance(),
    ) { favorite, history, shard, cart, unread, points ->
        MyPageCounts(
            favoriteCount = favorite,
            historyCount = history,
            shardBalance = shard.count,
            cartCount = cart,
            notificationCount = unread + points,
        )
    }

    // Combines six flows by joining two three-flow combines into triples.
    private fun <T1, T2, T3, T4, T5, T6, R> combine(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        flow6: Flow<T6>,
        transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
    ): Flow<R> = combine(
        combine(flow1, flow2, flow3, ::Triple),
        combine(flow4, flow5, flow6, ::Triple),
    ) { first, second ->
        transform(first.first, first.second, first.third, second.first, second.second, second.third)
    }
}
