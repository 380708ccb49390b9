package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ZenviRioValueSyncMutation

object ZenviRioValueSyncMutationDataAdapter : Adapter<ZenviRioValueSyncMutation.Data2> {
    @JvmField
    val RESPONSE_NAMES = listOf("zenviRioValueSync" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenviRioValueSyncMutation.Data2 {
        var zenviRioValueSync: ZenviRioValueSyncMutation.ZenviRioValueSync? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Parsing is handed to ZenviRioValueSyncMutationZenviRioValueSyncAdapter, which requires all four of its fields,
                // so a partial nested object fails there.
                0 -> zenviRioValueSync = ZenviRioValueSyncMutationZenviRioValueSyncAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response lacking zenviRioValueSync throws here rather than yielding an empty
        // result.
        return ZenviRioValueSyncMutation.Data2(
            zenviRioValueSync = zenviRioValueSync!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenviRioValueSyncMutation.Data2) {
        writer.name("zenviRioValueSync")
        ZenviRioValueSyncMutationZenviRioValueSyncAdapter.obj(false).toJson(writer, customScalarAdapters, value.zenviRioValueSync)
    }
}
