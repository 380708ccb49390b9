/*
 * Models one recorded purchase with shop, dates, receipt images and the items it contains.
 */
package jp.cyrinix.code.model.pridemex

import java.util.Date
import jp.cyrinix.code.model.purchase.ShopChannel

/**
 * isUnreviewed is evaluated once at construction from items; an empty items list yields false.
 */
data class PrideMex(
    val id: Long,
    val expenseId: Long,
    val shopName: String?,
    val shopChannel: ShopChannel,
    val createdAt: Date,
    val purchasedAt: Date,
    val receiptImageUrls: List<String>,
    val purchaseImageUrl: String?,
    val items: List<PrideMexItem>
) {
    /**
     * 未レビューのアイテムが存在するかどうか
     */
    val isUnreviewed: Boolean = items.any { it.isUnreviewed }
}
