/*
 * Property delegate that backs a String property with a SharedPreferences entry under the given
 * key, falling back to the default when the key is absent.
 */
package prefs

import android.content.SharedPreferences

import androidx.annotation.WorkerThread

import kotlin.properties.ReadWriteProperty

import kotlin.reflect.KProperty

class PreferenceStringDelegate(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: String
) : ReadWriteProperty<Any, String> {
    
    @WorkerThread
    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        // Kotlin sees getString as returning a nullable String; orEmpty turns a null into "" so
        // the property stays non-null.
        return preferences.getString(name, defaultValue).orEmpty()
    }
    
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) =
        preferences.edit().putString(name, value).apply()
}
