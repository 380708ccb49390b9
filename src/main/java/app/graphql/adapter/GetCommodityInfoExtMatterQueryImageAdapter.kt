/*
 * Converts the commodity query's image object between JSON and
 * GetCommodityInfoExtMatterQuery.Image. fromJson fills two nullable local slots from whatever
 * fields arrive and then builds the object. toJson writes both fields back in a fixed order, and
 * since neither field is required there is no null check on construction.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetCommodityInfoExtMatterQuery

/** Reads and writes the optional `uri` and `imageTypeId` fields of [GetCommodityInfoExtMatterQuery.Image]. */
internal object GetCommodityInfoExtMatterQueryImageAdapter : Adapter<GetCommodityInfoExtMatterQuery.Image> {
    /**
     * uri is index 0 and imageTypeId is index 1, and the branches in fromJson depend on this order.
     */
    private val RESPONSE_NAMES = listOf("uri", "imageTypeId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommodityInfoExtMatterQuery.Image {
        var uri: String? = null
        var imageTypeId: Int? = null
        // The loop keeps reading field names until selectName returns something other than 0 or 1,
        // which ends the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uri = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> imageTypeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fields that never arrived stay null, so an object carrying only uri gives an Image whose
        // imageTypeId is null.
        return GetCommodityInfoExtMatterQuery.Image(
            uri = uri,
            imageTypeId = imageTypeId,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommodityInfoExtMatterQuery.Image) {
        // Both names are always written, so a null value comes out as an explicit JSON null rather
        // than being left out.
        writer.name("uri")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.uri)

        writer.name("imageTypeId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.imageTypeId)
    }
}
