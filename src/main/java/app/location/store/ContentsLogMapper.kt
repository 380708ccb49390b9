/*
 * Copies a LocalContentsLog into the ContentValues of one ContentsLog row, one put per field. It
 * leaves _id out so the database assigns it. It is a companion function, called as
 * ContentsLogMapper.toContentValues without an instance.
 */
package app.location.store

import android.content.ContentValues
import app.local.LocalContentsLog

/** Keys are the ContentsLog table's column names; the row id (_id) is left to the database. */
class ContentsLogMapper {
    companion object {
        fun toContentValues(local: LocalContentsLog): ContentValues {
            return ContentValues().apply {
                put("log_category", local.logCategory)
                put("contents_id", local.contentsId)
                put("beacon_id", local.beaconId)
                put("group_id", local.groupId)
                put("usergroup_id", local.userGroupId)
                // detected_time, timezone and timelag are copied without conversion, so their
                // units are whatever LocalContentsLog holds.
                put("detected_time", local.detectedTime)
                put("timezone", local.timezone)
                put("latitude", local.latitude)
                put("longitude", local.longitude)
                put("altitude", local.altitude)
                put("accuracy_horizontal", local.accuracyHorizontal)
                put("accuracy_vertical", local.accuracyVertical)
                put("timelag", local.timeLag)
                put("battery_level", local.batteryLevel)
            }
        }
    }
}
