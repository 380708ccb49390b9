/*
 * Implements refresh by asking the local store to sync.
 */
package app.repository

import app.data.local.Syncable

class AnnouncementCacheClearer(
    private val localDataStore: Syncable,
) : Refresher {
    override suspend fun refresh() {
        localDataStore.sync()
    }
}
