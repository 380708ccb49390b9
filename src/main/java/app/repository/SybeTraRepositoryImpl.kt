/*
 * Keeps an integer counter in the preference store under a single fixed key.
 */
package app.repository

import app.data.local.PreferenceStore

class SybeTraRepositoryImpl(
    private val localDataStore: PreferenceStore,
) : CounterStore {

    override suspend fun countItems(): Int {
        // Returns 0 when no value has been stored yet.
        return localDataStore.getInt(PREF_MATTER_IMAGE_INDEX, 0)
    }

    override suspend fun updateCount(value: Int) {
        localDataStore.putInt(PREF_MATTER_IMAGE_INDEX, value)
    }

    companion object {
        private const val PREF_MATTER_IMAGE_INDEX = "sybeTraIndex"
    }
}
