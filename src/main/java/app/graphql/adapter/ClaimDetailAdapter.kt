package app.graphql.adapter

import app.apollo.PointLogQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object ClaimDetailAdapter : Adapter<PointLogQuery.ItemDetail> {
    /**
     * selectName returns an index into this list. The when branches below use 0 for reason through
     * 4 for receiptImages, so reorder both together.
     */
    val RESPONSE_NAMES = listOf("reason", "claim", "rejudgeDone", "checkResultId", "receiptImages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.ItemDetail {
        var reason: String? = null
        var claim: String? = null
        var rejudgeDone: Boolean? = null
        var checkResultId: String? = null
        var receiptImages: List<String?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> reason = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> claim = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> rejudgeDone = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> checkResultId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> {
                    // Only the list itself may be null. Its entries are read with the non-nullable
                    // StringAdapter, unlike the nullable items of nodes in ItemConnectionAdapter.
                    receiptImages =
                        Adapters.nullable(Adapters.list(Adapters.StringAdapter)).fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        // All five fields are optional. An empty object yields an ItemDetail of nulls and never
        // throws.
        return PointLogQuery.ItemDetail(
            reason = reason,
            claim = claim,
            rejudgeDone = rejudgeDone,
            checkResultId = checkResultId,
            receiptImages = receiptImages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogQuery.ItemDetail) {
        writer.name("reason")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
        writer.name("claim")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.claim)
        writer.name("rejudgeDone")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rejudgeDone)
        writer.name("checkResultId")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkResultId)
        writer.name("receiptImages")
        Adapters.nullable(Adapters.list(Adapters.StringAdapter)).toJson(writer, customScalarAdapters, value.receiptImages)
    }
}
