package app.local

import java.util.Date

/**
 * A beacon row of the SDK's database (target, wildcard-detected or download-group beacon) with
 * the beacon groups its group_ids name resolved.
 */
data class BeaconData(
    var id: Long = 0,
    var wildcardId: Long = 0,
    var name: String = "",
    var uuid: String = "",
    var major: Int = 0,
    var minor: Int = 0,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var altitude: Double = 0.0,
    var address: String = "",
    var proximity: Int = 0,
    var lastDetected: Date? = null,
    var priority: Int = 0,
    var targetBeacon: Int = 0,
    var popupNg: Int = 0,
    var groupIds: String = "",
    var groups: List<LocalBeaconGroup> = emptyList(),
    var attributesJson: String = "",
    var isWildcardDetected: Boolean = false,
    var isDownloadGroupBeacon: Boolean = false,
    var isBeaconlistBeacon: Boolean = false,
)
