/*
 * Immutable value pair of the charged and previousShardTotal ints, compared by value.
 */
package jp.cyrinix.code.model.shard

data class ChargeShardResult(
        val charged: Int,
        val previousShardTotal: Int
)
