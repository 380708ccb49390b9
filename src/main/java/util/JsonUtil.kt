package util

import org.json.JSONObject

/** Reads of optional JSON fields: a missing or null field gives 0 or "". */
object JsonUtil {
    fun getLong(json: JSONObject, key: String): Long = if (json.isNull(key)) 0L else json.optLong(key)

    fun getString(json: JSONObject, key: String): String = if (json.isNull(key)) "" else json.optString(key)

    fun getInt(json: JSONObject, key: String): Int = if (json.isNull(key)) 0 else json.optInt(key)
}
