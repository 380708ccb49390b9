package app.repository

import app.preference.PreferenceStore

/**
 * Each call goes straight to PreferenceStore; nothing is cached here.
 */
class FlagPreferenceImpl(private val pref: PreferenceStore) : AppSettings {

    override fun isFlagOn() = pref.isFlagEnabled()

    override fun setEnabled(enabled: Boolean) {
        pref.setFlagEnabled(enabled)
    }
}
