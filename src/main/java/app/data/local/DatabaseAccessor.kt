package app.data.local

import jp.cyrinix.code.data.local.database.CODEDatabase

/**
 * Room経由のデータベースアクセスオブジェクト
 */
class DatabaseAccessor(private val db: CODEDatabase) : IncludedLayoutBinding {
}
