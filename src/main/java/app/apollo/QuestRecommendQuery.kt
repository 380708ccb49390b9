/*
 * Defines questRecommend, a GraphQL query with two optional ID variables, questId and chainId, for
 * the Apollo Kotlin runtime. The client sends document() and id(), and serializeVariables writes
 * the two Optionals through the variables adapter. The reply is parsed into Data2, a nested tree
 * of quests, chains and shop names. equals and hashCode compare only the two variables, so queries
 * with the same arguments count as equal.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.QuestRecommendQueryVariablesAdapter
import app.graphql.adapter.QuestRecommendQueryDataAdapter
import java.io.IOException

/**
 * Optional.Absent keeps a variable out of the request, which differs from Optional.Present(null),
 * an explicit null.
 */
class QuestRecommendQuery(
    val questId: Optional<String> = Optional.Absent,
    val chainId: Optional<String> = Optional.Absent
) : Query<QuestRecommendQuery.Data2> {

    override fun id(): String = "16db6da5c92ed5532118e1197a6b88b04aa129beeb3ccb5dc7c95bc0b865dcac"

    override fun document(): String = QuestRecommendQuery.document()

    override fun name(): String = "questRecommend"

    override fun rootField(): CompiledField = rootDataField("Query")

    override fun adapter(): Adapter<Data2> = QuestRecommendQueryDataAdapter.obj()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The variables adapter writes this instance's questId and chainId, so it reads these
        // properties directly.
        QuestRecommendQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestRecommendQuery) return false

        // Both Optionals must match, and these are the same two values that hashCode uses.
        if (questId != other.questId) return false
        if (chainId != other.chainId) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, if questId hashes to 2 and chainId to 5, the result is 31*2+5 = 67.
        var result = questId.hashCode()
        result = 31 * result + chainId.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuestRecommendQuery(questId=$questId, chainId=$chainId)"
    }

    companion object {
        /**
         * The escaped dollar signs stop Kotlin string templating, so the GraphQL variables reach
         * the server as written.
         */
        fun document() = "query questRecommend(\$questId: ID, \$chainId: ID) { questRecommend(questId: \$questId, chainId: \$chainId) { quests { id title thumbnailUrls chains { id name shopIncluded shops { name } } } } }"
    }

    data class Data2(val questRecommend: QuestRecommend) : Query.Data

    /**
     * quests is nullable, so callers must handle null separately from an empty list.
     */
    data class QuestRecommend(
        val quests: List<Quest>?
    )

    /**
     * thumbnailUrls and chains are non-null lists, though either may be empty.
     */
    data class Quest(
        val id: String,
        val title: String,
        val thumbnailUrls: List<String>,
        val chains: List<Chain>
    )

    data class Chain(
        val id: String,
        val name: String,
        val shopIncluded: Boolean,
        val shops: List<Shop2>
    )

    data class Shop2(val name: String)
}
