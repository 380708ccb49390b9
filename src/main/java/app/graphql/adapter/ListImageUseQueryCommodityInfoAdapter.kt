/*
 * Converts the commodityInfo object of the image-use query, whose only field is an optional nested
 * reviewWithImagesInUse object. Both directions build the same adapter chain around
 * ListImageUseQueryReviewWithImagesInUseAdapter: obj(false) supplies the object braces, and
 * nullable() lets a JSON null pass through as a Kotlin null. The result goes into
 * ListImageUseQuery.CommodityInfo without a null check.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImageUseQuery

object ListImageUseQueryCommodityInfoAdapter : Adapter<ListImageUseQuery.CommodityInfo> {
    val fieldNames = listOf(
            "reviewWithImagesInUse"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery.CommodityInfo {
        var reviewWithImagesInUse: ListImageUseQuery.ReviewWithImagesInUse? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // Reading and writing share the same adapter chain around ListImageUseQueryReviewWithImagesInUseAdapter;
                // changing one without the other breaks a round trip.
                0 -> reviewWithImagesInUse = ListImageUseQueryReviewWithImagesInUseAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Unlike the required fields in the other adapters, a missing or null
        // reviewWithImagesInUse is accepted here and stored as null.
        return ListImageUseQuery.CommodityInfo(reviewWithImagesInUse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListImageUseQuery.CommodityInfo) {
        writer.name("reviewWithImagesInUse")
        ListImageUseQueryReviewWithImagesInUseAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.reviewWithImagesInUse)
    }
}
