/*
 * Caches force-satisfy entries and their conditions in Room through the shop DAO, keyed by a name.
 * putEntries replaces everything stored under a name. It deletes first, then inserts each parent
 * before its conditions, so that each condition can point at the parent ID the insert returns.
 * getEntries reads the parents back together with their conditions, and deleteEntries and
 * clearEntries remove entries by name or all at once.
 */
package app.data.local

import androidx.room.withTransaction
import app.calendar.db.ShopDao
import app.db.entity.LocalPurchaseForceSatisfyCondition
import app.db.entity.LocalPurchaseForceSatisfyWithConditions
import jp.cyrinix.code.data.local.database.CODEDatabase

/**
 * 購入強制充足データ保存ストア
 */
class PurchaseForceSatisfyStore(
    private val db: CODEDatabase
) : EntryCache {
    /** DAO */
    private val dao: ShopDao = db.shopDao()

    /**
     * すべてのキャッシュエントリを削除します。
     */
    override suspend fun clearEntries() {
        dao.deleteAll()
    }

    /**
     * 指定の識別子のキャッシュエントリをすべて取得します。
     *
     * @param name 対象エントリ識別子
     * @return エントリリスト
     */
    override suspend fun getEntries(
        name: String
    ): List<LocalPurchaseForceSatisfyWithConditions> {
        return dao.getShopWithItems(name)
    }

    /**
     * 指定のキャッシュエントリのキャッシュを消去します。
     *
     * @param name 対象エントリ名
     */
    override suspend fun deleteEntries(
        name: String
    ) {
        dao.deleteShopById(name)
    }

    /**
     * 指定の識別子のキャッシュエントリをすべて一掃し、
     * 新しいキャッシュエントリをキャッシュします。
     *
     * @param name 対象エントリ識別子
     * @param entries 新規エントリリスト
     */
    override suspend fun putEntries(
        name: String,
        entries: List<LocalPurchaseForceSatisfyWithConditions>
    ) {
        // The transaction makes the delete and the inserts all-or-nothing, so if any insert
        // throws, the old entries stay.
        db.withTransaction {
            // 既存のキャッシュをすべて削除
            dao.deleteShopById(name)

            // 新規エントリの保存
            entries.map {
                // 親エントリの保存
                val shopId = dao.insertShopEntity(it.forceSatisfy)

                // 条件を新しい親IDに紐付けて保存
                it.conditions
                    .map {
                        // Only phoneNumber is copied from the incoming condition, and its parent
                        // link is rebound to the new shopId.
                        LocalPurchaseForceSatisfyCondition(
                            id = 0,
                            forceSatisfyId = shopId,
                            phoneNumber = it.phoneNumber
                        )
                    }
                    .map {
                        dao.insertShopItem(it)
                    }
            }
        }
    }
}
