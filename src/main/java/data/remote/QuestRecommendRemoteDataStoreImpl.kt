/*
 * Fetches quest recommendation status and a single quest recommendation over GraphQL, and returns
 * the generated query types without converting them. Every failure, including a null data field
 * caught by the non-null assertions, is passed to the injected graphQLErrorHelper, and the
 * exception it returns is rethrown.
 */
package data.remote

import app.apollo.ErrorMapperInterface
import app.apollo.QuestRecommendQuery
import app.apollo.QuestRecommendStatusQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class QuestRecommendRemoteDataStoreImpl(
    private val apolloClient: ApolloClient,
    private val graphQLErrorHelper: ErrorMapperInterface,
) : HistoryService {
    override suspend fun fetchHistory(): QuestRecommendStatusQuery.QuestRecommendStatus {
        try {
            val response = apolloClient.query(QuestRecommendStatusQuery()).execute()
            // A response without data throws NullPointerException here, and the catch below routes
            // that through the error helper like any other failure.
            return response.data!!.questRecommendStatus
        } catch (throwable: Throwable) {
            throw graphQLErrorHelper.mapError(throwable)
        }
    }

    override suspend fun fetchHistoryItem(
        questId: Long?,
        chainId: Long?): QuestRecommendQuery.QuestRecommend {
        try {
            // Null ids are left absent from the query rather than sent as null, and any present
            // ids are sent as strings.
            val input = Optional.presentIfNotNull(questId?.toString())
            val input2 = Optional.presentIfNotNull(chainId?.toString())
            val response = apolloClient.query(QuestRecommendQuery(input, input2)).execute()
            return response.data!!.questRecommend
        } catch (throwable: Throwable) {
            throw graphQLErrorHelper.mapError(throwable)
        }
    }
}
