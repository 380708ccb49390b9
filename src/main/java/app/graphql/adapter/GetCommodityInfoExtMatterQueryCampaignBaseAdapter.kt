/*
 * Reads and writes the campaignBase object of the commodity-info query, whose only field is an
 * optional list of images. The work on each image goes to
 * GetCommodityInfoExtMatterQueryImageAdapter, which is wrapped so that the array, each nested
 * object and null are handled around it.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetCommodityInfoExtMatterQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GetCommodityInfoExtMatterQueryCampaignBaseAdapter : Adapter<GetCommodityInfoExtMatterQuery.CampaignBase> {
    val RESPONSE_NAMES: List<String> = listOf(
        "images"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetCommodityInfoExtMatterQuery.CampaignBase {
        var images: List<GetCommodityInfoExtMatterQuery.Image>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrappers act from the outside in: nullable turns a JSON null into null, list
                // walks the array, and obj opens and closes each image object.
                0 -> images = GetCommodityInfoExtMatterQueryImageAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetCommodityInfoExtMatterQuery.CampaignBase(
            images
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCommodityInfoExtMatterQuery.CampaignBase
    ) {
        writer.name("images")
        // This is the same wrapper chain as in fromJson, so a null images is written as JSON null.
        GetCommodityInfoExtMatterQueryImageAdapter.obj().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.images
        )
    }
}
