/*
 * Converts purchase data between three shapes. Server purchase listings are split into stored
 * purchase bundles and review bundles. A stored purchase set, with its channel, items, reviews and
 * receipt images, is assembled into the PrideMex model. The two listing converters each walk the
 * same listing on their own and leave every local id at 0. Two nested comparators give items and
 * receipt images a fixed order.
 */
package app.mapper

import app.db.entity.SolvoLin as LocalPastPurchase
import app.db.entity.LocalPrideMexItem
import app.db.entity.LocalPrideMexItemSet as LocalPastPurchaseItemSet
import app.db.entity.PrideMexSet as LocalPastPurchaseSet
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
     * depend on the order the rows were loaded in. The channel takes the stored channel's
     * server id and name, and is never a placeholder.
     */
    fun toPrideMex(localPrideMexSet: LocalPastPurchaseSet): PrideMex {

        // An item's commodity name, maker, image, scores and counts all come from the review set
        // attached to that item, not from the item row, so each item must have its review set
        // loaded.
        return PrideMex(
                id = localPrideMexSet.prideMex.serverId,
                expenseId = localPrideMexSet.prideMex.expenseId,
                shopName = localPrideMexSet.prideMex.shopName,
                shopChannel = ShopChannel(
                        id = localPrideMexSet.shopChannel.serverId,
                        name = localPrideMexSet.shopChannel.name,
                        forPlaceholder = false
                ),
                createdAt = localPrideMexSet.prideMex.createdAt,
                purchasedAt = localPrideMexSet.prideMex.purchasedAt,
                receiptImageUrls = localPrideMexSet.receiptImages.sortedWith(ReceiptImageIndexComparator()).map { it.imageUrl },
                purchaseImageUrl = localPrideMexSet.prideMex.purchaseImageUrl,
                items = localPrideMexSet.items.sortedWith(PurchaseItemIdComparator()).map { item ->
                    PrideMexItem(
                            id = item.prideMexItem.serverId,
                            commodityId = item.prideMexItem.commodityId,
                            commodityName = item.prideMexReviewSet.prideMexReview.name,
                            commodityMakerName = item.prideMexReviewSet.prideMexReview.markerName,
                            commodityImageUrl = item.prideMexReviewSet.prideMexReview.imageUrl,
                            myReviewScore = item.prideMexReviewSet.prideMexReview.score,
                            myReviewComment = item.prideMexReviewSet.prideMexReview.comment,
                            myReviewImage = item.prideMexReviewSet.prideMexReviewImage?.let {
                                // A missing stored review image gives a null myReviewImage rather
                                // than an empty ReviewImage.
                                ReviewImage(
                                        id = it.serverId,
                                        url = it.url,
                                        kind = when (it.kind) {
                                            // Only a stored kind equal to ReviewImageKind.USE.kind
                                            // maps to USE. Every other value, including unknown
                                            // codes, falls through to PACKAGE.
                                            ReviewImageKind.USE.kind -> ReviewImageKind.USE
                                            else -> ReviewImageKind.PACKAGE
                                        },
                                        isPublic = it.isPublic
                                )
                            },
                            averageScore = item.prideMexReviewSet.prideMexReview.averageScore,
                            numberOfReviewScores = item.prideMexReviewSet.prideMexReview.universe,
                            numberOfReviewComments = item.prideMexReviewSet.prideMexReview.commentNumber,
                            justReviewed = item.prideMexReviewSet.prideMexReview.justReviewed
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
        // Each listing entry gives exactly one bundle, and the output keeps the listing's order.
        return contents.map {
            // Every purchase built here is marked isLoadedAsAllTab. The images of all receipts are
            // flattened in receipt order and numbered from 1 across them. For example, receipts
            // holding 2 and 1 images give indexes 1, 2 and 3, which ReceiptImageIndexComparator
            // later sorts on. Items keep the server item id and commodity id, with their other two
            // fields set to 0.
            LocalPrideMexWithEtc(
                    purchase = LocalPastPurchase(
                            id = 0,
                            isLoadedAsAllTab = true,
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
                                0,
                                item.id,
                                0,
                                item.commodity.id
                        )
                    },
                    receiptImages = it.receipts.flatMap { receipt -> receipt.images }.mapIndexed { index, image ->
                        PrideMexReceiptImage(
                                id = 0,
                                prideMexId = 0,
                                index = index + 1,
                                imageUrl = image.url
                        )
                    }
            )
        }
    }

    /**
     * Builds one review bundle for each purchased item across all listing entries. A commodity
     * bought in several purchases therefore yields several bundles with the same commodityId.
     */
    fun toReviewBundles(contents: List<PurchaseIndexResponseContents>): List<LocalPrideMexReviewWithImage> {
        return contents.flatMap {
            // Without a latest review, score becomes 0.0 and comment null. Null universe and
            // commentNumber become 0, while averageScore is passed through as is. justReviewed
            // always starts false. Only the first image of the first image review is kept, and
            // listOfNotNull gives an empty list when any step of that chain is null.
            it.items.map { item ->
                LocalPrideMexReviewWithImage(
                        PrideMexReview(
                                id = 0,
                                commodityId = item.commodity.id,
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
                                    id = 0,
                                    serverId = reviewImage.ref.id,
                                    prideMexReviewId = 0,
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
     * Orders items by server id ascending through compareValues, which sorts nulls first when the
     * compared values are nullable.
     */
    class PurchaseItemIdComparator : Comparator<LocalPastPurchaseItemSet> {
        override fun compare(o1: LocalPastPurchaseItemSet, o2: LocalPastPurchaseItemSet): Int {
            return compareValues(o1.prideMexItem.serverId, o2.prideMexItem.serverId)
        }
    }

    /**
     * Orders receipt images by their 1-based index ascending. Because sortedWith is stable, images
     * with equal indexes keep their loaded order.
     */
    class ReceiptImageIndexComparator : Comparator<PrideMexReceiptImage> {
        override fun compare(o1: PrideMexReceiptImage, o2: PrideMexReceiptImage): Int {
            return compareValues(o1.index, o2.index)
        }
    }
}
