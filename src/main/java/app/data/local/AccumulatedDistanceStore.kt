/*
 * Keeps one distance value as a double under a fixed key in the shared movement preferences
 * DataStore; writes replace that value, and observers get a flow that emits again each time the
 * store changes.
 */
package app.data.local

import android.content.Context
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AccumulatedDistanceStore(
    private val context: Context
) : ScoreStore {
    companion object {
        /**
         * The key name is what the stored file holds, so renaming it makes earlier saved distances
         * unreadable.
         */
        private val accumulatedDistanceKey =
            doublePreferencesKey("accumulated_distance_meters")
    }

    // Missing value is reported as 0.0
    private val distanceFlow = context.movementPreferencesDataStore.data
        .map { preferences ->
            preferences[accumulatedDistanceKey] ?: 0.0
        }

    // Stores the given value as the new accumulated distance
    override suspend fun addScore(score: Double) {
        // edit applies the change atomically and suspends until it is persisted, after which
        // distanceFlow emits the new value.
        context.movementPreferencesDataStore.edit { preferences ->
            preferences[accumulatedDistanceKey] = score
        }
    }

    override fun observeScore(): Flow<Double> {
        return distanceFlow
    }
}
