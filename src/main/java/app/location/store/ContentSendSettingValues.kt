/*
 * Maps one LocalContentSendSetting to a ContentValues row, id included, for the content send
 * setting table.
 */
package app.location.store

import android.content.ContentValues
import app.local.LocalContentSendSetting

/** Keys are the ContentSendSetting table's column names. */
class ContentSendSettingValues {
    companion object {
        fun toContentValues(local: LocalContentSendSetting): ContentValues {
            return ContentValues().apply {
                // The id comes from the object, so the row keeps the setting's own id.
                put("_id", local.id)
                put("contents_id", local.contentsId)
                put("popup_day", local.popupDay)
                put("popup_start_time", local.popupStartTime)
                put("popup_end_time", local.popupEndTime)
                // The key keeps the table's spelling, "is_nopop_natlholiday", and must match it
                // exactly.
                put("is_nopop_natlholiday", local.isNopopNatlholiday)
                put("nopop_date", local.nopopDate)
            }
        }
    }
}
