/*
 * Turns a UserStatus into ContentValues so it can be written as one row through Android's content
 * or SQLite APIs. The companion function needs no instance: it builds a fresh ContentValues and
 * copies each listed property under a fixed column key.
 */
package app.location.store

import android.content.ContentValues
import app.local.UserStatus

class LocalStateMapper {
    companion object {
        /**
         * Each call returns a new, independent ContentValues and only reads the UserStatus, so a
         * property with no put here is not written.
         */
        fun toContentValues(local: UserStatus): ContentValues {
            return ContentValues().apply {
                // The put overload is picked by each property's static type, and a null value is
                // kept as a null entry rather than skipped.
                put("last_lon", local.lastLon)
                put("last_lat", local.lastLat)
                put("last_alt", local.lastAlt)
                put("last_accuracy", local.lastAccuracy)
                put("location_time", local.locationTime)
                put("range_id", local.rangeId)
                put("beacon_update_lon", local.beaconUpdateLon)
                put("beacon_update_lat", local.beaconUpdateLat)
                put("last_location_request_time", local.lastLocationRequestTime)
                put("last_scan_start_time", local.lastScanStartTime)
                put("last_check_exit_time", local.lastCheckExitTime)
                put("last_check_user_status_time", local.lastCheckUserStatusTime)
                put("last_beacon_list_update_time", local.lastBeaconListUpdateTime)
                put("user_status", local.userStatus)
                put("apikey_authorized", local.apikeyAuthorized)
                // Keys must match the column names exactly, including this mixed-case one.
                put("last_verticalAccuracy", local.lastVerticalAccuracy)
                put("last_send_logs_time", local.lastSendLogsTime)
                put("location_distance_threshold", local.locationDistanceThreshold)
                put("mask_beacon_id", local.maskBeaconId)
                put("mask_rssi", local.maskRssi)
                put("attribute_params", local.attributeParams)
                put("updating_beaconlist", local.updatingBeaconlist)
                put("last_sdk_version", local.lastSdkVersion)
                put("last_geofence_start_time", local.lastGeofenceStartTime)
                put("sendlog_error_count", local.sendlogErrorCount)
                put("appset_id", local.appsetId)
                put("changed_extra", local.changedExtra)
                put("downloadgroups_expires", local.downloadgroupsExpires)
                put("content_send_limit_expires", local.contentSendLimitExpires)
                // These coordinates use lat and lng suffixes, unlike the lon keys above.
                put("last_check_dlgeofence_lat", local.lastCheckDlgeofenceLat)
                put("last_check_dlgeofence_lng", local.lastCheckDlgeofenceLng)
            }
        }
    }
}
