/*
 * Lets the user pick several purchase items from a list and assign one spending category to all of
 * them at once. Each state emission from the view model redraws the screen: the rows, the
 * select/deselect-all toggle, whether the category button is enabled and the progress overlay. The
 * category button opens a picker for a result. The returned category and the current selection go
 * to the view model, and a success effect closes the screen, returning the ids and the category.
 * The selection survives recreation through the saved-state bundle.
 */
package jp.cyrinix.code.view.categorycollectiveupdate

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SimpleItemAnimator
import app.search2.CategoryPathFormatter
import app.categoryupdate.CategoryCollectiveUpdateState
import app.categoryupdate.CategoryCollectiveUpdateViewModel
import app.categoryupdate.CategoryUpdateEffect
import app.ui.binding2.ActivityBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.view.categoryselect.CategorySelectActivityAlias
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import recycler.AdapterItem
import recycler.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.purchase.ui.PurchaseItemRow
import res.AnimIds
import app.res.StringIds

class CategoryCollectiveUpdateActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBinding
    private val viewModel: CategoryCollectiveUpdateViewModel by viewModel()
    private val adapter = ItemAdapter<AdapterItem>()

    /**
     * Enabled from construction, so system back always goes through finishScreen and plays the
     * close animation instead of the default finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)
        setupRecyclerView()
        setupClickListeners()
        observeState()
        observeResults()

        // Saved ids are applied only after viewModel.onCreate(), so they land on whatever that
        // call sets up; on a first launch the bundle is null and nothing is restored.
        viewModel.onCreate()

        savedInstanceState?.getLongArray("selectedIds")
            ?.toSet()
            ?.let { viewModel.updateSelection(it) }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)

        val itemAnimator = binding.recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turning off change animations stops rows from cross-fading each time a selection
            // toggle rebinds them.
            itemAnimator.supportsChangeAnimations = false
        }

        binding.recyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.categoryButton.setOnClickListener {
            openCategorySelect()
        }
        // Consumes clicks so they don't reach the views under the progress overlay.
        binding.progress.setOnClickListener { _ -> }
    }

    private fun openCategorySelect() {
        @Suppress("DEPRECATION")
        startActivityForResult(
            CategorySelectActivityAlias.createIntent(
                context = this,
                shouldShowLv3History = true,
                isFromGartaNiaPage = true
            ),
            REQUEST_CATEGORY_SELECT
        )
        @Suppress("DEPRECATION")
        overridePendingTransition(AnimIds.openEnter, AnimIds.openExit)
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from other requests, cancelled picks and results without a "category" extra are
        // ignored, leaving the selection unchanged.
        if (requestCode != REQUEST_CATEGORY_SELECT || resultCode != RESULT_OK || data == null ||
            !data.hasExtra("category")
        ) {
            return
        }

        // An extra that cannot be read as a SpendingCategory also ends here without assigning.
        val category = data.getParcelableExtra<SpendingCategory>("category")
            ?: return
        // If the state has not emitted yet, an empty set is passed as the selection.
        val selectedIds = viewModel.state.value?.selectedIds ?: emptySet()
        viewModel.assignCategory(selectedIds, category)
    }

    private fun observeState() {
        viewModel.state.observe(this) {
            render(it)
        }
    }

    private fun render(state: CategoryCollectiveUpdateState) {
        // The click listener is set again on every render, so the toggle always performs the
        // opposite of the current isAllSelected flag.
        if (state.isAllSelected) {
            binding.toggleSelectionButton.setOnClickListener { viewModel.deselectAll() }
            binding.toggleSelectionText.setText(StringIds.deselectAll)
        } else {
            binding.toggleSelectionButton.setOnClickListener { viewModel.selectAll() }
            binding.toggleSelectionText.setText(StringIds.selectAll)
        }

        // The whole list is replaced on every emission. Each row's isSelected is captured at
        // render time, so a tap on a selected row unselects it and a tap on an unselected row
        // selects it, based on the last render.
        adapter.setItems(
            state.items.map { detail ->
                val isSelected = state.selectedIds.contains(detail.item.id)
                PurchaseItemRow(
                    detail.item,
                    detail.categoryForIcon,
                    CategoryPathFormatter.format(this, detail.categoryAncestors, false),
                    isSelected,
                    false,
                    true
                ) { id: Long ->
                    // Tapping a row toggles its selection.
                    if (isSelected) {
                        viewModel.unselectItem(id)
                    } else {
                        viewModel.selectItem(id)
                    }
                }
            }
        )

        binding.categoryButton.isEnabled = state.isAssignEnabled
        binding.progress.isVisible = state.isLoading
    }

    private fun observeResults() {
        viewModel.effects.observe(this) { result ->
            when (result) {
                is CategoryUpdateEffect.Success -> {
                    // The ids go out as a long array under "selectedIds" and the category under
                    // "category". Effects other than Success are ignored.
                    val data = android.content.Intent().apply {
                        putExtra("selectedIds", result.ids.toLongArray())
                        putExtra("category", result.category)
                    }
                    setResult(RESULT_OK, data)
                    finish()
                }

                else -> {}
            }
        }
    }

    private fun finishScreen() {
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(AnimIds.closeEnter, AnimIds.closeExit)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved while the state has no value, so onCreate then finds no "selectedIds"
        // key.
        viewModel.state.value?.selectedIds?.let {
            outState.putLongArray("selectedIds", it.toLongArray())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishScreen()
            return true
        }
        // Returning false leaves any other menu item unhandled by this screen.
        return false
    }

    companion object {
        /**
         * Used both to launch the picker and to filter results in onActivityResult; the two must
         * stay equal.
         */
        private const val REQUEST_CATEGORY_SELECT = 1
    }
}
