/*
 * Defines an immutable log record of a beacon event. Every field has a default, so a log can be
 * built naming only the values at hand.
 */
package app.local

import java.util.TimeZone

/**
 * Location, accuracy, altitude and rssi are nullable but default to zero. Timezone takes the JVM
 * default zone id, read each time an instance is created.
 */
data class LocalBeaconLog(
    val id: Long = 0L, // log Id
    val logKind: Int = 0,
    val eventKind: Int = 0,
    val dateTime: Long = 0L,
    val beaconId: Long = 0L,
    val noticed: Int = 0,
    val latitude: Double? = 0.0,
    val longitude: Double? = 0.0,
    val accuracyHorizontal: Float? = 0.0f,
    val accuracyVertical: Float? = 0.0f,
    val timeLag: Long = 0L,
    val uuid: String = "",
    val major: Int = 0,
    val minor: Int = 0,
    val address: String = "",
    val altitude: Double? = 0.0,
    val timezone: String = TimeZone.getDefault().id,
    val rssi: Int? = 0,
    val groupIds: String = "",
    val debug: String = "",
    val wildcardBeaconId: Long = 0L,
    val detectedDistance: Float = 0f
)
