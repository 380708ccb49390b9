/*
 * Connects a remote spending-category API with a local product store and a preference store. Calls
 * that create, update, delete or reorder categories, or fetch colors and icons, go straight to the
 * API and write nothing locally here. resetCategories is the only path shown that copies remote
 * categories into local storage, stamped with the current time. Read methods build
 * SpendingCategory trees from local rows through SpendingCategoryMapper, either once or as Flows
 * that rebuild on every emission. setShowAll and observeSortEnabled share one preference key, so a
 * value written by one is seen by the other.
 */
package app.repository

import analytics.ColorCodeParser
import analytics.CurrentTimeGetter
import api.ApiException
import app.data.local.PreferenceStore
import app.data.local.ProductStore
import app.db.entity.LocalSpendingCategory
import app.db.entity.LocalSpendingCategoryHistory
import app.mapper.SpendingCategoryMapper
import data.remote.SpendingCategoryApi
import java.io.IOException
import java.util.Date
import jp.cyrinix.code.api.request.purchase.SpendingCategoryReorderRequest
import jp.cyrinix.code.api.request.purchase.SpendingCategoryReorderRequestItem
import jp.cyrinix.code.api.request.purchase.SpendingCategoryRequest
import jp.cyrinix.code.model.categorysetting.CategorySettingReorderData
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.purchase.SpendingCategoryColor
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class SpendingCategoryRepositoryImpl(
    private val remoteDataStore: SpendingCategoryApi,
    private val localDataStore: ProductStore,
    private val preferenceLocalDataStore: PreferenceStore,
    private val currentTimeGetter: CurrentTimeGetter,
    private val colorCodeParser: ColorCodeParser
) : SpendingCategoryRepository {

    override suspend fun resetCategories() {
        val categories = remoteDataStore.getSpendingCategories()
        val books = mutableListOf<LocalSpendingCategory>()
        // Default categories are added before user categories, so the saved list keeps that order;
        // both groups are mapped with parent id 0L and the same final argument 1.
        books.addAll(
            SpendingCategoryMapper.toLocalCategories(
                colorCodeParser,
                categories.default,
                "default",
                0L,
                1
            )
        )
        books.addAll(
            SpendingCategoryMapper.toLocalCategories(
                colorCodeParser,
                categories.user,
                "user",
                0L,
                1
            )
        )
        // The save time comes from currentTimeGetter, not the system clock, so tests can control
        // it.
        localDataStore.saveProductList(books, Date(currentTimeGetter.get()))
    }

    override suspend fun syncCategories() {
        // Only clears the local products; nothing is fetched from the API here.
        localDataStore.clearProducts()
    }

    @Throws(IOException::class)
    override suspend fun deleteCategory(id: Long) {
        remoteDataStore.deleteSpendingCategory(id)
    }

    @Throws(IOException::class)
    override suspend fun fetchCategoryColors(): List<SpendingCategoryColor> {
        val colors = remoteDataStore.getSpendingCategoryColors().colors
        return colors.map {
            // Each color code string goes through colorCodeParser; icons below keep their url
            // unchanged.
            SpendingCategoryColor(it.id, it.name, colorCodeParser.parse(it.code))
        }
    }

    @Throws(IOException::class)
    override suspend fun fetchCategoryIcons(): List<SpendingCategoryIcon> {
        val icons = remoteDataStore.getSpendingCategoryIcons().icons
        return icons.map {
            SpendingCategoryIcon(it.id, it.name, it.url)
        }
    }

    @Throws(IOException::class, ApiException::class)
    override suspend fun addCategory(
        name: String,
        icons: SpendingCategoryIcon,
        colors: SpendingCategoryColor
    ) {
        remoteDataStore.createSpendingCategory(
            SpendingCategoryRequest(
                name,
                icons.id,
                colors.id
            )
        )
    }

    @Throws(IOException::class)
    override suspend fun updateCategory(
        id: Long,
        name: String,
        icon: SpendingCategoryIcon,
        color: SpendingCategoryColor
    ) {
        remoteDataStore.updateSpendingCategory(
            id,
            SpendingCategoryRequest(name, icon.id, color.id)
        )
    }

    @Throws(IOException::class)
    override suspend fun reorderCategories(reorderData: List<CategorySettingReorderData>) {
        // map keeps input order, so the request lists categories in the same order as reorderData;
        // each category type is sent as its typeString.
        remoteDataStore.reorderSpendingCategories(
            SpendingCategoryReorderRequest(
                categories = reorderData.map { data ->
                    SpendingCategoryReorderRequestItem(
                        categoryId = data.categoryId,
                        categoryType = data.categoryType.typeString
                    )
                }
            )
        )
    }

    override suspend fun removeCategory(category: SpendingCategory) {
        // Writes a history row keyed by the category's kind and id, with 0L as the first value and
        // 0 as the last.
        localDataStore.updateProduct(
            LocalSpendingCategoryHistory(0L, category.kind, category.id, 0)
        )
    }

    override suspend fun fetchCategories(): List<SpendingCategory> {
        var candidates: List<SpendingCategory> = emptyList()
        // take(1) ends collection after the first list, so the function returns; if the flow
        // completes without emitting, the empty list is returned.
        observeCategoryList()
            .map { categories ->
                val bookCategory = categories.first {
                    // first throws NoSuchElementException when no default category with id 1
                    // exists, and that exception leaves this function.
                    it.kind == "default" && it.id == 1L
                }
                bookCategory.children.filter {
                    // Id 20 is dropped here; fetchSelectedCategory looks up that same id.
                    it.id != 20L
                }
            }.take(1)
            .collect { candidates = it }
        return candidates
    }

    override suspend fun setShowAll(showAll: Boolean) {
        preferenceLocalDataStore.putBoolean("spendingCategoryShouldOpenHistory", showAll)
    }

    override fun observeAllCategories(): Flow<List<SpendingCategory>> {
        // Only rows with parentId 0L become top-level entries; each one gets children built from
        // the full row list using its kind and serverId.
        return localDataStore.observeAllProducts().map { categories ->
            categories.filter { category ->
                category.parentId == 0L
            }.map {
                SpendingCategoryMapper.toSpendingCategory(
                    it,
                    SpendingCategoryMapper.toSpendingCategories(categories, it.kind, it.serverId)
                )
            }
        }
    }

    override fun observeSortEnabled(): Flow<Boolean> {
        // Reads the same key that setShowAll writes.
        return preferenceLocalDataStore.observeBoolean("spendingCategoryShouldOpenHistory", true)
    }

    override suspend fun fetchSelectedCategory(): SpendingCategory {
        return findCategoryByName("default", 20L)
    }

    override suspend fun fetchCategoriesByKind(kind: Long): List<SpendingCategory> {
        // kind is used both to query the store and as the id passed to the mapper, always under
        // parentKind "default".
        return SpendingCategoryMapper.toSpendingCategories(
            categories = localDataStore.getProductList(kind),
            parentKind = "default",
            id = kind
        )
    }

    override suspend fun fetchCategoriesFiltered(kind: String, id: Long): List<SpendingCategory> {
        val categories = localDataStore.listProducts()
        // Categories are first built with parent id 0L, then searched for the given kind and id.
        val categoryList = SpendingCategoryMapper.findCategory(
            kind,
            id,
            SpendingCategoryMapper.toSpendingCategories(categories, kind, 0L)
        )
        // 見つからない場合はデフォルトカテゴリー(14)を返す
        return if (categoryList.isNotEmpty()) {
            categoryList
        } else {
            listOf(findCategoryByName("default", 14L))
        }
    }

    override suspend fun findCategoryByName(name: String, id: Long): SpendingCategory {
        // Returns whatever saveProduct gives back for this name and id, mapped with an empty child
        // list.
        val category = localDataStore.saveProduct(name, id)
        return SpendingCategoryMapper.toSpendingCategory(category, emptyList())
    }

    override fun observeCategoryList(): Flow<List<SpendingCategory>> {
        return localDataStore.observeProductList().map { categories ->
            val defaultCategories = SpendingCategoryMapper.toSpendingCategories(
                categories = categories,
                parentKind = "default",
                id = 0L
            )
            val userCategories = SpendingCategoryMapper.toSpendingCategories(
                categories,
                "user",
                0L
            )
            defaultCategories + userCategories
        }
    }

    override fun observeCategories(): Flow<List<SpendingCategory>> {
        // combine emits again whenever either flow emits, pairing the latest value of each; output
        // order follows the history rows.
        return localDataStore.observeProducts().combine(localDataStore.observeProductList()){ products, categories ->
            products.map { history ->
                val category = categories.first {
                    // first throws if a history row has no category with a matching kind and
                    // serverId.
                    history.kind == it.kind && history.serverId == it.serverId
                }
                SpendingCategoryMapper.toSpendingCategory(
                    category, SpendingCategoryMapper.toSpendingCategories(categories, category.kind, category.serverId)
                )
            }
        }
    }

    override suspend fun renameCategory(name: String, id: Long): SpendingCategory {
        val category = localDataStore.saveProduct(name, id)
        // The second lookup uses the renamed row's kind and parentId, so the parent row is
        // returned; for example, a "user" row with parentId 5 returns the row for ("user", 5),
        // with no children.
        val book = localDataStore.saveProduct(category.kind, category.parentId)
        return SpendingCategoryMapper.toSpendingCategory(
            book, emptyList()
        )
    }

    override suspend fun countCategories(): Int {
        // Counts only rows under "user".
        return localDataStore.getProductCount("user")
    }

    companion object
}
