/*
 * Converts the movement ad settings object between JSON and
 * MovementAdSettingsQuery.MovementAdSettings, which holds a nullable dailyLimit and a nullable
 * list of Setting entries. Each entry is handled by MovementAdSettingsQuerySettingAdapter. Reading
 * accepts the two names in any order, and writing always emits dailyLimit first, then settings.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MovementAdSettingsQuery

/** Reads and writes the optional `dailyLimit` and `settings` fields of [MovementAdSettingsQuery.MovementAdSettings]. */
internal object MovementAdSettingsQueryMovementAdSettingsAdapter : Adapter<MovementAdSettingsQuery.MovementAdSettings> {
    /**
     * Index 0 feeds dailyLimit and index 1 feeds settings, so reordering this list swaps them in
     * fromJson.
     */
    private val RESPONSE_NAMES = listOf("dailyLimit", "settings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovementAdSettingsQuery.MovementAdSettings {
        var dailyLimit: Int? = null
        var settings: List<MovementAdSettingsQuery.Setting>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> dailyLimit = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Because nullable() wraps the whole list, settings may be JSON null, which gives
                // null, or an array such as [], which gives an empty list. list() has no inner
                // nullable, so the array entries have no null branch of their own.
                1 -> settings = MovementAdSettingsQuerySettingAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Absent fields stay null, so an empty object yields a MovementAdSettings with both fields
        // null.
        return MovementAdSettingsQuery.MovementAdSettings(
            dailyLimit = dailyLimit,
            settings = settings,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovementAdSettingsQuery.MovementAdSettings) {
        // Null values are written as JSON null rather than dropped.
        writer.name("dailyLimit")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.dailyLimit)

        writer.name("settings")
        // Must stay the same wrapper chain around MovementAdSettingsQuerySettingAdapter as in fromJson.
        MovementAdSettingsQuerySettingAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.settings)
    }
}
