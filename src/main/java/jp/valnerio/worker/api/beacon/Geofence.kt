/*
 * Holds one geofence entry from the beacon list response and builds it from a JSON object.
 * fromJson reads each field through LibraryUtil. It returns null when the object is null or when
 * any read throws, logging the exception first, so callers must handle null entries.
 */
package jp.valnerio.worker.api.beacon

import app.util2.LibraryUtil
import app.util2.LogUtil
import org.json.JSONObject

data class Geofence(
    val geofenceId: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val radius: Double,
    val groups: String
) {
    companion object {
        fun fromJson(json: JSONObject?): Geofence? {
            json?.let { it ->
                try {
                    // The reads run in declaration order; a throw from any of them skips the rest,
                    // and no partial Geofence is built.
                    val geofenceId = it.run { LibraryUtil.optLong(this, "geofence_id") }
                    val name = it.run { LibraryUtil.optString(this, "name") }
                    val latitude = it.run { LibraryUtil.optDouble(this, "latitude") }
                    val longitude = it.run { LibraryUtil.optDouble(this, "longitude") }
                    val altitude = it.run { LibraryUtil.optDouble(this, "altitude") }
                    val radius = it.run { LibraryUtil.optDouble(this, "radius") }
                    val groups = it.run { LibraryUtil.optString(this, "groups") }

                    return Geofence(geofenceId, name, latitude, longitude, altitude, radius, groups)
                } catch (e: Exception) {
                    LogUtil.logThrowable(e)
                }
            }
            return null
        }
    }
}
