package app.data.local

import app.preference.PreferenceStore

/**
 * Keeps the state value sent with an Apple sign-in, which the redirect must bring back.
 */
class CsrfTokenStoreImpl(private val preferences: PreferenceStore) : ValueHolder {
    override fun getValue(): String = preferences.getAppleCsrfToken()

    override fun setValue(value: String) {
        preferences.setAppleCsrfToken(value)
    }
}
