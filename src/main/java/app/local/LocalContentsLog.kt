/*
 * Holds one content log record with location, timing and battery data.
 */
package app.local

import java.util.TimeZone

/**
 * timezone takes the JVM default zone ID each time an instance is built; the nullable location and
 * accuracy fields default to zero.
 */
data class LocalContentsLog (

    var id: Long = 0,
    var logCategory: Int = 0,
    var contentsId: Long = 0,
    var beaconId: Long = 0L,
    var groupId: Long = 0L,
    var userGroupId: Long = 0L,
    var detectedTime: Long = 0L,
    var timezone: String = TimeZone.getDefault().id,
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var altitude: Double? = 0.0,
    var accuracyHorizontal: Float? = 0f,
    var accuracyVertical: Float? = 0f,
    var timeLag: Long = 0L,
    var batteryLevel: Float = 0f
) {
}
