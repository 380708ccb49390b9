/*
 * Handles a tap on a product that already has a score and an image: it saves the item as the
 * review target, then tells the caller whether there is an image to edit.
 */
package pridemex.v2.usecase

import app.repository.ReviewRepository2
import jp.cyrinix.code.model.pridemex.PrideMexItem
import jp.cyrinix.code.model.pridemex.ReviewTarget

/**
 * スコアも画像も登録済みの商品をタップした時のユースケース。
 */
class PrideMexListV2OnClickReviewImageUseCaseImpl(
    private val prideMexV2Repository: ReviewRepository2
) : PrideMexListV2OnClickReviewImageUseCase {

    /**
     * スコアも画像も登録済みの商品をタップした場合の処理。
     *
     * @param item 商品ユニットアイテム
     * @return ユースケース結果
     */
    override suspend operator fun invoke(item: PrideMexItem): PrideMexListV2OnClickReviewImageUseCaseResult {
        prideMexV2Repository.saveReviewTarget(
            ReviewTarget(
                itemId = item.id,
                commodityId = item.commodityId
            )
        )
        // If the item has no review image of its own, Empty is returned, but the review target has
        // still been saved.
        return item.myReviewImage?.let {
            PrideMexListV2OnClickReviewImageUseCaseResult.EditReviewImage(
                reviewImage = it
            )
        } ?: PrideMexListV2OnClickReviewImageUseCaseResult.Empty
    }
}
