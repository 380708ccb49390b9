package app.location.store

import android.content.ContentValues
import app.local.GeofenceInfo

/**
 * GeofenceInfo shares TargetBeaconInfo's column names, the way GeoDao.readGeofence reads them
 * back: radius in address, the enter/exit flags in proximity/last_detected, the first enter/exit
 * times in priority/target_beacon.
 */
class GeofenceValues {
    companion object {
        fun toContentValues(local: GeofenceInfo): ContentValues {
            return ContentValues().apply {
                put("_id", local.id)
                put("name", local.name)
                put("latitude", local.latitude)
                put("longitude", local.longitude)
                put("altitude", local.altitude)
                put("address", local.radius)
                put("proximity", if (local.isNotifiedEnter) 1 else 0)
                put("last_detected", if (local.isNotifiedExit) 1 else 0)
                put("priority", local.firstEnterTime)
                put("target_beacon", local.firstExitTime)
                put("group_ids", local.groupIds)
                put("downloadgroup_geofence", if (local.isDownloadGroupGeofence) 1 else 0)
                put("beaconlist_geofence", if (local.isBeaconlistGeofence) 1 else 0)
                put("last_exit_time", local.lastExitTime)
            }
        }
    }
}
