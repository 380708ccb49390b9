package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MovementAdSettingsQuery
import app.scalar.ItemTypeAdapter
import format.ItemType

/** Reads and writes the optional `id` and `type` fields of [MovementAdSettingsQuery.Setting]. */
internal object MovementAdSettingsQuerySettingAdapter : Adapter<MovementAdSettingsQuery.Setting> {
    /**
     * id is index 0 and type is index 1, matching the branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("id", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovementAdSettingsQuery.Setting {
        var id: Int? = null
        var type: ItemType? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // type is read through ItemTypeAdapter, and the write in toJson must use the same
                // chain.
                1 -> type = ItemTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id or type is passed on as null.
        return MovementAdSettingsQuery.Setting(
            id = id,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovementAdSettingsQuery.Setting) {
        writer.name("id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("type")
        ItemTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
}
