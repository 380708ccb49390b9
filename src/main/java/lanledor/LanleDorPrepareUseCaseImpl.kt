/*
 * Resets and reloads repository state before the purchase flow. It refreshes shops, stores the
 * receipt flag, resets categories and fetches shop channels. It then logs where the flow was
 * entered from and clears pending purchase items and barcode commodities. If the category and
 * channel step fails, the method returns that error at once: items and barcodes are left as they
 * were and nothing is logged.
 */
package lanledor

import analytics.Analytics
import analytics.CurrentTimeGetter
import analytics.callRepositoryPair
import app.repository.BarcodeRepository
import app.repository.FlagStore
import app.repository.PurchaseItemRepository
import app.repository.ReceiptRepository
import app.repository.ShopChannelRepository
import app.repository.ShopRepository
import app.repository.SpendingCategoryRepository
import java.util.Date
import jp.cyrinix.code.view.purchase.LanleDorCallParam

class LanleDorPrepareUseCaseImpl(
    private val spendingCategoryRepository: SpendingCategoryRepository,
    private val shopRepository: ShopRepository,
    private val shopChannelRepository: ShopChannelRepository,
    private val cameraRepository: FlagStore,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val barcodeRepository: BarcodeRepository,
    private val receiptInfoRepository: ReceiptRepository,
    private val currentTimeGetter: CurrentTimeGetter,
    private val fa: Analytics,
) : PrepareUseCase {

    override suspend fun execute(
        callParam: LanleDorCallParam?,
    ): LanleDorPrepareUseCaseResult {
        // A single timestamp is taken up front and passed to the channel fetch.
        val fetchDate = Date(currentTimeGetter.currentTimeMillis())
        // 店舗一覧を取得
        shopRepository.refreshShops()
        // 現在レシートが登録されているか確認
        val hasReceipt = receiptInfoRepository.isReceiptEmpty()
        // レシートの登録有無をストアに保存
        receiptInfoRepository.setReceiptEnabled(hasReceipt)
        // The flag store is reset only when an entry point is given. A null callParam leaves it as
        // it was.
        if (callParam != null) {
            cameraRepository.reset()
        }
        // Runs the category reset and the channel fetch together through callRepositoryPair. Its
        // third element carries any error.
        val result = callRepositoryPair({ spendingCategoryRepository.resetCategories() }, {
            // 小売チャンネル一覧を取得
            shopChannelRepository.fetch(false, fetchDate)
        })

        result.third?.let {
            return LanleDorPrepareUseCaseResult(error = it)
        }

        // For example, FromHousehold logs "goToPurchaseEvent" with "viaHousehold".
        callParam?.let {
            val variable = when (it) {
                is LanleDorCallParam.FromQuestDetail -> "viaQuestDetail"
                is LanleDorCallParam.FromHousehold -> "viaHousehold"
                is LanleDorCallParam.FromMyPageCoin -> "viaRennoRa"
                is LanleDorCallParam.FromMyPagePoint -> "viaHandlePoint"
                is LanleDorCallParam.FromGlobalMenu -> "viaGlobalMenu"
            }
            fa.logEvent("goToPurchaseEvent", variable)
        }
        // Clearing happens only after the earlier steps succeeded.
        purchaseItemRepository.clearItems()
        barcodeRepository.clearCommodities()

        return LanleDorPrepareUseCaseResult(error = null)
    }
}
