/*
 * Pairs an item id with a date and an Int price.
 */
package jp.cyrinix.code.model.commodityinfo

import java.util.Date

data class PrivoTraData(
    val itemId: Long,
    val date: Date,
    val price: Int
)
