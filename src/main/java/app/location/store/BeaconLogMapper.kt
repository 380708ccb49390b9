/*
 * Builds the ContentValues for one BeaconLog row from a LocalBeaconLog. Each field goes under the
 * column key as the table spells it, and no value is converted or checked.
 */
package app.location.store

import android.content.ContentValues
import app.local.LocalBeaconLog

/** Keys are the BeaconLog table's column names; the row id (_id) is left to the database. */
class BeaconLogMapper {
    companion object {
        /**
         * Returns a new ContentValues on each call. Callers pass it to the database's insert,
         * which assigns the row id.
         */
        fun toContentValues(local: LocalBeaconLog): ContentValues {
            return ContentValues().apply {
                put("log_kind", local.logKind)
                put("event_kind", local.eventKind)
                put("date_time", local.dateTime)
                put("beacon_id", local.beaconId)
                put("noticed", local.noticed)
                put("latitude", local.latitude)
                put("longitude", local.longitude)
                put("accuracy_horizontal", local.accuracyHorizontal)
                put("accuracy_vertical", local.accuracyVertical)
                // The key is all lowercase, "timelag", unlike the property timeLag, and it must
                // match the column exactly.
                put("timelag", local.timeLag)
                put("uuid", local.uuid)
                put("major", local.major)
                put("minor", local.minor)
                put("address", local.address)
                put("altitude", local.altitude)
                put("timezone", local.timezone)
                put("rssi", local.rssi)
                // The group ids go in as the one string the log holds, not as a list.
                put("group_ids", local.groupIds)
                put("debug", local.debug)
                // The wildcard beacon id is stored next to beacon_id, so a log can record either
                // kind of match.
                put("wildcard_beacon_id", local.wildcardBeaconId)
                // The distance is copied as computed at detection time.
                put("detected_distance", local.detectedDistance)
            }
        }
    }
}
