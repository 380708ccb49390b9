package resources

import jp.cyrinix.code.R

/**
 * The animations of the welcome pages, in page order.
 */
object PointExchangeRow {
    val onboardingAnimation1 = R.raw.onboarding_animation_1
    val onboardingAnimation2 = R.raw.onboarding_animation_2
    val onboardingAnimation3 = R.raw.onboarding_animation_3
    val onboardingAnimation4 = R.raw.onboarding_animation_4
}
