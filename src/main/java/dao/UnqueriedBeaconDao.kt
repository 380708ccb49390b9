/*
 * Keeps a table of detected beacons, each keyed by uuid, major, minor and address, and lets
 * callers insert, refresh, test, delete and list them. Every method holds manager.lock while it
 * opens a database from the shared SQLiteManager, does its work, and closes it again, so these
 * calls never overlap. Exceptions are logged and swallowed, so a failure reaches the caller only
 * as false, an empty list or an unchanged table. Writes run inside a transaction that commits only
 * if every step succeeded. allBeacons turns each row into an UnqueriedBeacon through toBeacon.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.local.UnqueriedBeacon
import app.location.store.BeaconValuesMapper
import app.util2.LogUtil
import jp.valnerio.manager.database.SQLiteManager

/**
 * The constructor is private, so callers get the single instance through getInstance.
 */
class UnqueriedBeaconDao private constructor() {
    /**
     * Supplies both the lock that serializes every method here and the open() call that yields
     * each database handle.
     */
    @JvmField
    internal val manager: SQLiteManager

    companion object {
        @Volatile
        private var instance: UnqueriedBeaconDao? = null

        /**
         * The volatile read skips the lock once the instance exists; only a null result takes the
         * lock and checks again, so threads racing on the first call all get the same instance.
         */
        fun getInstance(): UnqueriedBeaconDao {
            val current = instance
            if (current == null) {
                val created: UnqueriedBeaconDao
                synchronized(this) {
                    var existing = instance
                    if (existing == null) {
                        existing = UnqueriedBeaconDao()
                        instance = existing
                    }
                    created = existing
                }
                return created
            }
            return current
        }
    }

    init {
        manager = SQLiteManager.getInstance()
    }

    fun deleteBeacon(uuid: String, major: Int, minor: Int, address: String) {
        synchronized(manager.lock) {
            var database: SQLiteDatabase? = null
            try {
                database = manager.open().writableDatabase
                database?.beginTransaction()
                // major and minor are bound as their decimal strings; a key with no stored row
                // gives a count of 0, which is logged but is not an error.
                val count = database!!.delete(
                    "UnqueriedBeacon",
                    "uuid = ? AND major = ? AND minor = ? AND address = ?",
                    arrayOf(
                        uuid,
                        major.toString(),
                        minor.toString(),
                        address
                    )
                )
                LogUtil.logDebug("UnqueriedBeaconDao", "Delete count:$count")
                // Reached only if delete did not throw; otherwise endTransaction in the finally
                // block rolls the transaction back.
                database.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                // endTransaction has its own try so that a failure there is logged and close below
                // still runs.
                try {
                    database?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            // Closed after the transaction ends and still under the lock; if open() threw,
            // database is still null and nothing is closed.
            database?.close()
        }
    }

    fun hasBeacon(uuid: String, major: Int, minor: Int, address: String): Boolean {
        var has = false
        synchronized(manager.lock) {
            var database: SQLiteDatabase? = null
            try {
                database = manager.open().readableDatabase
                // LIMIT 1 caps the cursor at zero or one row, so count > 0 is the whole presence
                // test.
                val cursor: Cursor = database!!.rawQuery(
                    "SELECT 1 FROM UnqueriedBeacon WHERE uuid = ? AND major = ? AND minor = ? AND address = ? LIMIT 1",
                    arrayOf(
                        uuid,
                        major.toString(),
                        minor.toString(),
                        address
                    )
                )
                val count = cursor.count
                has = count > 0
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            database?.close()
        }
        // false means either that no row matched or that the query failed.
        return has
    }

    /**
     * Each read builds a new list from a full table scan under the lock; if the scan throws
     * partway, the rows already converted stay in the list that is returned.
     */
    val allBeacons: MutableList<UnqueriedBeacon>
        get() {
            val results = ArrayList<UnqueriedBeacon>()
            synchronized(manager.lock) {
                var database: SQLiteDatabase? = null
                try {
                    database = manager.open().readableDatabase
                    val cursor = database!!.rawQuery("SELECT * from UnqueriedBeacon", null)
                    LogUtil.logDebug("UnqueriedBeaconDao", "getAllUnqueriedBeacon count=" + cursor.count)
                    while (cursor.moveToNext()) {
                        val beacon = toBeacon(cursor)
                        results.add(beacon)
                    }
                    cursor.close()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "execute exception: $e")
                }
                database?.close()
            }
            return results
        }

    /**
     * Reads the cursor's current row without moving it; getColumnIndexOrThrow throws if a column
     * is missing, and allBeacons catches that.
     */
    fun toBeacon(cursor: Cursor): UnqueriedBeacon {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
        val major = cursor.getInt(cursor.getColumnIndexOrThrow("major"))
        val minor = cursor.getInt(cursor.getColumnIndexOrThrow("minor"))
        val address = cursor.getString(cursor.getColumnIndexOrThrow("address"))
        val first = cursor.getLong(cursor.getColumnIndexOrThrow("first_detected"))
        val last = cursor.getLong(cursor.getColumnIndexOrThrow("last_detected"))
        val space = cursor.getLong(cursor.getColumnIndexOrThrow("wildcard_beacon_id"))
        val latitude =
            cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
        val longitude =
            cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
        val altitude =
            cursor.getDouble(cursor.getColumnIndexOrThrow("altitude"))
        val accuracyH =
            cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_horizontal"))
        val accuracyV =
            cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_vertical"))
        val timelag =
            cursor.getLong(cursor.getColumnIndexOrThrow("timelag"))
        val rssi = cursor.getInt(cursor.getColumnIndexOrThrow("rssi"))
        val power = cursor.getInt(cursor.getColumnIndexOrThrow("power"))

        // The argument order must match the UnqueriedBeacon constructor, because every field is
        // passed by position.
        return UnqueriedBeacon(
            id,
            uuid, major, minor, address,
            first, last, space,
            latitude, longitude, altitude,
            accuracyH, accuracyV,
            timelag, rssi, power
        )
    }

    // Replaces any stored row for the same beacon; first and last detection both start at timestamp.
    fun insertBeacon(uuid: String, major: Int, minor: Int, address: String, timestamp: Long, wpHeading: Long, wpLatitude: Double, wpLongitude: Double, wpAltitude: Double, wpArh: Float, wpArv: Float, wpTimelag: Long, rssi: Int, power: Int) {
        // The delete and the insert run in one transaction under the lock, so no other thread can
        // act between them. If the insert fails, the delete is rolled back with it.
        synchronized(manager.lock) {
            // Declared outside the try so the finally block can end the transaction and close the
            // handle.
            var database: SQLiteDatabase? = null
            try {
                database = manager.open().writableDatabase
                database?.beginTransaction()
                val db = database!!
                // Clears any row with the same four-part key so that the table holds at most one
                // row per beacon after the insert.
                db.delete(
                    "UnqueriedBeacon",
                    "uuid = ? AND major = ? AND minor = ? AND address = ?",
                    arrayOf(uuid, major.toString(), minor.toString(), address)
                )
                // 0 is passed as the id for the new object built from the arguments.
                val beacon = UnqueriedBeacon(
                    0,
                    uuid, major, minor, address,
                    timestamp, timestamp,
                    wpHeading,
                    wpLatitude, wpLongitude, wpAltitude,
                    wpArh, wpArv, wpTimelag,
                    rssi, power
                )
                // insertOrThrow throws on failure instead of returning -1, which sends control to
                // the catch before setTransactionSuccessful and so undoes the delete.
                db.insertOrThrow(
                    "UnqueriedBeacon", null,
                    BeaconValuesMapper.toContentValues(beacon)
                )
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                try {
                    database?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            database?.close()
        }
    }

    /**
     * Changes only last_detected on rows matching the key; if no row matches, nothing is inserted
     * and nothing is reported.
     */
    fun updateLastDetected(uuid: String, major: Int, minor: Int, address: String) {
        synchronized(manager.lock) {
            var database: SQLiteDatabase? = null
            try {
                database = manager.open().writableDatabase
                database?.beginTransaction()
                val db = database!!
                val beaconValues = ContentValues()
                // Stores whole seconds since the epoch: a clock reading of 1700000000123 ms is
                // written as 1700000000.
                beaconValues.put(
                    "last_detected",
                    System.currentTimeMillis() / 1000
                )
                db.update(
                    "UnqueriedBeacon", beaconValues,
                    "uuid = ? AND major = ? AND minor = ? AND address = ?",
                    arrayOf(uuid, major.toString(), minor.toString(), address)
                )
                // Commits the update only if db.update returned without throwing.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                try {
                    database?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            // Runs after the transaction ends, as in the other write methods, so the handle is
            // released while manager.lock is still held.
            database?.close()
        }
    }
}
