package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.QuestRecommendStatusQueryDataAdapter
import java.util.Date

/**
 * Defines questRecommendStatus, a GraphQL query with no variables, for the Apollo Kotlin runtime.
 * It is sent using the fixed document(), name() and id(). The data adapter parses the reply into
 * Data2, which wraps one QuestRecommendStatus holding a recommendation flag and a lastModified
 * time.
 */
class QuestRecommendStatusQuery : Query<QuestRecommendStatusQuery.Data2> {

    override fun id(): String = "2905b3050607b080194fa9e2cfc538106cb3bf2b0bc9f0770e32db434e1d505d"

    override fun document(): String = QuestRecommendStatusQuery.document()

    override fun name(): String = "questRecommendStatus"

    override fun rootField(): CompiledField = rootDataField("Query")

    override fun adapter(): Adapter<Data2> = QuestRecommendStatusQueryDataAdapter.obj()

    /**
     * There are no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    /**
     * With no arguments, every instance is interchangeable, so equality is by class alone.
     */
    override fun equals(other: Any?): Boolean = other != null &&
            other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        fun document() = "query questRecommendStatus { questRecommendStatus { recommendation lastModified } }"
    }

    data class Data2(
        val questRecommendStatus: QuestRecommendStatus,
    ) : Query.Data

    /**
     * recommendation is always present, but lastModified is nullable and must be null-checked
     * before use.
     */
    data class QuestRecommendStatus(
        val recommendation: Boolean,
        val lastModified: Date?,
    )
}
