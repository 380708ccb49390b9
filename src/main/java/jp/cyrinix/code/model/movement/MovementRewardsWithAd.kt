/*
 * Holds an activation date, active flag, bottle count and min and max bounds for norroVik.
 */
package jp.cyrinix.code.model.movement

import java.util.Date

data class MovementRewardsWithAd(
    val activateAt: Date,
    val active: Boolean,
    val bottles: Int,
    val norroVikMax: Int,
    val norroVikMin: Int
)
