/*
 * An immutable value holding one Boolean, isDismissed, compared by value.
 */
package app.mypage.usecase

data class FeatureFlagState(
    val isDismissed: Boolean,
)
