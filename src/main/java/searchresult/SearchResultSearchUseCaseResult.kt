package searchresult

import jp.cyrinix.code.model.ad.AdProfile
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commoditysearch.CommoditySearchResult

/**
 * ユースケースの結果を格納するクラス.
 *
 * @param searchResult 商品検索結果
 * @param adProfile 広告検索用プロファイル
 * @param extMatterEffect バーコード効果
 */
data class SearchResultSearchUseCaseResult(
    val searchResult: CommoditySearchResult,
    val adProfile: AdProfile,
    val extMatterEffect: ExtMatterEffect?
)
