/*
 * Converts the shop object of the quest recommendation query to and from
 * QuestRecommendQuery.Shop2, whose only selected field is a required name.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.QuestRecommendQuery

/** Reads and writes the `name` selection of [QuestRecommendQuery.Shop2]. */
internal object QuestRecommendQueryShopAdapter : Adapter<QuestRecommendQuery.Shop2> {
    /**
     * Index 0 in this list is matched by branch 0 in fromJson.
     */
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestRecommendQuery.Shop2 {
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter is the non-null variant, unlike the NullableStringAdapter used
                // elsewhere, which matches name being required.
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If name never arrived, the `!!` throws NullPointerException, so a shop object without
        // name fails the whole read.
        return QuestRecommendQuery.Shop2(
            name = name!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestRecommendQuery.Shop2) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
