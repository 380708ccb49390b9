/*
 * Hosts the purchase item edit screen: it draws each PurchaseItemViewModel state as a rebuilt
 * RecyclerView list, and turns the view model's one-shot events into dialogs, launches of other
 * activities or finishing. A CalculatorFragment overlay feeds values through CalculatorViewModel
 * into the purchase view model, and closing it submits the entered price again. Back press, home,
 * delete and submit each read the latest state snapshot and pass its fields to the view model.
 * onCreate must inflate the binding before any observer runs. When a saved state exists it is
 * restored, and the view model's normal start-up and the automatic calculator are skipped.
 */
package jp.cyrinix.code.view.purchaseitem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import app.theme.CalculatorFragment
import app.search2.CategoryPathFormatter
import app.commodity.ui.NewCommodityRegisterContracts
import app.ui.binding2.ListPanelBinding
import debugview.DebugViewHelper
import app.dialog.ActionBottomSheetDialogFragment
import app.dialog.AlertDialogHelper
import analytics.YenFormatter
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.presenter.CalculatorViewModel
import jp.cyrinix.code.view.categoryselect.CategorySelectActivityAlias
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.purchase.CommodityChooseActivityAlias
import jp.cyrinix.code.view.purchase.NewCommodityRegisterCallParam
import jp.cyrinix.code.view.purchase.NewCommodityRegisterResultParam
import jp.cyrinix.code.viewmodel.purchaseitem.PurchaseItemState
import app.product.list.ActionItem
import app.product.list.CommodityItem
import app.product.list.ImageItem
import app.product.list.RootClickItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import purchaseitem.PurchaseItemEvent
import purchaseitem.PurchaseItemViewModel
import app.purchase.ui.CalculatorValueItem
import app.purchase.ui.CategoryGridItem
import app.purchase.ui.SpacerItem
import app.purchase.ui.SpendingCategoryChildItem
import app.purchase.ui.SpendingCategoryItem
import recycler.AdapterItem
import recycler.ItemAdapter
import app.res.AttrIds
import app.res.BoolIds
import app.res.IdIds
import res.MenuIds
import app.res.StringIds

/**
 * 購買アイテム編集画面
 */
class PurchaseItemActivity : AppCompatActivity(), ActionBottomSheetDialogFragment.Listener {

    /**
     * Inflated in onCreate before anything else uses it, because every observer, click handler and
     * the back callback reads views through it, and reading a lateinit property early throws.
     */
    private lateinit var binding: ListPanelBinding

    /**
     * Koin-scoped view model that owns the screen state LiveData and the effects stream; every
     * user action on this screen ends up as a call on it.
     */
    private val viewModel: PurchaseItemViewModel by viewModel()
    /**
     * Calculator view model whose value, equalsEvent and clearEvent streams are wired in
     * observeViewModel; values flow one way, from here into viewModel.updateEnrolledPrice.
     */
    private val presenter: CalculatorViewModel by viewModel()
    /**
     * Injected controller that is only used by loadServiceData, which hands it this activity and
     * the view model's calculator.
     */
    private val service: PermissionDialogController by inject()
    /**
     * One adapter for the whole screen; observeState replaces its full item list on each
     * non-loading state.
     */
    private val adapter = ItemAdapter<AdapterItem>()

    /**
     * 新しい商品登録画面を起動するランチャー。
     */
    private val commodityRegisterLauncher = registerForActivityResult(
        NewCommodityRegisterContracts.createContract(),
    ) { result ->
        when (result) {
            is NewCommodityRegisterResultParam.BarcodeData -> {
                // Only a BarcodeData result reaches the view model, with both the barcode and the
                // new commodity id; every other result type falls into the empty else branch and
                // is dropped.
                viewModel.onRegisterCommodity(result.barcode, result.commodityId)
            }
            else -> {}
        }
    }

    /**
     * Enabled from creation, so it handles every back press, and it checks three cases in order:
     * an open detail panel is closed first, then an open calculator is dismissed, and only when
     * neither was showing is the item saved.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The detail header counts as open only while VISIBLE; setupButtons starts it as GONE
            // and ShowDetailPanel makes it visible.
            if (binding.headerBinding.root.visibility == View.VISIBLE) {
                hideDetailAndRefresh()
            } else if (!dismissCalculatorIfShown()) {
                // The state can be null before the first emission; the check below lets a null
                // state through, but saveAndReturn then returns at once, so nothing happens.
                val state = viewModel.state.value
                if (state?.loading != true) {
                    // While loading, the press is swallowed: the callback stays enabled, so the
                    // activity does not close and nothing is saved.
                    saveAndReturn()
                }
            }
        }
    }

    /**
     * Read again from the intent on each access; an absent extra yields 0, and 0 is what marks a
     * new item for the title, the delete menu entry and the calculator opened on create.
     */
    private val itemId: Long
        get() = intent.getLongExtra("id", 0L)

    /**
     * Cached after the first read, unlike the getters around it; it is passed to the view model as
     * isFromScan on create and as temporalEnrolledPrice when submitting.
     */
    val forPurchaseEdit: Boolean by lazy {
        intent.getBooleanExtra("forPurchaseEdit", false)
    }

    /**
     * Re-read on every access; besides choosing the title, it is handed to the view model under
     * the names isNewItem, isNew, enrolledPrice and a positional flag.
     */
    val isForSortAdjustment: Boolean
        get() = intent.getBooleanExtra("forSortAdjustment", false)

    /**
     * 電卓が表示されていれば閉じる。閉じた場合はtrueを返す。
     */
    private fun dismissCalculatorIfShown(): Boolean {
        val fm = supportFragmentManager
        // The tag must stay equal to the one used in showCalculatorFragment, otherwise the lookup
        // fails and back, home, equals and clear would no longer close the calculator.
        val calcFragment = fm.findFragmentByTag("CalculatorFragment") as? CalculatorFragment
        if (calcFragment != null) {
            // The removal uses the exit animation with the stay animation for the entering side,
            // mirroring the enter/stay pair used when the calculator is added.
            fm.beginTransaction()
                .setCustomAnimations(
                    AttrIds.calculator_stay,
                    AttrIds.calculator_exit,
                )
                .remove(calcFragment)
                .commit()

            // 戻るで電卓終了時に再評価
            val s = viewModel.state.value
            // Submitting on dismissal makes closing the calculator by back, equals or clear all
            // commit the current enrolled price; the boolean argument says only whether a
            // commodity is set.
            if (s != null) {
                viewModel.onSubmitEnrolledPrice(s.enrolledPrice.intValue, s.commodity != null, isForSortAdjustment)
            }
            // Returning true tells the back callback, home and delete handlers that this press was
            // used up for closing the calculator, so they do nothing else.
            return true
        }
        return false
    }

    /**
     * Each state emission rebuilds the whole item list from scratch in a fixed order: spacer,
     * price, commodity, category row, level-2 candidates with a more action, level-3 grid, image,
     * then the adjustment row.
     */
    fun observeState() {
        viewModel.state.observe(this) { state ->
            // ローディング表示の制御
            binding.progressBar.visibility = if (state.loading) View.VISIBLE else View.INVISIBLE
            binding.recyclerView.visibility = if (state.loading) View.INVISIBLE else View.VISIBLE

            // 購入確定ボタンの制御
            if (state.loading) {
                // While loading, the submit container ignores taps; the listener from the previous
                // loaded emission is kept, not removed.
                binding.container.isClickable = false
            } else {
                binding.container.isClickable = true
                // The listener is set again on every loaded emission, so a tap submits the
                // adjustment flag and price from the latest loaded state, not from whenever the
                // screen opened.
                binding.container.setOnClickListener {
                    viewModel.onClickSubmit(itemId, state.adjustment, state.enrolledPrice.intValue)
                }
            }

            // RecyclerViewアイテムリスト構築
            val items = mutableListOf<AdapterItem>().apply {
                // A spacer always leads the list, so the price row is never the first adapter
                // item.
                add(SpacerItem())

                // The price row shows the enrolled, temporal and remaining adjustment prices, and
                // it gets showCalculatorFragment as its tap callback, which is how the calculator
                // opens again after creation.
                add(
                    CalculatorValueItem(
                        state.enrolledPrice,
                        state.temporalEnrolledPrice,
                        state.restAdjustmentPrice,
                        ::showCalculatorFragment,
                    ),
                )
                // Edit mode makes the commodity row read-only; in adjustment mode the deepest
                // ancestor's name is used as placeholder, and a tap with no commodity is ignored
                // because of the null check in onClick.
                add(
                    CommodityItem(
                        readOnly = state.editMode,
                        commodity = state.commodity,
                        showPlaceholder = state.adjustment,
                        placeholderText = state.categoryAncestors.lastOrNull()?.name,
                        onClick = { it?.let { c -> viewModel.onClickCommodity(c.barcode) } },
                    ),
                )

                // Built once from the ancestor list and the adjustment flag and shared by
                // whichever category row is added below.
                val categoryText = CategoryPathFormatter.buildAncestorLabel(
                    this@PurchaseItemActivity,
                    state.categoryAncestors,
                    state.adjustment,
                )
                // With ancestors such as [Food, Snacks], a row for Snacks is added whose tap opens
                // the normal category selector.
                state.categoryAncestors.lastOrNull()?.let { category ->
                    add(SpendingCategoryItem(category, categoryText) { openCategorySelectActivity(false) })
                }
                // With no ancestors, a row with no category and an empty click handler is added
                // instead, so the label still shows but tapping does nothing.
                if (state.categoryAncestors.isEmpty()) {
                    add(SpendingCategoryItem(null, categoryText) { })
                }
                // Used only for its side effect of adding one child row per level-2 candidate; the
                // list that map returns is discarded, and each row sets that candidate as the
                // category.
                if (state.lv2CategoryCandidates.isNotEmpty()) {
                    state.lv2CategoryCandidates.map { category ->
                        add(SpendingCategoryChildItem(category) {
                            viewModel.setCategory(category)
                        })
                    }
                    // Added only when level-2 candidates exist; it opens the same normal category
                    // selector as tapping the category row.
                    add(ActionItem { openCategorySelectActivity(false) })
                }

                // The grid receives the selected level-3 category so it can mark it, and a
                // selection goes through setStateCategory rather than the setCategory used by
                // level-2 rows.
                if (state.lv3CategoryCandidates.isNotEmpty()) {
                    add(
                        CategoryGridItem(
                            level3Categories = state.lv3CategoryCandidates,
                            selectedCategory = state.selectedLevel3Category,
                            onSelected = { category ->
                                viewModel.setStateCategory(category)
                            },
                        ),
                    )
                }

                // 商品画像
                state.commodity?.image?.let { image ->
                    add(ImageItem(state.commodity.name, image))
                }

                // 調整
                if (state.adjustment) {
                    // Only in adjustment mode; its tap opens the selector with the adjustment
                    // request code, and an OK result there finishes this screen with RESULT_OK.
                    add(
                        RootClickItem {
                            openCategorySelectActivity(true)
                        },
                    )
                }
            }

            // The list built during loading is thrown away, so the adapter keeps its previous
            // items while the hidden RecyclerView waits for loaded data.
            if (state.loading.not()) {
                adapter.setItems(items)
            }
        }
    }

    /**
     * Maps each one-shot event from the view model to one UI action; an event adds nothing to the
     * state list and only opens a dialog, starts an activity or finishes.
     */
    fun observeEvents() {
        viewModel.effects.observe(this) { event ->
            when (event) {
                is PurchaseItemEvent.ShowDetailPanel -> {
                    // Starts a delayed transition so the header becoming visible is animated;
                    // hideDetailAndRefresh animates the reverse change the same way.
                    TransitionManager.beginDelayedTransition(binding.root)
                    binding.headerBinding.root.visibility = View.VISIBLE
                }

                is PurchaseItemEvent.ShowAdjustmentDialog -> {
                    // The confirm button runs refreshCommodities for an adjustment event and
                    // saveCurrentState otherwise; both messages format the amount and the
                    // remaining amount as yen and differ only in their string resource.
                    AlertDialogHelper.showDialogWithText(
                        this,
                        getString(StringIds.adjustment_confirm_title),
                        StringIds.ok,
                        StringIds.cancel,
                        true,
                        {
                            if (event.isAdjustment) {
                                refreshCommodities()
                            } else {
                                saveCurrentState()
                            }
                        },
                        {},
                        {},
                        if (event.isAdjustment) {
                            getString(
                                StringIds.adjustment_confirm_message_adjustment,
                                YenFormatter.formatYen(event.amount),
                                YenFormatter.formatYen(event.restAmount),
                            )
                        } else {
                            getString(
                                StringIds.adjustment_confirm_message,
                                YenFormatter.formatYen(event.amount),
                                YenFormatter.formatYen(event.restAmount),
                            )
                        },
                    )
                }

                is PurchaseItemEvent.SaveState -> {
                    saveCurrentState()
                }

                is PurchaseItemEvent.FinishWithResult -> {
                    // The result is set before finish so the calling screen receives RESULT_OK;
                    // the overridden finish then plays the close transition.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                is PurchaseItemEvent.Finish -> finish()
                is PurchaseItemEvent.ShowDeleteConfirm -> showDeleteConfirm()
                is PurchaseItemEvent.OpenCommodityChoose -> {
                    // The barcode and candidate list come from the event; the chosen item comes
                    // back through onActivityResult under REQUEST_CODE_COMMODITY_CHOOSE.
                    openCommodityChoose(event.barcode, event.commodityList)
                }

                is PurchaseItemEvent.OpenNewCommodityRegister -> {
                    // Opens registration through the activity-result launcher, so its result
                    // returns in commodityRegisterLauncher rather than in onActivityResult.
                    openNewCommodityRegister(event.barcode)
                }

                is PurchaseItemEvent.ShowBarcodeNotFound -> showBarcodeNotFound(event.barcode)
                is PurchaseItemEvent.ShowErrorDialog -> showErrorDialog(event.message, event.flag)
                is PurchaseItemEvent.ShowSaveErrorDialog -> showSaveErrorDialog(event.message, event.flag)
                is PurchaseItemEvent.ShowDiscardConfirm -> showDiscardConfirm()
                is PurchaseItemEvent.ShowProgress -> showProgressDialog()
                is PurchaseItemEvent.ShowUnsavedConfirm -> showUnsavedConfirm()
                is PurchaseItemEvent.ShowLoadError -> showLoadErrorDialog(event.id)
                is PurchaseItemEvent.ShowDeleteError -> showDeleteErrorDialog(event.id)
            }
        }
    }

    private fun observeViewModel() {
        // Each calculator value is forwarded with the sort adjustment flag, so the price in the
        // state follows typing while the calculator is open.
        presenter.value.observe(this) { value ->
            viewModel.updateEnrolledPrice(isForSortAdjustment, value)
        }
        // Equals and clear both close the calculator, and that close submits the state's enrolled
        // price again.
        presenter.equalsEvent.observe(this) {
            dismissCalculatorIfShown()
        }
        presenter.clearEvent.observe(this) {
            dismissCalculatorIfShown()
        }
    }

    private fun setupRecyclerView() {
        // Fixed size lets the list skip re-measuring itself when items change, which fits a list
        // whose contents are replaced on each emission.
        binding.recyclerView.setHasFixedSize(true)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.adapter = adapter
    }

    private fun setupButtons() {
        // The sort adjustment title wins over the new item title; an existing item keeps the
        // layout's own title, and onCreate may still call setTitle for a new item.
        if (isForSortAdjustment) {
            binding.titleText.setText(StringIds.title_sort_adjustment)
        } else if (itemId == 0L) {
            binding.titleText.setText(StringIds.title_new_item)
        }

        binding.headerBinding.rootLayout.setOnClickListener {
            // Do nothing - prevents click events from passing through to the bottom layer
        }

        // The detail panel starts hidden; only a ShowDetailPanel event shows it.
        binding.headerBinding.root.visibility = View.GONE

        // Both side frames close the panel the same way the back press does, including closing the
        // guide in the view model.
        binding.headerBinding.frameStart.setOnClickListener {
            hideDetailAndRefresh()
        }

        binding.headerBinding.frameEnd.setOnClickListener {
            hideDetailAndRefresh()
        }
    }

    // region Dialog Functions
    fun showProgressDialog() {
        // The bottom sheet reports its two buttons back through this activity's onFirstAction and
        // onSecondAction, which it implements as the sheet's Listener.
        val dialog = ActionBottomSheetDialogFragment.newInstance()
        dialog.show(supportFragmentManager, dialog.tag)
    }

    private fun showCalculatorFragment(i: Int) {
        // The calculator is added over android.R.id.content, above the whole layout, under the tag
        // that dismissCalculatorIfShown looks up; the int argument is passed to
        // CalculatorFragment.newInstance as it is.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                AttrIds.calculator_enter,
                AttrIds.calculator_stay,
            )
            .add(
                android.R.id.content,
                CalculatorFragment.newInstance(i),
                "CalculatorFragment",
            )
            .commit()
    }

    fun showErrorDialog(message: String, noResponse: Boolean) {
        // The positive button, labelled retry, runs refreshCommodities, which calls
        // viewModel.deleteAndClose for this item id; cancel and dismissal do nothing.
        AlertDialogHelper.showDialogWithText(
            this,
            message,
            StringIds.retry,
            StringIds.cancel,
            true,
            {
                refreshCommodities()
            },
            {},
            {},
            if (noResponse) {
                getString(StringIds.error_message_no_response)
            } else {
                getString(StringIds.error_message)
            },
        )
    }

    fun showDiscardConfirm() {
        val title = getString(StringIds.discard_confirm_title)

        AlertDialogHelper.showDialogWithText(
            this,
            title,
            StringIds.ok,
            0, // 単純OK
            true,
            {
                // no-op
            },
            {},
            {},
            getString(StringIds.discard_confirm_message),
        )
    }

    fun showUnsavedConfirm() {
        // Uses the resource-id variant with a null message, so only the title is shown above the
        // single OK button.
        AlertDialogHelper.showDialogWithResources(
            this,
            StringIds.unsaved_confirm_title,
            null,
            StringIds.ok,
            0, // 単純OK
            true,
            {
                // 単純に未保存の確認ダイアログ。何もしない。
            },
            {},
            {},
        )
    }

    /**
     * 商品選択Activityをエイリアス経由で起動する。
     */
    fun openCommodityChoose(barcode: String, commodityList: List<CommodityListItem>) {
        // The extra keys must match what the chooser reads; its reply uses the keys "index",
        // "barcode" and "new", handled in onActivityResult.
        val intent = Intent(this, CommodityChooseActivityAlias::class.java).apply {
            putExtra("barcode", barcode)
            // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
            // only that type.
            putParcelableArrayListExtra("commodityList", ArrayList(commodityList))
        }
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_CODE_COMMODITY_CHOOSE)
    }

    /**
     * 商品新規登録画面を開く。
     *
     * @param barcode 登録するバーコード番号
     */
    fun openNewCommodityRegister(barcode: String) {
        // Wraps the barcode in the WithExistingBarcode parameter for the registration contract;
        // the new commodity comes back in commodityRegisterLauncher.
        val param = NewCommodityRegisterCallParam.WithExistingBarcode(barcode)
        commodityRegisterLauncher.launch(param)
    }

    fun showBarcodeNotFound(barcode: String) {
        // Here the negative button starts registration through registerCommodityByUserFix, while
        // the positive button and dismissal do nothing.
        AlertDialogHelper.showDialogWithResources(
            this,
            StringIds.barcode_not_found_title,
            StringIds.barcode_not_found_message,
            StringIds.barcode_not_found_positive,
            StringIds.barcode_not_found_negative,
            true,
            {
                // なにもしない
            },
            {
                // 商品新規登録
                viewModel.registerCommodityByUserFix(barcode)
            },
            {
                // なにもしない
            },
        )
    }

    fun showDeleteConfirm() {
        // OK only finishes the activity; the view model is not called from this dialog.
        AlertDialogHelper.showDialogWithText(
            this,
            getString(StringIds.delete_confirm_title),
            StringIds.ok,
            StringIds.cancel,
            true,
            { finish() },
            {},
            {},
            getString(StringIds.delete_confirm_message),
        )
    }

    fun showLoadErrorDialog(id: Long) {
        // The item id is formatted into the message; this dialog and the delete error dialog have
        // a single OK button and no actions.
        AlertDialogHelper.showDialogWithText(
            this,
            getString(StringIds.load_error_title),
            StringIds.ok,
            0,
            true,
            {},
            {},
            {},
            getString(StringIds.load_error_message, id),
        )
    }

    fun showDeleteErrorDialog(id: Long) {
        AlertDialogHelper.showDialogWithText(
            this,
            getString(StringIds.delete_error_title),
            StringIds.ok,
            0,
            true,
            {},
            {},
            {},
            getString(StringIds.delete_error_message, id),
        )
    }

    fun showSaveErrorDialog(message: String, noResponse: Boolean) {
        // Same layout as showErrorDialog, including retry running deleteAndClose, but the
        // no-response case shows the save-specific message.
        AlertDialogHelper.showDialogWithText(
            this,
            message,
            StringIds.retry,
            StringIds.cancel,
            true,
            {
                refreshCommodities()
            },
            {},
            {},
            if (noResponse) {
                getString(StringIds.save_error_message_no_response)
            } else {
                getString(StringIds.error_message)
            },
        )
    }
    // endregion

    // region Helper Functions
    private fun hideDetailAndRefresh() {
        // 購入アイテム詳細非表示
        TransitionManager.beginDelayedTransition(binding.root)
        binding.headerBinding.root.visibility = View.GONE
        // The guide is closed in the view model after the panel is hidden, on every path that
        // closes the panel.
        viewModel.closeGuide()
    }

    private fun refreshCommodities() {
        // Delegates entirely to the view model with this screen's item id; the retry buttons and
        // the adjustment confirm dialog use it.
        viewModel.deleteAndClose(itemId)
    }

    private fun saveCurrentState() {
        // With no state yet there is nothing to submit, so the call is skipped.
        val s = viewModel.state.value ?: return

        // The category is the selected level-3 category if set, otherwise the deepest ancestor,
        // otherwise null; for example, no level-3 selection and ancestors [Food, Snacks] submits
        // Snacks.
        viewModel.submit(
            id = itemId,
            price = s.enrolledPrice.intValue,
            adjustment = s.adjustment,
            enrolledPrice = isForSortAdjustment,
            category = s.selectedLevel3Category ?: s.categoryAncestors.lastOrNull(),
            commodity = s.commodity,
            temporalEnrolledPrice = forPurchaseEdit,
        )
    }

    fun openCategorySelectActivity(useNewCategoryForAdjustment: Boolean) {
        // The request code decides what onActivityResult does: code 1 applies the chosen category,
        // while code 4 finishes this screen on an OK result.
        val requestCode =
            if (useNewCategoryForAdjustment) {
                REQUEST_CODE_CATEGORY_SELECT_FOR_ADJUSTMENT
            } else {
                REQUEST_CODE_CATEGORY_SELECT
            }

        @Suppress("DEPRECATION")
        startActivityForResult(
            CategorySelectActivityAlias.createIntent(
                context = this,
                shouldShowLv3History = true,
                forNewNonItemCreate = useNewCategoryForAdjustment,
            ),
            requestCode,
        )
        // The open transition is applied right after starting the selector so it replaces the
        // default animation.
        overridePendingTransition(
            BoolIds.open_enter,
            BoolIds.open_exit,
        )
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before setContentView and before any setup or observer reads
        // views.
        binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Registered on the dispatcher so back presses go to backPressedCallback instead of
        // finishing directly.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)

        // 初期化
        setupRecyclerView()
        // Runs before the observers, so the panel is already GONE and the title is set when the
        // first state arrives.
        setupButtons()

        // 状態のオブザーブ
        observeState()

        // ViewModelからのイベントのオブザーブ
        observeEvents()

        // 電卓からの入力のオブザーブ
        observeViewModel()

        // Wired after the observers and before any restore or start-up call on the view model.
        loadServiceData()

        // 状態復元 (Process Death復帰時)
        savedInstanceState?.getParcelable<PurchaseItemState>(BUNDLE_KEY_STATE)?.let { state ->
            viewModel.setState(state)
            // Returning here skips viewModel.onCreate and the automatic calculator, so a restored
            // screen is not reset to a new item and a second calculator is not added.
            return
        }

        // The optional "newNonItemCategory" extra may be null; the sort adjustment and purchase
        // edit flags are passed as isNewItem and isFromScan.
        viewModel.onCreate(
            id = itemId,
            category = intent.getParcelableExtra<SpendingCategory>("newNonItemCategory"),
            isNewItem = isForSortAdjustment,
            isFromScan = forPurchaseEdit,
        )

        // 新規登録用の見出しと、電卓の表示。
        if (itemId == 0L) {
            // Only new items that are not sort adjustments get the new purchase item title; every
            // new item, with itemId 0, opens the calculator with 0 right away.
            if (!isForSortAdjustment) {
                setTitle(StringIds.title_new_purchase_item)
            }
            // 電卓を開く。
            showCalculatorFragment(0)
        }
    }

    override fun finish() {
        super.finish()
        // Because this is in finish itself, every exit path, including dialogs, events and
        // activity results, plays the same close transition.
        overridePendingTransition(
            BoolIds.close_enter,
            BoolIds.close_exit,
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.purchase_item_menu, menu)
        // A new item has nothing to delete, so its delete entry is removed from the menu.
        if (itemId == 0L) {
            menu.removeItem(IdIds.action_delete)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Before the first state, both home and delete fall through to the default handling.
        val s = viewModel.state.value ?: return super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                // Home follows the back callback's calculator and loading checks but does not look
                // at the detail panel.
                if (!dismissCalculatorIfShown() && s.loading.not()) {
                    saveAndReturn()
                }
                // True is returned even when the press is ignored while loading, so the default up
                // navigation never runs.
                return true
            }

            IdIds.action_delete -> {
                if (!dismissCalculatorIfShown() && s.loading.not()) {
                    // Passes the adjustment flag as everything, editMode as enabled, and the
                    // deepest ancestor as the category; the view model decides whether to ask for
                    // confirmation.
                    viewModel.onClickDelete(
                        everything = s.adjustment,
                        enabled = s.editMode,
                        commodity = s.commodity,
                        category = s.categoryAncestors.lastOrNull(),
                    )
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * 戻るボタン時の終了と結果登録を行う。
     */
    private fun saveAndReturn() {
        // With no state the back action does nothing, and the activity stays open because the
        // callback consumed the press.
        val s = viewModel.state.value ?: return

        // Both kind and category id prefer the selected level-3 category over the deepest
        // ancestor; with no selection and ancestors [Food, Snacks] they are Snacks' kind and id.
        viewModel.onBackPressed(
            id = itemId,
            isNew = isForSortAdjustment,
            price = s.enrolledPrice.intValue,
            kind = s.selectedLevel3Category?.kind
                ?: s.categoryAncestors.lastOrNull()?.kind,
            categoryId = (s.selectedLevel3Category
                ?: s.categoryAncestors.lastOrNull())?.id,
            commodityId = s.commodity?.id,
            adjustment = s.adjustment,
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The whole current state is saved; if it is still null, onCreate finds nothing to restore
        // and starts normally.
        outState.putParcelable(BUNDLE_KEY_STATE, viewModel.state.value)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_CATEGORY_SELECT -> {
                // Both an OK result and a "category" extra are required; any other outcome,
                // including cancel, is reported through onBackFromCategorySelect.
                if (resultCode == Activity.RESULT_OK && data?.hasExtra("category") == true) {
                    // カテゴリ取得成功
                    val category =
                        data.getParcelableExtra<SpendingCategory>("category")
                    // If the extra exists but reads as null, neither setCategory nor
                    // onBackFromCategorySelect is called.
                    category?.let { viewModel.setCategory(it) }
                } else {
                    // カテゴリなし（キャンセルまたは未選択）
                    viewModel.onBackFromCategorySelect()
                }
            }

            REQUEST_CODE_COMMODITY_CHOOSE -> {
                // 商品選択Activityの戻り値処理
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The -1 default marks a missing index, so the list-selection branch below is
                    // skipped.
                    val position = data.getIntExtra("index", -1)
                    val barcode = data.getStringExtra("barcode")
                    // Without a barcode the reply is ignored; with one, "new" equal to 1 means
                    // registration, and otherwise a non-negative index chooses from the list.
                    if (barcode != null) {
                        // 選択または新規登録
                        val isNew = data.getIntExtra("new", 0)
                        if (isNew == 1) {
                            // 商品新規登録
                            viewModel.registerCommodityByChoice(barcode)
                        } else if (position >= 0) {
                            // リストから選択
                            viewModel.onChooseCommodity(barcode, position)
                        }
                    }
                }
            }

            REQUEST_CODE_CATEGORY_SELECT_FOR_ADJUSTMENT -> {
                // Only OK closes this screen with RESULT_OK; a cancelled adjustment selection
                // leaves it open and unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * The bottom sheet's first action closes the screen without saving.
     */
    override fun onFirstAction() = finish()

    override fun onSecondAction() {
        // The second action submits like the submit container, using the latest state's adjustment
        // flag and price, and is skipped when no state exists.
        val s = viewModel.state.value ?: return
        viewModel.onClickSubmit(itemId, s.adjustment, s.enrolledPrice.intValue)
    }

    private fun loadServiceData() {
        // The activity is passed as both of the first two arguments, together with the view
        // model's calculator.
        service.observe(
            this,
            this,
            viewModel.calculator,
        )
    }
    // endregion

    companion object {
        /** 商品選択Activity結果のリクエストコード */
        private const val REQUEST_CODE_COMMODITY_CHOOSE = 2

        /** 通常カテゴリ選択Activity結果のリクエストコード */
        private const val REQUEST_CODE_CATEGORY_SELECT = 1

        /** 調整用カテゴリ選択Activity結果のリクエストコード */
        private const val REQUEST_CODE_CATEGORY_SELECT_FOR_ADJUSTMENT = 4

        /** SavedState用のBundleキー */
        private const val BUNDLE_KEY_STATE = "state"
    }
}
