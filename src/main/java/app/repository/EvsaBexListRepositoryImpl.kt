/*
 * Merges the quest, favorite-campaign, reward and shard streams into one EvsaBexItem stream
 * through EvsaBexFactory. The nested combine calls join two flows at a time, and each step folds
 * the newest source's mapped item into the running result. The final item is then rebuilt from its
 * three lists.
 */
package app.repository

import app.mapper.EvsaBexFactory
import jp.cyrinix.code.model.all.EvsaBexItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class EvsaBexListRepositoryImpl(
    private val questRepository: QuestRepository,
    private val campaignRepository: CampaignRepository,
    private val rewardRepository: RewardRepository,
    private val shardRepository: ShardRepository,
    private val mapper: EvsaBexFactory
    ) : EvsaBexRepository {

    /**
     * combine emits only after every source has emitted once, then re-emits on any change using
     * the latest value of each, so nothing reaches collectors until quests, campaigns, reward and
     * shards have all produced a value.
     */
    override fun observeAllMatters(): Flow<EvsaBexItem> = combine(
        combine(
            combine(questRepository.observeQuests(), campaignRepository.observeFavoriteCampaigns()) { quests, campaigns ->
                mapper.combine(
                    *arrayOf(
                        mapper.fromQuests(quests),
                        mapper.fromCampaigns(campaigns)
                    )
                )
            },
            rewardRepository.observeReward()
        ) { evsaBexItem, reward ->
            mapper.combine(
                *arrayOf(
                    evsaBexItem,
                    mapper.fromReward(reward)
                )
            )
        },
        shardRepository.observeShards()
    ) { evsaBexItem, shard ->
        mapper.combine(
            *arrayOf(
                evsaBexItem,
                mapper.fromShard(shard)
            )
        )
    }.map {
        // Each merged item is rebuilt from just its three lists through fromLists before it is
        // emitted.
        mapper.fromLists(
            it.forYouOrInProgressItems,
            it.taskCompletionRequiredItems,
            it.withCodeCoinItems
        )
    }
}
