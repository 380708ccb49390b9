/*
 * Builds the input for reviewing a product that has no score yet by copying the tapped item's
 * fields and adding a barcode fetched for its commodity.
 */
package pridemex.v2.usecase

import app.repository.ReviewRepository2
import jp.cyrinix.code.model.pridemex.PrideMexItem

/**
 * スコア未登録の商品をタップした時のユースケース。
 */
internal class PrideMexListV2OnClickNoScoreListItemV2UseCaseImpl(
    private val prideMexV2Repository: ReviewRepository2
) : PrideMexListV2OnClickNoScoreListItemV2UseCase {

    /**
     * スコア未登録の商品をタップした場合の処理。
     *
     * @param item 商品ユニットアイテム
     * @return ユースケース結果
     */
    override suspend operator fun invoke(item: PrideMexItem): PrideMexListV2OnClickNoScoreListItemV2UseCaseResult {
        // The value fetchReviewText returns for the commodity id is passed on as the barcode.
        val barcode = prideMexV2Repository.fetchReviewText(item.commodityId)

        // A null thumbnail URL becomes an empty string, because imageUrl in the result cannot be
        // null.
        return PrideMexListV2OnClickNoScoreListItemV2UseCaseResult(
            commodityId = item.commodityId,
            itemId = item.id,
            imageUrl = item.commodityImageUrl ?: "",
            makerName = item.commodityMakerName,
            commodityName = item.commodityName,
            barcode = barcode
        )
    }
}
