package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.QuestRecommendQuery

/** Writes the variables of [QuestRecommendQuery]; only variables that are present are written. */
object QuestRecommendQueryVariablesAdapter : Adapter<QuestRecommendQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestRecommendQuery {
        // Always throws, because this adapter only writes query variables.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuestRecommendQuery) {

        // A variable that is not Optional.Present is skipped entirely, with neither its name nor its
        // value written.
        if (value.questId is Optional.Present) {
            writer.name("questId")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.questId)
        }

        if (value.chainId is Optional.Present) {
            writer.name("chainId")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.chainId)
        }
    }
}
