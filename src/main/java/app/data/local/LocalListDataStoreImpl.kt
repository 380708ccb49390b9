/*
 * Reads every item detail score row through a DAO taken from the database at construction;
 * loadProfiles returns the DAO result unchanged, null included.
 */
package app.data.local

import app.calendar.db.ItemDetailScoreDao
import app.db.entity.LocalItemDetailScore
import jp.cyrinix.code.data.local.database.CODEDatabase

/**
 * [ProfileSource] のローカルデータストア実装。
 *
 * @param db ルーム データベース
 */
class LocalListDataStoreImpl(
    db: CODEDatabase,
) : ProfileSource {
    private val dao: ItemDetailScoreDao = db.itemDetailScoreDao()

    override suspend fun loadProfiles(): List<LocalItemDetailScore>? {
        return dao.findAllItems()
    }
}
