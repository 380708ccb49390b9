/*
 * Bridges a remote history service and local preferences. refreshQuests pulls the history status
 * and stores its modified time and recommendation flag, and the observe methods expose those
 * preferences as flows. The fetch methods map remote history items into quest and shop models on
 * each call, and clearRecommendations lowers only the modified flag.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import app.preference.PreferenceStore
import data.remote.HistoryService
import jp.cyrinix.code.model.questrecommend.ChainShop
import jp.cyrinix.code.model.questrecommend.RecommendedQuest
import jp.cyrinix.code.model.questrecommend.VisitedShop

class QuestRecommendRepositoryImpl(
    private val questRecommendRemoteDataStore: HistoryService,
    private val pref: PreferenceStore,
) : QuestRecommendationRepository {

    override fun observeHasQuests(): Flow<Boolean> {
        return pref.getHasRecommendedQuestModifiedFlow()
    }

    override fun observeReady(): Flow<Boolean> {
        return pref.getHasRecommendedQuestFlow()
    }

    override fun clearRecommendations() {
        pref.setHasRecommendedQuestModified(hasUpdate = false)
    }

    override suspend fun refreshQuests() {
        val historyStatus = questRecommendRemoteDataStore.fetchHistory()
        // A missing timestamp becomes 0, so it never exceeds a stored value of 0 or more; with
        // stored 1000 and fetched 2000, the flag is raised.
        val v = historyStatus.lastModified?.time ?: 0L
        if (v > pref.getLastRecommendedQuestModifiedAt()) {
            pref.setHasRecommendedQuestModified(true)
        }
        // The stored time is overwritten even when it did not grow, so a smaller server time
        // becomes the new baseline.
        pref.setLastRecommendedQuestModifiedAt(historyStatus.lastModified?.time ?: 0L)
        pref.setHasRecommendedQuest(historyStatus.recommendation)
    }

    override suspend fun fetchRecommendedQuests(): List<RecommendedQuest> {
        // Both range arguments are null here, unlike fetchVisitedShops, and a null quest list
        // yields an empty result.
        val response = questRecommendRemoteDataStore.fetchHistoryItem(null, null)
        return response.quests
            ?.map { uiHistoryItem ->
                RecommendedQuest(
                    id = uiHistoryItem.id.toLong(),
                    title = uiHistoryItem.title,
                    thumbnailImageUrl = uiHistoryItem.thumbnailUrls.firstOrNull() ?: "",
                    chainShops = uiHistoryItem.chains.map {
                        ChainShop(
                            id = it.id.toLong(),
                            name = it.name,
                            existsVisitedShop = it.shopIncluded,
                        )
                    },
                )
            }
            ?: emptyList()
    }

    override suspend fun fetchVisitedShops(from: Long, to: Long): List<VisitedShop> {
        val response = questRecommendRemoteDataStore.fetchHistoryItem(from, to)
        // Only the shops of the first chain of the first quest are returned, and a null at any
        // step gives an empty list.
        return response.quests
            ?.firstOrNull()
            ?.chains
            ?.firstOrNull()
            ?.shops
            ?.map { VisitedShop(it.name) }
            ?: emptyList()
    }
}
