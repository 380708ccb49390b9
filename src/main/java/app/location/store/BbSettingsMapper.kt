package app.location.store

import android.content.ContentValues
import app.local.LocalBbSettings

/**
 * Keys are the BbSettings table's column names; the row id (_id) is left to the database.
 */
class BbSettingsMapper {
    companion object {
        fun toContentValues(local: LocalBbSettings): ContentValues {
            return ContentValues().apply {
                put("apiKey", local.apiKey)
                put("agreementTimeStamp", local.agreementTimeStamp)
                put("userId", local.userId)
                put("extra1", local.extra1)
                put("extra2", local.extra2)
                put("realmDataMigrated", if (local.realmDataMigrated) 1 else 0)
            }
        }
    }
}
