/*
 * Reads and writes single Int and Long values in a named private SharedPreferences file, which is
 * looked up again on each call. Missing keys read as 0. Puts use apply, so the value is visible in
 * memory at once and is written to disk asynchronously.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences

class PrefsUtil {
    companion object {
        fun getInt2(context: Context, fileName: String, key: String): Int {
            return getPrefs(context, fileName).getInt(key, 0)
        }

        fun putInt2(context: Context, fileName: String, key: String, value: Int) {
            getPrefs(context, fileName).edit().putInt(key, value).apply()
        }

        fun getLong2(context: Context, fileName: String, key: String): Long {
            return getPrefs(context, fileName).getLong(key, 0L)
        }

        fun putLong2(context: Context, fileName: String, key: String, value: Long) {
            getPrefs(context, fileName).edit().putLong(key, value).apply()
        }

        private fun getPrefs(context: Context, name: String): SharedPreferences {
            val prefs =
                context.getSharedPreferences(name, Context.MODE_PRIVATE)
            return prefs
        }
    }
}
