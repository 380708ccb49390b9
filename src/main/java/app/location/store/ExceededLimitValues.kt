/*
 * Builds a one-column ContentValues from an ExceededLimitContent's exceededLimitContentId, called
 * through the companion.
 */
package app.location.store

import android.content.ContentValues
import app.local.ExceededLimitContent

/** Keys are the ExceededLimitContent table's column names. */
class ExceededLimitValues {
    companion object {
        fun toContentValues(local: ExceededLimitContent): ContentValues {
            return ContentValues().apply {
                put("exceededLimitContentId", local.exceededLimitContentId)
            }
        }
    }
}
