package app.location.store

import android.content.ContentValues
import app.local.Holiday

/**
 * Keys are the Holiday table's column names.
 */
class HolidayMapper {
    companion object {
        fun toContentValues(local: Holiday): ContentValues {
            return ContentValues().apply {
                put("date", local.date)
            }
        }
    }
}
