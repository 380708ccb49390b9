/*
 * Declares a search that takes a SearchCommodity command and four int arguments and returns a
 * kotlinx Flow of ClickCommodityResult values.
 */
package searchresult;

import jp.cyrinix.code.model.commoditysearch.SearchCommodity;

import org.jetbrains.annotations.NotNull;

/**
 * 商品検索 ユースケース
 */
public interface CommoditySearchUseCase {

    @NotNull kotlinx.coroutines.flow.Flow<ClickCommodityResult> search(
            @NotNull SearchCommodity command,
            int minimumVoiceSearchManager,
            int minimumVoiceSearchEvaluator,
            int schwaControlMappingVersion,
            int productSearchControlMappingVersion
    );
}
