/*
 * Holds the data part of a send-limit reply: the per-content entries and an expiry value. fromJson
 * builds each entry through SendLimitInfo.fromJson and returns null when parsing fails.
 */
package jp.valnerio.worker.api.contentsendlimit

import org.json.JSONObject
import app.util2.LibraryUtil
import app.util2.LogUtil

/**
 * 配信上限APIのレスポンスデータ
 */
data class ResponseData(
    /**
     * 出力値
     */
    val sendLimits: List<SendLimitInfo>?,
    /**
     * 出力値
     */
    val expires: Long
) {
    companion object {

        /**
         * JSONオブジェクトからResponseDataを生成して返す
         */
        fun fromJson(jsonObject: JSONObject?): ResponseData? {
            jsonObject ?: return null

            try {
                val sendLimits_list: MutableList<SendLimitInfo> = ArrayList()
                // A missing or JSON-null "send_limits" yields an empty list, not null. Every
                // element is read with getJSONObject before conversion, so a non-object element
                // throws and the whole ResponseData becomes null. An element that SendLimitInfo
                // rejects is simply skipped.
                if (!jsonObject.isNull("send_limits")) {
                    jsonObject.getJSONArray("send_limits").let {
                        (0 until it.length()).map { index ->
                            it.getJSONObject(index)
                        }
                    }.forEach { item ->
                        // 変換できなかった要素は除外する
                        SendLimitInfo.fromJson(item)?.let { info -> sendLimits_list.add(info) }
                    }
                }
                return ResponseData(
                    sendLimits = sendLimits_list,
                    expires = LibraryUtil.optLong(jsonObject, "expires"),
                )
            } catch (cause: Exception) {
                LogUtil.logThrowable(cause)
            }
            return null
        }
    }
}
