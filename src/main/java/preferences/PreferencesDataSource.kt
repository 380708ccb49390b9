package preferences

import android.content.Context

/**
 * Small string settings kept in the app's shared preferences.
 */
class PreferencesDataSource(context: Context) {
    private val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
