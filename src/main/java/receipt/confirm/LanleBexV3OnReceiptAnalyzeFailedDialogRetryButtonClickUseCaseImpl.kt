/*
 * Handles the retry button of the analysis-failed dialog by updating a receipt image flag, then
 * syncing and then reloading receipt info, each awaited in turn, with no return value.
 */
package receipt.confirm

import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository

/**
 * LanleBexV3の領収書解析失敗ダイアログのリトライボタン押下時の処理を行うUseCaseの実装クラス。
 *
 * 処理フロー:
 * 1. 領収書画像のフラグを更新する
 * 2. 領収書情報を同期する
 * 3. 領収書情報を再読み込みする
 *
 * @param receiptImageRepository 領収書画像のリポジトリ
 * @param receiptInfoRepository 領収書情報のリポジトリ
 */
class LanleBexV3OnReceiptAnalyzeFailedDialogRetryButtonClickUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository,
) : LanleBexV3OnReceiptAnalyzeFailedDialogRetryButtonClickUseCase {

    override suspend fun execute(isGartaNiaContinuable: Boolean) {
        // The first argument is the literal 0, and the continuable flag is forwarded as given.
        receiptImageRepository.updateReceiptImageFlag(0, isGartaNiaContinuable)

        receiptInfoRepository.syncReceipts()

        receiptInfoRepository.reloadReceipts()
    }
}
