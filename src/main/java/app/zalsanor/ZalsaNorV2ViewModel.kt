/*
 * Drives the screen for entering or editing one purchase: it holds a ZalsaNorV2State in LiveData
 * and publishes one-off ZalsaNorEvent values for the screen to act on. Many actions launch a
 * coroutine in viewModelScope that raises a progress flag, calls a repository or use case, then
 * lowers the flag and may publish an event. Writes to the stored purchase go through
 * purchaseV2Repository, and the combine started by init feeds those changes back into state, so
 * init (usually through initWithParam) should run before the other calls. Registering, updating
 * and deleting share the isPurchaseOperationInProgress flag and send failures to errorHandler.
 */
package app.zalsanor

import app.domain.PurchaseSetChannelResult
import app.domain.ForceSatisfyFetcher
import app.domain.ZalsaNorInitUseCase
import app.domain.ConfirmDialogResult
import app.domain.PurchaseRegisterer
import app.domain.ItemCountFetcher as PriceFetcher
import app.domain.PurchaseRegistrar as PurchaseUpdater
import app.domain.ItemLoader as PurchaseDeleter
import app.domain.PriceFetcher as CompleteRetryGartaNiaUseCase
import app.domain.PriceLookup as PurchaseSetChannelUseCase
import app.domain.FlagSetter as ZalsaNorShowDetailedUpdateSetter
import app.domain.Completable as ZalsaNorDetailedGuideConfirmer
import app.domain.ShowDatePickerDialogUseCase
import app.domain.ShowDateConfirmDialogIfNeededUseCase
import app.domain.Refresher as OnRequestRetakeReceiptUseCase
import app.domain.ZalsaNorEvent as ZalsaNorV2Result
import app.error.ErrorStateHolder
import app.mvi.EffectSource
import app.purchase.image.PurchaseImageUpdateUseCase
import app.zalsanor.ZalsaNorV2State.RegisterOutcome
import app.repository.PurchaseRepository as PurchaseV2Repository
import app.repository.PurchaseItemRepository
import app.repository.ReceiptImageRepository
import app.repository.ShopChannelRepository
import app.repository.SpendingCategoryRepository
import app.matching.PurchaseAdjustmentPriceHelper
import app.android.requireValue
import app.android.update
import app.data.local.ReceiptException
import api.ApiException
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import analytics.Analytics
import analytics.CrashReporter
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.fromDate
import jp.cyrinix.code.model.barcode.ForceSatisfy
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.purchase.NewShopRegisterResult
import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.PurchaseItemDetail
import jp.cyrinix.code.model.purchase.ZalsaNorResult
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.purchaseregisterv2.ZalsaNorInitParam
import jp.cyrinix.code.model.purchaseregisterv2.ZalsaNorInitViaScreenEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Besides this screen's own members, it takes processAdjustment from PurchaseAdjustmentPriceHelper
 * and exposes state and events through EffectSource; fc is used only to build errorHandler.
 */
class ZalsaNorV2ViewModel(
    private val purchaseV2Repository: PurchaseV2Repository,
    private val spendingCategoryRepository: SpendingCategoryRepository,
    private val shopChannelRepository: ShopChannelRepository,
    private val receiptImageRepository: ReceiptImageRepository,
    private val purchaseItemRepository: PurchaseItemRepository,
    private val zalsaNorInitUseCase: ZalsaNorInitUseCase,
    private val zalsaNorUseCase: PurchaseRegisterer,
    private val purchasePriceUpdateUseCase: PriceFetcher,
    private val purchaseUpdateUseCase: PurchaseUpdater,
    private val purchaseDeleteUseCase: PurchaseDeleter,
    private val purchaseImageUpdateUseCase: PurchaseImageUpdateUseCase,
    private val purchaseForceSatisfyUseCase: ForceSatisfyFetcher,
    private val completeRetryGartaNiaUseCase: CompleteRetryGartaNiaUseCase,
    private val purchaseSetChannelUseCase: PurchaseSetChannelUseCase,
    private val zalsaNorShowDetailedUpdateUseCase: ZalsaNorShowDetailedUpdateSetter,
    private val zalsaNorDetailedGuideConfirmUseCase: ZalsaNorDetailedGuideConfirmer,
    private val showDatePickerDialogUseCase: ShowDatePickerDialogUseCase,
    private val showDateConfirmDialogIfNeededUseCase: ShowDateConfirmDialogIfNeededUseCase,
    private val onRequestRetakeReceiptUseCase: OnRequestRetakeReceiptUseCase,
    private val fa: Analytics,
    fc: CrashReporter,
) : ViewModel(), PurchaseAdjustmentPriceHelper, EffectSource<ZalsaNorV2State, ZalsaNorEvent> {

    /**
     * Set only by initWithParam, so it stays null until that has run and cannot be changed from
     * outside.
     */
    var initViaScreen: ZalsaNorInitViaScreenEnum? =
        null
        private set

    /**
     * Starts from a default ZalsaNorV2State; every change goes through update with copy, so fields
     * a call does not name keep their current values.
     */
    private val mutableState = MutableLiveData(ZalsaNorV2State())
    private val effects = OneShotLiveData<ZalsaNorEvent>()

    /**
     * Receives the failures caught by register, delete and update.
     */
    val errorHandler: ErrorStateHolder = ErrorStateHolder(fc)

    override fun getState(): LiveData<ZalsaNorV2State> = mutableState

    override fun getEffects(): EventSource<ZalsaNorEvent> = effects

    /**
     * The ids of every item in that first list are reassigned together, so items added later keep
     * their own category.
     */
    fun setCategory(category: SpendingCategory): Job = viewModelScope.launch {
        // Applies the category to the items of the first emitted item list only.
        purchaseItemRepository.observeItems().take(1).collect { items ->
            purchaseItemRepository.reassignCategory(items.map { it.id }.toSet(), category)
        }
    }

    fun setCategoryToItems(
        editing: Boolean,
        ids: Set<Long>,
        category: SpendingCategory,
    ): Job = viewModelScope.launch {
        // The flag is lowered only after both repository calls below return; if either throws, it
        // stays raised.
        mutableState.update { copy(loadProgress = true) }
        fa.log(
            "select_change_category",
            mapOf(
                "kind" to if (editing) "edit" else "new",
                "to_category" to category.name,
            )
        )
        purchaseItemRepository.reassignCategory(ids, category)
        spendingCategoryRepository.removeCategory(category)
        mutableState.update { copy(loadProgress = false) }
    }

    fun setChannel(channelId: Long): Job = viewModelScope.launch {
        mutableState.update { copy(loadProgress = true) }
        // The result is cast to PurchaseSetChannelResult, and only the ShowShopRegisterGuide case
        // publishes an event; any other result just lowers the progress flag.
        val result = purchaseSetChannelUseCase.fetchPriceById(channelId) as PurchaseSetChannelResult
        if (result is PurchaseSetChannelResult.ShowShopRegisterGuide) {
            effects.publish(
                ZalsaNorEvent.ShowError(
                    callId = result.channel,
                    message = result.phoneNumber,
                )
            )
        }
        mutableState.update { copy(loadProgress = false) }
    }

    fun setComment(comment: String) {
        mutableState.update { copy(comment = comment) }
    }

    fun setPrice(price: CalculatorValue) {
        mutableState.update { copy(price = price) }
    }

    fun setPurchaseImage(uri: Uri): Job = viewModelScope.launch {
        mutableState.update { copy(loadProgress = true) }
        // Only a ReceiptException is turned into ShowUnsaved; any other failure leaves the
        // coroutine, but the finally block still lowers the progress flag.
        try {
            purchaseImageUpdateUseCase.updateFromUri(uri)
        } catch (e: ReceiptException) {
            effects.publish(ZalsaNorEvent.ShowUnsaved)
        } finally {
            mutableState.update { copy(loadProgress = false) }
        }
    }

    fun setPurchaseImage(imageFilePath: String): Job = viewModelScope.launch {
        mutableState.update { copy(loadProgress = true) }
        purchaseImageUpdateUseCase.updateFromFileName(imageFilePath)
        mutableState.update { copy(loadProgress = false) }
    }

    fun setPurchasedAt(year: Int, month: Int, day: Int): Job = viewModelScope.launch {
        // The stored time of day is kept and only year, month and day are replaced. Calendar.MONTH
        // counts from 0, so month 0 is January and month 11 is December; the caller must pass
        // values in that range.
        val stored = purchaseV2Repository.get()
        val calendar = Calendar.getInstance()
        calendar.time = stored.purchasedAt
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        // The changed copy of the purchase is handed to deletePurchase as it stands.
        purchaseV2Repository.deletePurchase(
            stored.copy(purchasedAt = calendar.time)
        )
    }

    fun setShopInfo(shopInfo: NewShopRegisterResult): Job = viewModelScope.launch {
        val stored = purchaseV2Repository.get()
        // Replaces all four shop fields at once from the registration result, leaving the rest of
        // the stored purchase unchanged.
        purchaseV2Repository.deletePurchase(
            stored.copy(
                channel = shopInfo.shopChannelId,
                phoneNumber = shopInfo.phoneNumber,
                shopId = shopInfo.shopId,
                shopName = shopInfo.shopName,
            )
        )
    }

    fun onPurchaseItemUpdated(): Job = viewModelScope.launch {
        val stored = purchaseV2Repository.get()
        // Reloads the stored price into the calculator state so it shows the total after an item
        // was edited elsewhere.
        mutableState.update { copy(price = CalculatorValue(stored.price)) }
    }

    fun onRequestRetakeReceipt(): Job = viewModelScope.launch {
        onRequestRetakeReceiptUseCase.refresh()
        effects.publish(ZalsaNorEvent.OpenGartaNiaFromBarcode)
    }

    fun onSubmitPrice(): Job = viewModelScope.launch {
        // For a positive price, e.g. 500, the use case gets 500 and the state is left as it is.
        // For 0 it gets 0 and the price is reset to 0. For a negative value, e.g. -3, it also gets
        // 0, the price is reset to 0 and ShowDeleteBarcode is published.
        val current = mutableState.requireValue()
        if (current.price.intValue > 0) {
            purchasePriceUpdateUseCase.fetchItemCount(current.price.intValue)
            return@launch
        } else {
            purchasePriceUpdateUseCase.fetchItemCount(0)
        }
        mutableState.update { copy(price = CalculatorValue(0)) }
        if (current.price.intValue < 0) {
            effects.publish(ZalsaNorEvent.ShowDeleteBarcode)
        }
    }

    fun savePriceAndComment(): Job = viewModelScope.launch {
        // Takes the price as a whole number and the comment from the screen state and copies them
        // onto the freshly read stored purchase.
        val purchase1 = purchaseV2Repository.get()
        val current = mutableState.requireValue()
        purchaseV2Repository.deletePurchase(
            purchase1.copy(
                price = current.price.intValue,
                comment = current.comment,
            )
        )
    }

    fun showDateConfirmDialogIfNeeded(showing: Boolean): Job = viewModelScope.launch {
        // The dialog event is published only for ConfirmDialogResult.Show, while the need to
        // confirm the receipt date is cleared whenever showing is true, whatever the result.
        val result = showDateConfirmDialogIfNeededUseCase.checkStatus(showing)
        if (result is ConfirmDialogResult.Show) {
            effects.publish(ZalsaNorEvent.ShowPointsDialog(date = result.date))
        }
        if (showing) {
            mutableState.update { copy(needsConfirmReceiptDate = false) }
        }
    }

    fun showDatePickerDialog(value: Boolean, date: YMD?): Job = viewModelScope.launch {
        val result = showDatePickerDialogUseCase.loadByDate(value, date)
        effects.publish(
            ZalsaNorEvent.ShowDatePicker(
                maxDateMillis = result.maxDate, initialDate = result.selectedDay
            )
        )
    }

    /**
     * A non-empty list starts the force-satisfy flow with it; an empty list lets the screen save
     * directly.
     */
    fun checkForceSatisfies(): Job = viewModelScope.launch {
        mutableState.update { copy(loadProgress = true) }
        val list = purchaseForceSatisfyUseCase.fetchForceSatisfy()
        if (0 < list!!.size) {
            effects.publish(ZalsaNorEvent.ForceSatisfyStart(list))
        } else {
            effects.publish(ZalsaNorEvent.SaveWithoutForceSatisfy)
        }
        mutableState.update { copy(loadProgress = false) }
    }

    fun register(
        price: Int,
        comment: String,
        yesForceSatisfies: List<ForceSatisfy>,
        previousResult: ZalsaNorResult?,
    ): Job = viewModelScope.launch {
        // Each emitted result is converted by toOutcome; null outcomes are dropped, and each
        // non-null one is stored in state before handleAction turns it into an event.
        try {
            mutableState.update { copy(isPurchaseOperationInProgress = true) }
            effects.publish(ZalsaNorEvent.HideKeyboard)
            zalsaNorUseCase.registerWithResult(price, comment, yesForceSatisfies, previousResult)!!
                .collect { result -> result.toOutcome()?.let { outcome ->
                    mutableState.update { copy(registeredPurchaseInfo = outcome) }
                    handleAction(outcome)
                } }
        } catch (e: ApiException) {
            // An ApiException shows the force-satisfy choice again with the same list the call was
            // given, while any other failure goes to errorHandler; in both cases finally clears
            // the operation flag.
            effects.publish(ZalsaNorEvent.ShowForceSatisfy(yesForceSatisfies))
        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            mutableState.update { copy(isPurchaseOperationInProgress = false) }
        }
    }

    fun close(
        comment: String,
        preEditPurchase: Purchase?,
        preEditItems: List<PurchaseItem>?,
    ): Job = viewModelScope.launch {
        // The comment from the screen is put into the stored purchase first, so a typed but
        // unsaved comment counts as a change. When preEditPurchase is null the comparison is
        // always false, so a new purchase always asks before closing.
        val purchase = purchaseV2Repository.get().copy(comment = comment)
        val preItems = purchaseItemRepository.getItems()
        if (purchase == preEditPurchase && preItems == preEditItems) {
            effects.publish(ZalsaNorEvent.Close)
        } else {
            effects.publish(ZalsaNorEvent.ShowSelectionDialog)
        }
    }

    fun confirmPriceAdjustment(editing: Boolean): Job = viewModelScope.launch {
        // Passes the current calculator price as a whole number and null as the last argument to
        // the helper's processAdjustment.
        processAdjustment(
            purchaseV2Repository,
            purchaseItemRepository,
            spendingCategoryRepository,
            mutableState.requireValue().price.intValue,
            editing,
            null,
        )
    }

    fun delete(): Job = viewModelScope.launch {
        // On success the flag is left raised, since CloseWithResult closes the screen; it is
        // lowered only when loadItems throws.
        try {
            mutableState.update { copy(isPurchaseOperationInProgress = true) }
            effects.publish(ZalsaNorEvent.HideKeyboard)
            purchaseDeleteUseCase.loadItems()
            effects.publish(ZalsaNorEvent.CloseWithResult)
        } catch (e: Throwable) {
            mutableState.update { copy(isPurchaseOperationInProgress = false) }
            errorHandler.handleError(e)
        }
    }

    fun update(
        count: Int,
        comment: String,
        preEditItems: List<PurchaseItem>,
    ): Job = viewModelScope.launch {
        // CloseWithResult is published only if registerPurchase returns without throwing; finally
        // lowers the flag on both paths.
        try {
            mutableState.update { copy(isPurchaseOperationInProgress = true) }
            effects.publish(ZalsaNorEvent.HideKeyboard)
            purchaseUpdateUseCase.registerPurchase(
                count,
                comment,
                preEditItems
            )
            effects.publish(ZalsaNorEvent.CloseWithResult)
        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            mutableState.update { copy(isPurchaseOperationInProgress = false) }
        }
    }

    /**
     * Maps the registered outcome to the result screen: a purchase with a barcode opens with its
     * id, bonuses and prizes, with the forced-grant flag always false, while one without a barcode
     * shows the spending summary built from price, category ancestors, category count and date. A
     * null outcome does nothing.
     */
    fun handleAction(action: RegisterOutcome?) {
        when (action) {
            is RegisterOutcome.PurchaseWithBarcode -> {
                effects.publish(
                    ZalsaNorEvent.OpenMiveTor(
                        id = action.zalsaNorResult.id,
                        bonuses = action.zalsaNorResult.bonuses,
                        prizes = action.zalsaNorResult.prizes,
                        containsForcedGrantTamaruPoint = false,
                    )
                )
            }

            is RegisterOutcome.PurchaseWithoutBarcode -> {
                effects.publish(
                    ZalsaNorEvent.ShowSpendingSummary(
                        count = action.price,
                        items = action.categoryAncestors,
                        index = action.categoryCount,
                        date = action.purchasedAt
                    )
                )
            }

            null -> {}
        }
    }

    // The register flow's two registered results become the outcome kept in state; the others
    // carry nothing to show.
    private fun ZalsaNorV2Result.toOutcome(): RegisterOutcome? = when (this) {
        is ZalsaNorV2Result.PurchaseWithoutBarcodeRegistered -> RegisterOutcome.PurchaseWithoutBarcode(
            registeredPurchaseResult, price, categoryAncestors, categoryCount, fromDate(purchasedAt)
        )
        is ZalsaNorV2Result.PurchaseWithBarcodeRegistered -> RegisterOutcome.PurchaseWithBarcode(registeredPurchaseResult)
        else -> null
    }

    // Back from a new purchase: one begun from the barcode read goes back to it, any other asks
    // before discarding.
    fun onBackFromNew(fromBarcode: Boolean) = effects.publish(
        if (fromBarcode) ZalsaNorEvent.LaunchPreCamera(ZalsaNorEvent.PreCameraTarget.BACK_PRESSED)
        else ZalsaNorEvent.ShowCloseConfirm
    )

    /**
     * Closes the screen with a result without reading or writing any purchase data.
     */
    fun sendReset() {
        effects.publish(ZalsaNorEvent.CloseWithResult)
    }

    /**
     * The date-confirm flag and event are set before the fetched price is written, and progress is
     * lowered together with that price in one update.
     */
    fun onCompleteRetryGartaNia(): Job = viewModelScope.launch {
        mutableState.update { copy(loadProgress = true) }
        val result = completeRetryGartaNiaUseCase.fetchPrice()!!
        mutableState.update { copy(needsConfirmReceiptDate = true) }
        effects.publish(ZalsaNorEvent.ShowDateConfirm)
        mutableState.update {
            copy(loadProgress = false, price = CalculatorValue(result.price))
        }
    }

    /**
     * Clears showDetailedGuide, which init sets, and records completion through the use case;
     * showingDetailedGuide is cleared separately by dismissDialog.
     */
    fun onDetailedGuideConfirmed() {
        mutableState.update { copy(showDetailedGuide = false) }
        zalsaNorDetailedGuideConfirmUseCase.onComplete()
    }

    /**
     * This is the path that shows the date confirmation deferred by init while the detailed guide
     * was on screen.
     */
    fun dismissDialog() {
        mutableState.update { copy(showingDetailedGuide = false) }
        effects.publish(ZalsaNorEvent.ShowDateConfirm)
    }

    /**
     * The flag is stored whether it is switched on or off, but ShowInfo is published only when it
     * is switched on.
     */
    fun setDetailedUpdate(show: Boolean) {
        mutableState.update { copy(showDetailed = show) }
        if (show) {
            effects.publish(ZalsaNorEvent.ShowInfo)
        }
        zalsaNorShowDetailedUpdateUseCase.setFlag(show)
    }

    /**
     * Logged with barcode "0"; kind is "edit" when triggered from the survey icon and "new"
     * otherwise.
     */
    fun trackAddCommodity(triggeredViaSurveyIcon: Boolean) {
        fa.log(
            "add_commodity",
            mapOf(
                "kind" to if (triggeredViaSurveyIcon) "edit" else "new",
                "barcode" to "0",
            )
        )
        effects.publish(ZalsaNorEvent.OpenCategoryCreate)
    }

    /**
     * Logged as a new commodity with barcode "1", then opens the camera for adding a commodity.
     */
    fun trackAddCommodityNew() {
        fa.log("add_commodity", mapOf("kind" to "new", "barcode" to "1"))
        effects.publish(ZalsaNorEvent.LaunchPreCamera(ZalsaNorEvent.PreCameraTarget.ADD_COMMODITY))
    }

    fun init(editMode: Boolean, showDetailedGuideFinally: Boolean): Job = viewModelScope.launch {
        // The previous registration outcome is cleared before anything is loaded, so a reused view
        // model does not show an old result.
        mutableState.update { copy(registeredPurchaseInfo = null) }
        val result = zalsaNorInitUseCase.init()
        mutableState.update {
            copy(
                editMode = editMode,
                showDetailed = result.showDetailed,
                price = CalculatorValue(result.price),
                comment = result.comment,
                showDetailedGuide = result.showDetailedGuide,
                showingDetailedGuide = result.showDetailedGuide,
                needsConfirmReceiptDate = showDetailedGuideFinally,
            )
        }

        // The date confirmation is published at once only when no guide is shown; when the guide
        // is shown, dismissDialog publishes it later.
        if (!result.showDetailedGuide && showDetailedGuideFinally) {
            effects.publish(ZalsaNorEvent.ShowDateConfirm)
        }

        // Keeps the state in sync with the stored purchase, its items, the shop channels and the receipt image.
        combine(
            purchaseV2Repository.observePurchase(),
            purchaseItemRepository.observeItems(),
            shopChannelRepository.observeShopChannels(),
            receiptImageRepository.observeReceiptImages(false),
        ) { purchase, items, channels, receiptImage ->
            // Each item comes with its category's ancestors, the first of them for its icon.
            val details = items.map { item ->
                val ancestors = item.category?.let {
                    // Looks up ancestors by the category's kind and id; an item without a category
                    // gets an empty list and therefore no icon category.
                    spendingCategoryRepository.fetchCategoriesFiltered(it.kind, it.id)
                } ?: emptyList()
                PurchaseItemDetail(item, ancestors.firstOrNull(), ancestors)
            }
            // A purchase of one line without a barcode shows that line's category as its own.
            val single = details.singleOrNull()?.takeIf { it.item.barcode == null }
            // The update is built here but applied in collect to the state current at that moment,
            // so fields this block does not name, such as price and comment, keep edits made since
            // init. combine emits only after all four flows have emitted at least once, and the
            // collect keeps running until viewModelScope is cancelled.
            val transform: (ZalsaNorV2State) -> ZalsaNorV2State = { current ->
                current.copy(
                    hideUi = false,
                    loadProgress = false,
                    purchasedAt = purchase.purchasedAt,
                    channelId = purchase.channel,
                    shopName = purchase.shopName,
                    shopId = purchase.shopId,
                    phoneNumber = purchase.phoneNumber,
                    purchaseImage = purchase.purchaseImage,
                    items = details,
                    categoryForIcon = single?.categoryForIcon,
                    categoryAncestors = single?.categoryAncestors.orEmpty(),
                    channelList = channels,
                    receiptImages = receiptImage,
                )
            }
            transform
        }.collect { transform -> mutableState.update(transform) }
    }

    fun initWithParam(kind: ZalsaNorInitParam) {
        // Records where the screen was opened from before any init runs. A barcode read always
        // asks for date confirmation, a category chosen from GartaNia and an edit never do, and
        // both already-initialized kinds pass on their own needsConfirmReceiptDate; only Edit sets
        // editMode.
        initViaScreen = kind.via
        when (kind) {
            is ZalsaNorInitParam.FromBarcodeRead -> {
                init(editMode = false, showDetailedGuideFinally = true)
            }

            is ZalsaNorInitParam.FromCategorySelectFromGartaNia -> {
                init(editMode = false, showDetailedGuideFinally = false)
            }

            is ZalsaNorInitParam.AlreadyInitializedFromNewPurchase -> {
                init(
                    editMode = false,
                    showDetailedGuideFinally = kind.needsConfirmReceiptDate
                )
            }

            is ZalsaNorInitParam.AlreadyInitializedFromNewPurchaseFromCalendar -> {
                init(
                    editMode = false,
                    showDetailedGuideFinally = kind.needsConfirmReceiptDate
                )
            }

            is ZalsaNorInitParam.Edit -> {
                init(editMode = true, showDetailedGuideFinally = false)
            }
        }
    }

    companion object
}
