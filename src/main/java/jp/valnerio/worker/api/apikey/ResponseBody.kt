/*
 * Turns the server's API key reply into a ResponseBody holding status, message and a ResponseData
 * of settings. fromJson requires a "data" object and reads each setting from it through the
 * LibraryUtil opt helpers by its snake_case key. A null input, or any exception while building the
 * object, gives null, and ApiKeyWorker.onPostExecute treats null as a failed reply.
 */
package jp.valnerio.worker.api.apikey

import org.json.JSONObject
import app.util2.LibraryUtil
import app.util2.LogUtil

/**
 * The worker uses status to decide success, turns message into the failure reason, and passes data
 * to SdkConfigDao.updateFromResponse on success.
 */
data class ResponseBody(
    val status: String,
    val message: String,
    val data: ResponseData
) {
    companion object {
        /**
         * JSONからResponseBodyオブジェクトを生成
         * @param json JSONオブジェクト
         * @return ResponseBodyオブジェクト
         */
        fun fromJson(json: JSONObject?): ResponseBody? {
            // A null reply yields null without logging anything.
            if (json == null) return null

            // The try also covers the LibraryUtil helper calls, not only the lookup of "data".
            try {
                // getJSONObject throws when "data" is absent or not an object, so a reply without
                // it becomes null, even if it carries status and message. The worker then reports
                // "response.body is null." instead of the server's message.
                val dataObject = json.getJSONObject("data")
                // ResponseData's arguments mix named and positional ones, and each bare literal
                // fills the parameter at its own position, so this list must follow ResponseData's
                // declaration order. The four zeros after locationLogInterval fill the 10th to
                // 13th parameters, the next 0 fills the 15th, and 0 and 0.0 fill the 21st and
                // 22nd. These fields are never read from the reply, and reordering ResponseData
                // would move the literals onto other fields.
                return ResponseBody(
                    status = LibraryUtil.optString(json, "status"),
                    message = LibraryUtil.optString(json, "message"),
                    data = ResponseData(
                        userDeviceId = LibraryUtil.optLong(dataObject, "userdevice_id"),
                        enableSecurityMode = LibraryUtil.optInt(dataObject, "enable_security_mode"),
                        enableDetectSharedBeacon = LibraryUtil.optInt(dataObject, "enable_detect_shared_beacon"),
                        scanInterval = LibraryUtil.optInt(dataObject, "scan_interval"),
                        scanDuration = LibraryUtil.optInt(dataObject, "scan_duration"),
                        agreementNotRequired = LibraryUtil.optInt(dataObject, "agreement_not_required"),
                        correctImm = LibraryUtil.optDouble(dataObject, "correct_imm"),
                        correctNear = LibraryUtil.optDouble(dataObject, "correct_near"),
                        locationLogInterval = LibraryUtil.optInt(dataObject, "locationlog_interval"),
                        0,
                        0,
                        0,
                        0,
                        disableBehaviorLog = LibraryUtil.optInt(dataObject, "disable_behavior_log"),
                        0,
                        disableRealtimeSendLogs = LibraryUtil.optInt(dataObject, "disable_realtime_sendlogs"),
                        scanByDistanceInterval = LibraryUtil.optLong(dataObject, "scan_by_distance_interval"),
                        getStatusInterval = LibraryUtil.optInt(dataObject, "get_status_interval"),
                        geoFenceInterval = LibraryUtil.optInt(dataObject, "geofence_interval"),
                        geoFenceDuration = LibraryUtil.optInt(dataObject, "geofence_duration"),
                        0,
                        0.0,
                        maxNumberOfLogs = LibraryUtil.optInt(dataObject, "max_number_of_logs"),
                        disableLocationOnExitLog = LibraryUtil.optInt(dataObject, "disable_location_on_exitlog"),
                        bleScanMode = LibraryUtil.optInt(dataObject, "android_ble_scan_mode"),
                        locationPriority = LibraryUtil.optInt(dataObject, "android_location_priority"),
                        locationIntervalMillis = LibraryUtil.optLong(dataObject, "android_location_interval_millis"),
                        locationFastestIntervalMillis = LibraryUtil.optLong(dataObject, "android_location_fastest_interval_millis"),
                        sendLogsInterval = LibraryUtil.optLong(dataObject, "send_logs_interval"),
                        updateBeaconsInterval = LibraryUtil.optLong(dataObject, "update_beacons_interval"),
                        disableUnlistedBeaconInquiries = LibraryUtil.optInt(dataObject, "disable_unlisted_beacon_inquiries"),
                        conditionalContentRequestInterval = LibraryUtil.optLong(dataObject, "conditional_content_request_interval"),
                        conditionalContentLocationValidPeriod = LibraryUtil.optInt(dataObject, "conditional_content_location_valid_period"),
                        enableDebugMode = LibraryUtil.optInt(dataObject, "debug_flag"),
                        locationMinUpdateDistanceMeters = LibraryUtil.optDouble(dataObject, "android_location_min_update_distance_meters"),
                        recordUseragentFlg = LibraryUtil.optInt(dataObject, "record_useragent_flg"),
                        recordLocationStayLog = LibraryUtil.optInt(dataObject, "record_location_stay_log")
                    )
                )
            } catch (e: Exception) {
                // Catches any exception, not only JSON errors, so a throwing helper also ends in
                // null; the error is logged before returning.
                LogUtil.logThrowable(e)
                return null
            }
        }
    }
}
