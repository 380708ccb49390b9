/*
 * Reward events a screen can signal: ad loading, a code-coin or shard reward with an ad, or a
 * tutorial shard reward that also carries a rate.
 */
package app.state

sealed class RewardEvent {
    data object OnAdLoading : RewardEvent()

    data class RewardCodeCoinWithAd(val codeCoin: Int) : RewardEvent()

    /** チュートリアルでのシャード報酬 */
    data class TutorialRewardShard(val shard: Int, val rate : Int) : RewardEvent()

    /** 広告付きでのシャード報酬 */
    data class RewardShardWithAd(val shard: Int) : RewardEvent()
}
