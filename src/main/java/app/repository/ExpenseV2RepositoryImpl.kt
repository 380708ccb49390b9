/*
 * Pulls one expense from the server into the local stores and tracks the editing date in
 * preferences. markSynced fetches the expense by id, maps it to a purchase record, its items and
 * its receipt images, and saves each to its own store. It also writes purchasedAt to preferences,
 * which is what getLastSyncDate returns afterwards. loadIfNeeded works the other way: it asks the
 * server to delete the expense tied to the stored purchase.
 */
package app.repository

import app.data.local.CategoryStore
import app.data.local.ItemDao
import app.data.local.ProductStore
import app.data.local.SettingsStore
import app.data.local.PurchaseLocalDataStore
import app.db.entity.ScannedCommodityWithNames
import app.mapper.ExpenseMapper
import app.preference.PreferenceStore
import data.remote.ExpenseApi
import java.util.Date
import jp.cyrinix.code.api.response.expense.ExpenseShowResponseContents

class ExpenseV2RepositoryImpl(
    private val remoteDataStore: ExpenseApi,
    private val purchaseLocalDataStore: PurchaseLocalDataStore,
    private val scanCommodityLocalDataStore: CategoryStore,
    private val purchaseItemLocalDataStore: ItemDao,
    private val spendingCategoryLocalDataStore: ProductStore,
    private val receiptImageLocalDataStore: SettingsStore,
    private val pref: PreferenceStore
) : SyncRepository {
    override suspend fun loadIfNeeded() {
        val expense = purchaseLocalDataStore.get()
        expense?.let {
            // This runs only when the local store holds a purchase; with none, loadIfNeeded does
            // nothing.
            remoteDataStore.deleteExpense(expense.serverExpenseId)
        }
    }

    override fun getLastSyncDate(): Date = pref.getEditingPurchasedAt()

    override suspend fun markSynced(expenseId: Long) {
        val res: ExpenseShowResponseContents = remoteDataStore.showExpense(expenseId)
        val purchase = ExpenseMapper.toExpenseRecord(res)
        purchaseLocalDataStore.saveSettings(purchase)
        // Saving this date lets getLastSyncDate return it until the next markSynced call.
        pref.setEditingPurchasedAt(purchase.purchasedAt)
        val purchaseItems = ExpenseMapper.toPurchaseItems(res.price, res.items, res.nonItems)
        purchaseItems.map { purchaseItem ->
            purchaseItem.commodity?.let { commodity ->
                val commodityWithNames = ScannedCommodityWithNames(commodity, listOf())
                // Each commodity is stored under its barcode with an empty names list.
                scanCommodityLocalDataStore.saveCategories(commodity.barcode, listOf(commodityWithNames))
            }
            var newPurchaseItem = purchaseItem.item
            // A category lookup needs both origin and id; if either is null, the item keeps its
            // mapped categoryId.
            if (purchaseItem.categoryOrigin != null && purchaseItem.categoryId != null) {
                val category = spendingCategoryLocalDataStore.getProductPrice(purchaseItem.categoryOrigin!!, purchaseItem.categoryId!!.toLong())
                newPurchaseItem = newPurchaseItem.copy(categoryId = category)
            }
            // Items are saved with null tags.
            purchaseItemLocalDataStore.saveWithTags(newPurchaseItem,null)
        }
        val receiptImages = ExpenseMapper.toReceiptImages(res.receipts)
        receiptImages.map { image ->
            receiptImageLocalDataStore.saveSetting(image)
        }
    }
}
