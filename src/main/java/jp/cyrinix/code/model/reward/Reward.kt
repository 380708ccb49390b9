package jp.cyrinix.code.model.reward

data class Reward(
    val priority: Int,
    val imageUrl: String,
    val challengeable: Boolean,
    val challengeableCount: Int
) {
    /**
     * A priority of exactly 1000 hides the reward even when it is challengeable.
     */
    val isShow: Boolean get() {
        // Only challengeable rewards with a priority below 1000 are shown.
        return priority < 1000 && challengeable
    }
}
