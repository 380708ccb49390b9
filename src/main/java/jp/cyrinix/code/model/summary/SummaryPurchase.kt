/*
 * Holds one purchase with its expense id, date, shop, channel, comment, price and line items.
 */
package jp.cyrinix.code.model.summary

import org.threeten.bp.LocalDate

data class SummaryPurchase(
    val expenseId: Long,
    val price: Int,
    val purchasedOn: LocalDate,
    val shopName: String?,
    val channelName: String,
    val items: List<SummaryItem>,
    val comment: String
)
