/*
 * Parses the user-status reply: status and message as text, and the data object, when present,
 * into a ResponseData holding the user status and the SDK settings. The JSON keys are mapped one
 * to one, and several use android_-prefixed keys for this platform. Everything sits inside one
 * try, so a failure while reading data throws away the whole body, status included.
 */
package jp.valnerio.worker.api.userstatus

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

/**
 * The user-status response: status, message and, when the status is ok, the data object (same
 * setting keys as the API-key response, plus user_status).
 */
data class ResponseBody(
    val status: String,
    val message: String,
    val data: ResponseData?
) {
    companion object {
        /** Null for a null response or one whose fields cannot be read; data is null when absent. */
        fun fromJson(json: JSONObject?): ResponseBody? {
            if (json == null) return null
            try {
                // optJSONObject gives null when data is missing, is JSON null or is not an object.
                // A non-object data is therefore treated as absent rather than as an error.
                val d = json.optJSONObject("data")
                return ResponseBody(
                    status = LibraryUtil.optString(json, "status"),
                    message = LibraryUtil.optString(json, "message"),
                    data = d?.let {
                        // Named arguments make the order of the parameters irrelevant here.
                        // Several keys differ from their property names, such as
                        // disable_realtime_sendlogs, locationlog_interval and debug_flag for
                        // enableDebugMode, so renaming either side means changing both.
                        ResponseData(
                            userStatus = LibraryUtil.optInt(it, "user_status"),
                            enableSecurityMode = LibraryUtil.optInt(it, "enable_security_mode"),
                            enableDetectSharedBeacon = LibraryUtil.optInt(it, "enable_detect_shared_beacon"),
                            agreementNotRequired = LibraryUtil.optInt(it, "agreement_not_required"),
                            disableBehaviorLog = LibraryUtil.optInt(it, "disable_behavior_log"),
                            scanInterval = LibraryUtil.optInt(it, "scan_interval"),
                            scanDuration = LibraryUtil.optInt(it, "scan_duration"),
                            correctImm = LibraryUtil.optDouble(it, "correct_imm"),
                            correctNear = LibraryUtil.optDouble(it, "correct_near"),
                            scanByDistanceInterval = LibraryUtil.optLong(it, "scan_by_distance_interval"),
                            disableRealtimeSendLogs = LibraryUtil.optInt(it, "disable_realtime_sendlogs"),
                            locationLogInterval = LibraryUtil.optInt(it, "locationlog_interval"),
                            getStatusInterval = LibraryUtil.optInt(it, "get_status_interval"),
                            geoFenceInterval = LibraryUtil.optInt(it, "geofence_interval"),
                            geoFenceDuration = LibraryUtil.optInt(it, "geofence_duration"),
                            maxNumberOfLogs = LibraryUtil.optInt(it, "max_number_of_logs"),
                            disableLocationOnExitLog = LibraryUtil.optInt(it, "disable_location_on_exitlog"),
                            bleScanMode = LibraryUtil.optInt(it, "android_ble_scan_mode"),
                            locationPriority = LibraryUtil.optInt(it, "android_location_priority"),
                            locationIntervalMillis = LibraryUtil.optLong(it, "android_location_interval_millis"),
                            locationFastestIntervalMillis = LibraryUtil.optLong(it, "android_location_fastest_interval_millis"),
                            sendLogsInterval = LibraryUtil.optLong(it, "send_logs_interval"),
                            updateBeaconsInterval = LibraryUtil.optLong(it, "update_beacons_interval"),
                            disableUnlistedBeaconInquiries = LibraryUtil.optInt(it, "disable_unlisted_beacon_inquiries"),
                            conditionalContentRequestInterval = LibraryUtil.optLong(it, "conditional_content_request_interval"),
                            conditionalContentLocationValidPeriod = LibraryUtil.optInt(it, "conditional_content_location_valid_period"),
                            enableDebugMode = LibraryUtil.optInt(it, "debug_flag"),
                            locationMinUpdateDistanceMeters = LibraryUtil.optDouble(it, "android_location_min_update_distance_meters"),
                            recordUseragentFlg = LibraryUtil.optInt(it, "record_useragent_flg"),
                            recordLocationStayLog = LibraryUtil.optInt(it, "record_location_stay_log")
                        )
                    }
                )
            } catch (e: Exception) {
                // The caller gets null either way, so it cannot tell an unreadable reply from a
                // missing one.
                LogUtil.logThrowable(e)
                return null
            }
        }
    }
}
