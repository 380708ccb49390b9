/*
 * Reports whether sound is enabled by delegating directly to the preference store.
 */
package app.repository

import app.preference.PreferenceStore

class SoundPreferenceImpl(
    private val pref: PreferenceStore
) : SoundSettings {

    override fun isSoundEnabled(): Boolean {
        return pref.isSoundEnabled()
    }
}
