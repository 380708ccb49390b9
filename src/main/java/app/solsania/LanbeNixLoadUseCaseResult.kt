package app.solsania

import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.RankingListResult

/**
 * Result object for [LanbeNixLoadUseCase].
 * Contains reward image URL plus base ranking list and affiliate links.
 */
data class LanbeNixLoadUseCaseResult(
    val rankingListResult: RankingListResult,
    val affiliateLinks: List<AffiliateLink>,
    val rewardImageUrl: String
)
