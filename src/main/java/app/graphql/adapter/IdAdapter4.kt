package app.graphql.adapter

import app.apollo.ListImageUseQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

object IdAdapter4 : ResponseAdapter<ListImageUseQuery.MyLike> {
    val responseNames = listOf(
        "id"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery.MyLike {
        var id: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // id is read with the non-null StringAdapter and checked by !! at the end, so a
                // MyLike without an id throws instead of being built.
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else ->  return ListImageUseQuery.MyLike(id = id!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListImageUseQuery.MyLike) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
