/*
 * Builds a download group from one JSON object of the download-groups reply. The beacons and
 * geofences arrays are copied string by string into lists, then the other fields are read through
 * JsonUtil and passed to the constructor. Any exception along the way is logged and null is
 * returned for the whole group. One bad field therefore drops the entire entry rather than giving
 * a partial object.
 */
package jp.valnerio.worker.api.downloadgroups

import org.json.JSONObject
import app.util2.LibraryUtil
import app.util2.LogUtil

data class DownloadGroup(
        val groupId: Long,
        val name: String,
        val groupType: Int,
        val extraInfo: String,
        val contentIds: String,
        val conditionalContentIds: String,
        val usergroupIds: String,
        val beacons: List<String>,
        val geofences: List<String>
) {
    companion object {
        fun fromJson(json: JSONObject?): DownloadGroup? {
            if (json == null) return null

            try {
                val utility = util.JsonUtil

                // beacons
                val beacons: MutableList<String> = mutableListOf()

                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case leaves the beacon list empty.
                when (json.isNull("beacons")) {
                    true-> {}
                    else -> {
                        // getJSONArray throws if the value is not an array, which lands in the
                        // catch below and drops the group.
                        val array = json.getJSONArray("beacons")
                        (0 until array.length()).map { index ->
                            val beacon = array.getString(index)
                            beacons.add(beacon)
                        }
                    }
                }

                // geofences
                val geofences: MutableList<String> = mutableListOf()
                // Same rule as beacons: absent or null geofences give an empty list.
                if (!json.isNull("geofences")) {
                    val array = json.getJSONArray("geofences")
                    var index = 0
                    val len = array.length()

                    while (index < len) {
                        val geofence = array.getString(index)
                        geofences.add(geofence)
                        index++
                    }
                }
                return DownloadGroup(
                        utility.getLong(json, "group_id"),
                        utility.getString(json, "name"),
                        utility.getInt(json, "group_type"),
                        utility.getString(json, "extra_info"),
                        utility.getString(json, "content_ids"),
                        utility.getString(json, "conditional_content_ids"),
                        utility.getString(json, "usergroup_ids"),
                        beacons,
                        geofences)
            } catch (e: Exception) {
                LogUtil.logThrowable(e)
            }
            return null
        }
    }
}
