/*
 * Parses a log API response into its status and message. The data field is always set to an empty
 * string and not read from the JSON. Null input or any thrown exception yields null.
 */
package jp.valnerio.worker.api.log

import app.util2.LibraryUtil
import org.json.JSONObject

data class ResponseBody(
    val status: String,
    val message: String?,
    val data: String?
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseBody? {
            if (json == null) {
                return null
            }
            try {
                return ResponseBody(
                    status = LibraryUtil.optString(json, "status"),
                    message = LibraryUtil.optString(json, "message"),
                    data = ""
                )
            } catch (e: Exception) {
                return null
            }
        }
    }
}
