/*
 * Pairs an item id and a detail id with a float score.
 */
package jp.cyrinix.code.model.purchase

data class ItemDetailScore (
    val itemId: Long, val detailId: Long, val score: Float
)
