/*
 * Keeps one status row of mutable fields: the last known position and accuracy, timestamps of
 * recent location, scan, check, log and beacon list actions, and assorted flags, counters and
 * settings. Coordinates default to -1.0 and rowId to 1, while most other fields default to zero or
 * empty. The generated equals, hashCode, copy and component functions cover only constructor
 * fields. beaconSampling is declared in the body, so those functions and toString leave it out,
 * and copy resets it to 0.
 */
package app.local

/**
 * Time fields are Long values that stay 0 until set. userStatus, apikeyAuthorized, maskBeaconId
 * and maskRssi are plain Int values with no range check in this class.
 */
data class UserStatus(
    var rowId: Int = 1,
    var lastLon: Double = -1.0,
    var lastLat: Double = -1.0,
    var lastAlt: Double = -1.0,
    var lastAccuracy: Float = 0f,
    var locationTime: Long = 0,
    var rangeId: Int = 0,
    var beaconUpdateLon: Double = -1.0,
    var beaconUpdateLat: Double = -1.0,
    var lastLocationRequestTime: Long = 0,
    var lastScanStartTime: Long = 0,
    var lastCheckExitTime: Long = 0,
    var lastCheckUserStatusTime: Long = 0,
    var lastBeaconListUpdateTime: Long = 0,
    var userStatus: Int = 0,
    var apikeyAuthorized:Int = 0,
    var lastVerticalAccuracy: Float = 0f,
    var lastSendLogsTime: Long = 0,
    var locationDistanceThreshold: Double = 185.4,
    var maskBeaconId: Int = 0,
    var maskRssi: Int = 0,
    var attributeParams: String = "",
    var updatingBeaconlist: Boolean = false,
    var lastSdkVersion: String = "",
    var lastGeofenceStartTime: Long = 0,
    var sendlogErrorCount: Int = 0,
    var appsetId: String = "",
    var changedExtra: Boolean = false,
    var downloadgroupsExpires: Long = 0,
    var contentSendLimitExpires: Int = 0,
    var lastCheckDlgeofenceLat: Double = 0.0,
    var lastCheckDlgeofenceLng: Double = 0.0
) {
    /**
     * Read-only view of updatingBeaconlist. It has no backing field, so it always returns the
     * current flag and takes no part in equals or copy.
     */
    val isUpdatingBeaconlist: Boolean get() = updatingBeaconlist

    /** Set back to 0 after the send limits while no beacon list was fetched at a real location. */
    var beaconSampling: Int = 0

    /**
     * Prints snake_case keys under a LocalUserStatus label, with rowId shown as _id and
     * lastVerticalAccuracy as last_verticalAccuracy. beaconSampling and isUpdatingBeaconlist do
     * not appear, so two instances that print the same can still differ in beaconSampling.
     */
    override fun toString(): String {
        return "LocalUserStatus(" +
                "_id=$rowId, " +
                "last_lon=$lastLon, " +
                "last_lat=$lastLat, " +
                "last_alt=$lastAlt, " +
                "last_accuracy=$lastAccuracy, " +
                "location_time=$locationTime, " +
                "range_id=$rangeId, " +
                "beacon_update_lon=$beaconUpdateLon, " +
                "beacon_update_lat=$beaconUpdateLat, " +
                "last_location_request_time=$lastLocationRequestTime, " +
                "last_scan_start_time=$lastScanStartTime, " +
                "last_check_exit_time=$lastCheckExitTime, " +
                "last_check_user_status_time=$lastCheckUserStatusTime, " +
                "last_beacon_list_update_time=$lastBeaconListUpdateTime, " +
                "user_status=$userStatus, " +
                "apikey_authorized=$apikeyAuthorized, " +
                "last_verticalAccuracy=$lastVerticalAccuracy, " +
                "last_send_logs_time=$lastSendLogsTime, " +
                "location_distance_threshold=$locationDistanceThreshold, " +
                "mask_beacon_id=$maskBeaconId, " +
                "mask_rssi=$maskRssi, " +
                "attribute_params=$attributeParams, " +
                "updating_beaconlist=$updatingBeaconlist, " +
                "last_sdk_version=$lastSdkVersion, " +
                "last_geofence_start_time=$lastGeofenceStartTime, " +
                "sendlog_error_count=$sendlogErrorCount, " +
                "appset_id=$appsetId, " +
                "changed_extra=$changedExtra, " +
                "downloadgroups_expires=$downloadgroupsExpires, " +
                "content_send_limit_expires=$contentSendLimitExpires, " +
                "last_check_dlgeofence_lat=$lastCheckDlgeofenceLat, " +
                "last_check_dlgeofence_lng=$lastCheckDlgeofenceLng)"
    }
}
