/*
 * Exposes the camera-light preference as an on/off flag store, where reset writes false through
 * setEnabled.
 */
package app.repository

import app.preference.PreferenceStore

class RecommendPrefStore(
    private val pref: PreferenceStore,
) : FlagStore {

    override fun setEnabled(enabled: Boolean) {
        pref.setCameraLight(enabled)
    }

    override fun isEnabled(): Boolean {
        return pref.isCameraLight()
    }

    override fun reset() {
        setEnabled(false)
    }
}
