/*
 * Turns a LocationState into the ContentValues of one SdkConfig row, one put per column. Callers
 * go through the shared converter instance, because toContentValues is an instance method. The
 * class holds no fields, so each call depends only on its argument.
 */
package app.location.store

import android.content.ContentValues
import app.local.LocationState

/**
 * Keys are the SdkConfig table's column names; flags are stored as 1 or 0.
 */
class SdkConfigMapper {
    companion object {
        /**
         * One instance serves every caller, as SdkConfigMapper.converter.toContentValues(state).
         */
        val converter = SdkConfigMapper()
    }

    fun toContentValues(local: LocationState): ContentValues {
        return ContentValues().apply {
            // Unlike the log mappers, _id is taken from the state rather than left to the
            // database.
            put("_id", local.id)
            // Each Boolean setting goes through flag(), so true is written as 1 and false as 0.
            put("is_security_mode", flag(local.isSecurityMode))
            put("is_detect_shared_beacon", flag(local.isDetectSharedBeacon))
            put("is_terms_agreed", flag(local.isTermsAgreed))
            put("is_agreement_not_required", flag(local.isAgreementNotRequired))
            put("disable_behavior_log", flag(local.disableBehaviorLog))
            // Durations, intervals and counts are put as they are, with no unit conversion or
            // range check here.
            put("scan_duration", local.scanDuration)
            put("scan_interval", local.scanInterval)
            put("geofence_duration", local.geofenceDuration)
            put("geofence_interval", local.geofenceInterval)
            put("locationlog_interval", local.locationLogInterval)
            put("correct_imm", local.correctImm)
            put("correct_near", local.correctNear)
            put("scan_by_distance_interval", local.scanByDistanceInterval)
            put("get_status_interval", local.getStatusInterval)
            put("disable_realtime_sendlogs", flag(local.disableRealtimeSendLogs))
            put("max_number_of_logs", local.maxNumberOfLogs)
            put("disable_location_on_exitlog", flag(local.disableLocationOnExitLog))
            put("ble_scan_mode", local.bleScanMode)
            put("location_priority", local.locationPriority)
            put("location_interval_millis", local.locationIntervalMillis)
            put("location_fastest_interval_millis", local.locationFastestIntervalMillis)
            put("send_logs_interval", local.sendLogsInterval)
            put("update_beacons_interval", local.updateBeaconsInterval)
            put("disable_unlisted_beacon_inquiries", flag(local.disableUnlistedBeaconInquiries))
            put("conditional_content_request_interval", local.conditionalContentRequestInterval)
            put("conditional_content_location_valid_period", local.conditionalContentLocationValidPeriod)
            put("enable_debug_mode", local.enableDebugMode)
            put("beacon_list_json", local.beaconListJson)
            put("location_min_update_distance_meters", local.locationMinUpdateDistanceMeters)
            put("record_useragent_flg", local.recordUseragentFlg)
            put("record_location_stay_log", local.recordLocationStayLog)
            put("geofence_reenter_interval", local.geofenceReenterInterval)
        }
    }

    /**
     * Maps true to 1 and false to 0.
     */
    private fun flag(value: Boolean): Int = if (value) 1 else 0
}
