/*
 * Holds a shop name, an integer price and its update time.
 */
package jp.cyrinix.code.model.review

import java.util.Date

data class PriceCommodity (
    val id: Long,
    val shopName: String,
    val price: Int,
    val updateAt: Date
)
