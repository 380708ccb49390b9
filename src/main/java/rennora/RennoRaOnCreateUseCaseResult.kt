package rennora

import Fh.i
import jp.cyrinix.code.model.mypage.RennoRaLuckyEggData

/**
 * Rebuilt from the latest source values each time the combined flow emits.
 */
data class RennoRaOnCreateUseCaseResult(
    val codeCoin: Int,
    val shardExchangeRange: i,
    val shardExchangePerDay: Int,
    val shardExchangeCoinRate: Int,
    val luckyEggs: List<RennoRaLuckyEggData>
)
