/*
 * Pairs one page of user reviews with its paging info.
 */
package jp.cyrinix.code.model.review

import jp.cyrinix.code.model.pagenation.PageInfo

data class ReviewListResult(
    val reviews: List<UserReview>,
    val pageInfo: PageInfo
)
