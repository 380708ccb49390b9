/*
 * Declares suspending fetch and refresh of recommended quests, the Boolean Flows observeHasQuests
 * and observeReady, a synchronous clear, and a suspending fetch of VisitedShop entries.
 */
package app.repository;

import java.util.List;

import jp.cyrinix.code.model.questrecommend.RecommendedQuest;
import jp.cyrinix.code.model.questrecommend.VisitedShop;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface QuestRecommendationRepository {
    Object fetchRecommendedQuests(@NotNull Continuation<? super List<RecommendedQuest>> continuation);

    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeHasQuests();

    @NotNull
    kotlinx.coroutines.flow.Flow<Boolean> observeReady();
    Object refreshQuests(@NotNull Continuation<? super Unit> continuation);

    void clearRecommendations();

    /**
     * Takes a pair of long ids, fromId and toId, and delivers a list of VisitedShop.
     */
    Object fetchVisitedShops(long fromId, long toId, @NotNull Continuation<? super List<VisitedShop>> continuation);

}
