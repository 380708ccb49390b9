/*
 * Carries the offerwall page URL built by OfferwallOnCreateUseCaseImpl.
 */
package offerwall3

data class OfferwallOnCreateUseCaseResult(
    val url: String
)
