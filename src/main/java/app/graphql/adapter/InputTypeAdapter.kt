package app.graphql.adapter

import app.apollo.PointLogsQuery
import app.scalar.TypeNameAdapter
import app.scalar.ReasonableTypeAdapter
import json.JsonReader
import json.JsonWriter

/**
 * Writes the PointLogsQuery variables; it supports writing only.
 */
object InputTypeAdapter: ResponseAdapter<PointLogsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery {
        // Variables are never read back from a response, so reading always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery) {
        writer.name("typeName")
        TypeNameAdapter.toJson(writer, customScalarAdapters, value.typeName)
        // Optional variables are written only when Present; otherwise the key is left out entirely
        // instead of written as null.
        if (value.reasonableType is ApolloAdapters.Present) {
            writer.name("reasonableType")
            optional(nullable(ReasonableTypeAdapter)).toJson(writer, customScalarAdapters, value.reasonableType)
        }
        // typeName and first are always written.
        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)
        if (value.last is ApolloAdapters.Present) {
            writer.name("last")
            optional(NullableIntAdapter).toJson(writer, customScalarAdapters, value.last)
        }
        if (value.after is ApolloAdapters.Present) {
            writer.name("after")
            optional(OptionalStringAdapter).toJson(writer, customScalarAdapters, value.after)
        }
        if (value.before is ApolloAdapters.Present) {
            writer.name("before")
            optional(OptionalStringAdapter).toJson(writer, customScalarAdapters, value.before)
        }
    }
}
