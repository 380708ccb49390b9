/*
 * Stores typed preference values as database rows keyed by a kind string, through a Room DAO. Each
 * put method looks up the key's existing row id and inserts a row with the new value and null in
 * the other value fields. Reads and observers return the caller's default when no row exists or
 * the requested field is null.
 */
package app.data.local

import androidx.room.withTransaction
import app.calendar.db.PreferenceDao
import app.db.entity.Preference
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PreferenceLocalDataStoreImpl(
    db: CODEDatabase
):PreferenceStore {
    private val database = db
    private val dao: PreferenceDao = db.preferenceDao()

    override suspend fun putInt(key: String, value: Int) {
        // Runs the id lookup and the insert as one Room transaction.
        database.withTransaction {
            val id = dao.findIdByKind(key)
            // A found id is reused for the key's row; with no row, id 0 is passed.
            dao.insert(Preference(id?:0,key,null,value,null,null))
        }
    }

    override suspend fun putString(key: String, value: String) {
        database.withTransaction {
            val id = dao.findIdByKind(key)
            dao.insert(Preference(id?:0,key,null,null,null,value))
        }
    }

    override suspend fun putBoolean(key: String, value: Boolean) {
        database.withTransaction {
            val id = dao.findIdByKind(key)
            dao.insert(Preference(id?:0,key,value,null,null,null))
        }
    }

    override suspend fun getBooleanPreference(key: String, defaultValue: Boolean): Boolean {
        // A key written only through putInt has a null booleanValue, so this returns defaultValue.
        return dao.findByKind(key)?.booleanValue ?: defaultValue
    }

    override fun observeBoolean(kind: String, defaultValue: Boolean): Flow<Boolean> {
        // Each emission maps a missing row to the default, so observers get a value even before
        // the key is ever written.
        return dao.observeByKind(kind).map {
            it?.booleanValue ?: defaultValue
        }
    }

    override fun observeString(kind: String, defaultString: String): Flow<String> {
        return dao.observeByKind(kind).map {
            it?.stringValue ?: defaultString
        }
    }

    override suspend fun getString(key: String, defaultString: String): String {
        return dao.findByKind(key)?.stringValue ?: defaultString
    }

    override suspend fun getInt(key: String, defaultValue: Int): Int {
        return dao.findByKind(key)?.intValue ?: defaultValue
    }

    override fun observeInt(kind: String, defaultValue: Int): Flow<Int> {
        return dao.observeByKind(kind).map {
            it?.intValue ?: defaultValue
        }
    }
}
