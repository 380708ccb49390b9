/*
 * Turns a LocalBeaconGroup into one ContentValues row and writes the group's own id as _id.
 */
package app.location.store

import android.content.ContentValues
import app.local.LocalBeaconGroup

/** Keys are the BeaconGroup table's column names; the id lists are stored comma-joined. */
class BeaconGroupValues {
    companion object {
        fun toContentValues(local: LocalBeaconGroup): ContentValues {
            return ContentValues().apply {
                put("_id", local.id)
                put("name", local.name)
                put("type", local.type)
                put("extra_info", local.extraInfo)
                // The list [3, 7, 12] is stored as "3,7,12", and an empty list becomes an empty
                // string.
                put("content_id_list", local.contentIdList.joinToString(","))
                put("usergroup_id_list", local.userGroupIdList.joinToString(","))
                // All three id lists use the same comma join, so they are read back by splitting
                // on commas.
                put("conditional_content_id_list", local.conditionalContentIdList.joinToString(","))
            }
        }
    }
}
