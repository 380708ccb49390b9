/*
 * Parses the top-level server reply into status, message and data. It returns null for null input
 * or on any exception, including a missing "data" object, because getJSONObject throws in that
 * case.
 */
package jp.valnerio.worker.api.conditionalcontent

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

data class ResponseBody(
    val status: String,
    val message: String?,
    val data: ResponseData?
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseBody? {
            if (json == null) return null
            return try {
                ResponseBody(
                    status = LibraryUtil.optString(json, "status"),
                    message = LibraryUtil.optString(json, "message"),
                    data = ResponseData.fromJson(json.getJSONObject("data"))
                )
            } catch (e: Exception) {
                LogUtil.logThrowable(e)
                null
            }
        }
    }
}
