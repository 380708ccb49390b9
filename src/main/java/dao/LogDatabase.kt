/*
 * Stores beacon, contents and location logs in an SQLite database and reads them back, and holds
 * one pending user-agent string that callers can set and take. All database work runs while
 * holding `manager.lock`, so only one database operation runs at a time across this class. Each
 * operation opens a database from the shared `SQLiteManager`, does its work, and closes the handle
 * before releasing the lock. Each write runs in its own transaction, and errors are logged and
 * swallowed. Each read method deletes, in the same transaction, every matching row beyond the
 * requested limit, so reading also trims old rows.
 */
package dao

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.constants.BeaconType
import event.BeaconEvent
import app.beacon.ContentLogType
import app.local.LocalBeaconLog
import app.local.LocalContentsLog
import app.local.LocationLog
import app.local.UserAgentLog
import app.location.store.BeaconLogMapper
import app.location.store.ContentsLogMapper
import app.location.store.LocationLogMapper
import app.util2.LogUtil
import java.util.Calendar
import jp.valnerio.manager.database.SQLiteManager

/**
 * Single shared instance obtained through `getInstance`; the private constructor stops callers
 * from creating a second copy that would hold its own pending user agent.
 */
class LogDatabase private constructor() {
    /**
     * Its `lock` is the monitor every database method in this class synchronizes on; code
     * elsewhere that takes the same lock is serialized with these calls.
     */
    private val manager = SQLiteManager.getInstance()
    /**
     * Pending user agent waiting to be taken; the empty string means nothing is pending. It is
     * guarded by this object's monitor, not by the database lock.
     */
    private var userAgent: String = ""

    companion object {
        fun getInstance(): LogDatabase {
            // Double-checked locking: the first read skips locking once the instance exists, and
            // the second read inside `synchronized` stops two threads that both saw null from each
            // creating an instance.
            return instance ?: synchronized(this) {
                instance ?: LogDatabase().also { instance = it }
            }
        }

        @Volatile
        private var instance: LogDatabase? = null
    }

    /**
     * Deletes each given beacon log by its `_id` in a single transaction, so either all of the
     * deletions are kept or none are. An id with no matching row deletes nothing and raises no
     * error, and an empty list commits an empty transaction.
     */
    fun deleteBeaconLogs(logs: List<LocalBeaconLog>) {
        // Holding the shared lock keeps other database methods from opening or closing the
        // database while these deletions run.
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                // If opening yields no database, this throws a NullPointerException, which the
                // catch below logs. No rows are touched in that case.
                val database = db!!
                for (beaconLog in logs) {
                    // 指定した _id に一致する行を削除
                    database.delete(
                        "BeaconLog",
                        "_id = ?",
                        arrayOf(beaconLog.id.toString())
                    )
                }
                // トランザクション成功
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                // The transaction was not marked successful when this runs, so `endTransaction`
                // rolls back any deletions already made. The exception is not rethrown, so the
                // caller cannot tell that the deletion failed.
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                // `endTransaction` sits in `finally` so the transaction is closed on both success
                // and failure. The database is closed only after this step.
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            // The handle is closed while the lock is still held, so no other method in this class
            // can reuse it.
            db?.close()
        }
    }

    /**
     * Same as `deleteBeaconLogs`, but the rows are removed from the ContentsLog table by each
     * log's id.
     */
    fun deleteContentsLogs(logs: List<LocalContentsLog>) {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                val database = db!!
                for (contentsLog in logs) {
                    // 指定した _id に一致する行を削除
                    database.delete(
                        "ContentsLog",
                        "_id = ?",
                        arrayOf(contentsLog.id.toString())
                    )
                }
                // トランザクション成功
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            db?.close()
        }
    }

    /**
     * Same as `deleteBeaconLogs`, but the rows are removed from the LocationLog table by each
     * log's id.
     */
    fun deleteLocationLogs(logs: List<LocationLog>) {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                val database = db!!
                for (locationLog in logs) {
                    // 指定した _id に一致する行を削除
                    database.delete(
                        "LocationLog",
                        "_id = ?",
                        arrayOf(locationLog.id.toString())
                    )
                }
                // トランザクション成功
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            db?.close()
        }
    }

    /**
     * Returns up to `limit` beacon logs with `date_time <= untilDateTime`, newest first, and
     * deletes the older matching rows past that limit in the same transaction. For example, with 5
     * matching rows and limit 3, the 3 newest are returned and the 2 oldest are deleted. A limit
     * of 0 or less returns an empty list and deletes every matching row.
     */
    fun getBeaconLogs(untilDateTime: Long, limit: Long): List<LocalBeaconLog> {
        val dataList = mutableListOf<LocalBeaconLog>()
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                // A writable database is needed because rows past the limit are deleted during the
                // read.
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                // 指定された条件でクエリを実行 (降順ソート)
                val sql = "SELECT * FROM BeaconLog WHERE date_time <= ? ORDER BY date_time DESC"
                // The descending order is what makes the first `limit` rows the newest ones, so
                // the rows deleted are always the oldest matches.
                val cursor = db!!.rawQuery(sql, arrayOf(untilDateTime.toString()))
                var cnt = 0
                while (cursor.moveToNext()) {
                    // 1レコード読み込み
                    val v = readBeaconLog(cursor)
                    // `cnt` is an Int compared against a Long limit; the check decides whether
                    // each row is kept or deleted.
                    if (cnt < limit) {
                        dataList.add(v)
                    } else {
                        // 指定した _id に一致する行を削除
                        db.delete(
                            "BeaconLog",
                            "_id = ?",
                            arrayOf(v.id.toString())
                        )
                    }
                    cnt++
                }
                cursor.close()
                // トランザクション成功
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                // On failure the deletions are rolled back, but `dataList` keeps the rows added
                // before the error, so the caller can get a partial list.
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            db?.close()
        }
        // An empty list can mean either that no rows matched or that the query failed, because
        // errors are only logged.
        return dataList
    }

    /**
     * Same keep-or-delete scheme as `getBeaconLogs`, applied to ContentsLog and filtered and
     * sorted by `detected_time`. For example, with limit 2 and 4 matches, it returns the 2 newest
     * and deletes the other 2.
     */
    fun getContentsLogs(untilDetectedTime: Long, limit: Long): List<LocalContentsLog> {
        val dataList = mutableListOf<LocalContentsLog>()
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                // 指定された条件でクエリを実行 (降順ソート)
                val sql = "SELECT * FROM ContentsLog WHERE detected_time <= ? ORDER BY detected_time DESC"
                val cursor = db!!.rawQuery(sql, arrayOf(untilDetectedTime.toString()))
                var cnt = 0
                while (cursor.moveToNext()) {
                    // 1レコード読み込み
                    val v = readContentsLog(cursor)
                    if (cnt < limit) {
                        dataList.add(v)
                    } else {
                        // 指定した _id に一致する行を削除
                        db.delete(
                            "ContentsLog",
                            "_id = ?",
                            arrayOf(v.id.toString())
                        )
                    }
                    cnt++
                }
                cursor.close()
                // トランザクション成功
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            db?.close()
        }
        return dataList
    }

    /**
     * Builds a beacon log from the cursor's current row. `getColumnIndexOrThrow` throws
     * IllegalArgumentException if any of the 22 named columns is missing from the result, so the
     * query must select all of them, as `SELECT *` does.
     */
    fun readBeaconLog(cursor: Cursor): LocalBeaconLog {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val logKind = cursor.getInt(cursor.getColumnIndexOrThrow("log_kind"))
        val eventKind = cursor.getInt(cursor.getColumnIndexOrThrow("event_kind"))
        val dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("date_time"))
        val beaconId = cursor.getLong(cursor.getColumnIndexOrThrow("beacon_id"))
        val noticed = cursor.getInt(cursor.getColumnIndexOrThrow("noticed"))
        val latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
        val longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
        val accuracyHorizontal = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_horizontal"))
        val accuracyVertical = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_vertical"))
        val timelag = cursor.getLong(cursor.getColumnIndexOrThrow("timelag"))
        val uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
        val major = cursor.getInt(cursor.getColumnIndexOrThrow("major"))
        val minor = cursor.getInt(cursor.getColumnIndexOrThrow("minor"))
        val address = cursor.getString(cursor.getColumnIndexOrThrow("address"))
        val altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude"))
        val timezone = cursor.getString(cursor.getColumnIndexOrThrow("timezone"))
        val rssi = cursor.getInt(cursor.getColumnIndexOrThrow("rssi"))
        val groupIds = cursor.getString(cursor.getColumnIndexOrThrow("group_ids"))
        val debug = cursor.getString(cursor.getColumnIndexOrThrow("debug"))
        val wildcardBeaconId = cursor.getLong(cursor.getColumnIndexOrThrow("wildcard_beacon_id"))
        val detectedDistance = cursor.getFloat(cursor.getColumnIndexOrThrow("detected_distance"))
        // The arguments are positional, so their order must match the parameter order of the
        // `LocalBeaconLog` constructor exactly.
        return LocalBeaconLog(
            id,
            logKind,
            eventKind,
            dateTime,
            beaconId,
            noticed,
            latitude,
            longitude,
            accuracyHorizontal,
            accuracyVertical,
            timelag,
            uuid,
            major,
            minor,
            address,
            altitude,
            timezone,
            rssi,
            groupIds,
            debug,
            wildcardBeaconId,
            detectedDistance
        )
    }

    /**
     * Builds a contents log from the cursor's current row. The row must contain all 15 named
     * columns or `getColumnIndexOrThrow` throws.
     */
    fun readContentsLog(cursor: Cursor): LocalContentsLog {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        // The `log_category` column is read into the value passed first after the id, in the
        // constructor position named `logCategory` in `insertContentsLog`.
        val logKind = cursor.getInt(cursor.getColumnIndexOrThrow("log_category"))
        val contentsId = cursor.getLong(cursor.getColumnIndexOrThrow("contents_id"))
        val beaconId = cursor.getLong(cursor.getColumnIndexOrThrow("beacon_id"))
        val groupId = cursor.getLong(cursor.getColumnIndexOrThrow("group_id"))
        val userGroupId = cursor.getLong(cursor.getColumnIndexOrThrow("usergroup_id"))
        val detectedTime = cursor.getLong(cursor.getColumnIndexOrThrow("detected_time"))
        val timezone = cursor.getString(cursor.getColumnIndexOrThrow("timezone"))
        val latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
        val longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
        val altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude"))
        val accuracyHorizontal = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_horizontal"))
        val accuracyVertical = cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy_vertical"))
        val timelag = cursor.getLong(cursor.getColumnIndexOrThrow("timelag"))
        val batteryLevel = cursor.getFloat(cursor.getColumnIndexOrThrow("battery_level"))
        // The arguments are positional, so their order must match the `LocalContentsLog`
        // constructor's parameter order.
        return LocalContentsLog(
            id,
            logKind,
            contentsId,
            beaconId,
            groupId,
            userGroupId,
            detectedTime,
            timezone,
            latitude,
            longitude,
            altitude,
            accuracyHorizontal,
            accuracyVertical,
            timelag,
            batteryLevel
        )
    }

    /**
     * Builds a location log from the cursor's current row, reading the 11 named columns. A missing
     * column makes `getColumnIndexOrThrow` throw.
     */
    fun readLocationLog(cursor: Cursor): LocationLog {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val eventKind = cursor.getInt(cursor.getColumnIndexOrThrow("event_kind"))
        val latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"))
        val longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
        val altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude"))
        val acch = cursor.getFloat(cursor.getColumnIndexOrThrow("acch"))
        val acca = cursor.getFloat(cursor.getColumnIndexOrThrow("acca"))
        val locationDate = cursor.getLong(cursor.getColumnIndexOrThrow("location_date"))
        val localTime = cursor.getLong(cursor.getColumnIndexOrThrow("local_time"))
        val timezone = cursor.getString(cursor.getColumnIndexOrThrow("timezone"))
        val debug = cursor.getString(cursor.getColumnIndexOrThrow("debug"))
        return LocationLog(
            id,
            eventKind,
            latitude,
            longitude,
            altitude,
            acch,
            acca,
            locationDate,
            localTime,
            timezone,
            debug
        )
    }

    /**
     * Same keep-or-delete scheme as `getBeaconLogs`, applied to LocationLog and filtered and
     * sorted by `location_date`. Rows beyond `limit` are deleted in the same transaction that
     * reads them.
     */
    fun getLocationLogs(untilLocationDate: Long, limit: Long): List<LocationLog> {
        val dataList = mutableListOf<LocationLog>()
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                // 指定された条件でクエリを実行 (降順ソート)
                val sql =
                    "SELECT * FROM LocationLog WHERE location_date <= ? ORDER BY location_date DESC"
                val cursor = db!!.rawQuery(sql, arrayOf(untilLocationDate.toString()))
                var cnt = 0
                while (cursor.moveToNext()) {
                    // 1レコード読み込み
                    val v = readLocationLog(cursor)
                    if (cnt < limit) {
                        dataList.add(v)
                    } else {
                        // 指定した _id に一致する行を削除
                        db.delete(
                            "LocationLog",
                            "_id = ?",
                            arrayOf(v.id.toString())
                        )
                    }
                    cnt++
                }
                cursor.close()
                // トランザクション成功
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            db?.close()
        }
        return dataList
    }

    /**
     * Hands out the pending user agent at most once: the list holds zero or one entry. The
     * database is not used here.
     */
    fun takeUserAgents(limit: Long): List<UserAgentLog> {
        val list = mutableListOf<UserAgentLog>()
        synchronized(this) {
            // The limit only matters as a gate. Any positive value allows the single entry, and 0
            // or a negative value returns an empty list and leaves the value pending.
            if ((limit > 0) && (userAgent != "")) {
                list.add(UserAgentLog(userAgent))
                // The value is cleared under the same monitor, so a later call returns an empty
                // list until `setUserAgent` stores a new value.
                userAgent = ""
            }
        }
        return list
    }

    /**
     * Inserts one beacon log identified by `beaconId`, carrying location, RSSI, group ids,
     * wildcard id and distance. The enum arguments are stored as their `value` ints. A failed
     * insert is logged and rolled back, and nothing is rethrown.
     */
    fun insertBeaconLog(
        targetBeaconFlg: BeaconType,
        beaconEvent: BeaconEvent,
        dateTime: Long,
        beaconId: Long,
        address: String,
        noticed: Int,
        latitude: Double?,
        longitude: Double?,
        altitude: Double?,
        accuracyHorizontal: Float?,
        accuracyVertical: Float?,
        timelag: Long,
        rssi: Int?,
        groupIds: String,
        wildcardBeaconId: Long,
        detectedDistance: Float
    ) {
        // The whole build, insert and commit runs under the shared lock and inside a single
        // transaction.
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                // 新しい行を挿入
                val locallog = LocalBeaconLog(
                    logKind = targetBeaconFlg.value,
                    eventKind = beaconEvent.value,
                    dateTime = dateTime,
                    beaconId = beaconId,
                    noticed = noticed,
                    latitude = latitude,
                    longitude = longitude,
                    accuracyHorizontal = accuracyHorizontal,
                    accuracyVertical = accuracyVertical,
                    timeLag = timelag,
                    address = address,
                    altitude = altitude,
                    rssi = rssi,
                    groupIds = groupIds,
                    wildcardBeaconId = wildcardBeaconId,
                    detectedDistance = detectedDistance
                )
                // `insertOrThrow` throws on a failed insert, for example a constraint violation.
                // That sends control to the catch, which leaves the transaction uncommitted so
                // nothing is stored.
                db!!.insertOrThrow(
                    "BeaconLog",
                    null,
                    BeaconLogMapper.toContentValues(locallog)
                )
                // トランザクション成功
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            db?.close()
        }
    }

    /**
     * A geofence's enter or exit: the geofence id stands as the beacon id and its group ids as
     * geofenceInfo; it has no address, RSSI, wildcard id or distance.
     */
    fun insertBeaconLog(
        beaconType: BeaconType,
        beaconEvent: BeaconEvent,
        time: Long,
        id: Long,
        isNotify: Int,
        lat: Double,
        lng: Double,
        alt: Double,
        locationAccuracy: Float,
        altitudeAccuracy: Float,
        preLocationTimeDiff: Long,
        geofenceInfo: String
    ) = insertBeaconLog(beaconType, beaconEvent, time, id, "", isNotify, lat, lng, alt,
        locationAccuracy, altitudeAccuracy, preLocationTimeDiff, 0, geofenceInfo, 0L, 0f)

    /**
     * Inserts a contents log unless a matching one was logged within the last minute. A match
     * means the same contents id, beacon id, group id, user group id and category, with
     * `detected_time` at or after one minute before now. The check runs first, and the insert
     * follows only when the count is 0.
     */
    fun insertContentsLog(
        logCategory: ContentLogType,
        contentsId: Long,
        beaconId: Long,
        groupId: Long,
        userGroupId: Long,
        detectedTime: Long,
        latitude: Double?,
        longitude: Double?,
        altitude: Double?,
        accuracyHorizontal: Float?,
        accuracyVertical: Float?,
        timelag: Long,
        batteryLevel: Float
    ) {
        // 現在時刻から１分以内にログがあるか確認する
        val calendar = Calendar.getInstance()
        // The cutoff is now minus one minute, taken from the device clock and not from
        // `detectedTime`.
        calendar.add(Calendar.MINUTE, -1)
        // The cutoff is converted to seconds, so the comparison only works if `detected_time`
        // holds epoch seconds. For example, if now is 1,000,060 s the cutoff is 1,000,000, and a
        // matching row at 1,000,010 suppresses the insert.
        val time1MinuteBefore = calendar.timeInMillis / 1000
        var rowCount = 0
        synchronized(manager.lock) {
            var readableDb: SQLiteDatabase? = null
            try {
                // Only a row count is needed here, so a readable database is used without a
                // transaction.
                readableDb = manager.open().readableDatabase
                val query = "contents_id = ? AND beacon_id = ? AND group_id = ? AND usergroup_id = ? AND log_category = ? AND detected_time >= ?"
                val cursor = readableDb!!.query(
                    "ContentsLog", null, query,
                    arrayOf(contentsId.toString(), beaconId.toString(), groupId.toString(), userGroupId.toString(), logCategory.value.toString(), time1MinuteBefore.toString()), null, null, null
                )
                // The count covers every matching row. Any value above 0 means a recent duplicate
                // exists.
                rowCount = cursor.count
                cursor.close()
            } catch (e: Exception) {
                // If the check fails, `rowCount` stays 0, so the insert below still runs.
                LogUtil.logDebug("SQLiteManager", "execute exception: ${e}")
            }
            readableDb?.close()
        }
        // An empty branch: when a recent duplicate exists, the method returns without writing.
        if (rowCount > 0) {
            // DB に登録したログが１分前以内にある場合、処理しない
        } else {
            // The lock is taken again for the write, in its own transaction, after the read handle
            // has been closed.
            synchronized(manager.lock) {
                var db: SQLiteDatabase? = null
                try {
                    db = manager.open().writableDatabase
                    // トランザクションを開始
                    db?.beginTransaction()
                    // 新しい行を挿入
                    val locallog = LocalContentsLog(
                        logCategory = logCategory.value,
                        contentsId = contentsId,
                        beaconId = beaconId,
                        groupId = groupId,
                        userGroupId = userGroupId,
                        detectedTime = detectedTime,
                        latitude = latitude,
                        longitude = longitude,
                        altitude = altitude,
                        accuracyHorizontal = accuracyHorizontal,
                        accuracyVertical = accuracyVertical,
                        timeLag = timelag,
                        batteryLevel = batteryLevel
                    )
                    db!!.insertOrThrow(
                        "ContentsLog",
                        null,
                        ContentsLogMapper.toContentValues(locallog)
                    )
                    // トランザクション成功
                    db.setTransactionSuccessful()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
                } finally {
                    try {
                        // トランザクション終了
                        db?.endTransaction()
                    } catch (e: Exception) {
                        LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                    }
                }
                db?.close()
            }
        }
    }

    /**
     * Inserts a beacon log identified by UUID, major and minor instead of a beacon id. Location,
     * RSSI, address, wildcard id and distance are recorded, and no `noticed` value or group ids
     * are passed.
     */
    fun insertBeaconLogWithUuid(
        targetBeaconFlg: BeaconType,
        beaconEvent: BeaconEvent,
        dateTime: Long,
        uuid: String,
        major: Int,
        minor: Int,
        address: String,
        latitude: Double?,
        longitude: Double?,
        altitude: Double?,
        accuracyHorizontal: Float?,
        accuracyVertical: Float?,
        timelag: Long,
        rssi: Int?,
        detectedDistance: Float,
        wildcardBeaconId: Long
    ) {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                // 新しい行を挿入
                val locallog = LocalBeaconLog(
                    logKind = targetBeaconFlg.value,
                    eventKind = beaconEvent.value,
                    dateTime = dateTime,
                    latitude = latitude,
                    longitude = longitude,
                    accuracyHorizontal = accuracyHorizontal,
                    accuracyVertical = accuracyVertical,
                    timeLag = timelag,
                    uuid = uuid,
                    major = major,
                    minor = minor,
                    address = address,
                    altitude = altitude,
                    rssi = rssi,
                    wildcardBeaconId = wildcardBeaconId,
                    detectedDistance = detectedDistance
                )
                db!!.insertOrThrow(
                    "BeaconLog",
                    null,
                    BeaconLogMapper.toContentValues(locallog)
                )
                // トランザクション成功
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            db?.close()
        }
    }

    /**
     * Inserts a beacon log with a beacon id, noticed flag, location and group ids. No address,
     * RSSI, wildcard id or detected distance is passed to the log.
     */
    fun insertBeaconLogWithDistance(
        targetBeaconFlag: BeaconType,
        beaconEvent: BeaconEvent,
        dateTime: Long,
        beaconId: Long,
        noticed: Int,
        latitude: Double,
        longitude: Double,
        altitude: Double,
        accuracyHorizontal: Float,
        accuracyVertical: Float,
        timelag: Long,
        groupIds: String
    ) {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                // 新しい行を挿入
                val locallog = LocalBeaconLog(
                    logKind = targetBeaconFlag.value,
                    eventKind = beaconEvent.value,
                    dateTime = dateTime,
                    beaconId = beaconId,
                    noticed = noticed,
                    latitude = latitude,
                    longitude = longitude,
                    accuracyHorizontal = accuracyHorizontal,
                    accuracyVertical = accuracyVertical,
                    timeLag = timelag,
                    altitude = altitude,
                    groupIds = groupIds
                )
                db!!.insertOrThrow(
                    "BeaconLog",
                    null,
                    BeaconLogMapper.toContentValues(locallog)
                )
                // トランザクション成功
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            db?.close()
        }
    }

    /**
     * Inserts one location log with `eventKind` fixed at 0. The accuracies, both timestamps and
     * the debug text are stored as given, in a single transaction under the shared lock.
     */
    fun insertLocationLog(
        latitude: Double,
        longitude: Double,
        altitude: Double,
        acch: Float,
        acca: Float,
        locationDate: Long,
        localTime: Long,
        debug: String
    ) {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                // 新しい行を挿入
                val locallog = LocationLog(
                    eventKind = 0,
                    latitude = latitude,
                    longitude = longitude,
                    altitude = altitude,
                    acch = acch,
                    acca = acca,
                    locationDate = locationDate,
                    localTime = localTime,
                    debug = debug
                )
                db!!.insertOrThrow(
                    "LocationLog",
                    null,
                    LocationLogMapper.toContentValues(locallog)
                )
                // トランザクション成功
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            db?.close()
        }
    }

    /**
     * Records a failure as a beacon log. Only the kind, the event, the time and the message are
     * passed, and the message goes in the `debug` field.
     */
    fun insertBeaconErrorLog(
        targetBeaconFlg: BeaconType,
        beaconEvent: BeaconEvent,
        dateTime: Long,
        errorMessage: String
    ) {
        synchronized(manager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = manager.open().writableDatabase
                // トランザクションを開始
                db?.beginTransaction()
                // 新しい行を挿入
                val locallog = LocalBeaconLog(
                    logKind = targetBeaconFlg.value,
                    eventKind = beaconEvent.value,
                    dateTime = dateTime,
                    debug = errorMessage
                )
                db!!.insertOrThrow(
                    "BeaconLog",
                    null,
                    BeaconLogMapper.toContentValues(locallog)
                )
                // トランザクション成功
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: ${e}")
            } finally {
                try {
                    // トランザクション終了
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: ${e}")
                }
            }
            db?.close()
        }
    }

    /**
     * Stores the value that the next `takeUserAgents` call with a positive limit will return.
     * Storing an empty string leaves nothing pending.
     */
    fun setUserAgent(useragent: String) {
        synchronized(this) {
            // This overwrites any value not yet taken, so only the latest user agent survives.
            this.userAgent = useragent
        }
    }
}
