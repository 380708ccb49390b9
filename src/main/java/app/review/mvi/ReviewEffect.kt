/*
 * One-off effects the review list screen handles once each: an API error snackbar, opening the
 * review editor, external or reward links, and notice of a posted evaluation.
 */
package app.review.mvi

import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditParamsData

/**
 * One-off effects of the review list's view model, handled by its screen.
 */
sealed class ReviewEffect {
    data class ShowApiErrorSnackBar(val e: Throwable) : ReviewEffect()
    data class CallReviewEdit(val params: ReviewListReviewEditParamsData) : ReviewEffect()
    data class CallGalteLin(val commodityId: Long, val selectedReviewId: Long) : ReviewEffect()
    data class OpenAffiliateLink(val url: String) : ReviewEffect()
    data class OpenRewardContents(val deepLink: DeepLink) : ReviewEffect()
    data object EvaluationPosted : ReviewEffect()
}
