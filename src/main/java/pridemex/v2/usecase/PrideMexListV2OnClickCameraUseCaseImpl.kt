/*
 * Gives the camera a place to save its photo by wrapping the repository's review image directory
 * in a result, with no other logic.
 */
package pridemex.v2.usecase

import app.repository.PrideMexReviewRepository

/**
 * 商品画像選択のカメラ選択時に、カメラ向けファイルの保存先を取得する。
 */
class PrideMexListV2OnClickCameraUseCaseImpl(
    private val reviewV2Repository: PrideMexReviewRepository
) : PrideMexListV2OnClickCameraUseCase {

    /**
     * カメラ選択時に、カメラ向けファイルの保存先を取得する。
     *
     * @return カメラ向けファイルの保存先ディレクトリ
     */
    override fun execute(): PrideMexListV2OnClickCameraUseCaseResult {
        return PrideMexListV2OnClickCameraUseCaseResult(reviewV2Repository.getReviewImageDirectory())
    }
}
