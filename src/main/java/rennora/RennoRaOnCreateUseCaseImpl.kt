/*
 * Merges the coin count, shard settings and active campaigns into one stream of results. combine
 * emits nothing until all three flows have emitted, then emits a fresh result each time any of
 * them emits, using the latest values of the others.
 */
package rennora

import kotlin.ranges.IntRange
import app.repository.BadgeCountRepository
import app.repository.CampaignRepository
import app.repository.ShardRepository
import jp.cyrinix.code.model.mypage.RennoRaLuckyEggData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class RennoRaOnCreateUseCaseImpl(
    private val pointRepository: BadgeCountRepository,
    private val shardRepository: ShardRepository,
    private val campaignRepository: CampaignRepository
) : RennoRaOnCreateUseCase {

    override fun execute(): Flow<RennoRaOnCreateUseCaseResult> {
        // The min and max charge values form an inclusive range, so 100 and 500 give 100..500,
        // while a min above the max gives an empty range; each campaign becomes one lucky egg, in
        // list order.
        return combine(
            pointRepository.observeCartCount(),
            shardRepository.observeShards(),
            campaignRepository.observeActiveCampaigns(),
        ) { codeCoin, shard, campaigns ->
            RennoRaOnCreateUseCaseResult(
                codeCoin = codeCoin,
                shardExchangeRange = IntRange(shard.minChargeValue, shard.maxChargeValue),
                shardExchangePerDay = shard.dailyLimit,
                shardExchangeCoinRate = shard.consumeCoin,
                luckyEggs = campaigns.map { campaign ->
                    RennoRaLuckyEggData(
                        id = campaign.id,
                        imageUrl = campaign.thumbnailUrl,
                        summary = campaign.title,
                        coin = campaign.codeCoin
                    )
                }
            )
        }
    }
}
