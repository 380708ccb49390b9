/*
 * Parses the "data" object. A missing flag becomes false and a missing expiry becomes 0. Content
 * is null when the key is absent or JSON null, and any parse exception makes the whole result
 * null.
 */
package jp.valnerio.worker.api.conditionalcontent

import app.util2.LibraryUtil
import app.util2.LogUtil
import jp.valnerio.worker.api.Content
import org.json.JSONObject

data class ResponseData(
    val conditionSatisfied: Boolean,
    val expires: Long,
    val content: Content?
) {
    companion object {
        fun fromJson(json: JSONObject?): ResponseData? {
            if (json == null) return null
            return try {
                ResponseData(
                    conditionSatisfied = LibraryUtil.optBoolean(json, "condition_satisfied", false),
                    expires = LibraryUtil.optLong(json, "expires", 0L),
                    content = when {
                        json.isNull("content") -> null
                        else -> Content.fromJson(json.getJSONObject("content"))
                    },
                )
            } catch (e: Exception) {
                LogUtil.logThrowable(e)
                null
            }
        }
    }
}
