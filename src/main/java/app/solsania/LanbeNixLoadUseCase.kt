/*
 * Suspending load of a commodity's ranking by code, sort order and optional keyword.
 */
package app.solsania

import jp.cyrinix.code.model.review.ReviewRankingSortOrder

interface LanbeNixLoadUseCase {
    suspend fun execute(code: String, commodityId: Long, sort: ReviewRankingSortOrder, keyword: String?): LanbeNixLoadUseCaseResult
}
