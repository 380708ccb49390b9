/*
 * Declares the startup preferences DataStore on Context; a corrupt file is replaced with empty
 * preferences, so the stored counter then reads as null.
 */
package app.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

val Context.startupPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "startup",
    corruptionHandler = ReplaceFileCorruptionHandler {
        emptyPreferences()
    },
)
