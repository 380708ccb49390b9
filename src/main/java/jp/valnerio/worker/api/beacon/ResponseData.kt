/*
 * Builds the beacon-list response from one JSON object. Scalar settings are read directly, and
 * every list goes through one shared helper that takes a per-element reader. Each list keeps the
 * array's order minus the entries its reader rejects. This method has no catch of its own.
 */
package jp.valnerio.worker.api.beacon

import app.util2.LibraryUtil
import jp.valnerio.worker.api.Content
import jp.valnerio.worker.api.Group
import jp.valnerio.worker.api.Usergroup
import org.json.JSONArray
import org.json.JSONObject

/**
 * The beacon list around the device: when to ask again (interval, range), the masking and
 * attribute settings, the holidays, and the beacons, geofences, groups, user groups and contents.
 */
data class ResponseData(
    val interval: Int,
    val range: Int,
    val locationDistanceThreshold: Double,
    val maskBeaconId: Int,
    val maskRssi: Int,
    val attributeParams: String,
    val holiday: List<String>,
    val contents: List<Content>,
    val usergroups: List<Usergroup>,
    val groups: List<Group>,
    val geofences: List<Geofence>,
    val beacons: List<Beacon>
) {
    companion object {
        /** Entries that cannot be read are left out; a missing list reads as empty. */
        fun fromJson(json: JSONObject?): ResponseData? {
            // Only a null object gives null here, so an empty object still yields a response with
            // empty lists.
            if (json == null) return null
            // range is the only field read with an explicit -1 argument. Holiday entries that are
            // JSON null are skipped rather than turned into text.
            return ResponseData(
                interval = LibraryUtil.optInt(json, "interval"),
                range = LibraryUtil.optInt(json, "range", -1),
                locationDistanceThreshold = LibraryUtil.optDouble(json, "location_distance_threshold"),
                maskBeaconId = LibraryUtil.optInt(json, "mask_beacon_id"),
                maskRssi = LibraryUtil.optInt(json, "mask_rssi"),
                attributeParams = LibraryUtil.optString(json, "attribute_params"),
                holiday = list(json, "holiday") { a, i -> if (a.isNull(i)) null else a.optString(i) },
                contents = list(json, "contents") { a, i -> a.optJSONObject(i)?.let { Content.fromJson(it) } },
                usergroups = list(json, "usergroups") { a, i -> a.optJSONObject(i)?.let { Usergroup.fromJson(it) } },
                groups = list(json, "groups") { a, i -> a.optJSONObject(i)?.let { Group.fromJson(it) } },
                geofences = list(json, "geofences") { a, i -> a.optJSONObject(i)?.let { Geofence.fromJson(it) } },
                beacons = list(json, "beacons") { a, i -> a.optJSONObject(i)?.let { Beacon.fromJson(it) } }
            )
        }

        /**
         * mapNotNull drops the elements the reader returns null for. For example, contents
         * [object, null, 5] keeps at most the first, because optJSONObject gives null for the
         * other two.
         */
        private fun <T> list(json: JSONObject, key: String, read: (JSONArray, Int) -> T?): List<T> {
            // optJSONArray gives null when the key is missing or its value is not an array, and
            // both read as an empty list.
            val array = json.optJSONArray(key) ?: return emptyList()
            return (0 until array.length()).mapNotNull { read(array, it) }
        }
    }
}
