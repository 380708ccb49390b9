/*
 * An immutable result holding one Boolean, shouldShowVerificationResult.
 */
package app.mypage.usecase

data class SeldaToResult(
    val shouldShowVerificationResult: Boolean,
)
