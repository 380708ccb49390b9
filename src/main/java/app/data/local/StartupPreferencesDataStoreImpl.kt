/*
 * Persists an opened counter as an Int in the startup preferences DataStore and exposes it as a
 * flow; addToCounter writes it inside an edit call, and observeCounter maps each Preferences
 * snapshot to the key's value.
 */
package app.data.local

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartupPreferencesDataStoreImpl(
    private val context: Context,
) : ScoreCounter {
    private val openedCounter: Flow<Int?> = CounterFlow(context.startupPreferencesDataStore.data)

    /**
     * Stores count as the new value, so callers pass the full total, for example 3 after a stored
     * 2.
     */
    override suspend fun addToCounter(count: Int) {
        context.startupPreferencesDataStore.edit { preferences ->
            preferences[openedCounterKey] = count
        }
    }

    override fun observeCounter(): Flow<Int?> {
        return openedCounter
    }

    private class CounterFlow(
        private val flow: Flow<Preferences>,
    ) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            flow.collect(CounterMapCollector(collector))
        }

        private class CounterMapCollector(
            private val collector: FlowCollector<Int?>,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Emits null until the key has been written once, and callers choose the default.
                collector.emit(value[openedCounterKey])
            }
        }
    }

    companion object {
        private val openedCounterKey = intPreferencesKey("opened_counter")
    }
}
