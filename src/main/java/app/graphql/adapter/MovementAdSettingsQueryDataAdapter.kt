/*
 * Reads and writes the top-level data of the movement-ad-settings query. Its single required
 * field, movementAdSettings, is an object handled by
 * MovementAdSettingsQueryMovementAdSettingsAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MovementAdSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

object MovementAdSettingsQueryDataAdapter : Adapter<MovementAdSettingsQuery.Data2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "movementAdSettings",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MovementAdSettingsQuery.Data2 {
        var movementAdSettings: MovementAdSettingsQuery.MovementAdSettings? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable wrapper here, so obj expects an actual object under this
                // name.
                0 -> movementAdSettings = MovementAdSettingsQueryMovementAdSettingsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If movementAdSettings never appears, the variable is still null and !! throws, so the
        // field is mandatory.
        return MovementAdSettingsQuery.Data2(
            movementAdSettings!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MovementAdSettingsQuery.Data2
    ) {
        writer.name("movementAdSettings")
        // obj wraps the inner adapter's fields in their own nested object.
        MovementAdSettingsQueryMovementAdSettingsAdapter.obj()
            .toJson(writer, customScalarAdapters, value.movementAdSettings)
    }
}
