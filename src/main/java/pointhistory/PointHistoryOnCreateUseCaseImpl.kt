/*
 * Builds a live stream of PointLogItemData from three sources: the favorite count and history
 * count from BadgeCountRepository, and the shard count from ShardRepository. combine emits nothing
 * until each source has emitted once, then emits a fresh item whenever any source changes, reusing
 * the latest values of the others.
 */
package pointhistory

import app.repository.BadgeCountRepository
import app.repository.ShardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PointHistoryOnCreateUseCaseImpl(
    val pointRepository: BadgeCountRepository,
    val shardRepository: ShardRepository
) : OnCreateUseCase {
    override fun execute(): Flow<PointLogItemData> {
        // Example: favorite 2, history 5 and a shard with count 3 give PointLogItemData(2, 5, 3);
        // a later history of 6 gives (2, 6, 3).
        return combine(
            pointRepository.observeFavoriteCount(),
            pointRepository.observeHistoryCount(),
            shardRepository.observeShards()
        ) { favoriteCount, historyCount, shard ->
            PointLogItemData(
                favoriteCount,
                historyCount,
                shard.count
            )
        }
    }
}
