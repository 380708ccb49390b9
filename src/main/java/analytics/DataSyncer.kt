package analytics

/** Copies the stored profile into the app's shared profile data; DataSynchronizer does it. */
interface DataSyncer {
    suspend fun syncProfile()
}
