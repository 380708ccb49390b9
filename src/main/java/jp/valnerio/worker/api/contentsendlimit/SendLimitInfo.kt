/*
 * Maps one send_limits entry to a content id and its exceeded flag; the worker collects only
 * entries whose flag is true.
 */
package jp.valnerio.worker.api.contentsendlimit

import org.json.JSONObject
import app.util2.LibraryUtil
import app.util2.LogUtil

/**
 * コンテンツごとの配信上限情報
 */
data class SendLimitInfo(
    /**
     * 出力値
     */
    val contentId: Long,
    /**
     * 出力値
     */
    val limitEexceeded: Boolean
) {
    companion object {

        /**
         * JSONオブジェクトからSendLimitInfoを生成して返す
         */
        fun fromJson(jsonObject: JSONObject?): SendLimitInfo? {
            // A null input gives null, and an exception while reading either field is logged and
            // also gives null, so ResponseData drops that entry.
            jsonObject ?: return null

            try {
                return SendLimitInfo(
                    contentId = LibraryUtil.optLong(jsonObject, "content_id"),
                    limitEexceeded = LibraryUtil.optBoolean(jsonObject, "limit_exceeded"),
                )
            } catch (cause: Exception) {
                LogUtil.logThrowable(cause)
            }
            return null
        }
    }
}
