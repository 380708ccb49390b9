package common

import jp.cyrinix.code.R

/**
 * String resource ids of the commodity-info review header.
 */
object StringRes2 {
    val userReviewsHeader = R.string.user_reviews_header
    val userReviewsCount = R.string.user_reviews_count
}
