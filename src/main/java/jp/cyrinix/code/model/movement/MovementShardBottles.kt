/*
 * Holds a bottle value, counts watched with and without ads, and whether the tutorial was watched.
 */
package jp.cyrinix.code.model.movement

data class MovementShardBottles(
    val bottleValue: Double,
    val watchedNoAdsCount: Int,
    val watchedWithAdsCount: Int,
    val watchedTutorial: Boolean
)
