/*
 * Builds the request that edits an existing purchase from the model and its current item list.
 * Items with a commodity become item entries carrying their serverId. Items without one become
 * non-item entries: those with a nonzero serverId come first, then new ones sent with a null id.
 * The purchase time is reduced to a year-month-day string.
 */
package app.mapper

import jp.cyrinix.code.api.request.purchase.PurchaseUpdateRequest
import jp.cyrinix.code.api.request.purchase.PurchaseUpdateRequestItem
import jp.cyrinix.code.api.request.purchase.PurchaseUpdateRequestNonItem
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem
import java.util.Calendar
import java.util.Locale

object PurchaseUpdateMapper {
    fun toUpdateRequest(
        purchase: Purchase,
        items: List<PurchaseItem>
    ): PurchaseUpdateRequest {
        val purchaseImages = mutableListOf<String>()
        purchase.purchaseImage?.let { purchaseImages.add(it) }
        val requestItems = mutableListOf<PurchaseUpdateRequestItem>()
        // A commodity item whose category is null maps to null and is skipped rather than failing,
        // unlike PurchaseMapper.toRequestItem. serverId is sent as it is, with no 0 check as in
        // the non-item branches.
        items.map {
            if (it.commodity != null) {
                it.category?.let { category ->
                    PurchaseUpdateRequestItem(
                        id = it.serverId,
                        enrolledPrice = it.price,
                        categoryOrigin = category.kind,
                        categoryId = category.id
                    )
                }
            } else null
        }.forEach { if (it != null) requestItems.add(it) }
        val requestNonItems = mutableListOf<PurchaseUpdateRequestNonItem>()
        // Non-items with serverId 0 are handled by the next block with id null. Because that block
        // runs second, requestNonItems always lists existing entries before new ones.
        items.filter { it.serverId != 0L && it.commodity == null }
            .map {
                PurchaseUpdateRequestNonItem(
                    id = it.serverId,
                    enrolledPrice = it.price,
                    categoryOrigin = it.category?.kind,
                    categoryId = it.category?.id,
                    adjustment = it.adjustment
                )
            }
            .forEach { requestNonItems.add(it) }
        items.filter { it.serverId == 0L && it.commodity == null }
            .map {
                PurchaseUpdateRequestNonItem(
                    id = null,
                    enrolledPrice = it.price,
                    categoryOrigin = it.category?.kind,
                    categoryId = it.category?.id,
                    adjustment = it.adjustment
                )
            }
            .forEach { requestNonItems.add(it) }
        return PurchaseUpdateRequest(
            purchasedOn = Calendar.getInstance().apply {
                time = purchase.purchasedAt
            }.let { String.format(Locale.ROOT, "%04d-%02d-%02d", it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH)) },
            price = purchase.price,
            comment = purchase.comment,
            goods = purchaseImages,
            channel = purchase.channel,
            shopId = purchase.shopId,
            phoneNumber = purchase.phoneNumber,
            items = requestItems,
            nonItems = requestNonItems
        )
    }

}
