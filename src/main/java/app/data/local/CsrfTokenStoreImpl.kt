package app.data.local

import preferences.PreferencesDataSource

/**
 * Keeps the state value sent with an Apple sign-in, which the redirect must bring back.
 */
class CsrfTokenStoreImpl(private val preferences: PreferencesDataSource) : ValueHolder {
    override fun getValue(): String = preferences.getString(KEY)

    override fun setValue(value: String) {
        preferences.putString(KEY, value)
    }

    private companion object {
        const val KEY = "apple_login_state"
    }
}
