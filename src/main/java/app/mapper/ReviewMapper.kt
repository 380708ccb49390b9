/*
 * Copies review data between the model types and their stored rows: a commodity under review, and
 * the user reviews attached to it. The row type ReviewCommodity2 is imported under the alias
 * LocalReviewCommodity. Most fields copy across under the same name. The exceptions are the ids,
 * the like id, and two fields that only the review row has.
 */
package app.mapper

import app.db.entity.ReviewCommodity2 as LocalReviewCommodity
import app.db.entity.LocalUserReview
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.review.UserReview

internal object ReviewMapper {
    /**
     * The row's commodityId becomes the model id; every other field keeps its name.
     */
    fun toReviewCommodity(localReviewCommodity: LocalReviewCommodity): ReviewCommodity {
        return ReviewCommodity(
            id = localReviewCommodity.commodityId,
            name = localReviewCommodity.name,
            makerName = localReviewCommodity.makerName,
            barcode = localReviewCommodity.barcode,
            averageScore = localReviewCommodity.averageScore,
            universe = localReviewCommodity.universe,
            commentNumber = localReviewCommodity.commentNumber,
            purchaseRank = localReviewCommodity.purchaseRank,
            reviewRank = localReviewCommodity.reviewRank,
            categoryId = localReviewCommodity.categoryId,
            categoryName = localReviewCommodity.categoryName,
            imageUrl = localReviewCommodity.imageUrl,
            lastPurchasedItemId = localReviewCommodity.lastPurchasedItemId,
            lastPurchasedAt = localReviewCommodity.lastPurchasedAt,
        )
    }

    /**
     * serverId becomes id and myLikeId becomes likeId. The row's reviewKind and commodityId have
     * no place in the model and are dropped.
     */
    fun toUserReview(localUserReview: LocalUserReview): UserReview {
        return UserReview(
            id = localUserReview.serverId,
            myReview = localUserReview.myReview,
            comment = localUserReview.comment,
            likes = localUserReview.likes,
            likeId = localUserReview.myLikeId,
            age = localUserReview.age,
            sexId = localUserReview.sexId,
            address1Id = localUserReview.address1Id,
            score = localUserReview.score,
            imageUrl = localUserReview.imageUrl,
            updatedAt = localUserReview.updatedAt
        )
    }

    /**
     * Reverses toReviewCommodity, passing 0 as the first argument and storing the model id in
     * commodityId.
     */
    fun toLocalReviewCommodity(reviewCommodity: ReviewCommodity): LocalReviewCommodity {
        return LocalReviewCommodity(
            0,
            commodityId = reviewCommodity.id,
            name = reviewCommodity.name,
            makerName = reviewCommodity.makerName,
            barcode = reviewCommodity.barcode,
            averageScore = reviewCommodity.averageScore,
            universe = reviewCommodity.universe,
            commentNumber = reviewCommodity.commentNumber,
            purchaseRank = reviewCommodity.purchaseRank,
            reviewRank = reviewCommodity.reviewRank,
            categoryId = reviewCommodity.categoryId,
            categoryName = reviewCommodity.categoryName,
            imageUrl = reviewCommodity.imageUrl,
            lastPurchasedItemId = reviewCommodity.lastPurchasedItemId,
            lastPurchasedAt = reviewCommodity.lastPurchasedAt,
        )
    }

    /**
     * The caller supplies commodityId and reviewKind because UserReview carries neither, and a
     * review read back with toUserReview loses both again. id goes to serverId, likeId goes to
     * myLikeId, and the first argument is always 0.
     */
    fun toLocalUserReview(
        commodityId: Long,
        userReview: UserReview,
        reviewKind: ReviewKind
    ): LocalUserReview {
        return LocalUserReview(
            0,
            serverId = userReview.id,
            myReview = userReview.myReview,
            comment = userReview.comment,
            likes = userReview.likes,
            myLikeId = userReview.likeId,
            age = userReview.age,
            sexId = userReview.sexId,
            address1Id = userReview.address1Id,
            score = userReview.score,
            imageUrl = userReview.imageUrl,
            reviewKind = reviewKind,
            commodityId = commodityId,
            updatedAt = userReview.updatedAt
        )
    }
}
