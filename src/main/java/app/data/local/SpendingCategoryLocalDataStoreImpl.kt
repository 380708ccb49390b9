package app.data.local

import app.db.entity.LocalSpendingCategory
import app.db.entity.LocalSpendingCategoryHistory
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * Spending categories kept in the app's database: the categories (spending_category) and the
 * recently chosen ones (spendingCategoryHistory).
 */
class SpendingCategoryLocalDataStoreImpl(
    private val database: CODEDatabase,
) : ProductStore {

    private val categoryDao = database.recordDao5()

    private val historyDao = database.spendingCategoryDao()

    override suspend fun clearProducts() = historyDao.deleteAll()

    override suspend fun getProduct(id: Long): LocalSpendingCategory = categoryDao.findById(id)

    override suspend fun getProductCount(key: String): Int = categoryDao.countByName(key)

    override suspend fun getProductList(id: Long): List<LocalSpendingCategory> = categoryDao.findListById(id)

    override suspend fun getProductPrice(key: String, id: Long): Long = categoryDao.countByNameAndSequence(key, id)

    override suspend fun listProducts(): List<LocalSpendingCategory> = categoryDao.getAll()

    override suspend fun saveProduct(key: String, id: Long): LocalSpendingCategory =
        categoryDao.findByNameAndSequence(key, id)

    override suspend fun saveProductList(items: List<LocalSpendingCategory>, date: Date) {
        for (item in items) {
            categoryDao.insert(item)
        }
    }

    override suspend fun updateProduct(localSpendingCategoryHistory: LocalSpendingCategoryHistory) =
        historyDao.insertAll(listOf(localSpendingCategoryHistory))

    override fun observeAllProducts(): Flow<List<LocalSpendingCategory>> = categoryDao.observeAll()

    override fun observeProducts(): Flow<List<LocalSpendingCategoryHistory>> = historyDao.observeAll()

    override fun observeProductList(): Flow<List<LocalSpendingCategory>> = categoryDao.observeList()
}
