/*
 * Parses the top-level JSON reply of the send-limit API into a status, a message and an optional
 * ResponseData. When parsing fails it returns null rather than throwing.
 */
package jp.valnerio.worker.api.contentsendlimit

import org.json.JSONObject
import app.util2.LibraryUtil
import app.util2.LogUtil

/**
 * 配信上限APIのレスポンス本体
 */
data class ResponseBody(
    /**
     * 出力値
     */
    val status: String,
    /**
     * 出力値
     */
    val message: String?,
    /**
     * 出力値
     */
    val data: ResponseData?
) {
    companion object {

        /**
         * JSONオブジェクトからResponseBodyを生成して返す
         */
        fun fromJson(jsonObject: JSONObject?): ResponseBody? {
            // A null input returns null. The data part is parsed only when "data" holds a JSON
            // object, and any exception while building is logged and gives null.
            jsonObject ?: return null

            try {
                return ResponseBody(
                    status = LibraryUtil.optString(jsonObject, "status"),
                    message = LibraryUtil.optString(jsonObject, "message"),
                    data = jsonObject.optJSONObject("data")?.let { ResponseData.fromJson(it) },
                )
            } catch (cause: Exception) {
                LogUtil.logThrowable(cause)
            }
            return null
        }
    }
}
