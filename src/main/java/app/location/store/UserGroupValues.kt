/*
 * Maps a UserGroup to one row, flattening both id lists into text.
 */
package app.location.store

import android.content.ContentValues
import app.local.UserGroup

/** Keys are the UserGroup table's column names; the id lists are stored comma-joined. */
class UserGroupValues {
    companion object {
        fun toContentValues(local: UserGroup): ContentValues {
            return ContentValues().apply {
                put("_id", local.rowId)
                put("name", local.name)
                put("extra_info", local.extraInfo)
                put("group_id", local.groupId)
                // joinToString(",") adds no spaces, so the list [3, 7, 12] is stored as "3,7,12".
                put("content_id_list", local.contentIdList.joinToString(","))
                put("conditional_content_id_list", local.conditionalContentIdList.joinToString(","))
            }
        }
    }
}
