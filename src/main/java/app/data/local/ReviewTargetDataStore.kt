/*
 * Declares a Preferences DataStore named review_target as a Context extension property backed by a
 * single delegated instance. When the stored file cannot be read, the corruption handler replaces
 * it with empty preferences, so the saved values are lost and reads do not fail.
 */
package app.data.local

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

val Context.reviewTargetPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "review_target",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = {
            handleCorruption(it)
        }
    ),
)

/**
 * The exception is not inspected, so every kind of corruption gives the same empty result.
 */
private fun handleCorruption(it: CorruptionException): Preferences {
    return emptyPreferences()
}
