package pridemex.v2.usecase

/**
 * 商品画像選択のカメラ選択時のユースケースの結果。
 */
data class PrideMexListV2OnClickCameraUseCaseResult(
    val savePath: String
)
