/*
 * Stores and reads cached beacon sightings in the CachedBeacon SQLite table through SQLiteManager.
 * Every method holds the manager's lock while it opens the database, runs its query or transaction
 * and closes it, so calls through this lock run one at a time. Reads turn rows into
 * LocalCachedBeacon objects through cursorToBeacon. The write methods first look up an existing
 * row with getBeaconById or findBeacon, then update or insert it using BeaconMapper. Failures are
 * logged and swallowed, so callers get an empty, null or zero result instead of an exception.
 */
package dao

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.local.LocalCachedBeacon
import app.location.store.BeaconMapper
import app.util2.LogUtil
import jp.valnerio.manager.database.SQLiteManager

class CachedBeaconDao {

    /**
     * Its lock guards each method below; the database is opened fresh in each call and closed
     * before the lock is released.
     */
    private val manager: SQLiteManager = SQLiteManager.getInstance()

    /**
     * Deletes by the primary key _id, not by beacon_id; an unknown id deletes nothing and logs a
     * count of 0.
     */
    fun deleteBeacon(id: Long) {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                db?.beginTransaction()
                val count = db!!.delete("CachedBeacon", "_id = ?", arrayOf(id.toString()))
                LogUtil.logDebug("CachedBeaconDao", "Delete count:$count")
                // Reached only when delete did not throw; otherwise endTransaction in the finally
                // block rolls the delete back.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                // endTransaction has its own try so that a failure there is only logged, and db is
                // still closed below.
                try {
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            db?.close()
        }
    }

    /**
     * Returns every cached row, or an empty list if opening or querying fails; rows mapped before
     * an exception in the middle of the scan stay in the list.
     */
    fun getAllBeacons(): List<LocalCachedBeacon> {
        val beaconList = mutableListOf<LocalCachedBeacon>()
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().readableDatabase
                val cursor = db!!.rawQuery("SELECT * from CachedBeacon", null)
                LogUtil.logDebug("CachedBeaconDao", "getAllCachedBeacon count=" + cursor.count)
                // A fresh cursor sits before the first row, so moveToNext visits each row exactly
                // once.
                while (cursor.moveToNext()) {
                    val beacon = cursorToBeacon(cursor)
                    beaconList.add(beacon)
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
        }
        return beaconList
    }

    /**
     * Matches the beacon_id column, which saveBeacon fills from its beaconId argument, not the _id
     * key that deleteBeacon and the updates use; returns null when nothing matches or an error
     * occurs.
     */
    fun getBeaconById(id: Long): LocalCachedBeacon? {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            var beacon: LocalCachedBeacon? = null
            try {
                db = manager.open().readableDatabase
                val cursor = db!!.rawQuery(
                    "SELECT * from CachedBeacon WHERE beacon_id = ?",
                    arrayOf(id.toString())
                )
                // With several matching rows only the first is returned.
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    beacon = cursorToBeacon(cursor)
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return beacon
        }
    }

    /**
     * Looks up a row by the four-part key uuid, major, minor and address, with the integers bound
     * as strings; returns null on no match or on error.
     */
    fun findBeacon(uuid: String, major: Int, minor: Int, address: String): LocalCachedBeacon? {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            var beacon: LocalCachedBeacon? = null
            try {
                db = manager.open().readableDatabase
                val cursor = db!!.query(
                    "CachedBeacon",
                    null,
                    "uuid=? AND major=? AND minor=? AND address=?",
                    arrayOf(uuid, major.toString(), minor.toString(), address),
                    null,
                    null,
                    null,
                    null
                )
                // Only the first of several matching rows is used.
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    beacon = cursorToBeacon(cursor)
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return beacon
        }
    }

    /**
     * Returns 0 both for an empty table and for any failure.
     */
    fun countBeacons(): Int {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            var count = 0
            try {
                db = manager.open().readableDatabase
                val cursor = db!!.rawQuery("SELECT COUNT(*) from CachedBeacon", null)
                // COUNT(*) always yields one row, so column 0 is read once.
                if (cursor.moveToNext()) {
                    count = cursor.getInt(0)
                }
                cursor.close()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "execute exception: $e")
            }
            db?.close()
            return count
        }
    }

    /**
     * The cursor must already be positioned on a row. Columns are read by name, so their order in
     * the table does not matter; a missing column makes getColumnIndexOrThrow throw, which the
     * calling methods catch and log.
     */
    fun cursorToBeacon(cursor: Cursor): LocalCachedBeacon {
        return LocalCachedBeacon(
            id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
            uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid")),
            major = cursor.getInt(cursor.getColumnIndexOrThrow("major")),
            minor = cursor.getInt(cursor.getColumnIndexOrThrow("minor")),
            address = cursor.getString(cursor.getColumnIndexOrThrow("address")),
            lastDetected = cursor.getLong(cursor.getColumnIndexOrThrow("last_detected")),
            rssi = cursor.getInt(cursor.getColumnIndexOrThrow("rssi")),
            latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
            longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
            altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude")),
            accuracy = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy")),
            verticalAccuracy = cursor.getFloat(cursor.getColumnIndexOrThrow("vertical_accuracy")),
            timelag = cursor.getLong(cursor.getColumnIndexOrThrow("timelag")),
            detectedDistance = cursor.getFloat(cursor.getColumnIndexOrThrow("detected_distance")),
            beaconId = cursor.getLong(cursor.getColumnIndexOrThrow("beacon_id")),
            wildcardBeaconId = cursor.getLong(cursor.getColumnIndexOrThrow("wildcard_beacon_id")),
        )
    }

    /**
     * Updates or inserts one sighting. A positive beaconId selects the row by beacon_id, while 0
     * or a negative value falls back to the uuid/major/minor/address key. Example: beaconId 0 with
     * a key that has no row inserts a new row; beaconId 42 with a stored beacon_id of 42 updates
     * that row.
     */
    fun saveBeacon(
        beaconId: Long,
        uuid: String,
        major: Int,
        minor: Int,
        address: String,
        rssi: Int,
        latitude: Double,
        longitude: Double,
        altitude: Double,
        accuracy: Float,
        verticalAccuracy: Float,
        timelag: Long,
        detectedDistance: Float,
        wildcardBeaconId: Long
    ) {
        // This lookup takes and releases the lock and opens and closes its own database before the
        // write below starts.
        val b: LocalCachedBeacon? =
            if (beaconId > 0) getBeaconById(beaconId) else findBeacon(uuid, major, minor, address)
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                db?.beginTransaction()
                // The bare db!! throws if db is null and otherwise smart-casts db to non-null for
                // the rest of the block.
                db!!
                // For an existing row, address and beaconId are not reassigned, so their stored
                // values are kept while the sighting fields and lastDetected are overwritten; the
                // update targets the row's _id.
                if (b != null) {
                    b.uuid = uuid
                    b.major = major
                    b.minor = minor
                    b.rssi = rssi
                    b.lastDetected = System.currentTimeMillis()
                    b.latitude = latitude
                    b.longitude = longitude
                    b.altitude = altitude
                    b.accuracy = accuracy
                    b.verticalAccuracy = verticalAccuracy
                    b.timelag = timelag
                    b.detectedDistance = detectedDistance
                    b.wildcardBeaconId = wildcardBeaconId
                    val count = db.update(
                        "CachedBeacon",
                        BeaconMapper.toContentValues(b),
                        "_id = ?",
                        arrayOf(b.id.toString())
                    )
                    LogUtil.logDebug("CachedBeaconDao", "Update count:$count")
                } else {
                    // For a new row, lastDetected is stamped with the current time; insertOrThrow
                    // sends a failed insert to the catch, so the transaction rolls back.
                    val b = LocalCachedBeacon(
                        beaconId = beaconId,
                        uuid = uuid,
                        major = major,
                        minor = minor,
                        address = address,
                        rssi = rssi,
                        lastDetected = System.currentTimeMillis(),
                        latitude = latitude,
                        longitude = longitude,
                        altitude = altitude,
                        accuracy = accuracy,
                        verticalAccuracy = verticalAccuracy,
                        timelag = timelag,
                        detectedDistance = detectedDistance,
                        wildcardBeaconId = wildcardBeaconId,
                    )
                    db.insertOrThrow("CachedBeacon", null, BeaconMapper.toContentValues(b))
                }
                db.setTransactionSuccessful()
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
    }

    /**
     * Refreshes only lastDetected of the row whose beacon_id equals id, writing the whole mapped
     * row back; if no row matches, an empty transaction is committed and nothing changes.
     */
    fun touchBeacon(id: Long) {
        val b = getBeaconById(id)
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                db?.beginTransaction()
                db!!
                if (b != null) {
                    b.lastDetected = System.currentTimeMillis()
                    val count = db.update(
                        "CachedBeacon",
                        BeaconMapper.toContentValues(b),
                        "_id = ?",
                        arrayOf(b.id.toString())
                    )
                    LogUtil.logDebug("CachedBeaconDao", "Update count:$count")
                }
                db.setTransactionSuccessful()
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
    }

    /**
     * Works like touchBeacon, but the row is found by its uuid, major, minor and address key.
     */
    fun touchBeaconByKey(uuid: String, major: Int, minor: Int, address: String) {
        val b = findBeacon(uuid, major, minor, address)
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                db?.beginTransaction()
                db!!
                if (b != null) {
                    b.lastDetected = System.currentTimeMillis()
                    val count = db.update(
                        "CachedBeacon",
                        BeaconMapper.toContentValues(b),
                        "_id = ?",
                        arrayOf(b.id.toString())
                    )
                    LogUtil.logDebug("CachedBeaconDao", "Update count:$count")
                }
                db.setTransactionSuccessful()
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
    }

    companion object {
        @Volatile
        private var instance: CachedBeaconDao? = null

        /**
         * Creates the single shared instance lazily with double-checked locking: the volatile read
         * skips the lock once an instance is set, and the second check inside synchronized stops
         * two threads from both creating one.
         */
        fun getInstance(): CachedBeaconDao {
            val oldInstance = instance
            if (oldInstance != null) return oldInstance

            synchronized(this) {
                val newInstance = instance
                if (newInstance == null) {
                    val createdObj = CachedBeaconDao()
                    instance = createdObj
                    return createdObj
                } else {
                    return newInstance
                }
            }
        }
    }
}
