package pridemex.v2.usecase

import jp.cyrinix.code.model.pridemex.ReviewImage

/**
 * スコアも画像も登録済みの商品をタップした場合の、ユースケース出力。
 */
sealed class PrideMexListV2OnClickReviewImageUseCaseResult {
    /**
     * レビュー画像を編集する場合。
     *
     * @param reviewImage レビューイメージ
     */
    data class EditReviewImage(val reviewImage: ReviewImage) :
        PrideMexListV2OnClickReviewImageUseCaseResult()

    /**
     * 何もしない場合（レビュー対象をリポジトリに保存するのみ）
     */
    object Empty : PrideMexListV2OnClickReviewImageUseCaseResult()
}
