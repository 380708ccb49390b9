package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetCommodityInfoExtMatterQuery

/** Writes the variables of [GetCommodityInfoExtMatterQuery]; only variables that are present are written. */
object GetCommodityInfoExtMatterQueryVariablesAdapter : Adapter<GetCommodityInfoExtMatterQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommodityInfoExtMatterQuery {
        // Always throws, because this query's variables are only written and never read back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommodityInfoExtMatterQuery) {

        // commodityId and keyword are written only when they are Optional.Present. Otherwise the name is
        // left out as well.
        if (value.commodityId is Optional.Present) {
            writer.name("commodityId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.commodityId)
        }

        if (value.keyword is Optional.Present) {
            writer.name("keyword")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.keyword)
        }
    }
}
