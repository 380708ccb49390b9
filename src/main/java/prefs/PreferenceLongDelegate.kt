/*
 * Property delegate that backs a Long property with a SharedPreferences entry under the given key,
 * falling back to the default when the key is absent.
 */
package prefs

import android.content.SharedPreferences

import androidx.annotation.WorkerThread

import kotlin.properties.ReadWriteProperty

import kotlin.reflect.KProperty

class PreferenceLongDelegate(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Long
) : ReadWriteProperty<Any, Long> {
    
    @WorkerThread
    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        return preferences.getLong(name, defaultValue)
    }
    
    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so the
     * setter does not wait for storage.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) =
        preferences.edit().putLong(name, value).apply()
}
