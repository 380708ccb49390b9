/*
 * Stores scan history entries through the user review DAO, and the whole save runs in one
 * transaction. A save deletes rows matching the entry's id, then reinserts the entry with the next
 * sequence number, so a re-saved entry moves to the newest position instead of appearing twice.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.ScanHistory
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow

class ScanHistoryLocalDataStoreImpl(
    private val db: CODEDatabase,
) : PlaylistStore {
    private val dao = db.userReviewDao()

    override suspend fun savePlaylist(playlist: ScanHistory) {
        db.withTransaction {
            dao.deleteUserReviewsByCommodity(playlist.id)
            dao.insertUserReview(
                playlist.copy(
                    sequence = maxSequence() + 1
                )
            )
            // Keeps the history from growing past 50 entries
            if (findAll().size > 50) trimOldest()
        }
    }

    override fun observePlaylists(): Flow<List<ScanHistory>> = dao.getAllUserReviews()

    override suspend fun removePlaylist(id: Long) {
        dao.deleteUserReviewsByCommodity(id)
    }

    override suspend fun clearPlaylists() {
        dao.deleteAllUserReviews()
    }

    suspend fun trimOldest() = dao.deleteMyReviews()

    /**
     * A null from the DAO counts as 0.
     */
    suspend fun maxSequence() = dao.getUserReviewCount() ?: 0

    suspend fun findAll() = dao.getAllUserReviewList()
}
