/*
 * Mutable record of one geofence, holding centre coordinates with altitude, radius, enter and exit
 * notification flags, entry and exit times, group data and two source flags. Every field defaults
 * to zero, empty or false.
 */
package app.local

/**
 *  ジオフェンス情報
 */
data class GeofenceInfo(
    var id: Long = 0,
    var name: String = "",
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var altitude: Double = 0.0,
    var radius: Double = 0.0,
    var isNotifiedEnter: Boolean = false,
    var isNotifiedExit: Boolean = false,
    var firstEnterTime: Long = 0,
    var firstExitTime: Long = 0,
    var lastExitTime: Long = 0,
    var groupIds: String = "",
    var groups: List<LocalBeaconGroup> = listOf(),
    var isDownloadGroupGeofence: Boolean = false,
    var isBeaconlistGeofence: Boolean = false
) {
    /**
     * Prints as LocalGeofenceInfo and drops the "is" prefix from the Boolean labels, for example
     * notifiedEnter=false.
     */
    override fun toString(): String {
        return "LocalGeofenceInfo(id=$id, name=$name, longitude=$longitude, latitude=$latitude, altitude=$altitude, radius=$radius, notifiedEnter=$isNotifiedEnter, notifiedExit=$isNotifiedExit, firstEnterTime=$firstEnterTime, firstExitTime=$firstExitTime, lastExitTime=$lastExitTime, groupIds=$groupIds, groups=$groups, downloadGroupGeofence=$isDownloadGroupGeofence, beaconlistGeofence=$isBeaconlistGeofence)"
    }
}
