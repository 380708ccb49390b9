package app.repository

import app.data.local.KeyValueStore

class SybeTraRepositoryImpl(
    private val localDataStore: KeyValueStore,
) : CounterStore {

    override suspend fun pickIndex(): Int {
        // Starts at 0 when nothing is stored under the key.
        return localDataStore.getInt(PREF_MATTER_IMAGE_INDEX, default = 0)
    }

    override suspend fun persistIndex(value: Int) {
        localDataStore.putInt(PREF_MATTER_IMAGE_INDEX, value)
    }

    companion object {
        /**
         * Renaming this key loses the index already stored.
         */
        private const val PREF_MATTER_IMAGE_INDEX = "sybeTraIndex"
    }
}
