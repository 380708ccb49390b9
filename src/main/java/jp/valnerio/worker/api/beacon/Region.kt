/*
 * Holds a beacon region as uuid, major and minor, parsed from JSON. A null object, or any
 * exception while reading the fields, gives null, and the exception is logged.
 */
package jp.valnerio.worker.api.beacon

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

data class Region(val uuid: String, val major: Int, val minor: Int) {
    companion object {
        fun fromJson(json: JSONObject?): Region? {
            json?.let { it ->
                try {
                    val uuid = it.run { LibraryUtil.optString(this, "uuid") }
                    val major = it.run { LibraryUtil.optInt(this, "major") }
                    val minor = it.run { LibraryUtil.optInt(this, "minor") }

                    return Region(uuid, major, minor)
                } catch (e: Exception) {
                    LogUtil.logThrowable(e)
                }
            }
            return null
        }
    }
}
