/*
 * Maps a purchase between its stored row, the domain model and the request sent to the server.
 * toLocal and toPurchase copy fields between LocalPurchase and Purchase, keeping the model's id in
 * serverId. toRequest builds a full request from the purchase plus receipt images, items,
 * force-satisfy entries and optional receipt info. It routes each item by whether it has a barcode
 * and uses the extension helpers below for the item and receipt parts. The object keeps no state.
 */
package app.mapper

import app.db.entity.LocalPurchase
import jp.cyrinix.code.api.request.purchase.PurchaseRequest
import jp.cyrinix.code.api.request.purchase.PurchaseRequestForceSatisfy
import jp.cyrinix.code.api.request.purchase.PurchaseRequestItem
import jp.cyrinix.code.api.request.purchase.PurchaseRequestNonItem
import jp.cyrinix.code.api.request.purchase.PurchaseRequestReceiptInfo
import jp.cyrinix.code.api.request.purchase.PurchaseRequestReceiptInfoDetail
import jp.cyrinix.code.api.request.purchase.PurchaseRequestReceiptInfoPayment
import jp.cyrinix.code.api.request.purchase.PurchaseRequestReceiptInfoPoint
import jp.cyrinix.code.model.barcode.ForceSatisfy
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.ReceiptImage
import jp.cyrinix.code.model.purchase.ReceiptInfo

object PurchaseMapper {

    /**
     * The local primary key starts at 0 and the model's id is kept as serverId. toPurchase returns
     * serverId as the id, so the local key never reaches the model.
     */
    fun toLocal(purchase: Purchase) =
        LocalPurchase(
            id = 0,
            serverId = purchase.id,
            serverExpenseId = purchase.expenseId,
            price = purchase.price,
            purchasedAt = purchase.purchasedAt,
            channel = purchase.channel,
            phoneNumber = purchase.phoneNumber,
            shopId = purchase.shopId,
            shopName = purchase.shopName,
            purchaseImage = purchase.purchaseImage,
            comment = purchase.comment,
            appendable = purchase.appendable
        )

    /**
     * Items with a barcode go to items and must carry both a commodity and a category, or
     * toRequestItem throws and no request is built. Items without a barcode go to nonItems. For
     * example, items [A with barcode, B without] give items=[A] and nonItems=[B]. goods holds the
     * single purchase image, or is empty when there is none.
     */
    fun toRequest(
        purchase: Purchase,
        receiptImages: List<ReceiptImage>,
        items: List<PurchaseItem>,
        forceSatisfies: List<ForceSatisfy>,
        info: ReceiptInfo?
    ): PurchaseRequest = PurchaseRequest(
        purchasedAt = purchase.purchasedAt,
        receipts = receiptImages.map { it.imageUrl },
        price = purchase.price,
        comment = purchase.comment,
        channel = purchase.channel,
        phoneNumber = purchase.phoneNumber,
        shopId = purchase.shopId,
        goods = purchase.purchaseImage?.let { listOf(it) } ?: listOf(),
        items = items.filter { it.barcode != null }.map { it.toRequestItem() },
        nonItems = items.filter { it.barcode == null }.map { it.toRequestNonItem() },
        forceSatisfyRequests = forceSatisfies.map { PurchaseRequestForceSatisfy(it.id, it.type) },
        receiptInfo = info.toReceiptInfo(),
        1
    )

    /**
     * A null ReceiptInfo gives a null receiptInfo in the request.
     */
    fun ReceiptInfo?.toReceiptInfo(): PurchaseRequestReceiptInfo? {
        if (this == null) return null
        // detail_size is always the count of details. Payments whose type is an empty string are
        // dropped before mapping.
        return PurchaseRequestReceiptInfo(
            purchasedAt = purchasedAt,
            phoneNumber = phoneNumber,
            price = price,
            adjustPrice = adjustPrice,
            details = details.map {
                // The detail constructor takes positional arguments, so name, JAN code, quantity,
                // price and unit price must stay in this order.
                PurchaseRequestReceiptInfoDetail(it.receiptName, it.janCode, it.quantity, it.price, it.unitPrice)
            },
            detail_size = details.size,
            payments = payments
                .filter { it.type.isNotEmpty() }
                .map { PurchaseRequestReceiptInfoPayment(it.type, it.price) },
            points = point?.let {
                // A point entry is sent only if at least one field is set, with an empty string or
                // an availablePoint of -1 counting as unset. For example, "", "", -1 gives an
                // empty list, while "", "", 0 gives one entry. A null point also gives an empty
                // list.
                if (it.cardType.isNotEmpty() || it.cardNum.isNotEmpty() || it.availablePoint != -1)
                    listOf(PurchaseRequestReceiptInfoPoint(it.cardType, it.cardNum, it.availablePoint))
                else
                    listOf()
            } ?: listOf()
        )
    }

    /**
     * This is the inverse of toLocal: serverId becomes the model id and the local primary key is
     * dropped.
     */
    fun toPurchase(localPurchase: LocalPurchase) = Purchase(
        id = localPurchase.serverId,
        expenseId = localPurchase.serverExpenseId,
        price = localPurchase.price,
        purchasedAt = localPurchase.purchasedAt,
        channel = localPurchase.channel,
        phoneNumber = localPurchase.phoneNumber,
        shopId = localPurchase.shopId,
        shopName = localPurchase.shopName,
        purchaseImage = localPurchase.purchaseImage,
        comment = localPurchase.comment,
        appendable = localPurchase.appendable
    )

    /**
     * Both commodity and category must be non-null. If either is null, the nested let yields null
     * and the elvis throws IllegalArgumentException, which aborts toRequest for the whole
     * purchase.
     */
    fun PurchaseItem.toRequestItem(): PurchaseRequestItem {
        return commodity?.let { itemCommodity ->
            category?.let { itemCategory ->
                PurchaseRequestItem(
                    commodityId = itemCommodity.id,
                    quantity = quantity,
                    enrolledPrice = price,
                    categoryOrigin = itemCategory.kind,
                    categoryId = itemCategory.id
                )
            }
        } ?: throw IllegalArgumentException("commodity and category is needed")
    }

    /**
     * This never throws. A null category sends null for both category fields, and adjustment is
     * carried only by non-item entries.
     */
    fun PurchaseItem.toRequestNonItem(): PurchaseRequestNonItem {
        return PurchaseRequestNonItem(
            quantity = quantity,
            enrolledPrice = price,
            categoryOrigin = category?.kind,
            categoryId = category?.id,
            adjustment = adjustment
        )
    }
}
