package app.repository

import preference.AppPreferences

class SoundPreferenceImpl(
    private val pref: AppPreferences
) : SoundSettings {

    /**
     * Delegates on every call, and nothing is cached here.
     */
    override fun isSoundEnabled(): Boolean {
        return pref.isSoundEnabled()
    }
}
