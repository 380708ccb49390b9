package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalSpendingCategory
import app.db.entity.LocalSpendingCategoryHistory
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date

/**
 * Spending categories kept in the app's database: the categories (spending_category) and the
 * recently chosen ones (spendingCategoryHistory).
 */
class SpendingCategoryLocalDataStoreImpl(
    private val database: CODEDatabase,
) : ProductStore {

    private val categoryDao = database.localSpendingCategoryDao()

    private val historyDao = database.spendingCategoryDao()

    override suspend fun clearProducts() = historyDao.deleteAll()

    override suspend fun getProduct(id: Long): LocalSpendingCategory = categoryDao.findById(id)

    // Callers count the categories of a kind ("user").
    override suspend fun getProductCount(key: String): Int = categoryDao.getAll().count { it.kind == key }

    override suspend fun getProductList(id: Long): List<LocalSpendingCategory> = categoryDao.findListById(id)

    // Callers hand a category's kind and server id and store the local id this gives (0 when none).
    override suspend fun getProductPrice(key: String, id: Long): Long =
        categoryDao.getAll().firstOrNull { it.kind == key && it.serverId == id }?.id ?: 0L

    override suspend fun listProducts(): List<LocalSpendingCategory> = categoryDao.getAll()

    // The category of this kind and server id, as the callers ask for it.
    override suspend fun saveProduct(key: String, id: Long): LocalSpendingCategory =
        categoryDao.getAll().first { it.kind == key && it.serverId == id }

    // The fetched list replaces the stored one in one transaction, so no observer sees it half
    // written; a category already stored keeps its local id.
    override suspend fun saveProductList(items: List<LocalSpendingCategory>, date: Date) = database.withTransaction {
        val stored = categoryDao.getAll()
        for (old in stored) categoryDao.delete(old)
        for (item in items) {
            categoryDao.insert(item.copy(id = stored.firstOrNull { it.kind == item.kind && it.serverId == item.serverId }?.id ?: 0L))
        }
    }

    override suspend fun updateProduct(localSpendingCategoryHistory: LocalSpendingCategoryHistory) =
        historyDao.insertAll(listOf(localSpendingCategoryHistory))

    override fun observeAllProducts(): Flow<List<LocalSpendingCategory>> = categoryDao.observeAll()

    override fun observeProducts(): Flow<List<LocalSpendingCategoryHistory>> = historyDao.observeAll()

    // In the user's order: a fetched list keeps each category's local id, which the list query sorts
    // by, so the order the category setting's reorder sent (the server's user_priority) is applied here.
    override fun observeProductList(): Flow<List<LocalSpendingCategory>> =
        categoryDao.observeList().map { list -> list.sortedBy { it.userPriority } }
}
