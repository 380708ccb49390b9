package app.location.store

import android.content.ContentValues
import app.local.LocationLog

/** Keys are the LocationLog table's column names; the row id (_id) is left to the database. */
class LocationLogMapper {
    companion object {
        fun toContentValues(local: LocationLog): ContentValues {
            return ContentValues().apply {
                put("event_kind", local.eventKind)
                put("latitude", local.latitude)
                put("longitude", local.longitude)
                put("altitude", local.altitude)
                put("acch", local.acch)
                put("acca", local.acca)
                put("location_date", local.locationDate)
                put("local_time", local.localTime)
                put("timezone", local.timezone)
                put("debug", local.debug)
            }
        }
    }
}
