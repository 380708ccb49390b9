package data.remote

import app.apollo.ErrorMapperInterface
import app.apollo.QuestRecommendQuery
import app.apollo.QuestRecommendStatusQuery

class QuestRecommendRemoteDataStoreImpl(
    private val apolloClient: R.b_2,
    private val graphQLErrorHelper: ErrorMapperInterface,
) : HistoryService {
    override suspend fun fetchHistory(): QuestRecommendStatusQuery.QuestRecommendStatus {
        try {
            val response = apolloClient.u(QuestRecommendStatusQuery()).a()
            // A missing data payload makes !! throw inside the try, so it reaches mapError like a
            // network error.
            return response.c!!.questRecommendStatus
        } catch (throwable: Throwable) {
            throw graphQLErrorHelper.mapError(throwable)
        }
    }

    override suspend fun fetchHistoryItem(
        questId: Long?,
        chainId: Long?): QuestRecommendQuery.QuestRecommend {
        try {
            // ?.toString() keeps a null id null instead of turning it into the text "null".
            val input = S.F_2.a(questId?.toString())
            val input2 = S.F_2.a(chainId?.toString())
            val response = apolloClient.u(QuestRecommendQuery(input, input2)).a()
            return response.c!!.questRecommend
        } catch (throwable: Throwable) {
            throw graphQLErrorHelper.mapError(throwable)
        }
    }
}
