/*
 * Keeps the single SdkConfig row of the local SQLite database and an in-memory copy of it as one
 * shared LocationState. The first read loads the row, or inserts a default one when the table is
 * empty. Every later read returns the cached object without touching the database. The update
 * methods load that cache first if needed, change fields on the same object, and write the whole
 * object back over the row whose _id matches it. Every database step runs while holding the
 * SQLiteManager lock, inside a transaction that is committed only when all steps succeed.
 */
package dao

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.local.LocationState
import app.location.store.SdkConfigMapper
import app.util2.LogUtil
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.worker.api.apikey.ResponseData

/**
 * One shared instance per process is obtained through getInstance, so every caller reads and
 * changes the same cached config.
 */
class SdkConfigDao {

    /**
     * This stays null until getSdkConfig has loaded or created the row. After that it is the
     * object that reads return and updates mutate, so a change made through it is visible to every
     * holder of the reference.
     */
    private var config: LocationState? = null
    /**
     * Its lock is held around every open, transaction and close in this class.
     */
    private val manager: SQLiteManager = SQLiteManager.getInstance()

    companion object {
        // Volatile, so a thread that skips the synchronized block still sees a fully published
        // instance.
        @Volatile
        private var instance: SdkConfigDao? = null

        fun getInstance(): SdkConfigDao {
            // Double-checked: the unlocked read avoids locking once the instance exists, and the
            // second check inside the lock stops two first callers from each creating one.
            return instance ?: synchronized(this) {
                instance ?: SdkConfigDao().also { instance = it }
            }
        }
    }

    // Maps the current row of a SdkConfig query to a config object.
    fun readConfig(cursor: Cursor): LocationState {
        // getColumnIndexOrThrow throws if a column is missing from the result, so the query must
        // return every column read below, and the cursor must already be positioned on a row.
        val id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
        // Flags are stored as integers and only 1 maps to true; 0, 2 or any other value reads as
        // false.
        val enableSecurityMode = cursor.getInt(cursor.getColumnIndexOrThrow("is_security_mode")) == 1
        val enableDetectSharedBeacon = cursor.getInt(cursor.getColumnIndexOrThrow("is_detect_shared_beacon")) == 1
        val agreementTerms = cursor.getInt(cursor.getColumnIndexOrThrow("is_terms_agreed")) == 1
        val agreementNotRequired = cursor.getInt(cursor.getColumnIndexOrThrow("is_agreement_not_required")) == 1
        val disableBehaviorLog = cursor.getInt(cursor.getColumnIndexOrThrow("disable_behavior_log")) == 1
        val scanDuration = cursor.getInt(cursor.getColumnIndexOrThrow("scan_duration"))
        val scanInterval = cursor.getInt(cursor.getColumnIndexOrThrow("scan_interval"))
        val geofenceDuration = cursor.getInt(cursor.getColumnIndexOrThrow("geofence_duration"))
        val geofenceInterval = cursor.getInt(cursor.getColumnIndexOrThrow("geofence_interval"))
        val locationLogInterval = cursor.getInt(cursor.getColumnIndexOrThrow("locationlog_interval"))
        val correctImm = cursor.getDouble(cursor.getColumnIndexOrThrow("correct_imm"))
        val correctNear = cursor.getDouble(cursor.getColumnIndexOrThrow("correct_near"))
        // Columns read with getLong keep values beyond the Int range.
        val scanByDistanceInterval = cursor.getLong(cursor.getColumnIndexOrThrow("scan_by_distance_interval"))
        val getStatusInterval = cursor.getInt(cursor.getColumnIndexOrThrow("get_status_interval"))
        val disableRealtimeSendLogs = cursor.getInt(cursor.getColumnIndexOrThrow("disable_realtime_sendlogs")) == 1
        val maxNumberOfLogs = cursor.getInt(cursor.getColumnIndexOrThrow("max_number_of_logs"))
        val disableLocationOnExitLog = cursor.getInt(cursor.getColumnIndexOrThrow("disable_location_on_exitlog")) == 1
        val bleScanMode = cursor.getInt(cursor.getColumnIndexOrThrow("ble_scan_mode"))
        val locationPriority = cursor.getInt(cursor.getColumnIndexOrThrow("location_priority"))
        val locationIntervalMillis = cursor.getLong(cursor.getColumnIndexOrThrow("location_interval_millis"))
        val locationFastestIntervalMillis = cursor.getLong(cursor.getColumnIndexOrThrow("location_fastest_interval_millis"))
        val sendLogsInterval = cursor.getLong(cursor.getColumnIndexOrThrow("send_logs_interval"))
        val updateBeaconsInterval = cursor.getLong(cursor.getColumnIndexOrThrow("update_beacons_interval"))
        val disableUnlistedBeaconInquiries = cursor.getInt(cursor.getColumnIndexOrThrow("disable_unlisted_beacon_inquiries")) == 1
        val conditionalContentRequestInterval = cursor.getLong(cursor.getColumnIndexOrThrow("conditional_content_request_interval"))
        val conditionalContentLocationValidPeriod = cursor.getInt(cursor.getColumnIndexOrThrow("conditional_content_location_valid_period"))
        val locationMinUpdateDistanceMeters = cursor.getDouble(cursor.getColumnIndexOrThrow("location_min_update_distance_meters"))
        // Unlike the flags above, enable_debug_mode, record_useragent_flg and
        // record_location_stay_log are kept as raw integers, so values other than 0 and 1 pass
        // through unchanged.
        val enableDebugMode = cursor.getInt(cursor.getColumnIndexOrThrow("enable_debug_mode"))
        val beaconListJson = cursor.getString(cursor.getColumnIndexOrThrow("beacon_list_json"))
        val recordUseragentFlg = cursor.getInt(cursor.getColumnIndexOrThrow("record_useragent_flg"))
        val recordLocationStayLog = cursor.getInt(cursor.getColumnIndexOrThrow("record_location_stay_log"))
        val geofenceReenterInterval = cursor.getInt(cursor.getColumnIndexOrThrow("geofence_reenter_interval"))


        // Arguments are positional, so their order must match the LocationState constructor. Here
        // enableDebugMode and beaconListJson come before locationMinUpdateDistanceMeters, unlike
        // the read order above, and geofenceReenterInterval is passed by name.
        return LocationState(
            id, enableSecurityMode, enableDetectSharedBeacon, agreementTerms, agreementNotRequired,
            disableBehaviorLog, scanDuration, scanInterval,
            geofenceDuration, geofenceInterval, locationLogInterval,
            correctImm, correctNear, scanByDistanceInterval, getStatusInterval,
            disableRealtimeSendLogs, maxNumberOfLogs, disableLocationOnExitLog,
            bleScanMode, locationPriority, locationIntervalMillis, locationFastestIntervalMillis,
            sendLogsInterval, updateBeaconsInterval, disableUnlistedBeaconInquiries,
            conditionalContentRequestInterval, conditionalContentLocationValidPeriod,
            enableDebugMode, beaconListJson, locationMinUpdateDistanceMeters,
            recordUseragentFlg, recordLocationStayLog, geofenceReenterInterval = geofenceReenterInterval
        )
    }

    // Returns the cached config, loading it or inserting a default row on first access.
    /** The config under the property name the SDK's managers read it by. */
    @get:JvmName("sdkConfig")
    val sdkConfig: LocationState get() = getSdkConfig()

    fun getSdkConfig(): LocationState {
        // Fast path without the lock: once config is set it is returned as is, so later changes to
        // the table made outside this class are not seen.
        if (config != null) return config as LocationState

        // Holds the error from the transaction so it can become the cause of the exception thrown
        // at the end when nothing was loaded.
        var failure: Exception? = null
        synchronized(manager.lock) {
            var database: SQLiteDatabase? = null
            try {
                database = manager.open().writableDatabase
                // The read and a possible insert of the default row share one transaction, so a
                // failed insert is rolled back.
                database?.beginTransaction()
                val db = database!!
                // Only the first row is read; the table is treated as holding one config row.
                val cursor = db.rawQuery("SELECT * from SdkConfig limit 1", null)
                LogUtil.logDebug("SdkConfigDao", "getSdkConfig count=${cursor.count}")

                try {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        config = readConfig(cursor)
                    } else {
                        // An empty table gets a default config from LocationState's no-argument
                        // constructor, written through SdkConfigMapper so the next load finds a
                        // row.
                        config = LocationState()
                        db.insertOrThrow("SdkConfig", null, SdkConfigMapper.converter.toContentValues(config!!))
                    }
                } catch (e: Exception) {
                    // The cursor is closed before rethrowing so it is not left open when control
                    // jumps to the outer handler.
                    LogUtil.logDebug("SdkConfigDao", "exception: $e")
                    cursor.close()
                    throw e
                }
                cursor.close()
                // Reached only when reading or inserting succeeded; without this mark
                // endTransaction rolls the work back.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                // Errors are not thrown from here; they are kept in failure and decided on after
                // the lock is released.
                LogUtil.logDebug("SQLiteManager", "executeTransaction exception: $e")
                failure = e
            } finally {
                try {
                    // endTransaction commits or rolls back; its own failure is only logged so that
                    // the close below still runs.
                    database?.endTransaction()
                } catch (e: Exception) {
                    LogUtil.logDebug("SQLiteManager", "endTransaction exception: $e")
                }
            }
            // The close happens inside the lock, so no other operation of this class opens the
            // database while it is being closed.
            database?.close()
        }
        // Throws only when config is still null, for example when the first query failed, with the
        // logged error attached as the cause.
        return config ?: throw IllegalStateException("SdkConfig could not be loaded", failure)
    }

    /**
     * Replaces only beaconListJson but rewrites the whole row from the cached object.
     */
    fun updateBeaconListJson(beaconListJson: String) {
        // Loads the cache first. This call sits outside the try below, so a load failure reaches
        // the caller as an IllegalStateException instead of being logged.
        if (config == null) getSdkConfig()

        synchronized(manager.lock) {
            var database: SQLiteDatabase? = null
            try {
                database = manager.open().writableDatabase
                database?.beginTransaction()
                val db = database!!
                // The cached object is changed in place, so readers holding the sdkConfig
                // reference see the new list at once.
                config?.beaconListJson = beaconListJson

                // The row is matched by the cached _id; a count of 0 means no row had that id,
                // which is logged but not treated as an error.
                val count = db.update(
                    "SdkConfig",
                    SdkConfigMapper.converter.toContentValues(config!!),
                    "_id = ?",
                    arrayOf(config!!.id.toString())
                )

                LogUtil.logDebug("SdkConfigDao", "Update count:$count")
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                // Update errors are logged and swallowed; the caller gets no signal that the row
                // was not written.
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
     * Copies server settings into the cached config and then stores it. id, agreementTerms,
     * beaconListJson and geofenceReenterInterval are not touched, so their earlier values are
     * kept.
     */
    fun updateFromResponse(data: ResponseData) {
        if (config == null) getSdkConfig()

        synchronized(manager.lock) {
            var database: SQLiteDatabase? = null
            try {
                database = manager.open().writableDatabase
                database?.beginTransaction()
                val db = database!!
                // The block runs only when config is set, which the load above either ensures or
                // fails with an exception.
                config?.let { cf ->
                    cf.isDetectSharedBeacon = data.enableDetectSharedBeacon == 1
                    cf.isSecurityMode = data.enableSecurityMode == 1
                    cf.isAgreementNotRequired = data.agreementNotRequired == 1
                    cf.disableBehaviorLog = data.disableBehaviorLog == 1
                    cf.scanInterval = data.scanInterval
                    cf.scanDuration = data.scanDuration
                    cf.correctImm = data.correctImm
                    cf.correctNear = data.correctNear
                    cf.scanByDistanceInterval = data.scanByDistanceInterval
                    cf.disableRealtimeSendLogs = data.disableRealtimeSendLogs == 1
                    // Non-positive values fall back to defaults: a locationLogInterval of 0 or -1
                    // becomes 300, while 120 is kept. The same holds with 600 for
                    // getStatusInterval and 5 for geofenceInterval.
                    cf.locationLogInterval = if(data.locationLogInterval<=0) 300 else data.locationLogInterval
                    cf.getStatusInterval = if(data.getStatusInterval<=0) 600 else data.getStatusInterval
                    cf.geofenceInterval = if(data.geoFenceInterval<=0) 5 else data.geoFenceInterval
                    // The condition is written the other way round but has the same effect: 0 or
                    // less gives 300.
                    cf.geofenceDuration = if(data.geoFenceDuration>0) data.geoFenceDuration else 300
                    // Fields without a fallback, such as maxNumberOfLogs and the millisecond
                    // intervals, are stored as received, including zero or negative values.
                    cf.maxNumberOfLogs = data.maxNumberOfLogs
                    cf.disableLocationOnExitLog = data.disableLocationOnExitLog == 1
                    cf.bleScanMode = data.bleScanMode
                    cf.locationPriority = data.locationPriority
                    cf.locationIntervalMillis = data.locationIntervalMillis
                    cf.locationFastestIntervalMillis = data.locationFastestIntervalMillis
                    cf.sendLogsInterval = data.sendLogsInterval
                    cf.updateBeaconsInterval = data.updateBeaconsInterval
                    cf.disableUnlistedBeaconInquiries = data.disableUnlistedBeaconInquiries == 1
                    // Long comparison, so a value of 0L or below becomes 300L.
                    cf.conditionalContentRequestInterval = if(data.conditionalContentRequestInterval<=0L) 300L else data.conditionalContentRequestInterval
                    cf.conditionalContentLocationValidPeriod = data.conditionalContentLocationValidPeriod
                    cf.enableDebugMode = data.enableDebugMode
                    cf.locationMinUpdateDistanceMeters = data.locationMinUpdateDistanceMeters
                    cf.recordUseragentFlg = data.recordUseragentFlg
                    cf.recordLocationStayLog = data.recordLocationStayLog
                }

                // Writes every column of the cached object, not only the fields set above.
                val count = db.update(
                    "SdkConfig",
                    SdkConfigMapper.converter.toContentValues(config!!),
                    "_id = ?",
                    arrayOf(config!!.id.toString())
                )

                LogUtil.logDebug("SdkConfigDao", "Update count:$count")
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
     * Applies the same mapping, defaults and write as updateFromResponse, taken from the user
     * status response type instead. A field added to one mapping is not picked up by the other.
     */
    fun updateFromUserStatus(data: jp.valnerio.worker.api.userstatus.ResponseData) {
        if (config == null) getSdkConfig()

        synchronized(manager.lock) {
            var database: SQLiteDatabase? = null
            try {
                database = manager.open().writableDatabase
                database?.beginTransaction()
                val db = database!!
                config?.let { cf ->
                    cf.isDetectSharedBeacon = data.enableDetectSharedBeacon == 1
                    cf.isSecurityMode = data.enableSecurityMode == 1
                    cf.isAgreementNotRequired = data.agreementNotRequired == 1
                    cf.disableBehaviorLog = data.disableBehaviorLog == 1
                    cf.scanInterval = data.scanInterval
                    cf.scanDuration = data.scanDuration
                    cf.correctImm = data.correctImm
                    cf.correctNear = data.correctNear
                    cf.scanByDistanceInterval = data.scanByDistanceInterval
                    cf.disableRealtimeSendLogs = data.disableRealtimeSendLogs == 1
                    // Same fallbacks: 0 or less becomes 300 here, 600 for getStatusInterval and 5
                    // for geofenceInterval.
                    cf.locationLogInterval = if(data.locationLogInterval<=0) 300 else data.locationLogInterval
                    cf.getStatusInterval = if(data.getStatusInterval<=0) 600 else data.getStatusInterval
                    cf.geofenceInterval = if(data.geoFenceInterval<=0) 5 else data.geoFenceInterval
                    cf.geofenceDuration = if(data.geoFenceDuration>0) data.geoFenceDuration else 300
                    cf.maxNumberOfLogs = data.maxNumberOfLogs
                    cf.disableLocationOnExitLog = data.disableLocationOnExitLog == 1
                    cf.bleScanMode = data.bleScanMode
                    cf.locationPriority = data.locationPriority
                    cf.locationIntervalMillis = data.locationIntervalMillis
                    cf.locationFastestIntervalMillis = data.locationFastestIntervalMillis
                    cf.sendLogsInterval = data.sendLogsInterval
                    cf.updateBeaconsInterval = data.updateBeaconsInterval
                    cf.disableUnlistedBeaconInquiries = data.disableUnlistedBeaconInquiries == 1
                    cf.conditionalContentRequestInterval = if(data.conditionalContentRequestInterval<=0L) 300L else data.conditionalContentRequestInterval
                    cf.conditionalContentLocationValidPeriod = data.conditionalContentLocationValidPeriod
                    cf.enableDebugMode = data.enableDebugMode
                    cf.locationMinUpdateDistanceMeters = data.locationMinUpdateDistanceMeters
                    cf.recordUseragentFlg = data.recordUseragentFlg
                    cf.recordLocationStayLog = data.recordLocationStayLog
                }

                val count = db.update(
                    "SdkConfig",
                    SdkConfigMapper.converter.toContentValues(config!!),
                    "_id = ?",
                    arrayOf(config!!.id.toString())
                )

                LogUtil.logDebug("SdkConfigDao", "Update count:$count")
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                // A failed write is only logged; nothing is rethrown to the caller.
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
}
