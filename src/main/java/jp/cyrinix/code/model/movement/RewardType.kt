/*
 * Defines two reward kinds and parses them from strings.
 */
package jp.cyrinix.code.model.movement

enum class RewardType {
    TAMARU_SHARD,
    CODE_COIN,
    ;

    companion object {
        fun fromString(type: String): RewardType {
            // Matching is case-sensitive; unknown strings fall back to TAMARU_SHARD.
            return when (type) {
                "norroVik" -> TAMARU_SHARD
                "codeCoin" -> CODE_COIN
                else -> TAMARU_SHARD // Default
            }
        }
    }
}
