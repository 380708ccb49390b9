/*
 * Parses a download-groups API response into its status, its message and a nested ResponseData. It
 * returns null for null input or when any step throws.
 */
package jp.valnerio.worker.api.downloadgroups

import app.util2.LibraryUtil
import org.json.JSONObject

data class ResponseBody(
    val status: String,
    val message: String?,
    val data: ResponseData?
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseBody? {
            if (json == null) {
                return null
            }
            try {
                // getJSONObject throws when "data" is absent or is not an object, so the whole
                // body becomes null.
                return ResponseBody(
                    status = LibraryUtil.optString(json, "status"),
                    message = LibraryUtil.optString(json, "message"),
                    data = ResponseData.fromJson(json.getJSONObject("data"))
                )
            } catch (e: Exception) {
                return null
            }
        }
    }
}
