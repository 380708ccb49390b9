/*
 * Maps sync-named operations onto clearing, reading and writing receipt info tables through the
 * maintenance DAO, plus one boolean preference. Preference reads and writes are switched to the IO
 * dispatcher, while DAO calls run in the caller's context. applySyncResult stores a parent setting
 * row and then child rows tagged with its generated id, which the per-setting readers later query
 * by setting.id.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalReceiptInfo
import app.db.entity.ReceiptInfoDetail2
import app.db.entity.ReceiptInfoPayment2
import app.db.entity.ReceiptInfoPoint2
import app.db.entity.ReceiptInfoSummary2
import app.preference.PreferenceStore
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReceiptInfoLocalDataStoreImpl(
    private val db: CODEDatabase,
    private val pref: PreferenceStore
) : SyncRepository {

    private val dao = db.maintenanceDao()

    override suspend fun clearSync() {
        dao.clearExpenses()
        dao.clearMonths()
        // Resets the same flag that hasSyncError reads and setWifiOnly writes.
        withContext(Dispatchers.IO) {
            pref.setClaimReceiptOcr(false)
        }
    }

    override suspend fun startSync() {
        dao.clearIncomes()
    }

    override suspend fun stopSync() {
        dao.clearMonths()
    }

    override suspend fun setSyncEnabled(id: Long, isDate: Boolean) {
        dao.findEntryByIdAndFlag(id, isDate)
    }

    override suspend fun resetSync() {
        dao.clearSettings()
    }

    override suspend fun flushSync() {
        dao.clearBudgets()
    }

    override suspend fun isSyncing(): Boolean {
        // True whenever the DAO returns any latest date; null means none is stored.
        return dao.getLatestDate() != null
    }

    override suspend fun hasSyncError(): Boolean {
        return withContext(Dispatchers.IO) {
            pref.isClaimReceiptOcr()
        }
    }

    override suspend fun setWifiOnly(enabled: Boolean) {
        return withContext(Dispatchers.IO) {
            pref.setClaimReceiptOcr(enabled)
        }
    }

    override suspend fun getSyncState(): LocalReceiptInfo? {
        return dao.getSetting()
    }

    override suspend fun applySyncResult(
        setting: LocalReceiptInfo,
        detailList: List<ReceiptInfoDetail2>,
        categoryList: List<ReceiptInfoPayment2>,
        budget: ReceiptInfoPoint2?
    ) {
        // Parent and children commit together, so a failure leaves no setting without its child
        // rows.
        db.withTransaction {
            // The id returned here becomes each child's receiptInfoId, e.g. a setting stored as
            // row 7 gives every copied detail, payment and point receiptInfoId 7; the passed-in
            // objects stay unchanged.
            val id = dao.insertSetting(setting)
            detailList.forEach { dao.insertExpenseCategory(it.copy(receiptInfoId = id)) }
            categoryList.forEach { dao.insertIncomeCategory(it.copy(receiptInfoId = id)) }
            // A null budget writes no point row for this setting.
            if (budget != null) {
                dao.insertBudget(budget.copy(receiptInfoId = id))
            }
        }
    }

    /**
     * The setting must carry the id assigned when it was inserted, or no children match.
     */
    override suspend fun getSyncCursor(setting: LocalReceiptInfo): ReceiptInfoPoint2? {
        return dao.getBudget(setting.id)
    }

    override suspend fun getSyncFlags(setting: LocalReceiptInfo): List<ReceiptInfoPayment2> {
        return dao.getIncomeCategories(setting.id)
    }

    /**
     * Inserts the tag and returns what insertTag returns.
     */
    override suspend fun getSyncMeta(tag: ReceiptInfoSummary2): Long {
        return dao.insertTag(tag)
    }

    override suspend fun getSyncOptions(setting: LocalReceiptInfo): List<ReceiptInfoDetail2> {
        return dao.getExpenseCategories(setting.id)
    }

    override suspend fun listSyncWidgets(type: Int?): List<ReceiptInfoSummary2> {
        // A null type lists every tag; any other value, e.g. 2, is passed on as the kind filter.
        return if (type == null) {
            dao.getAllTags()
        } else {
            dao.getTagsByKind(type)
        }
    }
}
