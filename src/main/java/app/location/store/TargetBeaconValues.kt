/*
 * Copies a BeaconData into one TargetBeaconInfo row. Booleans are written as 1 or 0, and the
 * detection time is cut down to whole seconds.
 */
package app.location.store

import android.content.ContentValues
import app.local.BeaconData

/**
 * Keys are the TargetBeaconInfo table's column names; _id is the server's beacon id and
 * last_detected is stored in seconds (0 when never detected), as GeoDao.readTargetBeacon reads it.
 */
class TargetBeaconValues {
    companion object {
        fun toContentValues(local: BeaconData): ContentValues {
            return ContentValues().apply {
                put("_id", local.id)
                put("wildcard_id", local.wildcardId)
                put("name", local.name)
                put("uuid", local.uuid)
                put("major", local.major)
                put("minor", local.minor)
                put("latitude", local.latitude)
                put("longitude", local.longitude)
                put("altitude", local.altitude)
                put("address", local.address)
                put("proximity", local.proximity)
                // time / 1000 is integer division, so the fraction is dropped: a time of
                // 12,345,678 becomes 12,345. A null lastDetected writes 0L.
                put("last_detected", local.lastDetected?.let { it.time / 1000 } ?: 0L)
                put("priority", local.priority)
                put("target_beacon", local.targetBeacon)
                put("content_popup_ng", local.popupNg)
                put("group_ids", local.groupIds)
                put("attributes_json", local.attributesJson)
                put("wildcard_detected", if (local.isWildcardDetected) 1 else 0)
                put("downloadgroup_beacon", if (local.isDownloadGroupBeacon) 1 else 0)
                put("beaconlist_beacon", if (local.isBeaconlistBeacon) 1 else 0)
            }
        }
    }
}
