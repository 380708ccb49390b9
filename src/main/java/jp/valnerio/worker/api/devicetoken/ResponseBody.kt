/*
 * Parses the device-token reply into a status and message. A null JSON object or any exception
 * while reading gives null, which the worker treats as a retry. The data field is always an empty
 * string.
 */
package jp.valnerio.worker.api.devicetoken

import org.json.JSONObject
import app.util2.LibraryUtil
import app.util2.LogUtil

data class ResponseBody(
        val status: String,
        val message: String,
        val data: String
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseBody? {
            if (json == null) return null

            try {
                val status = LibraryUtil.optString(json, "status")
                val message = LibraryUtil.optString(json, "message")
                return ResponseBody(status, message, "")
            } catch (e: Exception) {
                LogUtil.logThrowable(e)
            }

            return null
        }
    }
}
