/*
 * Keeps two Long ids in a Preferences DataStore and exposes each as a Flow. addCount writes the
 * item id key that observeAverage reads, and removeCount writes the commodity id key that
 * observeTotal reads; each write replaces the previous value.
 */
package app.data.local

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReviewTargetPreferencesDataStoreImpl(
    private val context: Context
) : CounterStore {

    /**
     * Emits null until item_id is first written, then the latest stored id.
     */
    private val itemIdFlow: Flow<Long?> = context.reviewTargetPreferencesDataStore.data.map { preferences ->
        preferences[itemIdKey]
    }

    private val commodityIdFlow: Flow<Long?> = context.reviewTargetPreferencesDataStore.data.map { preferences ->
        preferences[commodityIdKey]
    }

    companion object {
        private val itemIdKey: Preferences.Key<Long> = longPreferencesKey("item_id")
        private val commodityIdKey: Preferences.Key<Long> = longPreferencesKey("commodity_id")
    }

    /**
     * Suspends until the DataStore edit completes; writing the same id twice leaves the stored
     * value unchanged.
     */
    override suspend fun addCount(id: Long) {
        context.reviewTargetPreferencesDataStore.edit { preferences ->
            preferences[itemIdKey] = id
        }
    }

    override suspend fun removeCount(id: Long) {
        context.reviewTargetPreferencesDataStore.edit { preferences ->
            preferences[commodityIdKey] = id
        }
    }

    override fun observeTotal(): Flow<Long?> = commodityIdFlow

    override fun observeAverage(): Flow<Long?> = itemIdFlow

}
