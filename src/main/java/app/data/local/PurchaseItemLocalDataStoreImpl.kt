/*
 * Wraps a Room database's item and detail-score DAOs behind the ItemDao interface, and most
 * methods pass straight through to a single DAO call. saveWithTags is the one method that runs
 * several DAO calls inside one transaction: it inserts or updates an item, then replaces that
 * item's detail-score rows.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalItemDetailScore
import app.db.entity.LocalPurchaseItem
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Purchase Item用のローカルデータストア実装（Room使用版）
 */
class PurchaseItemLocalDataStoreImpl(
    private val database: CODEDatabase
) : ItemDao {

    /**
     * Both DAOs come from the same database at construction, so the transaction in saveWithTags
     * covers writes through either one.
     */
    private val dao = database.itemDao()
    private val detailDao = database.itemDetailScoreDao()

    override suspend fun getPending(): List<LocalPurchaseItem> {
        return dao.listItems()
    }

    override fun observeAll(): Flow<List<LocalPurchaseItem>> {
        return dao.observeAll()
    }

    override suspend fun getAll(): List<LocalPurchaseItem> {
        return dao.getAll()
    }

    /**
     * A null from either query becomes 0L.
     */
    override suspend fun insert(itemGroups: Boolean): Long {
        return (if (!itemGroups) {
            dao.lastInsertId()
        } else {
            dao.sumIds()
        }) ?: 0L
    }

    override suspend fun flush() {
        dao.resetItems()
    }

    override suspend fun clearAll() {
        dao.purgeItems()
    }

    override suspend fun deleteById(id: Long) {
        dao.deleteById(id)
    }

    override suspend fun deleteAll() {
        dao.clearAll()
    }

    override suspend fun countSince(timestamp: Long): Int {
        return dao.countSince(timestamp)
    }

    override suspend fun trimTo(limit: Int) {
        dao.deleteByPosition(limit)
    }

    override suspend fun markSynced(ids: Collection<Long>, timestamp: Long) {
        dao.deleteIdsBefore(ids, timestamp)
    }

    override suspend fun findAfter(timestamp: Long): LocalPurchaseItem? {
        return dao.findAfter(timestamp)
    }

    override suspend fun findLatest(): LocalPurchaseItem? {
        return dao.firstItem()
    }
    override suspend fun findById(id: Long): LocalPurchaseItem? {
        return dao.getById(id)
    }

    override suspend fun saveWithTags(
        item: LocalPurchaseItem,
        tags: List<LocalItemDetailScore>? // タグを一括で渡す
    ) {
        database.withTransaction {
            // A new item (id 0) whose barcode already matches a stored item is skipped entirely,
            // tags included; otherwise its priority is the total count plus one, e.g. 5 gives 6,
            // and newId is the insert's result.
            val newId = if (item.id == 0L) {            // ★ ID がまだ無い場合のみ重複チェック
                val barcodeExists = item.barcode?.let { findByName(it) } != null
                if (barcodeExists) return@withTransaction   // ※重複ならスキップ
                val nextIndex = (dao.totalCount() ?: 0) + 1      // ★ sortKey 計算
                dao.insertItem(item.copy(priority = nextIndex))
            } else {
                // An existing item keeps its own id and takes its priority from countByGroup on
                // that id.
                val newIndex = dao.countByGroup(item.id) // 既存 ID の sortKey を取得
                dao.updateItem(item.copy(priority = newIndex))
                item.id
            }

            // A null tags list leaves the stored scores untouched, while an empty list still
            // deletes them all and inserts nothing.
            tags ?: return@withTransaction            // タグ無ければ終了

            // ① 既存のタグを削除
            detailDao.deleteById(newId)

            // ② 新しいタグを insert
            val entities = tags.map { it.copy(it.id, newId, it.detailId, it.score) }  // ★ ID 反映
            // Each score was copied with newId as its second field, linking it to the saved item.
            detailDao.insertItems(entities)
        }
    }

    override suspend fun countAll(): Int {
        return dao.itemCount()
    }

    /**
     * Looks up by code, and saveWithTags calls it with the item's barcode for its duplicate check.
     */
    override suspend fun findByName(name: String): LocalPurchaseItem? {
        return dao.findByCode(name)
    }

    override suspend fun countPending(): Int {
        return dao.itemCount()
    }

    override suspend fun prune() {
        return dao.removeExpired()
    }

    override suspend fun refresh() {
        return dao.deleteAll()
    }

    override suspend fun isEmpty(): Boolean {
        return dao.latestId() != null
    }

    override suspend fun hasPending(): Boolean {
        return dao.maxId() != null
    }


}
