/*
 * Loads data for the pre-purchase edit screen in one coroutine. It first asks the verification
 * repository for a token; for "required", "aborted" or "progress" it dispatches a migration action
 * and stops. Otherwise it clears items, commodities and receipt images, requests a token, resets
 * categories, marks the sync id and fetches shop channels. If any of these fails, it dispatches
 * the mapped error. Only on success does it read the purchase and items and dispatch the success
 * action.
 */
package actioncreator.shop

import analytics.ActionDispatcher
import analytics.CrashReporter
import analytics.callRepositoryPair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.PrePurchaseEditSuccessV2Action
import app.action.PrePurchaseEditVelsaNixInProgressAction
import app.action.PrePurchaseEditZenriVikAction
import app.errors.ExceptionMapper
import app.repository.BarcodeRepository
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.ReceiptImageRepository
import app.repository.ShopChannelRepository
import app.repository.SpendingCategoryRepository
import app.repository.SyncRepository
import app.repository.TokenProvider
import app.repository.VerificationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

class PrePurchaseEditViewModel(
    private val dispatcher: ActionDispatcher,
    private val shopChannelRepository: ShopChannelRepository,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val barcodeRepository: BarcodeRepository,
    private val receiptImageRepository: ReceiptImageRepository,
    private val purchaseImageRepository: TokenProvider,
    private val expenseV2Repository: SyncRepository,
    private val spendingCategoryRepository: SpendingCategoryRepository,
    private val purchaseV2Repository: PurchaseRepository,
    private val velsaNixRepository: VerificationRepository,
    private val fc: CrashReporter
) : ViewModel(), ExceptionMapper {
    fun load(errorTag: String, syncId: Long, now: Date = Date()): Job {
        return viewModelScope.launch {
            // Matching is on exact strings; any other value falls to else and loading continues.
            when (velsaNixRepository.fetchToken()) {
                "required" -> {
                    // 移行のイントロダクションを表示させる
                    dispatcher.dispatch(PrePurchaseEditZenriVikAction(false))
                    return@launch
                }
                "aborted" -> {
                    // 移行のイントロダクションを表示させる
                    dispatcher.dispatch(PrePurchaseEditZenriVikAction(true))
                    return@launch
                }
                "progress" -> {
                    // 移行中のメッセージを表示させる
                    dispatcher.dispatch(PrePurchaseEditVelsaNixInProgressAction)
                    return@launch
                }
                else -> {
                    // 何もしない
                }
            }

            // 必要リポジトリから情報取得
            val (_, _, e) = callRepositoryPair({
                purchaseItemRepository.clearItems()
                barcodeRepository.clearCommodities()
                receiptImageRepository.clearReceiptImages()
                purchaseImageRepository.requestToken()
                spendingCategoryRepository.resetCategories()
                expenseV2Repository.markSynced(syncId)
            }, { shopChannelRepository.fetch(true, now) })

            if (e != null) {
                dispatcher.dispatch(mapException(fc, errorTag, e))
                return@launch
            }

            // These are read only after both blocks finished without error, so they reflect the
            // repositories after that work.
            val purchase = purchaseV2Repository.get()
            val items = purchaseItemRepository.getItems()

            // 次の画面を表示させる
            dispatcher.dispatch(PrePurchaseEditSuccessV2Action(purchase, items))
        }
    }
}
