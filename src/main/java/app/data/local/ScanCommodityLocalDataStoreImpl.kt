/*
 * Keeps scanned commodities grouped by name through the cart DAO, where each save replaces every
 * commodity already stored under that name; the other methods read, observe, count or delete by
 * name, by id or all at once.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.ScannedCommodity
import app.db.entity.ScannedCommodityWithNames
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow

class ScanCommodityLocalDataStoreImpl(
    private val db: CODEDatabase,
) : CategoryStore {
    private val dao = db.cartDao()

    override suspend fun getCategories(name: String): List<ScannedCommodity> = dao.findAllByName(name)

    override suspend fun saveCategories(name: String, items: List<ScannedCommodityWithNames>) {
        // Delete and inserts share one transaction, so a failed insert rolls back the delete as
        // well.
        db.withTransaction {
            removeCategory(name)
            var priority = 0
            items.forEach {
                // Priority rises before the copy, so three items get priorities 1, 2 and 3 in list
                // order.
                priority++
                val newCategory = it.commodity.copy(priority = priority)
                val newCategoryId = dao.insertItem(newCategory)
                // Names are inserted after their commodity because each takes the row id that
                // insert returned.
                it.possibleNames.forEach { item ->
                    dao.insert(item.copy(commodityId = newCategoryId))
                }
            }
        }
    }

    override fun observeCategories(barcode: String): Flow<List<ScannedCommodity>> = dao.observeByName(barcode)

    override suspend fun getCategory(id: Long): ScannedCommodityWithNames? = dao.findWithItemsById(id)

    override suspend fun removeCategory(name: String) {
        dao.deleteByName(name)
    }

    override suspend fun clearCategories() {
        dao.deleteAll()
    }

    override suspend fun getCategoryCount(name: String): Int {
        return dao.countByName(name)
    }
}
