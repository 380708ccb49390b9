/*
 * Adapts the database's entry DAO to FollowStore, so follower operations read and write
 * Announcement2 rows, and the counts and lists are Room flows that re-emit when the table changes.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.Announcement2
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AnnouncementStore(private val db: CODEDatabase) : FollowStore {
    private val dao = db.entryDao()

    override suspend fun removeFollower(id: Long) {
        dao.deleteEntry(id)
    }

    // Replaces all stored rows in one transaction
    override suspend fun saveFollowers(list: List<Announcement2>) {
        // If insertEntries throws, the delete is rolled back too, and observers are notified only
        // after the commit.
        db.withTransaction {
            dao.deleteAll()
            dao.insertEntries(list)
        }
    }

    override fun observeFollowerCount(): Flow<Int> {
        return dao.observeEntryCount()
    }

    override fun observeFollowing(): Flow<Boolean> {
        // Emits true whenever the DAO query yields a non-null id, and false otherwise.
        return dao.observeEntryId().map { it != null }
    }

    override fun observeFollowers(): Flow<List<Announcement2>> {
        return dao.observeEntries()
    }

}
