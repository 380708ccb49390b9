package app.graphql.adapter

import app.apollo.ListSummaryImagesQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object IdAdapter2 : Adapter<ListSummaryImagesQuery.MyLike> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryImagesQuery.MyLike {
        var id: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This is StringAdapter, not the nullable variant, because id is required.
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An object lacking id throws NullPointerException here rather than producing a MyLike
        // with no id.
        return ListSummaryImagesQuery.MyLike(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryImagesQuery.MyLike) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
