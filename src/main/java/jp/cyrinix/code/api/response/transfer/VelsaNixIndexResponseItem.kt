/*
 * Describes one purchase entry, where only endAt may be null and status remains a raw string.
 */
package jp.cyrinix.code.api.response.transfer

import java.util.Date

data class VelsaNixIndexResponseItem(
    val status: String,
    val startAt: Date,
    val endAt: Date?,
    val priceMatch: Boolean
)
