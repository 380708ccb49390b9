/*
 * Wraps a single AdState as view-model state, starting from AdState's defaults.
 */
package ad.reward

data class MaxRewardAdState(
    val adState: AdState = AdState()
)
