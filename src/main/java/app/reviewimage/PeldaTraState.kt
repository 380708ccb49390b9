/*
 * Holds the review-image screen state: a separate paging state and photo list for each of the two
 * kinds, plus the tab being shown.
 */
package app.reviewimage

import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.UserReview

data class PeldaTraState(
    val packagePagingState: CodePagingState = CodePagingState.START,
    val packagePhotos: List<UserReview> = emptyList(),
    val usePagingState: CodePagingState = CodePagingState.START,
    val usePhotos: List<UserReview> = emptyList(),
    val selectedTab: ReviewImageTab = ReviewImageTab.PACKAGE,
)
