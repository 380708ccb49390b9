/*
 * Models the server reply envelope of status, message and the nested data object. fromJson returns
 * null for a null input or when any read throws, which includes a missing or non-object data
 * field, because org.json's getJSONObject throws in that case.
 */
package jp.valnerio.worker.api.content

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

data class ResponseBody (
    val status: String,
    val message: String?,
    val data: ResponseData?
) {
    companion object {
        fun fromJson(jsonObject: JSONObject?): ResponseBody? {
            if (jsonObject == null) return null
            try {
                return ResponseBody(
                    LibraryUtil.optString(jsonObject,"status"),
                    LibraryUtil.optString(jsonObject,"message"),
                    ResponseData.fromJson(jsonObject.getJSONObject("data"))
                )
            } catch (e: Exception) {
                // a malformed response is treated as no body
                LogUtil.logThrowable(e)
            }
            return null
        }
    }
}
