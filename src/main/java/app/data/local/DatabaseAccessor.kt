package app.data.local

import datastore.DatabaseAccessorContract
import jp.cyrinix.code.data.local.database.CODEDatabase

/**
 * Room経由のデータベースアクセスオブジェクト
 */
class DatabaseAccessor(private val db: CODEDatabase) : DatabaseAccessorContract {
}
