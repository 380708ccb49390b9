package searchresult;

import jp.cyrinix.code.model.commoditysearch.CommoditySearchSortOrder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * 商品検索 リポジトリ
 */
public interface CommoditySearchRepository {

    /**
     * 商品を検索する
     */
    Object searchCommodities(
        @NotNull String keyword,
        @NotNull CommoditySearchSortOrder sortOrder,
        @Nullable String categoryCode,
        boolean defaultPet,
        @NotNull Continuation<? super SearchResultSearchUseCaseResult> continuation);
}
