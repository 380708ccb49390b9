/*
 * Each flag reads a bool resource on every call rather than caching it, so the value follows the
 * resource set chosen for the current build and configuration.
 */
package app.repository

import android.content.Context
import jp.cyrinix.code.R

/**
 * Feature switches of this build, read from the app's bool resources.
 */
class FeatureFlagRepositoryImpl(private val context: Context) : FeatureFlags {
    /**
     * This flag is backed by the my-page notice dismissal resource.
     */
    override fun isDismissed(): Boolean = context.resources.getBoolean(R.bool.feature_my_page_notice_dismissed)

    override fun isEnabled(): Boolean = context.resources.getBoolean(R.bool.feature_onboarding)

    override fun isSupported(): Boolean = context.resources.getBoolean(R.bool.feature_movement_bottle_v2)

    override fun isVisible(): Boolean = context.resources.getBoolean(R.bool.feature_purchase_search)
}
