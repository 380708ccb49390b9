/*
 * Keeps a newest-first list of search keywords, rewriting every row in one transaction per add;
 * observing and deleting go straight to the dao.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.CommoditySearchHistory2
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow

class CommoditySearchHistoryLocalDataStoreImpl(
    private val db: CODEDatabase
) : TagRepository {
    private val dao = db.reviewCacheDao()
    override suspend fun addTag(tag: String) {
        db.withTransaction {
            // Removing rows with the same keyword moves a repeated search to the front rather than
            // duplicating it: [a, b, c] plus b gives [b, a, c], sequences 1, 2, 3.
            val list = dao.getAllCommodities().filter { tag != it.keyword }.map { it.keyword }.toMutableList()
            list.add(0, tag)
            val sequencedList = list.mapIndexed { index, s ->
                CommoditySearchHistory2(0, s, index + 1)
            }
            dao.deleteAllCache()
            // keep only the 10 most recent entries
            dao.insertCommodities(sequencedList.take(10))
        }
    }

    override fun observeTags(): Flow<List<CommoditySearchHistory2>> {
        return dao.observeCommodities()
    }

    override suspend fun deleteTag(id: Long) {
        return dao.deleteCacheByCommodity(id)
    }

    companion object
}
