package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ZenviRioExchangeMutation

/** Reads and writes the required `zenviRioExchange` field of [ZenviRioExchangeMutation.Data2]. */
internal object ZenviRioExchangeMutationDataAdapter : Adapter<ZenviRioExchangeMutation.Data2> {
    /**
     * Positions in this list must line up with the numbered branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("zenviRioExchange")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenviRioExchangeMutation.Data2 {
        var zenviRioExchange: ZenviRioExchangeMutation.ZenviRioExchange? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> zenviRioExchange = ZenviRioExchangeMutationZenviRioExchangeAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without zenviRioExchange makes `!!` throw NullPointerException instead
        // of returning Data2.
        return ZenviRioExchangeMutation.Data2(
            zenviRioExchange = zenviRioExchange!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenviRioExchangeMutation.Data2) {
        writer.name("zenviRioExchange")
        // Keep this adapter chain identical to the one used for reading in fromJson.
        ZenviRioExchangeMutationZenviRioExchangeAdapter.obj(false).toJson(writer, customScalarAdapters, value.zenviRioExchange)
    }
}
