/*
 * Holds the status and message read from a JSON API reply. fromJson returns null for a null object
 * or when reading a field throws. The data field is always filled with an empty string.
 */
package jp.valnerio.worker.api.registerextrainfo

import app.util2.LibraryUtil
import org.json.JSONObject

data class ResponseBody(val status: String, val message: String?, val data: String?) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseBody? {
            return if (json == null) {
                null
            } else try {
                ResponseBody(
                    LibraryUtil.optString(json, "status"),
                    LibraryUtil.optString(json, "message"),
                    ""
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
