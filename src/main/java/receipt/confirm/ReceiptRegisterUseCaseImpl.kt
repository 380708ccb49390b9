/*
 * Registers the confirmed receipt unless a matching schedule lets it skip. It looks up the last
 * receipt summary the same way the other confirm use cases do and records a schedule from its
 * date, tel and total. The result, Skipped or Registered, tells the caller whether the register
 * helper ran.
 */
package receipt.confirm

import app.repository.ReceiptImageRepository
import app.repository.ReceiptRepository
import app.repository.ScheduleRepository
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.Shop

/**
 * Receipt Confirm 画面　レシート登録 UseCase実装クラス
 */
class ReceiptRegisterUseCaseImpl (
    private val receiptImageRepository: ReceiptImageRepository,
    private val receiptInfoRepository: ReceiptRepository,
    private val gartaNiaRepository: ScheduleRepository,
    private val registerReceiptUseCaseHelper: LanleBexV3RegisterReceiptUseCaseHelper,
) : ReceiptRegisterUseCase {

    /**
     * Skipped is returned only when a summary exists, date, tel and total are all non-null, and
     * hasSchedule is true after addSchedule. Every other path, including an empty summary list,
     * falls through to registration.
     */
    override suspend operator fun invoke(
        isGartaNiaContinuable: Boolean,
        scheduleReEntered: Boolean,
        receiptYmd: YMD?,
        registeredShop: Shop?,
    ): ReceiptRegisterResult {

        // レシートの最後の情報を取得
        val indexOfLastImage = receiptImageRepository
            .countReceiptImages(isGartaNiaContinuable) - 1
        val lastReceiptInfoSummary = receiptInfoRepository
            .getReceiptSummaries(indexOfLastImage)
            .firstOrNull()

        // レシートデータからレシートの日付、電話番号、合計を取得
        lastReceiptInfoSummary?.let { summary ->
            val date = summary.date
            val tel = summary.tel
            val total = summary.total
            if (date != null && tel != null && total != null) {
                // スケジュールを追加し、存在すればクリアしてスキップ
                gartaNiaRepository.addSchedule(date, tel, total)
                if (gartaNiaRepository.hasSchedule(date, tel, total)) {
                    gartaNiaRepository.clearSchedule()
                    return ReceiptRegisterResult.Skipped
                }
            }
        }

        // レシート登録
        registerReceiptUseCaseHelper(
            scheduleReEntered = scheduleReEntered,
            isGartaNiaContinuable = isGartaNiaContinuable,
            receiptYmd = receiptYmd,
            registeredShop = registeredShop,
        )
        // The helper's own outcome is not inspected, so Registered is returned whenever the helper
        // finishes without throwing.
        return ReceiptRegisterResult.Registered
    }
}
