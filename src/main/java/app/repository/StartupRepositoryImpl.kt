/*
 * Keeps a startup counter in a preferences store, first running a one-time move from an old proto
 * file. Both public methods call migrate before they read, so counts from the file are carried
 * over. countUnread raises the value by one and returns it, while countAll only reads it.
 */
package app.repository

import app.data.local.ScoreCounter
import app.data.local.SourceLoader
import app.storage.ProtoFileRemover
import kotlinx.coroutines.flow.first

class StartupRepositoryImpl(
    private val protoStartupLocalDataStore: SourceLoader,
    private val protoDataStoreFileRemover: ProtoFileRemover,
    private val startupPreferencesDataStore: ScoreCounter
) : CountRepository {
    override suspend fun countUnread() : Int {
        migrate()
        // A missing counter counts as 0, so the first call returns 1.
        val all: Int = startupPreferencesDataStore.observeCounter().first()
            ?: 0
        val next: Int = incrementCounter(all)
        startupPreferencesDataStore.addToCounter(next)
        return next
    }

    override suspend fun countAll() : Int {
        migrate()
        return startupPreferencesDataStore.observeCounter().first()
            ?: 0
    }

    // Moves the counter from the old proto file into the preferences store, then deletes the file.
    private suspend fun migrate() {
        val migrateFileName = "startup.pb"
        // Migration goes on only when invoking the remover with the file name returns true.
        if (!protoDataStoreFileRemover(migrateFileName)) return
        val prev = protoStartupLocalDataStore.fetchSourceResult()
        val migrate: Int = prev!!.counter
        startupPreferencesDataStore.addToCounter(migrate)
        protoDataStoreFileRemover.remove(migrateFileName)
    }

    private fun incrementCounter(cnt: Int): Int {
        // The counter stops at Int.MAX_VALUE instead of overflowing, so MAX_VALUE stays MAX_VALUE.
        return if (cnt != Int.MAX_VALUE) (cnt + 1) else cnt
    }
}
