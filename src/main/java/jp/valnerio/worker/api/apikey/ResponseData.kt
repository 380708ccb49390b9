package jp.valnerio.worker.api.apikey

/**
 * Settings the SDK's server answers the API-key check with (SdkConfigDao.updateFromResponse copies
 * them into the config row). The order is the one ResponseBody.fromJson passes by position; the
 * seven fields it fills with literal zeros (reserved*) are never sent by the server nor read.
 */
data class ResponseData(
    val userDeviceId: Long,
    val enableSecurityMode: Int,
    val enableDetectSharedBeacon: Int,
    val scanInterval: Int,
    val scanDuration: Int,
    val agreementNotRequired: Int,
    val correctImm: Double,
    val correctNear: Double,
    val locationLogInterval: Int,
    val reserved1: Int,
    val reserved2: Int,
    val reserved3: Int,
    val reserved4: Int,
    val disableBehaviorLog: Int,
    val reserved5: Int,
    val disableRealtimeSendLogs: Int,
    val scanByDistanceInterval: Long,
    val getStatusInterval: Int,
    val geoFenceInterval: Int,
    val geoFenceDuration: Int,
    val reserved6: Int,
    val reserved7: Double,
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
