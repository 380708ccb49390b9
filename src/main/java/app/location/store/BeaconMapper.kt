package app.location.store

import android.content.ContentValues
import app.local.LocalCachedBeacon

/**
 * Keys are the CachedBeacon table's column names; the row id (_id) is left out, so inserts get a
 * new id and updates keep theirs.
 */
class BeaconMapper {
    companion object {
        fun toContentValues(local: LocalCachedBeacon): ContentValues {
            return ContentValues().apply {
                put("uuid", local.uuid)
                put("major", local.major)
                put("minor", local.minor)
                put("address", local.address)
                put("last_detected", local.lastDetected)
                put("rssi", local.rssi)
                put("latitude", local.latitude)
                put("longitude", local.longitude)
                put("altitude", local.altitude)
                put("accuracy", local.accuracy)
                put("vertical_accuracy", local.verticalAccuracy)
                put("timelag", local.timelag)
                put("detected_distance", local.detectedDistance)
                put("beacon_id", local.beaconId)
                put("wildcard_beacon_id", local.wildcardBeaconId)
            }
        }
    }
}
