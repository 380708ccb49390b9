/*
 * Builds ResponseData from the "data" object of the download-groups response. Each element of the
 * "contents", "usergroups" and "groups" arrays goes through that element type's own fromJson, and
 * "expires" is read with it. A key that is absent or JSON null gives an empty list. Elements whose
 * fromJson returns null are dropped. An exception at any point is logged and makes the whole
 * result null.
 */
package jp.valnerio.worker.api.downloadgroups

import app.util2.LibraryUtil
import app.util2.LogUtil
import jp.valnerio.worker.api.Content
import jp.valnerio.worker.api.Usergroup
import org.json.JSONArray
import org.json.JSONObject

data class ResponseData(
    val groups: List<DownloadGroup>,
    val usergroups: List<Usergroup>,
    val contents: List<Content>,
    val expires: Long
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseData? {
            if (json == null) {
                return null
            }
            try {
                var jsonArray: JSONArray
                var contents: MutableList<Content?> = mutableListOf()
                // isNull is true both for a missing key and for an explicit null, and either way
                // the list stays empty.
                if (!json.isNull("contents")) {
                    jsonArray = json.getJSONArray("contents")
                    // getJSONObject throws for any element that is not an object, so [{}, 5] fails
                    // at index 1 and aborts the whole parse.
                    contents = (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }
                        .map { Content.fromJson(it) }
                        .toMutableList()
                }
                var usergroups: MutableList<Usergroup?> = mutableListOf()
                if (!json.isNull("usergroups")) {
                    jsonArray = json.getJSONArray("usergroups")
                    usergroups = (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }
                        .map { Usergroup.fromJson(it) }
                        .toMutableList()
                }
                var groups: MutableList<DownloadGroup?> = mutableListOf()
                if (!json.isNull("groups")) {
                    jsonArray = json.getJSONArray("groups")
                    groups = (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }
                        .map { DownloadGroup.fromJson(it) }
                        .toMutableList()
                }
                // filterNotNull removes the nulls from the element lists so they match the
                // non-null list types the class declares.
                return ResponseData(
                    groups   = groups.filterNotNull(),
                    usergroups = usergroups.filterNotNull(),
                    contents = contents.filterNotNull(),
                    expires   = LibraryUtil.optLong(json,"expires")
                )
            } catch (e: Exception) {
                LogUtil.logThrowable(e)
            }
            // Reached only after a logged exception.
            return null
        }
    }
}
