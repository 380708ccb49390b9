/*
 * Persists one has-logged-in boolean in the auth status preferences DataStore; setFlag writes it
 * inside an edit call, and observeFlag exposes a flow that maps each Preferences snapshot to that
 * boolean.
 */
package app.data.local

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AuthStatusPreferencesDataStoreImpl(
    private val context: Context,
) : FlagStore {
    /**
     * Built once and reused, so every observeFlag call returns the same flow object, and each
     * collector starts its own collection of the DataStore data.
     */
    private val hasLoggedIn: Flow<Boolean> = HasLoggedInFlow(context.authStatusPreferencesDataStore.data)

    override suspend fun setFlag(value: Boolean) {
        context.authStatusPreferencesDataStore.edit { preferences ->
            preferences[hasLoggedInKey] = value
        }
    }

    override fun observeFlag(): Flow<Boolean> {
        return hasLoggedIn
    }

    private class HasLoggedInFlow(
        private val flow: Flow<Preferences>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(HasLoggedInMapper(collector))
        }

        private class HasLoggedInMapper(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A key that has never been written reads as false.
                collector.emit(value[hasLoggedInKey] ?: false)
            }
        }
    }

    companion object {
        private val hasLoggedInKey = booleanPreferencesKey("has_logged_in")
    }
}
