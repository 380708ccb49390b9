/*
 * Models a product review as one of two cases, editable with an item ID or read-only; whether the
 * edit-my-review option shows depends only on which case is held.
 */
package jp.cyrinix.code.model.reviewlist

import jp.cyrinix.code.model.review.ReviewCommodity

/**
 * レビュー情報
 *
 * @property reviewCommodity 商品のレビュー情報
 */
sealed class ReviewListReviewEditData {
    abstract val reviewCommodity: ReviewCommodity
    val isShowEditMyReview: Boolean get() = this is EditableV2

    data class EditableV2(
        override val reviewCommodity: ReviewCommodity,
        val itemId: Long
    ) : ReviewListReviewEditData()

    data class ReadOnly(override val reviewCommodity: ReviewCommodity) : ReviewListReviewEditData()
}
