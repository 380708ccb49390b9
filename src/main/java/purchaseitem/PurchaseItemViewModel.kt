/*
 * Keeps a purchase item's form state in a LiveData of PurchaseItemState and turns user actions
 * into one-shot PurchaseItemEvent effects for the view. Most public actions launch a coroutine in
 * viewModelScope, call repositories or use cases, and then either patch stateData by copying the
 * current state or publish an event on effects, often both. onCreate builds the whole state from
 * the category resolution. Later calls such as setCategory, updateEnrolledPrice and
 * onChooseCommodity change only single fields of it. Handlers that read stateData.value act on
 * whatever onCreate or setState last wrote, or on the default PurchaseItemState before that.
 */
package purchaseitem

import analytics.Analytics
import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.android.update
import app.error.RethrowingErrorStateHolder
import app.mvi.EffectSource
import app.purchase2.PurchaseCategoryResolver
import app.purchase2.PurchaseItemClearer
import app.purchase2.PurchaseItemCreateOrUpdater
import app.purchase2.PurchaseItemDeleter
import app.repository.BarcodeRepository
import app.repository.NotificationSettings
import app.repository.PurchaseItemRepository
import app.repository.SpendingCategoryRepository
import app.repository.UserAccountRepository
import app.search2.CommodityListItemMapper
import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.viewmodel.purchaseitem.PurchaseItemState
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class PurchaseItemViewModel(
    private val purchaseItemRepository: PurchaseItemRepository,
    private val barcodeRepository: BarcodeRepository,
    private val spendingCategoryRepository: SpendingCategoryRepository,
    private val tutorialStatusRepository: NotificationSettings,
    private val loadUseCase: PurchaseCategoryResolver,
    private val closeGuideUseCase: PurchaseItemClearer,
    private val createOrUpdateUseCase: PurchaseItemCreateOrUpdater,
    private val deleteUseCase: PurchaseItemDeleter,
    private val commoditySelectionRepository: UserAccountRepository,
    private val fa: Analytics,
    fc: CrashReporter
) : ViewModel(), EffectSource<PurchaseItemState, PurchaseItemEvent> {

    /**
     * Starts from a default PurchaseItemState, so observers always get a value. Every update goes
     * through copy, so fields that a handler does not name keep their previous values.
     */
    private val stateData = MutableLiveData(PurchaseItemState())
    override fun getState(): LiveData<PurchaseItemState> = stateData
    /**
     * Carries one-shot events such as navigation and dialogs, kept apart from the persistent
     * state. getEffects exposes it to the view.
     */
    private val effects = OneShotLiveData<PurchaseItemEvent>()

    /**
     * Receives any Throwable caught in onRegisterCommodity through handleError. It is built with
     * the crash reporter, which the view model uses nowhere else.
     */
    val calculator = RethrowingErrorStateHolder(fc)

    /**
     * Sets loading before the delete and does not clear it afterwards. The only follow-up is the
     * FinishWithResult event, published after delete returns.
     */
    fun deleteAndClose(id: Long) = viewModelScope.launch {
        stateData.update { copy(loading = true) }
        deleteUseCase.delete(id, true)
        effects.publish(PurchaseItemEvent.FinishWithResult)
    }

    fun closeGuide() = closeGuideUseCase.clear()

    /**
     * Accepts null, which clears the selected level-3 category.
     */
    fun setStateCategory(category: SpendingCategory?) {
        stateData.update { copy(selectedLevel3Category = category) }
    }

    /**
     * Replaces the whole state but always forces loading to false, whatever the given state holds.
     */
    fun setState(state: PurchaseItemState) {
        stateData.value = state.copy(loading = false)
    }

    /**
     * The filtered fetch runs before the same-category check, so a repeated selection still costs
     * one repository call but leaves the state untouched. take(2) keeps at most the first two
     * entries as the ancestor chain.
     */
    fun setCategory(category: SpendingCategory) = viewModelScope.launch {
        val level2 = spendingCategoryRepository.fetchCategoriesFiltered(
            category.kind,
            category.id
        ).take(2)
        val previous: SpendingCategory? = stateData.value?.categoryAncestors?.firstOrNull()
        // Nothing to do when the same category is already selected
        if (previous?.kind == category.kind && previous?.id == category.id) return@launch
        // Sub-categories load only when the chain has two entries. For example, ancestors [A, B]
        // fetch the categories under B's id, and a one-entry chain yields an empty list.
        val level3Candidates = level2.loadSubCategories()
        // A category that is not level 3 selects the first candidate, or null when there are none.
        // A level-3 category selects itself.
        val specific = if (category.level != 3) {
            level3Candidates.firstOrNull()
        } else {
            category
        }

        // Resets adjustment and empties the level-2 candidates while installing the new chain and
        // its level-3 candidates.
        stateData.update {
            copy(
                adjustment = false,
                categoryAncestors = level2,
                lv2CategoryCandidates = listOf(),
                lv3CategoryCandidates = level3Candidates,
                selectedLevel3Category = specific
            )
        }
    }

    /**
     * Marks the state as loading, then hands every form value to the create-or-update use case.
     * FinishWithResult is published only after that call returns.
     */
    fun submit(
        id: Long,
        price: Int,
        adjustment: Boolean,
        enrolledPrice: Boolean,
        category: SpendingCategory?,
        commodity: Commodity?,
        temporalEnrolledPrice: Boolean
    ) = viewModelScope.launch {
        stateData.update { copy(loading = true) }
        createOrUpdateUseCase.createOrUpdate(
            id,
            price,
            adjustment,
            enrolledPrice,
            category,
            commodity,
            temporalEnrolledPrice
        )
        effects.publish(PurchaseItemEvent.FinishWithResult)
    }

    /**
     * Returns an empty list for chains shorter than two, without asking the repository.
     */
    private suspend fun List<SpendingCategory>.loadSubCategories(): List<SpendingCategory> {
        return if (this.size >= 2) spendingCategoryRepository.fetchCategoriesByKind(
            this.last().id
        ) else listOf()
    }

    /**
     * Ids below 1 return null without a lookup, so onBackPressed treats them as changed items.
     */
    private suspend fun loadPurchaseItem(id: Long): PurchaseItem? {
        return when {
            id >= 1L -> purchaseItemRepository.findItem(id)
            else -> null
        }
    }

    fun onCreate(
        id: Long,
        category: SpendingCategory?,
        isNewItem: Boolean,
        isFromScan: Boolean
    ) = viewModelScope.launch {
        // A null resolution leaves the state as it was and publishes no event.
        val resolution = loadUseCase.resolveCategory(
            id,
            category,
            isNewItem,
            isFromScan
        ) ?: return@launch
        // Builds a fresh state instead of copying. editMode is true whenever the item's serverId
        // is non-zero, and the item's price is wrapped as the calculator value.
        stateData.value = PurchaseItemState(
            loading = false,
            editMode = resolution.item.serverId != 0L,
            temporalEnrolledPrice = resolution.temporalEnrolledPrice,
            enrolledPrice = CalculatorValue(resolution.item.price),
            restAdjustmentPrice = resolution.restAdjustmentPrice,
            adjustment = resolution.item.adjustment,
            categoryAncestors = resolution.categoryAncestors,
            lv2CategoryCandidates = resolution.lv2Candidates,
            lv3CategoryCandidates = resolution.lv3Candidates,
            selectedLevel3Category = resolution.level3Category,
            commodity = resolution.item.commodity
        )
        // Published after the state is set, so the panel opens on the already filled form.
        if (resolution.showGuide) {
            effects.publish(PurchaseItemEvent.ShowDetailPanel)
        }
    }

    /**
     * Only "user" categories are re-fetched. Other kinds, or an empty ancestor chain, leave the
     * state unchanged. Unlike setCategory, the fetched list replaces the ancestors without being
     * cut to two entries.
     */
    fun onBackFromCategorySelect() = viewModelScope.launch {
        val kind = stateData.value?.categoryAncestors?.firstOrNull()?.kind ?: return@launch
        if (kind != "user") return@launch
        val parent = stateData.value?.categoryAncestors?.firstOrNull()?.id ?: return@launch
        val categories = spendingCategoryRepository.fetchCategoriesFiltered(kind, parent)
        stateData.update {
            copy(categoryAncestors = categories)
        }
    }

    /**
     * A new item always asks for unsaved-change confirmation. An existing item is reloaded and
     * compared field by field with the form. The first difference in price, category id, category
     * kind, commodity id or adjustment publishes ShowProgress, and only a full match publishes
     * Finish.
     */
    fun onBackPressed(
        id: Long,
        isNew: Boolean,
        price: Int,
        kind: String?,
        categoryId: Long?,
        commodityId: Long?,
        adjustment: Boolean
    ) = viewModelScope.launch {
        if (isNew) {
            effects.publish(PurchaseItemEvent.ShowUnsavedConfirm)
            return@launch
        }
        val loaded = loadPurchaseItem(id)
        if (loaded == null) {
            effects.publish(PurchaseItemEvent.ShowProgress)
            return@launch
        }
        if (loaded.price != price) {
            effects.publish(PurchaseItemEvent.ShowProgress)
            return@launch
        }
        if (loaded.category?.id != categoryId) {
            effects.publish(PurchaseItemEvent.ShowProgress)
            return@launch
        }
        if (loaded.category?.kind != kind) {
            effects.publish(PurchaseItemEvent.ShowProgress)
            return@launch
        }
        if (loaded.commodity?.id != commodityId || loaded.adjustment != adjustment) {
            effects.publish(PurchaseItemEvent.ShowProgress)
            return@launch
        }
        effects.publish(PurchaseItemEvent.Finish)
    }

    fun updateEnrolledPrice(
        forceCheck: Boolean,
        price: CalculatorValue
    ) = viewModelScope.launch {
        // The count is fetched only when forceCheck is set and the price is zero. For example,
        // forceCheck with 0 stores countAll(), while forceCheck with 150 or no forceCheck stores
        // null.
        val temporalEnrolledPrice =
            if (!forceCheck || (price.intValue != 0)) null else purchaseItemRepository.countAll()
        stateData.update {
            copy(
                temporalEnrolledPrice = temporalEnrolledPrice,
                enrolledPrice = price
            )
        }
    }

    override fun getEffects(): EventSource<PurchaseItemEvent> {
        return effects
    }

    /**
     * The negative check applies only with checkPrice. A price of -50 then shows
     * ShowDiscardConfirm and resets the calculator value to 0, but the rest computation below
     * still uses -50.
     */
    fun onSubmitEnrolledPrice(
        price: Int,
        checkPrice: Boolean,
        checkTemporalEnrolledPrice: Boolean,
    ) = viewModelScope.launch {
        if (checkPrice && price < 0) {
            effects.publish(PurchaseItemEvent.ShowDiscardConfirm)
            stateData.update {
                copy(enrolledPrice = CalculatorValue(0))
            }
        }
        if (price == 0) {
            stateData.update {
                copy(enrolledPrice = CalculatorValue(0))
            }
        }
        if (!checkTemporalEnrolledPrice) return@launch
        // A zero price sets the rest to 0 without reading the count.
        if (price == 0) {
            stateData.update {
                copy(
                    restAdjustmentPrice = 0
                )
            }
            return@launch
        }
        // A missing count counts as 0. For example, count 1000 and price 300 give 700, while a
        // null count and price 300 give -300.
        val adjustmentPrice: Int = (purchaseItemRepository.countAll() ?: 0) - price
        stateData.update {
            copy(
                restAdjustmentPrice = adjustmentPrice
            )
        }
    }

    /**
     * Uses only the first list emitted for the barcode. index must be a position in that list, and
     * the chosen commodity is linked before it is marked as having candidates.
     */
    fun onChooseCommodity(
        barcode: String,
        index: Int
    ) = viewModelScope.launch {
        barcodeRepository.observeCommodities(barcode)
            .take(1)
            .collect { candidates ->
                val repositoryCommodity = candidates[index]
                commoditySelectionRepository.linkUserAccount(
                    barcode,
                    repositoryCommodity.id
                )
                val commodity = repositoryCommodity.copy(hasCandidate = true)
                stateData.update {
                    copy(
                        commodity = commodity
                    )
                }
            }
    }

    /**
     * Reads one emission. Two or more candidates open the chooser with 1-based positions. Exactly
     * one user-original candidate opens registration. An empty list, or a single candidate that is
     * not user-original, reports the barcode as not found.
     */
    fun onClickCommodity(barcode: String) = viewModelScope.launch {
        barcodeRepository.observeCommodities(barcode)
            .take(1)
            .collect { candidates ->
                when {
                    candidates.size >= 2 -> {
                        fa.logEvent("choose_commodity", "open")
                        effects.publish(
                            PurchaseItemEvent.OpenCommodityChoose(
                                barcode = barcode,
                                commodityList = candidates.mapIndexed { index, commodity ->
                                    CommodityListItemMapper.toListItem(index + 1, commodity)
                                }
                            )
                        )
                    }

                    candidates.singleOrNull()?.isUserOriginal == true -> {
                        fa.logEvent("register_commodity", "via_detail")
                        effects.publish(PurchaseItemEvent.OpenNewCommodityRegister(barcode))
                    }

                    else -> {
                        effects.publish(PurchaseItemEvent.ShowBarcodeNotFound(barcode))
                    }
                }
            }
    }

    fun onRegisterCommodity(
        barcode: String,
        commodityId: Long
    ) = viewModelScope.launch {
        // The finally block clears loading on every path, including the early return when the id
        // is absent from the result and the case where nothing is saved.
        try {
            stateData.update {
                copy(loading = true)
            }
            val result = barcodeRepository.showBarcode(barcode, false)
            val commodity = result.commodities
                .firstOrNull { it.id == commodityId }
                ?: return@launch
            barcodeRepository.saveCommodities(
                barcode,
                result.commodities,
                result.forceSatisfies
            )
            stateData.update {
                // hasCandidate is true only when the barcode returned at least two commodities.
                copy(commodity = commodity.copy(hasCandidate = result.commodities.size >= 2))
            }
        } catch (e: Throwable) {
            calculator.handleError(e)
        } finally {
            stateData.update {
                copy(loading = false)
            }
        }
    }

    fun registerCommodityByUserFix(barcode: String) {
        fa.logEvent("register_commodity", "via_user_fix")
        effects.publish(PurchaseItemEvent.OpenNewCommodityRegister(barcode))
    }

    fun registerCommodityByChoice(barcode: String) {
        fa.logEvent("register_commodity", "via_choose")
        effects.publish(
            PurchaseItemEvent.OpenNewCommodityRegister(barcode)
        )
    }

    fun onClickDelete(
        everything: Boolean,
        enabled: Boolean,
        commodity: Commodity?,
        category: SpendingCategory?
    ) = viewModelScope.launch {
        // Deleting everything reads the count and price totals. A negative price total shows
        // ShowDeleteError with that amount. Otherwise the adjustment dialog opens with
        // isAdjustment true.
        if (everything) {
            val count = purchaseItemRepository.queryTotal(true)
            val price = purchaseItemRepository.queryTotal(false)
            if (price < 0) {
                effects.publish(PurchaseItemEvent.ShowDeleteError(price))
            } else {
                effects.publish(
                    PurchaseItemEvent.ShowAdjustmentDialog(
                        isAdjustment = true,
                        amount = count,
                        restAmount = price
                    )
                )
            }
            return@launch
        }
        // The name falls back from the commodity's name to the category's name, and then to an
        // empty string.
        val name = commodity?.name ?: category?.name ?: ""
        if (enabled) {
            effects.publish(
                PurchaseItemEvent.ShowErrorDialog(
                    name,
                    commodity != null
                )
            )
            return@launch
        }
        val itemCount = purchaseItemRepository.getItemCount()
        // Only the first emitted setting is used. When it is false, a commodity is given and
        // exactly one item exists, deletion is confirmed. Every other case shows the save error
        // dialog, whose flag repeats the commodity and single-item test.
        tutorialStatusRepository.observeMailEnabled()
            .take(1)
            .collect {
                when {
                    !it && commodity != null && itemCount == 1 -> {
                        effects.publish(PurchaseItemEvent.ShowDeleteConfirm)
                    }

                    else -> {
                        effects.publish(
                            PurchaseItemEvent.ShowSaveErrorDialog(
                                name,
                                commodity != null && itemCount == 1
                            )
                        )
                    }
                }
            }
    }

    /**
     * Unchecked submits and quantities matching itemPrice save directly. Otherwise the price total
     * plus itemPrice is checked: a total of 500 with itemPrice -800 gives -300 and shows
     * ShowLoadError, and a non-negative total opens the adjustment dialog with isAdjustment false.
     */
    fun onClickSubmit(
        itemCount: Long,
        checked: Boolean,
        itemPrice: Int
    ) = viewModelScope.launch {
        when {
            !checked -> effects.publish(PurchaseItemEvent.SaveState)

            purchaseItemRepository.getItemQuantity(itemCount) == itemPrice -> effects.publish(
                PurchaseItemEvent.SaveState
            )

            else -> {
                val totalPrice = purchaseItemRepository.queryTotal(false) + itemPrice
                when {
                    totalPrice < 0L -> effects.publish(PurchaseItemEvent.ShowLoadError(totalPrice))
                    else -> {
                        val totalItemCount = purchaseItemRepository.queryTotal(true)
                        effects.publish(
                            PurchaseItemEvent.ShowAdjustmentDialog(
                                isAdjustment = false,
                                amount = totalItemCount,
                                restAmount = totalPrice
                            )
                        )
                    }
                }
            }
        }
    }

}
