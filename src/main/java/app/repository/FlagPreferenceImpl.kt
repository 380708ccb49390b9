/*
 * Exposes the AppSettings flag as the stored in-app review request setting, reading and writing it
 * through PreferenceStore.
 */
package app.repository

import app.preference.PreferenceStore

class FlagPreferenceImpl(private val pref: PreferenceStore) : AppSettings {

    override fun isFlagOn() = pref.shouldRequestInAppReview()

    override fun setEnabled(enabled: Boolean) {
        pref.setShouldRequestInAppReview(enabled)
    }
}
