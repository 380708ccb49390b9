/*
 * Writes the commodityId variable of GetReviewCommodityQuery as a string; this adapter only
 * serializes.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetReviewCommodityQuery

object GetReviewCommodityQueryVariablesAdapter : Adapter<GetReviewCommodityQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReviewCommodityQuery {
      // No query is ever built from JSON here; any call to fromJson fails with
      // IllegalStateException.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetReviewCommodityQuery) {
        writer.name("commodityId")
        StringAdapter.toJson(writer, customScalarAdapters, value.commodityId)
    }
}
