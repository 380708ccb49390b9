package jp.valnerio.worker.api.userstatus

/**
 * The user status and the SDK settings the server answers the user-status request with
 * (SdkConfigDao.updateFromUserStatus copies the settings into the config row).
 */
data class ResponseData(
    val userStatus: Int,
    val enableSecurityMode: Int,
    val enableDetectSharedBeacon: Int,
    val agreementNotRequired: Int,
    val disableBehaviorLog: Int,
    val scanInterval: Int,
    val scanDuration: Int,
    val correctImm: Double,
    val correctNear: Double,
    val scanByDistanceInterval: Long,
    val disableRealtimeSendLogs: Int,
    val locationLogInterval: Int,
    val getStatusInterval: Int,
    val geoFenceInterval: Int,
    val geoFenceDuration: Int,
    val maxNumberOfLogs: Int,
    val disableLocationOnExitLog: Int,
    val bleScanMode: Int,
    val locationPriority: Int,
    val locationIntervalMillis: Long,
    val locationFastestIntervalMillis: Long,
    val sendLogsInterval: Long,
    val updateBeaconsInterval: Long,
    val disableUnlistedBeaconInquiries: Int,
    val conditionalContentRequestInterval: Long,
    val conditionalContentLocationValidPeriod: Int,
    val enableDebugMode: Int,
    val locationMinUpdateDistanceMeters: Double,
    val recordUseragentFlg: Int,
    val recordLocationStayLog: Int
)
