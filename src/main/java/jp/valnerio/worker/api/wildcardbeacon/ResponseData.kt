/*
 * Parses one beacon entry from a JSON object into a ResponseData value. The three nested arrays
 * are read into lists first. The scalar fields are then read through LibraryUtil helpers, and
 * everything is passed to the constructor. A null input yields null, and any exception raised
 * while reading is logged and yields null for the whole entry.
 */
package jp.valnerio.worker.api.wildcardbeacon

import jp.valnerio.worker.api.Content
import jp.valnerio.worker.api.Group
import jp.valnerio.worker.api.Usergroup
import org.json.JSONObject
import app.util2.LibraryUtil
import app.util2.LogUtil

/**
 * Property names differ from the JSON keys: beaconId comes from id, groupIds from group_ids and
 * attributesJson from attributes.
 */
data class ResponseData(
    val beaconId: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val proximity: Int,
    val groupIds: String,
    val groups: MutableList<Group>,
    val usergroups: MutableList<Usergroup>,
    val contents: MutableList<Content>,
    val attributesJson: String) {

    companion object
    {
        fun fromJson(json: JSONObject?): ResponseData?
        {
            if (json == null) return null

            try {
                // A missing or JSON-null contents key leaves the list empty. Entries whose
                // Content.fromJson returns null are skipped, so three items with one unparsable
                // give two contents, kept in array order.
                val contents: MutableList<Content> = ArrayList()
                run {
                    if (!json.isNull("contents")) {
                        val array = json.getJSONArray("contents")
                        // getJSONObject throws on an element that is not an object, which aborts
                        // the whole parse through the catch below.
                        val items = (0 until array.length()).map { array.getJSONObject(it) }
                        for (item in items) {
                            val content: Content? = Content.fromJson(item)
                            if (content != null) {
                                contents.add(content)
                            }
                        }
                    }
                }

                // The same rules as contents apply here; the local name content holds a Usergroup.
                val usergroups: MutableList<Usergroup> = ArrayList()
                run {
                    if (!json.isNull("usergroups")) {
                        val array = json.getJSONArray("usergroups")
                        val items = (0 until array.length()).map { array.getJSONObject(it) }
                        for (item in items) {
                            val content: Usergroup? = Usergroup.fromJson(item)
                            if (content != null) {
                                usergroups.add(content)
                            }
                        }
                    }
                }

                val groups: MutableList<Group> = ArrayList()
                run {
                    if (!json.isNull("groups")) {
                        val array = json.getJSONArray("groups")
                        val items = (0 until array.length()).map { array.getJSONObject(it) }
                        for (item in items) {
                            val content: Group? = Group.fromJson(item)
                            if (content != null) {
                                groups.add(content)
                            }
                        }
                    }
                }

                // The lists are parsed in the order contents, usergroups, groups but passed as
                // groups, usergroups, contents to match the constructor order.
                return ResponseData(
                    LibraryUtil.optLong(json, "id"),
                    LibraryUtil.optString(json, "name"),
                    LibraryUtil.optDouble(json, "latitude"),
                    LibraryUtil.optDouble(json, "longitude"),
                    LibraryUtil.optDouble(json, "altitude"),
                    LibraryUtil.optInt(json, "proximity"),
                    LibraryUtil.optString(json, "group_ids"),
                    groups,
                    usergroups,
                    contents,
                    LibraryUtil.optString(json, "attributes")
                )
            }
            catch (e: Exception) {
                LogUtil.logThrowable(e)
                return null
            }

        }
    }
}
