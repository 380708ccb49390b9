/*
 * Declares the DataStore named movement as a Context extension; the delegate gives one shared
 * instance, which the distance store reads and writes.
 */
package app.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

// A corrupted file is replaced with empty preferences
val Context.movementPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "movement",
    corruptionHandler = ReplaceFileCorruptionHandler {
        // The corrupted contents are discarded, so values such as the accumulated distance read
        // back as their defaults.
        emptyPreferences()
    }
)
