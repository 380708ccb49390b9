/*
 * Immutable state for a result screen. Both flags default to false and both types default to null
 * until they are set through copy.
 */
package app.state

data class ZenviRioResultState(
    val progress: Boolean = false,
    val buttonEnabled: Boolean = false,
    val rewardType: RewardType2? = null,
    val bottomType: BottomType? = null
) {
    /**
     * Tutorial carries a rate, while Ad carries no data.
     */
    sealed class BottomType {
        data class Tutorial(val rate: Int) : BottomType()
        data object Ad : BottomType()
    }
    sealed class RewardType2 {
        /** 報酬（シャード） */
        data class Shard(val value: Int) : RewardType2()
        /** 報酬（コードコイン） */
        data class CodeCoin(val value: Int) : RewardType2()
    }
}
