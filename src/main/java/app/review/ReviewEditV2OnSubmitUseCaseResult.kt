/*
 * Carries the coin value returned after a review submit, or null when none applies.
 */
package app.review

data class ReviewEditV2OnSubmitUseCaseResult(
    val coin:Int?
)
