/*
 * Stores dated entries through the flag DAO, formatting every Date with one minute-precision
 * pattern in the US locale. updateDraft inserts a temporal entry and then trims temporal entries
 * down to one. loadDrafts clears entries and then trims non-temporal ones down to 30. isDraftStale
 * looks an entry up using the same formatted time string.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalGartaNia
import jp.cyrinix.code.data.local.database.CODEDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GartaNiaLocalDataStoreImpl(
    private val database: CODEDatabase
) : ReviewDraftStore {

    private val dao = database.flagDao()
    /**
     * Dates in the same minute format to the same string, so isDraftStale treats them as equal.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US)


    override suspend fun saveDraft(
        partnerId: Long,
        date: Date,
        ratingId: Int
    ) {
        dao.updateFlag(partnerId, dateFormat.format(date), ratingId)
    }

    override suspend fun clearDrafts() {
        dao.deleteAll()
    }

    override suspend fun updateDraft(
        ratingId: Long,
        date: Date,
        photoFile: String,
        amount: Int,
        lastUpdated: Date
    ) {

        // Setting temporal = true puts this entry in the group counted by countFlags(true) below.
        val entity = LocalGartaNia(
            id = 0L,
            userId = ratingId,
            time = dateFormat.format(date),
            tel = photoFile,
            total = amount,
            temporal = true,
            createdAt = lastUpdated
        )

        database.withTransaction {
            dao.insertFlag(entity)

            // Remove entries while more than one remains
            while (dao.countFlags(true) > 1) {
                dao.setFlags(true)
            }
        }
    }

    override suspend fun loadDrafts() {
        database.withTransaction {
            dao.clearFlags()
            // Remove entries while more than 30 remain
            while (dao.countFlags(false) > 30) {
                dao.setFlags(false)
            }
        }
    }

    override suspend fun isDraftStale(
        ratingId: Long,
        date: Date,
        photoFile: String,
        amount: Int
    ): Boolean {
        val existing = dao.findFlagId(
            ratingId,
            dateFormat.format(date),
            photoFile,
            amount
        )
        // The result depends only on whether a matching row is found.
        return existing != null
    }

}
