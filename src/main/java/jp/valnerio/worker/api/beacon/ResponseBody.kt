package jp.valnerio.worker.api.beacon

import app.util2.LibraryUtil
import org.json.JSONObject

data class ResponseBody(
    val status: String,
    val message: String?,
    val data: ResponseData?
) {
    companion object {
        /**
         * When "data" is missing or is not an object, the response yields a body with null data.
         * Unlike Geofence and Region, the exception is not logged.
         */
        fun fromJson(json: JSONObject?): ResponseBody? {
            json?.let { it ->
                try {
                    val status = it.run { LibraryUtil.optString(this, "status") }
                    val message = it.run { LibraryUtil.optString(this, "message") }
                    val data = it.optJSONObject("data")?.let { d -> ResponseData.fromJson(d) }

                    return ResponseBody(status, message, data)
                } catch (e: Exception) {
                    return null
                }
            }
            return null
        }
    }
}
