/*
 * One purchase entry combining ids, two timestamps, an optional shop and lists of goods, receipts
 * and items.
 */
package jp.cyrinix.code.api.response.purchase

import java.util.Date

data class PurchaseIndexResponseContents(
        val id: Long,
        val expenseId: Long,
        val createdAt: Date,
        val purchasedAt: Date,
        val channelId: Long,
        val shop: PurchaseIndexResponseShop?,
        val goods: List<PurchaseIndexResponseGoods>,
        val receipts: List<PurchaseIndexResponseReceipt>,
        val items: List<PurchaseIndexResponseItem>
)
