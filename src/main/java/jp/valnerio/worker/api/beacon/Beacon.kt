/*
 * Maps one beacon JSON object to a flat value by its snake_case keys. The nested attributes object
 * is kept as raw JSON text instead of being parsed.
 */
package jp.valnerio.worker.api.beacon

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

/** A target beacon of the beacon list; groups is the comma-separated group id list as sent. */
data class Beacon(
    val beaconId: Long,
    val wildcardId: Long,
    val name: String,
    val uuid: String,
    val major: Int,
    val minor: Int,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val proximity: Int,
    val priority: Int,
    val isTargetbeacon: Int,
    val isPopupNg: Int,
    val attributesJson: String,
    val groups: String
) {
    companion object {
        /**
         * Returns null for null input, or when any field getter throws. The exception is logged.
         */
        fun fromJson(json: JSONObject?): Beacon? {
            // Because let is inline, the return inside it leaves fromJson directly. When the
            // constructor call throws, control falls out of let to the final return.
            json?.let { it ->
                try {
                    // isPopupNg comes from the key content_popup_ng. optJSONObject gives null when
                    // attributes is missing or is not an object, and that becomes an empty string.
                    return Beacon(
                        beaconId = LibraryUtil.optLong(it, "beacon_id"),
                        wildcardId = LibraryUtil.optLong(it, "wildcard_id"),
                        name = LibraryUtil.optString(it, "name"),
                        uuid = LibraryUtil.optString(it, "uuid"),
                        major = LibraryUtil.optInt(it, "major"),
                        minor = LibraryUtil.optInt(it, "minor"),
                        address = LibraryUtil.optString(it, "address"),
                        latitude = LibraryUtil.optDouble(it, "latitude"),
                        longitude = LibraryUtil.optDouble(it, "longitude"),
                        altitude = LibraryUtil.optDouble(it, "altitude"),
                        proximity = LibraryUtil.optInt(it, "proximity"),
                        priority = LibraryUtil.optInt(it, "priority"),
                        isTargetbeacon = LibraryUtil.optInt(it, "is_targetbeacon"),
                        isPopupNg = LibraryUtil.optInt(it, "content_popup_ng"),
                        attributesJson = it.optJSONObject("attributes")?.toString() ?: "",
                        groups = LibraryUtil.optString(it, "groups")
                    )
                } catch (e: Exception) {
                    LogUtil.logThrowable(e)
                }
            }
            // Reached both for null input and after a caught exception.
            return null
        }
    }
}
