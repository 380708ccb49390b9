package app.local

/**
 * The bundled SDK's config row (table SdkConfig): scan, geofence, location and log settings the
 * server sends with the API-key check and the user status. Positional order follows the table's
 * columns (SdkConfigDao.readConfig passes them by position). A fresh instance has id 1 and the
 * fallbacks SdkConfigDao applies to zero values (300, 600, 5, 300, 300).
 */
data class LocationState(
    var id: Int = 1,
    var isSecurityMode: Boolean = false,
    var isDetectSharedBeacon: Boolean = false,
    var isTermsAgreed: Boolean = false,
    var isAgreementNotRequired: Boolean = false,
    var disableBehaviorLog: Boolean = false,
    var scanDuration: Int = 0,
    var scanInterval: Int = 0,
    var geofenceDuration: Int = 300,
    var geofenceInterval: Int = 5,
    var locationLogInterval: Int = 300,
    var correctImm: Double = 0.0,
    var correctNear: Double = 0.0,
    var scanByDistanceInterval: Long = 0,
    var getStatusInterval: Int = 600,
    var disableRealtimeSendLogs: Boolean = false,
    var maxNumberOfLogs: Int = 0,
    var disableLocationOnExitLog: Boolean = false,
    var bleScanMode: Int = 0,
    var locationPriority: Int = 0,
    var locationIntervalMillis: Long = 0,
    var locationFastestIntervalMillis: Long = 0,
    var sendLogsInterval: Long = 0,
    var updateBeaconsInterval: Long = 0,
    var disableUnlistedBeaconInquiries: Boolean = false,
    var conditionalContentRequestInterval: Long = 300,
    var conditionalContentLocationValidPeriod: Int = 0,
    var enableDebugMode: Int = 0,
    var beaconListJson: String? = "",
    var locationMinUpdateDistanceMeters: Double = 0.0,
    var recordUseragentFlg: Int = 0,
    var recordLocationStayLog: Int = 1,
    var geofenceReenterInterval: Int = 0
) {
    /** Whether the config row records the terms as agreed. */
    fun isAgreed(): Boolean = isTermsAgreed

    /** How many logs one upload takes at most. */
    /** Names the SDK's managers read these settings under. */
    val isEnabled: Boolean get() = isAgreementNotRequired
    val isLogSendDeferred: Boolean get() = disableRealtimeSendLogs
    val isSendLogsLimited: Boolean get() = disableRealtimeSendLogs
    val isRecordEnabled: Boolean get() = disableUnlistedBeaconInquiries
    val isDetectionDisabled: Boolean get() = disableLocationOnExitLog
    val scanMode: Int get() = bleScanMode
    val locationAgeLimit: Int get() = conditionalContentLocationValidPeriod
    val conditionalContentCheckIntervalSec: Long get() = conditionalContentRequestInterval

    val logLimit: Long get() = maxNumberOfLogs.toLong()
    val isLogSendDisabled: Boolean get() = disableRealtimeSendLogs
    fun isSendLogsEnabled(): Boolean = disableRealtimeSendLogs
    fun isSendAllowed(): Boolean = isAgreementNotRequired
    fun isLocationEmpty(): Boolean = disableLocationOnExitLog
    /** Seconds a left geofence waits before it may be entered again. */
    fun getExitWaitTime(): Long = geofenceReenterInterval.toLong()

    /** Names the location manager reads its settings under. */
    /** A row the server has not filled yet holds 0, which no location request takes: the request's own default (102, balanced) then. */
    val priority: Int get() = if (locationPriority == 0) 102 else locationPriority
    val intervalMillis: Long get() = locationIntervalMillis
    val minUpdateIntervalMillis: Long get() = locationFastestIntervalMillis
    val minUpdateDistanceMeters: Double get() = locationMinUpdateDistanceMeters
    val isLocationEnabled: Boolean get() = isAgreementNotRequired
    val isLocationLogDisabled: Boolean get() = disableBehaviorLog
    val locationLogIntervalSec: Int get() = locationLogInterval
    val duplicateLocationCheckMode: Int get() = recordLocationStayLog
    /** 0 while the beacon list follows the device's moves. */
    val targetBeaconListFetchTime: Long get() = scanByDistanceInterval
    val movementCheckIntervalMillis: Long get() = updateBeaconsInterval * 1000

    /** 1 when each beacon list received is kept (beacon_list_json), for debugging. */
    val isBeaconListLogEnabled: Int get() = enableDebugMode
}
