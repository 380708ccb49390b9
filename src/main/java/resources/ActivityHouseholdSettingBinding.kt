package resources

import jp.cyrinix.code.R

/**
 * Layout of the closing page of the welcome pager.
 */
object ActivityHouseholdSettingBinding {
    val onboardingEndLayout = R.layout.onboarding_end
}
