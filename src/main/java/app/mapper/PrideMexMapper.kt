package app.mapper

import entity.LocalPastPurchase
import app.db.entity.LocalPrideMexItem
import entity.LocalPastPurchaseItemSet
import entity.LocalPastPurchaseSet
import app.db.entity.PrideMexReceiptImage
import app.db.entity.PrideMexReview
import app.db.entity.PrideMexReviewImage
import jp.cyrinix.code.api.response.purchase.PurchaseIndexResponseContents
import jp.cyrinix.code.model.pridemex.PrideMex
import jp.cyrinix.code.model.pridemex.PrideMexItem
import jp.cyrinix.code.model.pridemex.ReviewImage
import jp.cyrinix.code.model.purchase.ShopChannel
import jp.cyrinix.code.model.review.ReviewImageKind
import app.data.local.LocalPrideMexReviewWithImage
import app.data.local.LocalPrideMexWithEtc

/**
 * Maps between stored purchase rows, server purchase listings and the PrideMex model.
 */
object PrideMexMapper {
    /**
     * Items are sorted by server id and receipt images by imageIndex, so the output order does not
     * depend on the order the rows were loaded in. The channel id is passed as the channel's
     * shopName, and supported is always false.
     */
    fun toPrideMex(localPrideMexSet: LocalPastPurchaseSet): PrideMex {

        return PrideMex(
                serverId = localPrideMexSet.prideMex.serverId,
                expenseId = localPrideMexSet.prideMex.expenseId,
                shopName = localPrideMexSet.prideMex.shopName,
                channel = ShopChannel(
                        shopName = localPrideMexSet.shopChannel.shopChannelId,
                        url = localPrideMexSet.shopChannel.purchaseImageUrl,
                        supported = false
                ),
                createdAt = localPrideMexSet.prideMex.createdAt,
                purchasedAt = localPrideMexSet.prideMex.purchasedAt,
                receiptImages = localPrideMexSet.receiptImages.sortedWith(ReceiptImageIndexComparator()).map { it.imageUrl },
                purchasedImageUrl = localPrideMexSet.prideMex.purchaseImageUrl,
                items = localPrideMexSet.items.sortedWith(PurchaseItemIdComparator()).map { item ->
                    PrideMexItem(
                            serverId = item.prideMexItem.serverId,
                            commodityId = item.prideMexItem.commodityId,
                            name = item.prideMexReviewSet.review.name,
                            markerName = item.prideMexReviewSet.review.markerName,
                            imageUrl = item.prideMexReviewSet.review.imageUrl,
                            score = item.prideMexReviewSet.review.score,
                            comment = item.prideMexReviewSet.review.comment,
                            reviewImage = item.prideMexReviewSet.reviewImages?.let {
                                // There is at most one review image per item. It is null when
                                // reviewImages is null.
                                ReviewImage(
                                        serverId = it.serverId,
                                        url = it.url,
                                        kind = when (it.kind) {
                                            // Any kind other than USE's, including unknown values,
                                            // becomes PACKAGE.
                                            ReviewImageKind.USE.kind -> ReviewImageKind.USE
                                            else -> ReviewImageKind.PACKAGE
                                        },
                                        isPublic = it.isPublic
                                )
                            },
                            averageScore = item.prideMexReviewSet.review.averageScore,
                            universe = item.prideMexReviewSet.review.universe,
                            numberOfComment = item.prideMexReviewSet.review.commentNumber,
                            justReviewed = item.prideMexReviewSet.review.justReviewed
                    )
                }
        )
    }

    /**
     * Every row id and prideMexId is left at 0. Purchase, items and images stay linked only by
     * being grouped in one LocalPrideMexWithEtc. purchaseImageUrl comes from the first goods
     * entry and is null when goods is empty.
     */
    fun toPurchaseBundles(contents: List<PurchaseIndexResponseContents>): List<LocalPrideMexWithEtc> {
        return contents.map {
            LocalPrideMexWithEtc(
                    prideMex = LocalPastPurchase(
                            prideMexId = 0,
                            fromServer = true,
                            serverId = it.id,
                            expenseId = it.expenseId,
                            shopName = it.shop?.name,
                            shopChannelId = it.channelId,
                            createdAt = it.createdAt,
                            purchasedAt = it.purchasedAt,
                            purchaseImageUrl = it.goods.firstOrNull()?.image?.url
                    ),
                    items = it.items.map { item ->
                        LocalPrideMexItem(
                                prideMexItemId = 0,
                                serverId = item.id,
                                prideMexId = 0,
                                commodityId = item.commodity.id
                        )
                    },
                    receiptImages = it.receipts.flatMap { receipt -> receipt.images }.mapIndexed { index, image ->
                        PrideMexReceiptImage(
                                imageId = 0,
                                prideMexId = 0,
                                imageIndex = index + 1,
                                imageUrl = image.url
                        )
                    }
            )
        }
    }

    /**
     * Builds one bundle per item across all purchases, keyed by commodity id. The same commodity
     * in two purchases gives two bundles with the same serverId. With no latest review, score is
     * 0.0 and comment is null. A missing universe or commentNumber becomes 0.
     */
    fun toReviewBundles(contents: List<PurchaseIndexResponseContents>): List<LocalPrideMexReviewWithImage> {
        return contents.flatMap {
            it.items.map { item ->
                LocalPrideMexReviewWithImage(
                        PrideMexReview(
                                prideMexReviewId = 0,
                                serverId = item.commodity.id,
                                imageUrl = item.commodity.image,
                                markerName = item.commodity.makerName,
                                name = item.commodity.name,
                                score = item.latestReview?.score ?: 0.0,
                                comment = item.latestReview?.comment,
                                averageScore = item.commonReviewInfo.averageScore,
                                universe = item.commonReviewInfo.universe ?: 0,
                                commentNumber = item.commonReviewInfo.commentNumber ?: 0,
                                justReviewed = false
                        ),
                        listOfNotNull(item.latestReview?.allImageReviews?.firstOrNull()?.images?.firstOrNull()?.let { reviewImage ->
                            PrideMexReviewImage(
                                    imageId = 0,
                                    serverId = reviewImage.ref.id,
                                    reviewId = 0,
                                    url = reviewImage.url,
                                    kind = reviewImage.ref.kind,
                                    isPublic = reviewImage.ref.public
                            )
                        })
                )
            }
        }
    }

    /**
     * compareValues puts a null serverId before any value. sortedWith is stable, so equal ids keep
     * their loaded order.
     */
    class PurchaseItemIdComparator : Comparator<LocalPastPurchaseItemSet> {
        override fun compare(o1: LocalPastPurchaseItemSet, o2: LocalPastPurchaseItemSet): Int {
            return compareValues(o1.prideMexItem.serverId, o2.prideMexItem.serverId)
        }
    }

    class ReceiptImageIndexComparator : Comparator<PrideMexReceiptImage> {
        override fun compare(o1: PrideMexReceiptImage, o2: PrideMexReceiptImage): Int {
            return compareValues(o1.imageIndex, o2.imageIndex)
        }
    }
}
