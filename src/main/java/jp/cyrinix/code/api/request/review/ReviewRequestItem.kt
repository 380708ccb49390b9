/*
 * Carries an item id plus the nested ReviewRequestCommodity for a review request.
 */
package jp.cyrinix.code.api.request.review

data class ReviewRequestItem (
    val id: Long,
    val commodity: ReviewRequestCommodity
)
