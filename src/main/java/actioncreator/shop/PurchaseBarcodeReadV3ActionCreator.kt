/*
 * A ViewModel that turns events from a barcode-scanning purchase screen into actions sent through
 * the dispatcher, running repository work in viewModelScope coroutines. A scanned code is checked
 * (format, price code, already saved, 150-item cap), looked up, and stored as a purchase item with
 * detail scores. The edit, choose and register paths later replace the commodity of that stored
 * item and remember the user's pick per barcode. onCreate keeps collecting the stored items and
 * republishes them with quest, campaign and candidate flags. Several methods bracket their work
 * with loading or progress start and end actions that the UI pairs.
 */
package actioncreator.shop

import analytics.ActionDispatcher
import analytics.Analytics
import analytics.CrashReporter
import app.errors.ExceptionMapper
import app.matching.ItemDetailScoreSource
import app.matching.ItemRepository
import app.matching.PurchaseAdjustmentPriceHelper
import app.purchase.barcode.PageState
import app.purchase2.PurchaseItemDeleter
import app.repository.BarcodeRepository
import app.repository.CampaignRepository
import app.repository.FlagStore
import app.repository.NotificationSettings
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.QuestRepository
import app.repository.SpendingCategoryRepository
import app.repository.UserAccountRepository
import app.search2.CommodityListItemMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cyrinix.code.model.Barcode
import jp.cyrinix.code.model.barcode.BarcodeShowResult
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem
import jp.cyrinix.code.model.purchase.PurchaseItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import work.WorkScheduler
import app.purchase.barcode2.PurchaseBarcodeReadV3CancelAction
import action.PurchaseBarcodeReadV3ChooseCommodityAction
import app.purchase.barcode2.PurchaseBarcodeReadV3HelpTextDismissedAction
import action.PurchaseBarcodeReadV3EditAction
import app.purchase.barcode2.PurchaseBarcodeReadV3FirstPurchaseWarningAction
import app.purchase.barcode2.PurchaseBarcodeReadV3ItemCountAction
import app.purchase.barcode2.PurchaseBarcodeReadV3LoadingEndAction
import app.purchase.barcode2.PurchaseBarcodeReadV3LoadingStartAction
import app.purchase.barcode2.PurchaseBarcodeReadV3NextAction
import app.purchase.barcode2.PurchaseBarcodeReadV3HelpTextShownAction
import app.purchase.barcode2.PurchaseBarcodeReadV3ProgressEndAction
import app.purchase.barcode2.PurchaseBarcodeReadV3ProgressStartAction
import action.PurchaseBarcodeReadV3PurchaseItemsAction
import action.PurchaseBarcodeReadV3RegisterAction
import app.purchase.barcode2.PurchaseBarcodeReadV3SecondElapsedAction
import action.PurchaseBarcodeReadV3ScanErrorAction
import action.PurchaseBarcodeReadV3ScanErrorReason
import app.purchase.barcode2.PurchaseBarcodeReadV3ScanStartAction
import app.purchase.barcode2.PurchaseBarcodeReadV3ScrolledToTopAction
import app.purchase.barcode2.PurchaseBarcodeReadV3UnknownCategoryAction
import app.purchase.barcode2.PurchaseBarcodeReadV3UpdateLightAction

/**
 * workManager and cameraRepository are plain constructor parameters, not properties, and are
 * copied into private fields by the init block. mapException comes from ExceptionMapper and
 * processAdjustment from PurchaseAdjustmentPriceHelper.
 */
class PurchaseBarcodeReadV3ActionCreator
    (  // Dispatcher
    private val dispatcher: ActionDispatcher, private val barcodeRepository: BarcodeRepository, private val purchaseItemRepository: PurchaseItemRepository, private val commoditySelectionRepository: UserAccountRepository, private val questRepository: QuestRepository,
    private val campaignRepository: CampaignRepository, workManager: WorkScheduler, cameraRepository: FlagStore,  private val tutorialStatusRepository: NotificationSettings, private val spendingCategoryRepository: SpendingCategoryRepository, private val purchaseRepository: PurchaseRepository, private val receiptMatchingScoreHelper: ItemDetailScoreSource, private val receiptMatchingHelper: ItemRepository, private val purchaseItemDeleteUseCase: PurchaseItemDeleter, private val fa: Analytics, private val fc: CrashReporter
) : ViewModel(),
    ExceptionMapper, PurchaseAdjustmentPriceHelper {
    // Assigned in init; onChooseCommodity uses it to schedule work for a chosen commodity id.
    private val workManager: WorkScheduler
    // Assigned in init; holds the light flag that toggleLight flips and onCreate reports.
    private val cameraRepository: FlagStore
    // Shared by checkBarcode and onCommodityRegistered to store a brand-new item. All candidate
    // commodities for the barcode are saved first, then scores are fetched for the chosen one
    // only. The item is built with 0L ids and ad as the fifth argument, 1 by default. A null
    // category only triggers the unknown-category action; the item is still stored.
    private suspend fun addItem(barcode: String, commodity: Commodity, result: BarcodeShowResult, ad: Int = 1) {
        barcodeRepository.saveCommodities(barcode, result.commodities, result.forceSatisfies)
        val scores = receiptMatchingScoreHelper.fetchItemDetailScores(commodity.id)
        val item = PurchaseItem(0L, 0L, barcode, commodity, ad, result.category, 0, false)
        if (item.category == null) {
            dispatcher.dispatch(PurchaseBarcodeReadV3UnknownCategoryAction.INSTANCE)
        }
        purchaseItemRepository.addOrUpdate(item, scores)
    }

    // The checks run cheapest first, and each failure dispatches a ScanError with its reason and
    // returns. They all return before LoadingStart, so no LoadingEnd follows a rejected scan.
    fun checkBarcode(errorTag: String, barcode: String): Job {
        return viewModelScope.launch {
            dispatcher.dispatch(PurchaseBarcodeReadV3ScanStartAction.INSTANCE)
            if (!Barcode.isBarcode(barcode)) {
                dispatcher.dispatch(PurchaseBarcodeReadV3ScanErrorAction(PurchaseBarcodeReadV3ScanErrorReason.NOT_BARCODE))
                return@launch
            }
            if (Barcode.isPriceCode(barcode)) {
                dispatcher.dispatch(
                    PurchaseBarcodeReadV3ScanErrorAction(
                        PurchaseBarcodeReadV3ScanErrorReason.PRICE_CODE
                    )
                )
                return@launch
            }
            // A count of 1 or more means commodities were already saved for this barcode, which
            // addItem does on success, so a repeat scan is rejected as ALREADY_ADDED.
            val count = barcodeRepository.getCommodityCount(barcode)
            if (count >= 1) {
                dispatcher.dispatch(
                    PurchaseBarcodeReadV3ScanErrorAction(
                        PurchaseBarcodeReadV3ScanErrorReason.ALREADY_ADDED
                    )
                )
                return@launch
            }
            val itemCount = purchaseItemRepository.getItemCount()
            // The cap is inclusive: with 149 items stored the scan proceeds, and with 150 it fails
            // as ITEM_COUNT_OVER.
            if (itemCount >= 150) {
                dispatcher.dispatch(
                    PurchaseBarcodeReadV3ScanErrorAction(
                        PurchaseBarcodeReadV3ScanErrorReason.ITEM_COUNT_OVER
                    )
                )
                return@launch
            }
            // Any Throwable from the lookup or storing is turned into an action by mapException
            // with the caller's errorTag. The finally block sends LoadingEnd on both success and
            // failure.
            try {
                dispatcher.dispatch(PurchaseBarcodeReadV3LoadingStartAction.INSTANCE)
                val result = barcodeRepository.showBarcode(barcode, true)
                if (result.commodities.isNotEmpty()) {
                    // The first candidate is the default. It is replaced only when a pick
                    // remembered for this barcode is still among the returned candidates.
                    var commodity = result.commodities[0]

                    // 商品選択の履歴があるか
                    val userId = commoditySelectionRepository.lookupUserId(barcode)
                    // If the remembered id is not in this result, the first candidate is used and
                    // the stored link is left as it was.
                    if (userId != null) {
                        // IDからリストを検索
                        val selected =
                            result.commodities.firstOrNull { c -> c.id == userId }
                        // 保持されているユーザーIDリストにIDが存在する
                        if (selected != null) {
                            commodity = selected

                            // 保持されているユーザーIDをアップデートする
                            commoditySelectionRepository.linkUserAccount(barcode, selected.id)
                        }
                    }
                    addItem(barcode, commodity, result)
                } else {
                    // No candidates were found, so the UI is asked to register a commodity. The
                    // true flag marks the scan path; onCommodityFixed, onCommodityChosen and edit
                    // pass false.
                    fa.logEvent("register_commodity", "via_scan")
                    dispatcher.dispatch(
                            PurchaseBarcodeReadV3RegisterAction(
                                barcode,
                                true
                            )
                        )
                }
            } catch (t: Throwable) {
                dispatcher.dispatch(mapException(fc, errorTag, t))
            } finally {
                dispatcher.dispatch(PurchaseBarcodeReadV3LoadingEndAction.INSTANCE)
            }
        }
    }

    // The mail flag is read once via take(1). With checkFirstPurchase false, the item is deleted
    // unconditionally. With it true and mail not enabled, deleting the only remaining item is
    // refused with a warning: itemCount 1 warns, itemCount 2 deletes. return@collect leaves only
    // the lambda, so ProgressEnd is still sent.
    fun delete(checkFirstPurchase: Boolean, item: PurchaseItem): Job {
        return viewModelScope.launch {
            dispatcher.dispatch(PurchaseBarcodeReadV3ProgressStartAction.INSTANCE)
            tutorialStatusRepository.observeMailEnabled().take(1).collect { mailEnabled ->
                if (!checkFirstPurchase) {
                    purchaseItemDeleteUseCase.delete(item.id, false)
                    return@collect
                }
                if (!mailEnabled) {
                    // メール設定が未のユーザーの場合は、最後の購入商品の場合に警告
                    val itemCount = purchaseItemRepository.getItemCount()
                    if (itemCount == 1) {
                        // 最後の1行だった場合
                        dispatcher.dispatch(PurchaseBarcodeReadV3FirstPurchaseWarningAction(true))
                        return@collect
                    }
                }
                purchaseItemDeleteUseCase.delete(item.id, false)
            }
            dispatcher.dispatch(PurchaseBarcodeReadV3ProgressEndAction.INSTANCE)
        }
    }

    // Reads the saved candidates once. Two or more open a chooser whose entries are numbered from
    // 1. The else branch reads value[0], so it relies on at least one saved commodity.
    fun edit(barcode: String): Job {
        return viewModelScope.launch {
            barcodeRepository.observeCommodities(barcode).take(1).collect { value ->
                if (value.size >= 2) {
                    fa.logEvent(
                        "choose_commodity",
                        "open"
                    )
                    val items: List<CommodityListItem> =
                        value.mapIndexed { index, commodity ->
                            CommodityListItemMapper.toListItem(
                                index + 1,
                                commodity
                            )
                        }
                    dispatcher.dispatch(
                        PurchaseBarcodeReadV3ChooseCommodityAction(
                            barcode,
                            items
                        )
                    )
                } else {
                    val commodity = value[0]
                    // A user-registered commodity reopens registration by its own barcode with the
                    // false flag; any other commodity opens the edit action for the scanned
                    // barcode.
                    if (commodity.isUserOriginal) {
                        // 登録コード編集指示
                        dispatcher.dispatch(
                            PurchaseBarcodeReadV3RegisterAction(
                                commodity.barcode,
                                false
                            )
                        )
                    } else {
                        // 商品選択指示
                        dispatcher.dispatch(
                            PurchaseBarcodeReadV3EditAction(
                                barcode
                            )
                        )
                    }
                }
            }
        }
    }

    // Shared by onCancel, onClickNext and onClickSkip. It sends ProgressStart but no ProgressEnd,
    // and finishes with NextAction. The logged keys map pendingCount to seconds, addedCount to
    // count and failedCount to unknown_category_count.
    private suspend fun next(skip: Boolean, analysis: PageState) {
        dispatcher.dispatch(PurchaseBarcodeReadV3ProgressStartAction.INSTANCE)

        // バーコード解析終了
        fa.logEvent(
            "analyzeBarcodeScan",
            mapOf(
                "seconds" to analysis.pendingCount,
                "count" to analysis.addedCount,
                "unknown_category_count" to analysis.failedCount
            )
        )
        receiptMatchingHelper.fetchItems()
        // Sync is turned on only when not skipping and the item repository reports it is loaded.
        if (!skip) {
            if (purchaseItemRepository.isLoaded()) {
                purchaseRepository.setSyncEnabled(true)
            }
        }

        // 値引き額の補正
        val purchase = purchaseRepository.get()
        // editMode is false only when skipping a purchase that is not appendable. For example,
        // skip=false gives true, skip=true with appendable gives true, and skip=true without
        // appendable gives false.
        val editMode = !(skip && !purchase.appendable)
        processAdjustment(
            purchaseRepository = purchaseRepository,
            purchaseItemRepository = purchaseItemRepository,
            categoryRepository = spendingCategoryRepository,
            inputPrice = purchase.price,
            operation = editMode
        )

        dispatcher.dispatch(PurchaseBarcodeReadV3NextAction.INSTANCE)
    }

    // Cancelling in skip mode still runs next with skip=true; otherwise only CancelAction is sent.
    fun onCancel(skip: Boolean, analysis: PageState): Job {
        return viewModelScope.launch {
            if (skip) {
                next(true, analysis)
            } else {
                dispatcher.dispatch(PurchaseBarcodeReadV3CancelAction.INSTANCE)
            }
        }
    }

    // index picks from the first emission of the saved candidates. If no stored item matches the
    // barcode, nothing is changed, but ProgressEnd is still sent.
    fun onChooseCommodity(barcode: String, index: Int): Job {
        return viewModelScope.launch {
            dispatcher.dispatch(PurchaseBarcodeReadV3ProgressStartAction.INSTANCE)
            barcodeRepository.observeCommodities(barcode).take(1).collect {
                val commodity = it[index]
                // 保持されている購入情報群から現在のバーコードと一致する情報を検索
                val item = purchaseItemRepository.findItemByName(barcode)
                if (item != null) {
                    val updated: PurchaseItem = item.copy(commodity = commodity)

                    // 購入情報の更新、商品関連情報の更新
                    val scores = receiptMatchingScoreHelper.fetchItemDetailScores(commodity.id)
                    purchaseItemRepository.addOrUpdate(updated, scores)

                    // Remembers this pick, which checkBarcode later reads through lookupUserId to
                    // preselect the same commodity on a rescan.
                    commoditySelectionRepository.linkUserAccount(barcode, commodity.id)

                    workManager.scheduleCommodityDecide(commodity.id)
                }
            }
            dispatcher.dispatch(PurchaseBarcodeReadV3ProgressEndAction.INSTANCE)
        }
    }

    // Runs synchronously. It dispatches the inverted state before persisting it, so the UI and the
    // store both end up with !enabled.
    fun toggleLight() {
        val enabled: Boolean = cameraRepository.isEnabled()
        dispatcher.dispatch(
            PurchaseBarcodeReadV3UpdateLightAction(
                !enabled
            )
        )
        cameraRepository.setEnabled(!enabled)
    }

    // Dispatches only the named action, with no repository work; the same holds for onShowHelp,
    // onCloseRequested and onResetScan.
    fun onOpenSettings() {
        dispatcher.dispatch(PurchaseBarcodeReadV3HelpTextShownAction.INSTANCE)
    }

    // Unlike onClickSkip, it goes straight to next without checking the mail setting.
    fun onClickNext(skip: Boolean, analysis: PageState): Job {
        return viewModelScope.launch {
            next(skip, analysis)
        }
    }

    // When mail is not enabled, the skip is blocked with warning(false). ProgressEnd then closes
    // the ProgressStart sent just before, since next is never reached.
    fun onClickSkip(skip: Boolean, analysis: PageState): Job {
        return viewModelScope.launch {
            dispatcher.dispatch(PurchaseBarcodeReadV3ProgressStartAction.INSTANCE)
            tutorialStatusRepository.observeMailEnabled().take(1).collect {
                if (it) {
                    next(skip, analysis)
                } else {
                    dispatcher.dispatch(PurchaseBarcodeReadV3FirstPurchaseWarningAction(false))
                    dispatcher.dispatch(PurchaseBarcodeReadV3ProgressEndAction.INSTANCE)
                }
            }
        }
    }

    // It differs from onCommodityChosen only in the analytics label; both request registration
    // with the false flag.
    fun onCommodityFixed(barcode: String) {
        fa.logEvent(
            "register_commodity",
            "via_user_fix"
        )
        dispatcher.dispatch(
            PurchaseBarcodeReadV3RegisterAction(
                barcode,
                false
            )
        )
    }

    fun onCommodityChosen(barcode: String) {
        fa.logEvent(
            "register_commodity",
            "via_choose"
        )
        dispatcher.dispatch(
            PurchaseBarcodeReadV3RegisterAction(
                barcode,
                false
            )
        )
    }

    fun onShowHelp() {
        dispatcher.dispatch(PurchaseBarcodeReadV3ScrolledToTopAction.INSTANCE)
    }

    fun onCloseRequested() {
        dispatcher.dispatch(PurchaseBarcodeReadV3HelpTextDismissedAction.INSTANCE)
    }

    fun onResetScan() {
        dispatcher.dispatch(PurchaseBarcodeReadV3SecondElapsedAction.INSTANCE)
    }

    // It looks up the barcode again, passing false where checkBarcode passes true, and accepts
    // only the candidate whose id equals commodityId. If that id is absent, nothing is stored, but
    // LoadingEnd is still sent. Unlike onChooseCommodity, it neither links the selection nor
    // schedules work.
    fun onCommodityRegistered(errorTag: String, barcode: String, commodityId: Long): Job {
        return viewModelScope.launch {
            try {
                dispatcher.dispatch(PurchaseBarcodeReadV3LoadingStartAction.INSTANCE)
                val result = barcodeRepository.showBarcode(barcode, false)
                // プロダクトの候補を選択
                val commodity = result.commodities
                    .firstOrNull { it.id == commodityId }
                if (commodity != null) {
                    val item = purchaseItemRepository.findItemByName(barcode)
                    // No stored item for this barcode means the commodity is new to the list, so
                    // addItem handles saving candidates, scoring and the unknown-category check.
                    if (item == null) {
                        // 保持されていなければ新規addOrUpdate
                        addItem(barcode, commodity, result)
                    } else {
                        // 既にプロダクトバーコード、商品が一致する情報が存在する
                        // プロダクトの更新
                        barcodeRepository.saveCommodities(
                            barcode,
                            result.commodities,
                            result.forceSatisfies
                        )

                        val scores = receiptMatchingScoreHelper.fetchItemDetailScores(commodity.id)
                        purchaseItemRepository.addOrUpdate(
                            item.copy(commodity = commodity),
                            scores
                        )
                    }
                }
            } catch (t: Throwable) {
                dispatcher.dispatch(mapException(fc, errorTag, t))
            } finally {
                dispatcher.dispatch(PurchaseBarcodeReadV3LoadingEndAction.INSTANCE)
            }
        }
    }

    // The light state and item count are sent first. The collect then never completes while
    // viewModelScope lives, and each emission of stored items is rebuilt and republished.
    fun onCreate(): Job {
        return viewModelScope.launch {
            // カメラ設定のセット
            dispatcher.dispatch(
                PurchaseBarcodeReadV3UpdateLightAction(
                    cameraRepository.isEnabled()
                )
            )

            // 状態の初期化
            val count = purchaseItemRepository.getItemCount()
            dispatcher.dispatch(PurchaseBarcodeReadV3ItemCountAction(count))
            purchaseItemRepository.observeItems()
                .collect {
                    val items: MutableList<PurchaseItem> = ArrayList(it.size)
                    for (item in it) {
                        // プロダクトに紐づいたクエストが存在するか
                        val commodity = item.commodity ?: continue
                        val isQuestAvailable =
                            questRepository.isQuestAvailable(commodity.barcode)

                        // 商品に対するキャンペーンの有無
                        val isCampaignEligible = campaignRepository
                            .isCampaignEligible(commodity.barcode)

                        // hasCandidate uses the same two-or-more threshold as edit's chooser: 2
                        // saved commodities gives true, and 1 gives false.
                        val registerCount: Int = barcodeRepository.getCommodityCount(commodity.barcode).toInt()

                        items.add(
                            item.copy(
                                commodity = commodity.copy(
                                    isQuestTarget = isQuestAvailable == true,
                                    isLuckyEggTarget = isCampaignEligible,
                                    hasCandidate = registerCount >= 2
                                )
                            )
                        )
                    }
                    dispatcher.dispatch(PurchaseBarcodeReadV3PurchaseItemsAction(items))
                }
        }
    }

    // Copies the two non-property constructor parameters into their fields during construction,
    // before any method can use them.
    init {
        this.workManager = workManager
        this.cameraRepository = cameraRepository
    }

    companion object
}
