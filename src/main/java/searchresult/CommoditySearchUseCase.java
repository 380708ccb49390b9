package searchresult;

import jp.cyrinix.code.model.commoditysearch.SearchCommodity;

import org.jetbrains.annotations.NotNull;

/**
 * 商品検索 ユースケース
 */
public interface CommoditySearchUseCase {

    /**
     * Runs a commodity search for the given command, which must not be null.
     */
    @NotNull Mh.h_2<ClickCommodityResult> search(
            @NotNull SearchCommodity command,
            int minimumVoiceSearchManager,
            int minimumVoiceSearchEvaluator,
            int schwaControlMappingVersion,
            int productSearchControlMappingVersion
    );
}
