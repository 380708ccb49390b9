/*
 * Turns stored purchase rows into PurchaseItem values and writes them back. On reads, each row's
 * category id is matched against stored categories and its commodity id is looked up in the
 * commodity store. On writes, a SpendingCategory's kind and id are resolved to a stored category
 * id first. Items come back as one-shot lists or as a Flow that re-emits when items or categories
 * change. Most other members pass straight through to the item DAO, and one boolean flag lives in
 * preferences.
 */
package app.repository

import app.data.local.CategoryStore
import app.data.local.ItemDao
import app.data.local.ProductStore
import app.db.entity.LocalItemDetailScore
import app.db.entity.LocalPurchaseItem
import app.db.entity.LocalSpendingCategory
import app.mapper.CommodityMapper
import app.mapper.SpendingCategoryMapper
import app.preference.PreferenceStore
import jp.cyrinix.code.model.purchase.ItemDetailScore
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The class holds only the injected stores and no state of its own, so its methods can be called
 * in any order.
 */
class PurchaseItemRepositoryImpl(
    private val purchaseItemLocalDataStore: ItemDao,
    private val spendingCategoryLocalDataStore: ProductStore,
    private val commodityLocalDataStore: CategoryStore,
    private val pref: PreferenceStore
) : app.repository.PurchaseItemRepository {

    override suspend fun clearItems() = purchaseItemLocalDataStore.clearAll()

    /**
     * Only this item's category is fetched, not the full list, so the mapper sees at most one
     * candidate. With no category id an empty list is passed and the category stays null.
     */
    override suspend fun findItem(pkey: Long): PurchaseItem {
        val item = purchaseItemLocalDataStore.findById(pkey)
        val category = item.categoryId?.let { spendingCategoryLocalDataStore.getProduct(it) }
        return item.map(listOfNotNull(category))
    }

    /**
     * combine waits until both flows have emitted once, then re-maps every item whenever either
     * flow emits, so a category change shows up even when no item row changed.
     */
    override fun observeItems(): Flow<List<PurchaseItem>> {
        val itemFlow = purchaseItemLocalDataStore.observeAll()
        val categoryFlow = spendingCategoryLocalDataStore.observeProductList()
        return combine(itemFlow, categoryFlow) { items, categories ->
            items.map { it.map(categories) }
        }
    }

    override suspend fun getItems(): List<PurchaseItem> {
        val categories = spendingCategoryLocalDataStore.listProducts()
        return purchaseItemLocalDataStore.getAll().map { it.map(categories) }
    }

    override suspend fun deleteAll() = purchaseItemLocalDataStore.deleteAll()

    override suspend fun countAll(): Int = purchaseItemLocalDataStore.countAll()

    override suspend fun flushItems() = purchaseItemLocalDataStore.prune()

    /**
     * Returns null when no row has this name; otherwise uses the same single-category lookup as
     * findItem.
     */
    override suspend fun findItemByName(name: String): PurchaseItem? {
        val item = purchaseItemLocalDataStore.findByName(name)
        val category = item?.categoryId?.let { spendingCategoryLocalDataStore.getProduct(it) }
        return item?.map(listOfNotNull(category))
    }

    override suspend fun hasItems(): Boolean = purchaseItemLocalDataStore.isEmpty()

    /**
     * Same null handling and single-category lookup as findItemByName, applied to the row the
     * DAO's findLatest returns.
     */
    override suspend fun getFirstItem(): PurchaseItem? {
        val item = purchaseItemLocalDataStore.findLatest()
        val category = item?.categoryId?.let { spendingCategoryLocalDataStore.getProduct(it) }
        return item?.map(listOfNotNull(category))
    }

    override suspend fun reloadItems() = purchaseItemLocalDataStore.refresh()

    override suspend fun getItemCount(): Int = purchaseItemLocalDataStore.countPending()

    override suspend fun removeItem(count: Int) = purchaseItemLocalDataStore.trimTo(count)

    override suspend fun isLoaded(): Boolean = purchaseItemLocalDataStore.hasPending()

    override suspend fun clearCache() = purchaseItemLocalDataStore.flush()

    override suspend fun getItemQuantity(itemId: Long): Int =
        purchaseItemLocalDataStore.countSince(itemId)

    /**
     * Same pattern again, for the row the DAO's findAfter returns for this id.
     */
    override suspend fun getItemById(itemId: Long): PurchaseItem? {
        val item = purchaseItemLocalDataStore.findAfter(itemId)
        val category = item?.categoryId?.let { spendingCategoryLocalDataStore.getProduct(it) }
        return item?.map(listOfNotNull(category))
    }

    /**
     * Reads the guide-shown preference; setEditing below writes it through the matching setter.
     */
    override fun isEditing(): Boolean = pref.isPurchaseItemGuideShown()

    override suspend fun queryTotal(useLegacy: Boolean): Long =
        purchaseItemLocalDataStore.insert(useLegacy)

    override fun setEditing(isEditing: Boolean) {
        pref.setPurchaseItemGuideShown(isEditing)
    }

    override suspend fun getItemsSorted(): List<PurchaseItem> {
        val categories = spendingCategoryLocalDataStore.listProducts()
        return purchaseItemLocalDataStore.getPending().map { it.map(categories) }
    }

    /**
     * The category's kind and id are turned into a local id once, and then every listed item gets
     * that id in a single DAO call.
     */
    override suspend fun reassignCategory(itemIds: Collection<Long>, category: SpendingCategory) {
        val categoryId = spendingCategoryLocalDataStore.getProductPrice(category.kind, category.id)
        purchaseItemLocalDataStore.markSynced(itemIds, categoryId)
    }

    override suspend fun deleteItem(item: PurchaseItem) = purchaseItemLocalDataStore.deleteById(item.id)

    /**
     * Priority is always written as 0. The category is resolved the same way as in
     * reassignCategory and is null when the item has none.
     */
    override suspend fun addOrUpdate(item: PurchaseItem, itemDetailScores: List<ItemDetailScore>?) {
        val localItem = LocalPurchaseItem(
            id = item.id,
            serverId = item.serverId,
            priority = 0,
            barcode = item.barcode,
            commodityId = item.commodity?.id,
            quantity = item.quantity,
            categoryId = item.category?.let { spendingCategoryLocalDataStore.getProductPrice(it.kind, it.id) },
            price = item.price,
            adjustment = item.adjustment,
            priceMatchDetailId = item.priceMatchDetailId,
        )
        // Each score is built with id 0L. A null score list stays null rather than becoming an
        // empty list.
        val localScores = itemDetailScores?.map { score ->
            LocalItemDetailScore(0L, score.itemId, score.detailId, score.score)
        }
        // The item and its scores go to the DAO together in one call.
        purchaseItemLocalDataStore.saveWithTags(localItem, localScores)
    }

    /**
     * Matching is by id within the given list. A null categoryId gives a null category and never
     * reaches the fallback, which runs once for each item whose id is missing from the list.
     */
    private suspend fun LocalPurchaseItem.map(categories: List<LocalSpendingCategory>): PurchaseItem {
        val category = categoryId?.let { id ->
            categories.firstOrNull { it.id == id }?.let { SpendingCategoryMapper.toSpendingCategory(it, emptyList()) }
                // Falls back to the stored default category when no matching one is given
                ?: SpendingCategoryMapper.toSpendingCategory(
                    spendingCategoryLocalDataStore.saveProduct("default", 14L),
                    emptyList()
                )
        }

        return PurchaseItem(
            id = id,
            serverId = serverId,
            barcode = barcode,
            commodity = commodityId?.let {
                // The commodity is looked up per item, so mapping n items can take up to n store
                // calls. A missing commodity leaves the field null.
                commodityLocalDataStore.getCategory(it)?.let { local -> CommodityMapper.toCommodityWithPossibleNames(local) }
            },
            quantity = quantity,
            category = category,
            price = price,
            adjustment = adjustment,
            priceMatchDetailId = priceMatchDetailId,
        )
    }
}
