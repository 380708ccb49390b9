/*
 * Implements ReviewRepository on the Room review DAO, mostly by forwarding each call to one DAO
 * method. Three methods (replaceReviews, appendReviews and submitDraft) delete rows and then
 * insert new ones inside database.withTransaction, so the two steps commit or roll back together.
 * updateRating and deleteReview both read the count for a calendarId and write it back one higher
 * or one lower. The observe methods return the DAO's flows unchanged.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalUserReview
import app.db.entity.ReviewCommodity2
import jp.cyrinix.code.data.local.database.CODEDatabase
import jp.cyrinix.code.model.review.ReviewKind
import kotlinx.coroutines.flow.Flow
import java.util.Date

class CommodityInfoLocalDataStoreImpl(
    private val database: CODEDatabase
) : ReviewRepository {

    private val dao = database.reviewDao()

    override suspend fun saveDrafts(entities: List<LocalUserReview>) {
        dao.insertAll(entities)
    }

    override suspend fun discardDrafts() {
        dao.clearReviews()
    }

    /**
     * Example: a stored count of 2 is written back as 3 together with commodityId. deleteReview
     * does the reverse step.
     */
    override suspend fun updateRating(calendarId: Long, commodityId: Long) {
        val count = dao.countByTarget(calendarId)
        dao.updateRating(calendarId, count + 1, commodityId)
    }

    override suspend fun replaceReviews(
        calendarId: Long,
        entities: List<LocalUserReview>, kind: ReviewKind
    ) {
        // If insertAll fails, the transaction rolls back, so the rows removed for this kind are
        // kept.
        database.withTransaction {
            dao.removeByIdAndKind(calendarId, kind)
            dao.insertAll(entities)
        }
    }

    override suspend fun saveReview(
        calendarId: Long,
        reviewText: String,
        rating: Double,
        savedTime: Date
    ) {
        dao.updateText(calendarId, reviewText, rating, savedTime)
    }

    override suspend fun appendReviews(
        calendarId: Long,
        entities: List<LocalUserReview>,
        kind: ReviewKind
    ) {
        database.withTransaction {
            dao.deleteByIdAndKind(calendarId, kind)
            dao.insertAll(entities)
        }
    }

    override suspend fun submitDraft(entity: ReviewCommodity2) {
        // This replaces any existing row with the same commodityId. The delete and insert commit
        // as one step.
        database.withTransaction {
            dao.deleteById(entity.commodityId)
            dao.insert(entity)
        }
    }

    override fun observeReviews(
        calendarId: Long,
        reviewKind: ReviewKind
    ): Flow<List<LocalUserReview>> =
        dao.observeByKind(calendarId, reviewKind)

    override fun observeDraft(calendarId: Long): Flow<ReviewCommodity2?> =
        dao.observeById(calendarId)

    override suspend fun deleteReview(calendarId: Long) {
        val count = dao.countByTarget(calendarId)
        // Decrease the count without going below zero and clear the commodity id
        val newCount = if (count < 1) 0 else count - 1
        dao.updateRating(calendarId, newCount, null)
    }

    override suspend fun clearReviews() {
        dao.deleteAll()
    }
}
