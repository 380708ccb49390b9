/*
 * Reads and writes the campaignBase object, whose only field is an optional list of images, and
 * hands each image object to ChallengeEndorsementQueryImageAdapter. fromJson runs inside an object
 * the caller's obj() wrapper has already opened, and returns when selectName reports no further
 * keys. toJson emits the images key and leaves the braces to that wrapper.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ChallengeEndorsementQuery

/**
 * Used by ChallengeEndorsementQueryChallengeEndorsementAdapter for the campaignBase field.
 */
object ChallengeEndorsementQueryCampaignBaseAdapter : Adapter<ChallengeEndorsementQuery.CampaignBase> {
    val responseNames = listOf(
        "images"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChallengeEndorsementQuery.CampaignBase {
        var images: List<ChallengeEndorsementQuery.Image>? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // images may be absent or null and then stays null. Otherwise ChallengeEndorsementQueryImageAdapter reads
                // every element. A repeated key overwrites the earlier value.
                0 -> images = ChallengeEndorsementQueryImageAdapter.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else ->  return ChallengeEndorsementQuery.CampaignBase(images = images)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChallengeEndorsementQuery.CampaignBase) {
        writer.name("images")
        // On output, a null images value is written as JSON null, and the element wrapper also
        // accepts null entries, so any list produced by fromJson can be written back.
        ChallengeEndorsementQueryImageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
    }
}
