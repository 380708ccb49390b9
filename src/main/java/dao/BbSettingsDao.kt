/*
 * Keeps a single settings row in the BbSettings table and caches it in memory behind one shared
 * instance. getBbSettings reads the row once, inserting a default row if the table is empty, and
 * holds the result in bbSettings; later calls return that object without touching the database.
 * updateBbSettings makes sure the cache is loaded, then writes only the fields it was given to the
 * row with the cached id. Once the transaction has committed, it copies the same fields onto the
 * cached object. Both methods do their database work while holding the manager's lock, inside a
 * transaction that rolls back when any step throws.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.local.LocalBbSettings
import app.location.store.BbSettingsMapper
import app.util2.LogUtil
import jp.valnerio.manager.database.SQLiteManager

class BbSettingsDao {
    /**
     * Its lock is the monitor both methods hold for the whole open, transaction and close
     * sequence, so their database work does not interleave with other code that synchronizes on
     * the same lock.
     */
    private val databaseManager = SQLiteManager.getInstance()
    /**
     * In-memory copy of the row. It is null until a load succeeds, and a failed load sets it back
     * to null so the next getBbSettings call queries again.
     */
    private var bbSettings: LocalBbSettings? = null

    companion object {
        @Volatile
        private var instance: BbSettingsDao? = null
        /**
         * Double-checked creation: the fast path reads the volatile field without locking. Only a
         * caller that finds it null enters the lock and checks again, so two threads racing here
         * still share one instance.
         */
        fun getInstance(): BbSettingsDao = instance ?: synchronized(this) {
            var bbSettingsDao: BbSettingsDao? = instance
            if (bbSettingsDao == null) {
                bbSettingsDao = BbSettingsDao()
                setInstance(bbSettingsDao)
            }
            bbSettingsDao!!
        }

        private fun setInstance(bbSettingsDao: BbSettingsDao?) {
            instance = bbSettingsDao
        }
    }

    /**
     * A cached object is returned as is, so every caller after the first successful load gets the
     * same mutable instance.
     */
    fun getBbSettings(): LocalBbSettings {
        bbSettings?.apply { return this }

        var defaultBbSettings: LocalBbSettings? = null
        synchronized(databaseManager.lock) {
            var db: SQLiteDatabase? = null;
            try {
                db = databaseManager.open().writableDatabase
                db?.beginTransaction()
                db!!.apply {
                    val cursor = rawQuery("SELECT * from BbSettings limit 1", null)
                    LogUtil.logDebug("BbSettingsDao", "getBbSettings count=${cursor.count}")
                    try {
                        // The query is limited to one row, so the loop maps at most one. An empty
                        // table gets a default row inserted, so a row exists from the first read
                        // on.
                        if (cursor.count > 0) {
                            generateSequence {
                                if (cursor.moveToNext())
                                    cursor
                                else
                                    null
                            }.forEach {
                                defaultBbSettings = cursorToBbSettings(it)
                            }
                        } else {
                            // No row yet: store a settings row with default values
                            defaultBbSettings = LocalBbSettings()
                            insertOrThrow("BbSettings", null,
                                BbSettingsMapper.toContentValues(defaultBbSettings!!))
                        }
                    } catch (e: Exception) {
                        // The result is cleared before rethrowing and the outer catch logs the
                        // error. Because setTransactionSuccessful was never reached,
                        // endTransaction rolls back, which also undoes a default insert.
                        LogUtil.logDebug("BbSettingsDao", "exception: $e")
                        defaultBbSettings = null
                        cursor.close()
                        throw e
                    }
                    cursor.close()

                    setTransactionSuccessful()
                }
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                try {
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
        // After a failed load this stores null, and the caller gets a fresh, uncached
        // LocalBbSettings() with default values instead.
        bbSettings = defaultBbSettings
        return bbSettings ?: LocalBbSettings()
    }

    /**
     * Maps the cursor's current row by column name; getColumnIndexOrThrow throws
     * IllegalArgumentException when a column is absent. realmDataMigrated counts as true only for
     * the stored integer 1, so 0 or 2 both give false.
     */
    fun cursorToBbSettings(cursor: Cursor): LocalBbSettings {
        val settingsId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
        val apiKey =
            cursor.getString(cursor.getColumnIndexOrThrow("apiKey"))
        val agreementTimeStamp =
            cursor.getLong(cursor.getColumnIndexOrThrow("agreementTimeStamp"))
        val userId = cursor.getLong(cursor.getColumnIndexOrThrow("userId"))
        val extra1 = cursor.getString(cursor.getColumnIndexOrThrow("extra1"))
        val extra2 = cursor.getString(cursor.getColumnIndexOrThrow("extra2"))
        val realmDataMigrated = cursor.getInt(cursor.getColumnIndexOrThrow("realmDataMigrated")) == 1

        return LocalBbSettings(
            id = settingsId,
            apiKey = apiKey,
            agreementTimeStamp = agreementTimeStamp,
            userId = userId,
            extra1 = extra1,
            extra2 = extra2,
            realmDataMigrated = realmDataMigrated,
        )
    }

    /**
     * Each null argument leaves its column alone, and apiKey is also skipped when empty:
     * updateBbSettings(userId = 7, apiKey = "") writes only userId. With no usable argument the
     * values are empty, which Android's update rejects with an exception that the catch logs, so
     * nothing changes.
     */
    fun updateBbSettings(
        userId: Long? = null,
        apiKey: String? = null,
        agreementTimeStamp: Long? = null,
        extra1: String? = null,
        extra2: String? = null,
        realmDataMigrated: Boolean? = null
    ) {
        // Loads the cache first because the update targets the cached row's id. If that load
        // failed, bbSettings stays null and the !! below throws inside the try, so the write is
        // skipped and only logged.
        bbSettings ?: getBbSettings()
        synchronized(databaseManager.lock) {
            var db: SQLiteDatabase? = null
            var succeeded = false
            try {
                db = databaseManager.open().writableDatabase
                db?.beginTransaction()
                db!!.apply {
                    val values = ContentValues()

                    userId?.let {
                        values.put("userId", it)
                        // The cached object is changed only after the database write commits.
                    }

                    if (!apiKey.isNullOrEmpty()) {
                        values.put("apiKey", apiKey)
                    }

                    agreementTimeStamp?.let {
                        values.put("agreementTimeStamp", it)
                    }

                    extra1?.let {
                        values.put("extra1", it)
                    }

                    extra2?.let {
                        values.put("extra2", it)
                    }

                    realmDataMigrated?.let {
                        values.put("realmDataMigrated", it)
                    }

                    val count = update(
                        "BbSettings",
                        values,
                        "_id = ?",
                        arrayOf("${bbSettings!!.id}")
                    )
                    // Only the column names are logged, the values may hold the API key
                    LogUtil.logDebug("BbSettingsDao", "values:${values.keySet()}")
                    LogUtil.logDebug("BbSettingsDao", "Update count:$count")
                    setTransactionSuccessful()
                    // This is set only after every step above has returned, and it gates the cache
                    // copy in the finally block.
                    succeeded = true
                }
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                try {
                    db?.endTransaction()
                    // Runs after endTransaction has committed. If endTransaction throws, control
                    // jumps to the catch and the cached object keeps its old values, and the same
                    // null and empty skips as the write apply here.
                    if (succeeded) {
                        userId?.let { bbSettings?.userId = it }
                        if (!apiKey.isNullOrEmpty()) bbSettings?.apiKey = apiKey
                        agreementTimeStamp?.let { bbSettings?.agreementTimeStamp = it }
                        extra1?.let { bbSettings?.extra1 = it }
                        extra2?.let { bbSettings?.extra2 = it }
                        realmDataMigrated?.let { bbSettings?.realmDataMigrated = it }
                    }
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }
}
