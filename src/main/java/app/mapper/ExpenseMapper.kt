/*
 * Maps an expense detail response into local database rows. toExpenseRecord builds the
 * LocalPurchase header, toPurchaseItems builds line items paired with commodity and category, and
 * toReceiptImages builds ordered receipt image rows. Every row is created with 0L as its first
 * argument.
 */
package app.mapper

import app.db.entity.LocalPurchase
import app.db.entity.LocalPurchaseItem
import app.db.entity.LocalReceiptImage
import jp.cyrinix.code.api.response.expense.ExpenseShowResponseContents
import jp.cyrinix.code.api.response.expense.ExpenseShowResponseImage
import jp.cyrinix.code.api.response.expense.ExpenseShowResponseItem
import jp.cyrinix.code.api.response.expense.ExpenseShowResponseNonItem

object ExpenseMapper {
    /**
     * The defaults are a price of 0, channel 20L and an empty comment. Shop fields are null when
     * there is no shop, and purchaseImage is the first image URL or null. appendable is true when
     * there is at least one item or at least two nonItems, so no items and one nonItem give false.
     */
    fun toExpenseRecord(expense: ExpenseShowResponseContents) =
            LocalPurchase(
                    0L,
                    serverId = expense.purchaseId,
                    serverExpenseId = expense.id,
                    price = expense.price ?: 0,
                    purchasedAt = expense.purchasedAt,
                    channel = expense.channelId ?: 20L,
                    phoneNumber = expense.shop?.phoneNumber,
                    shopId = expense.shop?.id,
                    shopName = expense.shop?.name,
                    purchaseImage = expense.images.firstOrNull()?.url,
                    comment = expense.comment ?: "",
                    appendable = (expense.items.isNotEmpty() || expense.nonItems.size >= 2))

    fun toPurchaseItems(
            expenseAt: Int?,
            items: List<ExpenseShowResponseItem>,
            nonItems: List<ExpenseShowResponseNonItem>
    ): List<LocalPurchaseItemAndCommodity> {

        // 明細が無い場合は金額だけの1件として扱う
        if (items.isEmpty() && nonItems.isEmpty()) {
            // The single row takes expenseAt as its price, or 0 when it is null, and uses category
            // "default" with id 14L.
            return listOf(
                LocalPurchaseItemAndCommodity(
                    item = LocalPurchaseItem(
                        0L,
                        0L,
                        0,
                        null,
                        null,
                        1,
                        null,
                        price = expenseAt ?: 0,
                        false
                    ),
                    commodity = null,
                    categoryOrigin = "default",
                    categoryId = 14L,
                )
            )
        }

        // Commodity items come first, followed by nonItems, and each keeps its response order. The
        // barcode is the commodity id as text, a missing enrolledPrice becomes 0, and a missing
        // category becomes "default" with id 20L.
        return items
                .map {
                    LocalPurchaseItemAndCommodity(
                        item = LocalPurchaseItem(
                            0L,
                            serverId = it.id,
                            0,
                            barcode = it.commodity.id.toString(),
                            commodityId = it.commodity.id,
                            1,
                            null,
                            price = it.enrolledPrice ?: 0,
                            false,
                        ),
                        commodity = CommodityMapper.toLocalCommodity(it.commodity),
                        categoryOrigin = it.category?.origin ?: "default",
                        categoryId = it.category?.id ?: 20L
                    )
                } + nonItems.map {
            // These rows have no commodity. Unlike commodity items, a missing category leaves
            // origin and id null, and the adjustment flag is copied as is.
            LocalPurchaseItemAndCommodity(
                item = LocalPurchaseItem(
                    0L,
                    serverId = it.id,
                    0,
                    null,
                    null,
                    1,
                    null,
                    price = it.enrolledPrice,
                    adjustment = it.adjustment
                ),
                commodity = null,
                categoryOrigin = it.category?.origin,
                categoryId = it.category?.id,
            )
        }
    }

    /**
     * imageIndex is the image's zero-based position in the response list.
     */
    fun toReceiptImages(receiptImages: List<ExpenseShowResponseImage>) =
            receiptImages.mapIndexed { index, it ->
                LocalReceiptImage(0L, imageIndex = index, imageUrl = it.url)
            }
}
