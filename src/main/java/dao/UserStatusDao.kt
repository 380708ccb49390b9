/*
 * Keeps a one-row UserStatus table in SQLite and mirrors it in one in-memory UserStatus object.
 * getUserStatus loads the first row, or inserts a default row when the table is empty, and caches
 * the result. The update methods write only the columns they are given to the row whose _id
 * matches the cached rowId, and copy the same values into the cached object. All database work
 * runs under dbManager.lock inside a transaction that commits only if every step succeeds, and
 * exceptions are logged rather than thrown. The companion object hands out one shared instance,
 * created the first time it is asked for.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import apikey.ApiKeyStatus
import app.local.UserStatus
import app.location.store.LocalStateMapper
import app.util2.LogUtil
import jp.valnerio.manager.database.SQLiteManager

class UserStatusDao {

    /**
     * Shared database manager. Its lock serializes every read and write in this class, so the
     * cache and the table change together.
     */
    private val dbManager = SQLiteManager.getInstance()

    /**
     * Null until the first getUserStatus call, then set for good. Volatile lets the unlocked
     * fast-path read in getUserStatus see a reference written under the lock. Later updates change
     * the object's fields in place and do not replace it.
     */
    @Volatile
    private var cachedStatus: UserStatus? = null

    /**
     * Looks up every column by name, so column order in the table does not matter.
     * getColumnIndexOrThrow throws if a column is missing, and getUserStatus catches and logs
     * that. Integer flags become true only for 1, so a stored 0 or 2 both read as false.
     */
    private fun readUserStatus(cursor: Cursor): UserStatus {
        return UserStatus(
            rowId = cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
            lastLon = cursor.getDouble(cursor.getColumnIndexOrThrow("last_lon")),
            lastLat = cursor.getDouble(cursor.getColumnIndexOrThrow("last_lat")),
            lastAlt = cursor.getDouble(cursor.getColumnIndexOrThrow("last_alt")),
            lastAccuracy = cursor.getFloat(cursor.getColumnIndexOrThrow("last_accuracy")),
            locationTime = cursor.getLong(cursor.getColumnIndexOrThrow("location_time")),
            rangeId = cursor.getInt(cursor.getColumnIndexOrThrow("range_id")),
            beaconUpdateLon = cursor.getDouble(cursor.getColumnIndexOrThrow("beacon_update_lon")),
            beaconUpdateLat = cursor.getDouble(cursor.getColumnIndexOrThrow("beacon_update_lat")),
            lastLocationRequestTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_location_request_time")),
            lastScanStartTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_scan_start_time")),
            lastCheckExitTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_check_exit_time")),
            lastCheckUserStatusTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_check_user_status_time")),
            lastBeaconListUpdateTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_beacon_list_update_time")),
            userStatus = cursor.getInt(cursor.getColumnIndexOrThrow("user_status")),
            apikeyAuthorized = cursor.getInt(cursor.getColumnIndexOrThrow("apikey_authorized")),
            lastVerticalAccuracy = cursor.getFloat(cursor.getColumnIndexOrThrow("last_verticalAccuracy")),
            lastSendLogsTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_send_logs_time")),
            locationDistanceThreshold = cursor.getDouble(cursor.getColumnIndexOrThrow("location_distance_threshold")),
            maskBeaconId = cursor.getInt(cursor.getColumnIndexOrThrow("mask_beacon_id")),
            maskRssi = cursor.getInt(cursor.getColumnIndexOrThrow("mask_rssi")),
            attributeParams = cursor.getString(cursor.getColumnIndexOrThrow("attribute_params")),
            updatingBeaconlist = cursor.getInt(cursor.getColumnIndexOrThrow("updating_beaconlist")) == 1,
            lastSdkVersion = cursor.getString(cursor.getColumnIndexOrThrow("last_sdk_version")),
            lastGeofenceStartTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_geofence_start_time")),
            sendlogErrorCount = cursor.getInt(cursor.getColumnIndexOrThrow("sendlog_error_count")),
            appsetId = cursor.getString(cursor.getColumnIndexOrThrow("appset_id")),
            changedExtra = cursor.getInt(cursor.getColumnIndexOrThrow("changed_extra")) == 1,
            downloadgroupsExpires = cursor.getLong(cursor.getColumnIndexOrThrow("downloadgroups_expires")),
            contentSendLimitExpires = cursor.getInt(cursor.getColumnIndexOrThrow("content_send_limit_expires")),
            lastCheckDlgeofenceLat = cursor.getDouble(cursor.getColumnIndexOrThrow("last_check_dlgeofence_lat")),
            lastCheckDlgeofenceLng = cursor.getDouble(cursor.getColumnIndexOrThrow("last_check_dlgeofence_lng"))
        )
    }

    /**
     * Returns the cached object without locking once it exists. Otherwise it reads or creates the
     * row under the lock and caches it.
     */
    fun getUserStatus(): UserStatus {
        if (cachedStatus != null) return cachedStatus!!
        synchronized(dbManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                // A writable handle is needed because the empty-table branch inserts a row.
                db = dbManager.open().writableDatabase
                // The count check and the possible insert share one transaction, so no other
                // writer can slip a row in between them.
                db?.beginTransaction()
                // There is no ORDER BY, so if several rows existed, which one comes first would be
                // up to SQLite.
                val cursor = db!!.rawQuery("SELECT * from UserStatus limit 1", null)
                LogUtil.logDebug("UserStatusDao", "getUserStatus count=" + cursor.count)
                try {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        cachedStatus = readUserStatus(cursor)
                    } else {
                        // No row yet: create one with default values
                        val status = UserStatus()
                        val values = LocalStateMapper.toContentValues(status)
                        db.insertOrThrow("UserStatus", null, values)
                        cachedStatus = status
                    }
                } catch (e: Exception) {
                    // Read or insert failures are logged and rethrown, so the transaction is not
                    // marked successful and is rolled back.
                    LogUtil.logDebug("UserStatusDao", "exception: $e")
                    // Closed here because the rethrow skips the close call after this block.
                    cursor.close()
                    throw e
                }
                cursor.close()
                // Marks the transaction for commit; endTransaction in the finally block then
                // commits instead of rolling back.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                // Catches anything from opening, reading or inserting. Because
                // setTransactionSuccessful was not reached, the work is rolled back.
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
            } finally {
                try {
                    // Runs on both success and failure so the transaction is always ended. Its own
                    // failure is only logged.
                    db?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            // Closed after the transaction has ended, still while holding the lock.
            db?.close()
        }
        return cachedStatus!!
    }

    /**
     * A second call finds the cache and returns without touching the database.
     */
    fun preload() {
        // DBから読み込むか、新規作成してキャッシュに保持
        getUserStatus()
    }

    /**
     * A null argument means leave that field unchanged. Each non-null one becomes one column in
     * values and is copied into the cache. For example, userStatus = 2 and maskRssi = -80 produce
     * a two-column update. If only beaconSampling is given, values stays empty;
     * SQLiteDatabase.update rejects empty values with an exception, which is logged below.
     */
    fun updateUserStatus(
        locationDistanceThreshold: Double? = null,
        maskBeaconId: Int? = null,
        maskRssi: Int? = null,
        attributeParams: String? = null,
        userStatus: Int? = null,
        lastCheckUserStatusTime: Long? = null,
        lastGeofenceStartTime: Long? = null,
        location: Location? = null,
        lastLocationRequestTime: Long? = null,
        apiKeyStatus: ApiKeyStatus? = null,
        lastSdkVersion: String? = null,
        beaconUpdateLon: Double? = null,
        beaconUpdateLat: Double? = null,
        lastBeaconListUpdateTime: Long? = null,
        sendlogErrorCount: Int? = null,
        lastSendLogsTime: Long? = null,
        lastScanStartTime: Long? = null,
        appsetId: String? = null,
        changedExtra: Boolean? = null,
        downloadgroupsExpires: Long? = null,
        contentSendLimitExpires: Int? = null,
        beaconSampling: Int? = null
    ) {
        // キャッシュが無い場合は取得
        if (cachedStatus == null) getUserStatus()

        // The cache was filled before taking this lock, since getUserStatus takes the same lock
        // itself.
        synchronized(dbManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = dbManager.open().writableDatabase
                db?.beginTransaction()
                // Fails fast with an exception, caught below, if no database was returned;
                // afterwards db is used as non-null.
                db!!
                val values = ContentValues()
                // Only positive thresholds are stored: 50.0 is written, while 0.0 or -1.0 leaves
                // both the column and the cache unchanged.
                locationDistanceThreshold?.takeIf { it > 0 }?.let {
                    values.put("location_distance_threshold", it)
                    cachedStatus?.locationDistanceThreshold = it
                }
                maskBeaconId?.let {
                    values.put("mask_beacon_id", it)
                    cachedStatus?.maskBeaconId = it
                }
                maskRssi?.let {
                    values.put("mask_rssi", it)
                    cachedStatus?.maskRssi = it
                }
                attributeParams?.let {
                    values.put("attribute_params", it)
                    cachedStatus?.attributeParams = it
                }
                userStatus?.let {
                    values.put("user_status", it)
                    cachedStatus?.userStatus = it
                }
                lastCheckUserStatusTime?.let {
                    values.put("last_check_user_status_time", it)
                    cachedStatus?.lastCheckUserStatusTime = it
                }
                lastGeofenceStartTime?.let {
                    values.put("last_geofence_start_time", it)
                    cachedStatus?.lastGeofenceStartTime = it
                }
                // One Location fills six columns, and the cache gets the same six values.
                location?.let {
                    values.put("last_lon", it.longitude)
                    values.put("last_lat", it.latitude)
                    values.put("last_alt", it.altitude)
                    values.put("last_accuracy", it.accuracy)
                    values.put("location_time", it.time)

                    cachedStatus?.lastLon = it.longitude
                    cachedStatus?.lastLat = it.latitude
                    cachedStatus?.lastAlt = it.altitude
                    cachedStatus?.lastAccuracy = it.accuracy
                    cachedStatus?.locationTime = it.time

                    values.put("last_verticalAccuracy", it.verticalAccuracyMeters)
                    cachedStatus?.lastVerticalAccuracy = it.verticalAccuracyMeters
                }
                lastLocationRequestTime?.let {
                    values.put("last_location_request_time", it)
                    cachedStatus?.lastLocationRequestTime = it
                }
                // The column holds the integer from code(), not the ApiKeyStatus itself.
                apiKeyStatus?.let {
                    values.put("apikey_authorized", it.code())
                    cachedStatus?.apikeyAuthorized = it.code()
                }
                lastSdkVersion?.let {
                    values.put("last_sdk_version", it)
                    cachedStatus?.lastSdkVersion = it
                }
                beaconUpdateLon?.let {
                    values.put("beacon_update_lon", it)
                    cachedStatus?.beaconUpdateLon = it
                }
                beaconUpdateLat?.let {
                    values.put("beacon_update_lat", it)
                    cachedStatus?.beaconUpdateLat = it
                }
                lastBeaconListUpdateTime?.let {
                    values.put("last_beacon_list_update_time", it)
                    cachedStatus?.lastBeaconListUpdateTime = it
                }
                sendlogErrorCount?.let {
                    values.put("sendlog_error_count", it)
                    cachedStatus?.sendlogErrorCount = it
                }
                lastSendLogsTime?.let {
                    values.put("last_send_logs_time", it)
                    cachedStatus?.lastSendLogsTime = it
                }
                lastScanStartTime?.let {
                    values.put("last_scan_start_time", it)
                    cachedStatus?.lastScanStartTime = it
                }
                appsetId?.let {
                    values.put("appset_id", it)
                    cachedStatus?.appsetId = it
                }
                // Android binds a Boolean as 1 or 0, which matches the == 1 test in
                // readUserStatus.
                changedExtra?.let {
                    values.put("changed_extra", it)
                    cachedStatus?.changedExtra = it
                }
                downloadgroupsExpires?.let {
                    values.put("downloadgroups_expires", it)
                    cachedStatus?.downloadgroupsExpires = it
                }
                contentSendLimitExpires?.let {
                    values.put("content_send_limit_expires", it)
                    cachedStatus?.contentSendLimitExpires = it
                }
                // No column holds it: kept with the cached row only.
                beaconSampling?.let { cachedStatus?.beaconSampling = it }
                // Matches on the cached rowId. count is the number of rows changed, and a count of
                // 0 is only logged.
                val count = db.update("UserStatus", values, "_id = ?",
                    arrayOf(cachedStatus!!.rowId.toString()))
                LogUtil.logDebug("UserStatusDao", "values:$values")
                LogUtil.logDebug("UserStatusDao", "Update count:$count")
                // Commit happens only if the update call returned without throwing.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                // On failure the row is rolled back, but cache fields set above keep their new
                // values.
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
     * Writes to the row whose _id is cachedStatus.rowId and copies the lat and lng into the
     * cached UserStatus.
     */
    fun updateDlGeofenceLocation(lat: Double, lng: Double) {
        // Loads the cache first so its rowId can pick the row to update.
        if (cachedStatus == null) getUserStatus()
        synchronized(dbManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = dbManager.open().writableDatabase
                db?.beginTransaction()
                db!!
                val values = ContentValues()
                values.put("last_check_dlgeofence_lat", lat)
                values.put("last_check_dlgeofence_lng", lng)
                // The return value is not checked, so a missing row goes unnoticed.
                db.update("UserStatus", values, "_id = ?",
                    arrayOf(cachedStatus!!.rowId.toString()))
                // The cache changes only after update has returned without throwing.
                cachedStatus?.lastCheckDlgeofenceLat = lat
                cachedStatus?.lastCheckDlgeofenceLng = lng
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
        /**
         * Volatile so a thread taking the unlocked path sees a fully published instance.
         */
        @Volatile
        private var instance: UserStatusDao? = null

        /**
         * Double-checked locking: the fast path skips the lock once an instance exists. The second
         * check inside synchronized makes two racing first callers share a single UserStatusDao.
         */
        fun getInstance(): UserStatusDao {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: UserStatusDao().also { instance = it }
            }
        }
    }
}
