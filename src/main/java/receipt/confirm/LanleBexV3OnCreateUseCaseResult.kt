package receipt.confirm

/**
 * [LanleBexV3OnCreateUseCase.execute]（[LanleBexV3OnCreateUseCaseImpl.execute]）の実行結果。
 *
 * @property savedReceiptImagePaths 保存された領収書画像のパスのリスト
 */
data class LanleBexV3OnCreateUseCaseResult(
    val savedReceiptImagePaths: List<String>,
)
