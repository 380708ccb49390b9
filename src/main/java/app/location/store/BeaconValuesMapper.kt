/*
 * Copies every field of an UnqueriedBeacon into one ContentValues under the table's column keys,
 * ready for an insert or update.
 */
package app.location.store

import android.content.ContentValues
import app.local.UnqueriedBeacon

/**
 * Keys are the UnqueriedBeacon table's column names; the row id (_id, beaconId here) is left to
 * the database.
 */
class BeaconValuesMapper {
    companion object {
        fun toContentValues(local: UnqueriedBeacon): ContentValues {
            return ContentValues().apply {
                put("uuid", local.uuid)
                put("major", local.major)
                put("minor", local.minor)
                put("address", local.address)
                // Both detection times are written, so an update with these values also overwrites
                // first_detected with the object's value.
                put("first_detected", local.firstDetected)
                put("last_detected", local.lastDetected)
                put("wildcard_beacon_id", local.wildcardBeaconId)
                put("latitude", local.latitude)
                put("longitude", local.longitude)
                put("altitude", local.altitude)
                put("accuracy_horizontal", local.accuracyHorizontal)
                put("accuracy_vertical", local.accuracyVertical)
                // The key is all lowercase, "timelag", unlike the property timeLag.
                put("timelag", local.timeLag)
                put("rssi", local.rssi)
                // Power is stored next to rssi as its own column.
                put("power", local.power)
            }
        }
    }
}
