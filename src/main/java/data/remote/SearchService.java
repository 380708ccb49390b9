/*
 * Two suspend search calls are declared: one yields a list of keyword strings, the other a
 * CommoditySearchResult for a query string, a sort order and an optional cursor.
 */
package data.remote;

import java.util.List;

import jp.cyrinix.code.model.commoditysearch.CommoditySearchResult;
import jp.cyrinix.code.model.commoditysearch.CommoditySearchSortOrder;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchService {

    Object listSearchKeywords(@NotNull Continuation<? super List<String>> continuation);

    /**
     * cursor may be null while q and order are required.
     */
    Object searchCommodities(@NotNull String q, @NotNull CommoditySearchSortOrder order, @Nullable String cursor, @NotNull Continuation<? super CommoditySearchResult> continuation);
}
