/*
 * Backs commodity search: suggestions, a Flow of past searches, paged keyword search, an effect
 * lookup by commodity code, and removal of history by id or by query pattern. Every method except
 * the history Flow is a suspend-style call.
 */
package app.repository;

import java.util.List;

import jp.cyrinix.code.model.barcode.ExtMatterEffect;
import jp.cyrinix.code.model.commoditysearch.CommoditySearchHistory;
import jp.cyrinix.code.model.commoditysearch.CommoditySearchResult;
import jp.cyrinix.code.model.commoditysearch.CommoditySearchSortOrder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CommoditySearchRepository {
    Object getSearchSuggestions(@NotNull Continuation<? super List<String>> continuation);

    @NotNull
    Flow<List<CommoditySearchHistory>> observeSearchHistory();

    /**
     * nextPageToken is nullable, so a search can be issued without a token; the
     * CommoditySearchResult arrives through the Continuation.
     */
    Object searchCommodities(@NotNull String keyword, @NotNull CommoditySearchSortOrder sortOrder, @Nullable String nextPageToken, @NotNull Continuation<? super CommoditySearchResult> continuation);

    Object getCommodityEffect(@NotNull String commodityCode, @NotNull Continuation<? super ExtMatterEffect> continuation);
    Object removeSearchEntry(long historyId, @NotNull Continuation<? super Unit> continuation);

    Object deleteSearchHistory(@NotNull String queryPattern, @NotNull Continuation<? super Unit> continuation);
}
