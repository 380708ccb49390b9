/*
 * Reads history as QuestRecommendStatusQuery and QuestRecommendQuery result types through suspend
 * calls that declare no checked exceptions.
 */
package data.remote;

import app.apollo.QuestRecommendQuery;
import app.apollo.QuestRecommendStatusQuery;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HistoryService {
    Object fetchHistory(@NotNull Continuation<? super QuestRecommendStatusQuery.QuestRecommendStatus> continuation);

    /**
     * commodityId and page are nullable boxed Longs, so callers may leave either one out.
     */
    Object fetchHistoryItem(@Nullable Long commodityId, @Nullable Long page, @NotNull Continuation<? super QuestRecommendQuery.QuestRecommend> continuation);
}
