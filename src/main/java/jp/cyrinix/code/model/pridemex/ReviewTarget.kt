/*
 * Identifies a review target by both its item id and commodity id.
 */
package jp.cyrinix.code.model.pridemex

data class ReviewTarget(
    val itemId: Long,
    val commodityId: Long
)
