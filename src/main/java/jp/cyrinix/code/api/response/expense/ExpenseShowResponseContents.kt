/*
 * Carries one expense's details: non-null ids, purchase date and lists, plus an optional channel,
 * shop, comment and price. Receipts and images share one image type. Items and non-items each
 * reference a category.
 */
package jp.cyrinix.code.api.response.expense

import java.util.Date

data class ExpenseShowResponseContents(
        val id: Long,
        val purchaseId: Long,
        val channelId: Long?,
        val shop: ExpenseShowResponseShop?,
        val comment: String?,
        val purchasedAt: Date,
        val price: Int?,
        val items: List<ExpenseShowResponseItem>,
        val nonItems: List<ExpenseShowResponseNonItem>,
        val receipts: List<ExpenseShowResponseImage>,
        val images: List<ExpenseShowResponseImage>
)
