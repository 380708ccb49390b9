/*
 * Models ad state: either hidden, or visible with a rewardShard value.
 */
package app.tutorial

sealed class AdVisibility {

    data object Invisible : AdVisibility()

    data class Visible(
        val rewardShard: Int
    ) : AdVisibility()
}
