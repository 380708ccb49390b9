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
         * getJSONObject throws when "data" is missing or is not an object, so such responses yield
         * null. Unlike Geofence and Region, the exception is not logged.
         */
        fun fromJson(json: JSONObject?): ResponseBody? {
            json?.let { it ->
                try {
                    val status = it.run { LibraryUtil.optString(this, "status") }
                    val message = it.run { LibraryUtil.optString(this, "message") }
                    val data = ResponseData.fromJson(it.getJSONObject("data"))

                    return ResponseBody(status, message, data)
                } catch (e: Exception) {
                    return null
                }
            }
            return null
        }
    }
}
