/*
 * Pairs a list of ranking commodities with the PageInfo for their page.
 */
package jp.cyrinix.code.model.review

import jp.cyrinix.code.model.pagenation.PageInfo

data class RankingListResult(
    val commodities: List<RankingCommodity>,
    val pageInfo: PageInfo
)
