/*
 * Holds one emission of the combined flow; shardExchangeRange includes both ends, and luckyEggs
 * keeps the order of the campaigns.
 */
package rennora

import kotlin.ranges.IntRange
import jp.cyrinix.code.model.mypage.RennoRaLuckyEggData

data class RennoRaOnCreateUseCaseResult(
    val codeCoin: Int,
    val shardExchangeRange: IntRange,
    val shardExchangePerDay: Int,
    val shardExchangeCoinRate: Int,
    val luckyEggs: List<RennoRaLuckyEggData>
)
