package app.graphql.adapter

import app.apollo.ChallengeEndorsementQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

/**
 * Used by CampaignBaseAdapter for the campaignBase field.
 */
object ImagesAdapter : ResponseAdapter<ChallengeEndorsementQuery.CampaignBase> {
    val responseNames = listOf(
        "images"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChallengeEndorsementQuery.CampaignBase {
        var images: List<ChallengeEndorsementQuery.Image>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // images may be absent or null and then stays null. Otherwise ImageAdapter reads
                // every element. A repeated key overwrites the earlier value.
                0 -> images = Adapters.nullable(Adapters.list(Adapters.obj { ImageAdapter }))
                    .fromJson(reader, customScalarAdapters)
                else ->  return ChallengeEndorsementQuery.CampaignBase(images = images)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChallengeEndorsementQuery.CampaignBase) {
        writer.name("images")
        Adapters.nullable(Adapters.list(Adapters.obj { ImageAdapter })).toJson(writer, customScalarAdapters, value.images)
    }
}
