/*
 * Holds one cached beacon detection as a mutable data class with defaults for every property.
 */
package app.local

/**
 * Coordinates default to 0.0 rather than null, so an unset position reads as zero.
 */
data class LocalCachedBeacon (
    var id: Long = 0,
    var uuid: String? = null,
    var major: Int? = null,
    var minor: Int? = null,
    var address: String? = null,
    var lastDetected: Long? = null,
    var rssi: Int? = null,
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var altitude: Double? = 0.0,
    var accuracy: Float = 0f,
    var verticalAccuracy: Float = 0f,
    var timelag: Long = 0L,
    var detectedDistance: Float = 0f,
    var beaconId: Long = 0L,
    var wildcardBeaconId: Long = 0L

)
