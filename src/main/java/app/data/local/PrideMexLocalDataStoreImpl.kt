/*
 * Keeps purchase, item and review data in a Room database through one RecordDao taken from the
 * database at construction. Most writes that add or remove records run inside
 * database.withTransaction and end with updatePageInfo, which rewrites the offsets of page-info
 * rows 1 and 2 with current counts unless those offsets are negative. saveArticleBatch inserts
 * rows only where a lookup finds no existing row, then either sets the list's page offset to -1 or
 * refreshes counts. The observe methods return DAO Flows, with a zero-offset default when a page
 * row is missing.
 */
package app.data.local

import androidx.room.withTransaction
import app.calendar.db.RecordDao
import app.data.local.LocalPrideMexReviewWithImage
import app.data.local.LocalPrideMexWithEtc
import app.db.entity.PrideMexPageInfo
import app.db.entity.PrideMexReviewImage
import app.db.entity.PrideMexSet
import jp.cyrinix.code.data.local.database.CODEDatabase
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PrideMexLocalDataStoreImpl(
    private val database: CODEDatabase,
) : ArticleStore {

    /**
     * Created once per instance and shared by every method, so all calls go through the same
     * database.
     */
    private val prideMexDao: RecordDao = database.recordDao()

    override fun observeArticles(): Flow<List<PrideMexSet>> {
        return prideMexDao.observeAllWithDetails()
    }

    override suspend fun markArticleRead(localArticleId: Long) {
        prideMexDao.deleteByRowId(localArticleId)
    }

    /**
     * Clearing and recounting share one transaction, so observers never see cleared records
     * alongside a stale count in row 1.
     */
    override suspend fun markAllRead() = database.withTransaction {
        prideMexDao.clearRecords()
        updatePageInfo()
    }

    override suspend fun updateArticle(localArticleId: Long, score: Double, reviewComment: String, isVisibleSpecial: Boolean) = database.withTransaction {

        // isVisibleSpecial set to true forces ownership without a query. Otherwise the result is
        // compared with true, so a null result counts as false.
        val isOwner = if (isVisibleSpecial) true else prideMexDao.existsById(localArticleId) == true

        prideMexDao.updateAmount(localArticleId, score, reviewComment, isOwner)

        updatePageInfo()
    }

    override suspend fun setArticleTags(localArticleId: Long, isSelected: Set<Long>) {
        val ids = isSelected
        // An empty set returns before a transaction opens, so nothing is deleted and the page
        // counts are not refreshed.
        if (ids.isEmpty()) return

        database.withTransaction {
            prideMexDao.deleteByIds(ids)

            // The parent row is removed once no rows remain under it. Deleting the last two
            // children of a group therefore deletes the group too.
            val isOnlyEntryInGroup = prideMexDao.countByParent(localArticleId) == 0
            if (isOnlyEntryInGroup) {
                prideMexDao.deleteById(localArticleId)
            }
            updatePageInfo()
        }
    }

    override suspend fun setArticleScore(localArticleId: Long, isVisibleSecret: Double?, isVisibleLimited: Int, isVisibleSpecial: Int) {
        prideMexDao.updateScore(localArticleId, isVisibleSecret, isVisibleLimited, isVisibleSpecial)
    }

    override suspend fun setArticlePinned(localArticleId: Long, listId: Int, isVisible: Boolean) {
        val column = listId
        prideMexDao.updateFlag(localArticleId, column, isVisible)
    }

    override suspend fun saveArticleBatch(
        settings: List<LocalPrideMexWithEtc>,
        temp: List<LocalPrideMexReviewWithImage>,
        listId: Int,
        isAll: Boolean,
    ) {
        database.withTransaction {
            prideMexDao.let { dao ->
                for (storeNote in settings) {
                    val n = storeNote.purchase
                    val existingId = dao.findRowId(n.serverId)

                    // A purchase not stored yet is inserted together with its receipt images
                    val parentId = if (existingId == null) {
                        // isLoadedAsAllTab is true only when the batch belongs to list 1.
                        val insertedId = dao.insertNote(n.copy(isLoadedAsAllTab = listId == 1))
                        // Images are numbered from 1 in list order, so three images get the
                        // indexes 1, 2 and 3.
                        val childImages = storeNote.receiptImages.mapIndexed { index, childEntity ->
                            childEntity.copy(prideMexId = insertedId, index = index + 1)
                        }
                        dao.insertRecords(childImages)
                        insertedId
                    } else existingId

                    // This runs for new and already stored purchases alike, but only for list 1.
                    if (listId == 1) dao.deleteStale(n.serverId)

                    // Items whose serverId already resolves are skipped, so repeating a batch adds
                    // no duplicates. New items attach to parentId, whether that row was just
                    // inserted or found.
                    val newItems = storeNote.items.filter { e -> dao.findIdByKey(e.serverId) == null }
                    for (e in newItems) {
                        dao.insertReminder(e.copy(e.id, e.serverId, parentId, e.commodityId))
                    }

                }
                for (tempEntity in temp) {
                    // When a review already exists for this commodity, the whole entry is skipped,
                    // including its images.
                    val alreadyExists = dao.findLatestId(tempEntity.review.commodityId) != null

                    if (!alreadyExists) {
                        val insertedTempId = dao.insertAndGetId(tempEntity.review)
                        val childImages = tempEntity.reviewImages.map { image ->
                            image.copy(prideMexReviewId = insertedTempId)
                        }
                        dao.insertEntries(childImages)
                    }
                }
                if (isAll) {
                    // A missing row is created with the default. Offset -1 then stops
                    // updatePageInfo from overwriting it for ids 1 and 2.
                    val pageInfo = dao.findItemById(listId) ?: PrideMexPageInfo(0L, listId, 0)
                    dao.insertItem(pageInfo.copy(offset = -1))
                } else {
                    updatePageInfo()
                }
            }
        }
    }

    override suspend fun setArticleFilter(
        localCommodityId: Long,
        isRemoved: PrideMexReviewImage
    ) {
        // With no review for the commodity, the image is not stored and no error is raised.
        prideMexDao.findLatestId(localCommodityId)?.let { localCommodityReviewId ->
            val imgWithId = isRemoved.copy(
                prideMexReviewId = localCommodityReviewId
            )
            prideMexDao.insertEntries(listOf(imgWithId))
        }
    }

    override fun observeArticlePage(listId: Int): Flow<PrideMexPageInfo> {
        return prideMexDao.observeItemById(listId)
            .map { info ->
                info ?: PrideMexPageInfo(0L, listId, 0)
            }
    }

    private suspend fun updatePageInfo() {
        val dao = prideMexDao
        val consumableInfo = dao.findItemById(1) ?: PrideMexPageInfo(0L, 1, 0)
        val settingsInfo = dao.findItemById(2) ?: PrideMexPageInfo(0L, 2, 0)

        // A negative offset, written by saveArticleBatch when isAll is set, is never
        // overwritten here; only non-negative counts are refreshed.
        if (consumableInfo.offset >= 0) {
            // For example, 12 stored records give row 1 an offset of 12.
            val count = dao.countRecords()
            dao.insertItem(consumableInfo.copy(offset = count))
        }
        if (settingsInfo.offset < 0) return
        val reviewCount = dao.countReviews()
        dao.insertItem(settingsInfo.copy(offset = reviewCount))
    }

    /**
     * updatePageInfo is not called here because the page-info rows are themselves cleared.
     */
    override suspend fun clearArticles() = database.withTransaction {
        prideMexDao.clearPageInfo()
        prideMexDao.clearTemp()
        prideMexDao.clearCache()
    }

    override suspend fun removeArticle(localArticleId: Long) = database.withTransaction {
        prideMexDao.deleteById(localArticleId)
        updatePageInfo()
    }


    override suspend fun saveArticle(localId: Long, title: String?, sendImages: Long, minPrice: Date, maxPrice: String?) {
        prideMexDao.updateRecord(localId, title, sendImages, minPrice, maxPrice)
    }
}
