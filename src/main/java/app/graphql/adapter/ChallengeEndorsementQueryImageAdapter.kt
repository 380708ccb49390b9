/*
 * Converts the image object of ChallengeEndorsementQuery between JSON and
 * ChallengeEndorsementQuery.Image, handling two nullable fields. fromJson matches each field name
 * against RESPONSE_NAMES and stores the value by its index. toJson writes the same two names in a
 * fixed order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ChallengeEndorsementQuery

object ChallengeEndorsementQueryImageAdapter : Adapter<ChallengeEndorsementQuery.Image> {
    /**
     * Order matters: selectName returns an index into this list, so 0 means imageTypeId and 1
     * means uri in the when below.
     */
    val RESPONSE_NAMES = listOf("imageTypeId", "uri")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChallengeEndorsementQuery.Image {
        var imageTypeId: Int? = null
        var uri: String? = null
        // Runs until selectName gives anything but 0 or 1. A field that never appears stays null,
        // so {"uri":"a"} yields imageTypeId = null, uri = "a".
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> imageTypeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> uri = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ChallengeEndorsementQuery.Image(
                imageTypeId = imageTypeId, 
                uri = uri
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChallengeEndorsementQuery.Image) {
        // Writes names and values only, with no beginObject, so the caller must already have
        // opened the enclosing object.
        writer.name("imageTypeId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.imageTypeId)
        writer.name("uri")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.uri)
    }
}
