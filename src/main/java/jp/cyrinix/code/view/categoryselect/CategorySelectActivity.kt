/*
 * Shows the spending categories so the user can pick one, and returns the pick to the caller as an
 * activity result. Launch flags are read lazily from the intent extras and shape the screen. Each
 * update of the view model's state LiveData is rebuilt into adapter rows. Its effects LiveData
 * drives navigation: a level-3 picker, a purchase-item screen for sort adjustment, or finishing
 * with the category. Row clicks go back into the view model. Closed parent-category ids are kept
 * across recreation through the saved instance state.
 */
package jp.cyrinix.code.view.categoryselect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.SimpleItemAnimator
import app.android.requireValue
import app.categorysetting.createCategorySettingIntent
import app.category.items.DividerItem
import app.category.items.PlaceholderItem
import app.category.items.SpendingCategoryItem
import app.category.items.ToggleItem
import app.categoryselect.CategorySelectEvent
import app.categoryselect.CategorySelectViewModel
import app.purchase.ui.HistoryCategoryItem
import app.purchase.ui.SpacerItem
import app.purchase.ui.SpendingCategoryChildItem
import app.res.R
import app.search2.CategoryPathFormatter
import app.ui.binding2.CategorySelectBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.view.categorysetting.CategorySettingCallParam
import jp.cyrinix.code.view.lv3categoryselect.Lv3CategorySelectActivity
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.purchaseitem.PurchaseItemActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.items.ButtonItem
import recycler.ItemAdapter
import recycler.AdapterItem

class CategorySelectActivity : AppCompatActivity() {
    companion object

    private lateinit var binding: CategorySelectBinding

    private lateinit var adapter: ItemAdapter<AdapterItem>

    private val viewModel: CategorySelectViewModel by viewModel()

    /**
     * Each flag is read on first access. A missing extra makes requireNotNull throw, and a
     * non-Boolean value fails the cast.
     */
    private val shouldShowLv3History: Boolean by lazy {
        requireNotNull(intent.extras?.get("shouldShowLv3History")) as Boolean
    }

    private val isFromGartaNiaPage: Boolean by lazy {
        requireNotNull(intent.extras?.get("fromGartaNiaPage")) as Boolean
    }

    private val forNewNonItemCreate: Boolean by lazy {
        requireNotNull(intent.extras?.get("forNewNonItemCreate")) as Boolean
    }

    private val forSortAdjustment: Boolean by lazy {
        requireNotNull(intent.extras?.get("forSortAdjustment")) as Boolean
    }

    private val needsSelectLv3Category: Boolean by lazy {
        requireNotNull(intent.extras?.get("needsSelectLv3Category")) as Boolean
    }

    private val enableHistory: Boolean by lazy {
        requireNotNull(intent.extras?.get("enableHistory")) as Boolean
    }

    /**
     * The callback is enabled from the start, so system back always goes through finishFromBack
     * and gets the same exit animation as the toolbar's up arrow.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishFromBack()
        }
    }

    private fun finishFromBack() {
        finish()
        overridePendingTransition(R.anim.scroll_out, R.anim.none)
    }

    /**
     * Each effect type maps to exactly one navigation step below.
     */
    private fun observeEvents() {
        viewModel.effects.observe(this) { event ->
            when (event) {
                is CategorySelectEvent.CallLv3CategorySelectActivity -> launchLv3CategorySelect(event.category)
                is CategorySelectEvent.CallPurchaseItemForSortAdjustment -> launchPurchaseItemForSortAdjustment(event.category)
                is CategorySelectEvent.FinishWithCategory -> finishWithCategory(event.category)
            }
        }
    }

    private fun observeState() {
        viewModel.state.observe(this) { state ->
            if (state.isLoaded && !state.isLoading) {
                val items = mutableListOf<AdapterItem>()
                if (!isFromGartaNiaPage) {
                    // The leading spacer is left out when the screen was opened with the
                    // fromGartaNiaPage flag.
                    items.add(SpacerItem())
                }
                if (state.isHistoryEnabled) {
                    // The view model receives the negation of the value the toggle reports, so a
                    // report of true leads to setHistoryOpened(false).
                    items.add(ToggleItem(state.isHistoryOpened) { isOpened ->
                        viewModel.setHistoryOpened(!isOpened)
                    })
                }
                if (state.isHistoryEnabled && state.isHistoryOpened) {
                    // When history is shown but empty, a single placeholder row stands in for the
                    // entries.
                    if (state.histories.isNotEmpty()) {
                        items.addAll(state.histories.map { history ->
                            if (shouldShowLv3History) {
                                HistoryCategoryItem(
                                    history.title,
                                    CategoryPathFormatter.format(this@CategorySelectActivity, history.path, false),
                                    onClick = { onCategorySelected(history.category) }
                                )
                            } else {
                                SpendingCategoryItem(history.category, false, false) {
                                    onCategorySelected(history.category)
                                }
                            }
                        })
                    } else {
                        items.add(PlaceholderItem())
                    }
                }
                items.add(DividerItem())
                for (category in state.categories) {
                    val isOpened = state.isOpened(category)
                    // Parent clicks hand the current closedCategoryIds and forSortAdjustment to
                    // the view model instead of toggling rows here, so the outcome is left to the
                    // view model.
                    items.add(SpendingCategoryItem(category, true, isOpened) {
                        viewModel.onParentCategoryClicked(category, state.closedCategoryIds, forSortAdjustment)
                    })
                    // Opened parent categories list their children right below them
                    if (isOpened) {
                        category.children.map { child ->
                            items.add(SpendingCategoryChildItem(child) { onCategorySelected(child) })
                        }
                    }
                }
                // The settings button is always the last row, after every category.
                items.add(ButtonItem(R.string.category_setting) { openCategorySettings() })
                // The whole list is replaced on each qualifying state update.
                adapter.setItems(items)
            }
        }
    }

    private fun setupRecyclerView() {
        // The message is shown for any of three flags, but its text is replaced only for sort
        // adjustment. Otherwise the layout's own text stays.
        binding.topMessage.visibility =
            if (isFromGartaNiaPage || forNewNonItemCreate || forSortAdjustment) View.VISIBLE
            else View.GONE
        if (forSortAdjustment) {
            binding.topMessage.setText(R.string.category_select_sort_adjustment_message)
        }

        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding.recyclerView.setHasFixedSize(true)
        // The adapter must exist before observeState runs, because the state observer calls
        // adapter.setItems.
        adapter = ItemAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun openCategorySettings() {
        createCategorySettingIntent(this, CategorySettingCallParam).let(::startActivity)
    }

    private fun launchLv3CategorySelect(category: SpendingCategory) {
        val intent = Lv3CategorySelectActivity.createIntent(this, category.id)
        // Request code 2 is matched in onActivityResult, which reads selectedLv3Category from the
        // returned data.
        startActivityForResult(intent, 2)
        overridePendingTransition(R.anim.slide_screen_in, R.anim.fade_screen_out)
    }

    private fun launchPurchaseItemForSortAdjustment(category: SpendingCategory) {
        val intent = Intent(this@CategorySelectActivity, PurchaseItemActivity::class.java)
        intent.putExtra("newNonItemCategory", category)
        intent.putExtra("forSortAdjustment", true)
        // Request code 1 makes onActivityResult pass on whatever result this screen gets back, and
        // then close.
        startActivityForResult(intent, 1)
        overridePendingTransition(R.anim.slide_screen_in, R.anim.fade_screen_out)
    }

    /**
     * The caller reads the pick under the key "category" with RESULT_OK. The exit animation
     * depends on which flow opened the screen.
     */
    private fun finishWithCategory(category: SpendingCategory) {
        val extra = Intent()
        extra.putExtra("category", category)
        setResult(Activity.RESULT_OK, extra)
        finish()
        if (isFromGartaNiaPage) {
            overridePendingTransition(R.anim.slide_screen_in, R.anim.fade_screen_out)
        } else {
            overridePendingTransition(R.anim.scroll_out, R.anim.none)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CategorySelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        DebugViewHelper.attachAppCompat(this@CategorySelectActivity)
        MaintenanceInterceptor.attachToLifecycle(this@CategorySelectActivity, this@CategorySelectActivity)
        // The adapter is set up before the observers, and the observers before viewModel.onCreate,
        // so state and effects produced during startup reach this screen.
        setupRecyclerView()
        observeState()
        observeEvents()

        // This is null on first launch. On recreation it holds the ids saved in
        // onSaveInstanceState.
        val restoredIds = savedInstanceState?.getLongArray("closedCategoryIds")
        viewModel.onCreate(enableHistory, shouldShowLv3History, restoredIds)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow is handled exactly like system back.
            android.R.id.home -> {
                finishFromBack()
                return true
            }
            else -> Unit
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onCategorySelected(category: SpendingCategory) {
        // Every leaf or history selection goes through the view model with both flags. Any
        // resulting navigation arrives through the effects observed in observeEvents.
        viewModel.handleHistoryAndLv2Category(
            category = category,
            needsSelectLv3Category = needsSelectLv3Category,
            forSortAdjustment = forSortAdjustment
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The sort-adjustment result code is forwarded without data, including cancellation, and
        // this screen always closes.
        if (requestCode == 1) {
            setResult(resultCode)
            finish()
            return
        }
        // A cancelled or data-less level-3 pick leaves this screen open so the user can choose
        // again.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            data.getParcelableExtra<SpendingCategory>("selectedLv3Category")?.let {
                finishWithCategory(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Closed ids are saved so that onCreate can hand them back to the view model after
        // recreation.
        outState.putLongArray(
            "closedCategoryIds",
            viewModel.state.requireValue().closedCategoryIds.toLongArray()
        )
        super.onSaveInstanceState(outState)
    }

}
