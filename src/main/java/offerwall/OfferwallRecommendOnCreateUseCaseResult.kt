/*
 * Carries the finished recommend page URL returned by the offerwall use case.
 */
package offerwall

data class OfferwallRecommendOnCreateUseCaseResult(
    val url: String
)
