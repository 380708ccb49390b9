/*
 * Shows the incomes that start from a date passed in the launching intent, grouped under date
 * headers, with an ad rectangle after the list and a sized ad banner in the top panel. onCreate
 * attaches the adapter, sets up the banner and the observers, and then asks the view model to
 * load. View model state is observed only after the root gets a nonzero size. Each state is
 * rebuilt into a flat adapter list. Tapping an income opens an editor for a result. A successful
 * edit clears summaries, reloads from the same date, and sets this screen's own result to OK.
 */
package jp.cyrinix.code.view.incomes

import org.threeten.bp.LocalDate
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads2.AdUnit
import app.ads2.AdViewProvider
import app.ads2.MrecAdContainerManager
import app.calendar.databinding.FrameListBinding
import app.common.result.PermissionDialogController
import app.income.IncomeItem
import app.purchase.ui.AdRectangleItem
import app.purchase.ui.DateHeaderItem
import app.purchase.ui.DividerItem
import app.purchase.ui.PlaceholderItem
import debugview.DebugViewHelper
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.view.household.PelraRioV2ActivityAlias
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.ResAnims
import resources.ResStrings
import viewmodel.incomes.IncomesState
import viewmodel.incomes.IncomesViewModel
import recycler.AdapterItem
import recycler.ItemAdapter

class IncomesActivity : AppCompatActivity() {

    companion object {

        /**
         * The YMD goes under the "from" key, which fromDate reads back, so both places must use
         * the same key.
         */
        fun createIntent(context: Context, from: YMD): Intent {
            return Intent(context, IncomesActivity::class.java).apply {
                putExtra("from", from)
            }
        }
    }

    private lateinit var binding: FrameListBinding

    private val viewModel: IncomesViewModel by viewModel()

    private val alertHelper: PermissionDialogController by inject()

    private val adapter = ItemAdapter<AdapterItem>()

    /**
     * Read once, on first use. requireNotNull throws if the extra is missing, and the cast fails
     * if the extra is not a YMD. Every load turns its year, month and day into a LocalDate.
     */
    private val fromDate by lazy { requireNotNull(intent.extras?.get("from")) as YMD }

    private val layoutCalculator: AdViewProvider by inject()

    private val stateTracker: MrecAdContainerManager by inject()

    /**
     * Every exit goes through here: the up button, the retry dialog's cancel, and dismissing the
     * permission dialog. So each one plays the close animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(ResAnims.closeEnter, ResAnims.closeExit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches openEditor; other results are ignored. Setting RESULT_OK here
        // means this activity's own caller also gets OK when it finishes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            viewModel.clearSummaries()
            viewModel.load(LocalDate.of(fromDate.year, fromDate.month, fromDate.day))
            setResult(RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FrameListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        layoutCalculator.bindLifecycle("IncomesActivity", this)
        stateTracker.bindLifecycle(this, true)

        // The adapter is attached before anything can render, and the load starts last. State is
        // not observed here; the root layout listener starts observing it.
        setupRecyclerView()
        setupHouseholdView()
        setupRootLayoutListener()
        setupObservers()

        viewModel.load(LocalDate.of(fromDate.year, fromDate.month, fromDate.day))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupObservers() {
        // Observe Errors
        alertHelper.observe(this, this, viewModel.errorHandler)
        // Existing retry observers for this owner are removed first, so handlers do not stack and
        // one emission shows only one dialog.
        viewModel.errorHandler.retry
            .removeObservers(this)
        viewModel.errorHandler.retry
            .observe(this) { showConfirmDialog(it) }
        // Dismissing the controller's dialog closes the whole screen.
        alertHelper.listener = (object : PermissionDialogController.DialogListener {
            override fun onShown() {}
            override fun onDismissed() {
                finish()
            }
        })
    }

    /**
     * The dialog is not cancelable, so it can only be closed with Retry, which reloads from the
     * same start date, or Cancel, which finishes.
     */
    private fun showConfirmDialog(arg: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(ResStrings.loadErrorTitle)
        builder.setMessage(ResStrings.loadErrorMessage)
        builder.setPositiveButton(ResStrings.retry) { dlg: DialogInterface, which: Int -> onConfirmDate(dlg, which) }
        builder.setNegativeButton(ResStrings.cancel) { dlg: DialogInterface, which: Int -> onCancelDate(dlg, which) }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
    }

    private fun onConfirmDate(dlg: DialogInterface, which: Int) {
        viewModel.load(LocalDate.of(fromDate.year, fromDate.month, fromDate.day))
    }

    private fun onCancelDate(dlg: DialogInterface, which: Int) {
        finish()
    }

    private fun setupRootLayoutListener() {
        val root = binding.root
        root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                root as ConstraintLayout
                // A first layout pass can report 0×0. The listener stays registered until a real
                // size arrives. It then starts observing state once and removes itself, so later
                // layouts do not add more observers.
                if (binding.root.width == 0 && binding.root.height == 0) {
                    return
                }

                viewModel.state.observe(this@IncomesActivity) { state ->
                    renderState(state)
                }

                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun renderState(state: IncomesState) {

        // progressの表示制御
        binding.bottomPanel.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        // Example: incomes dated A, A, B give Placeholder, Header(0, A), Income, Income, Header(1,
        // B), Income, AdRectangle. An empty list gives only a DividerItem.
        val items = mutableListOf<AdapterItem>()

        //title
        supportActionBar?.setTitle(
            if (state.isLoading) getString(ResStrings.loading)
            else getString(
                ResStrings.incomesCount,
                state.incomes.size
            )
        )

        // income items
        if (state.incomes.isNotEmpty()) {
            items.add(PlaceholderItem())

            var headerIndex = 0
            var last: YMD? = null
            state.incomes
                .forEach {

                    // Only neighbouring dates are compared, so there is one header per day only if
                    // the incomes arrive grouped by date.
                    if (it.date != last) {
                        items.add(
                            DateHeaderItem(
                                headerIndex++,
                                LocalDate.of(it.date.year, it.date.month, it.date.day)
                            )
                        )
                        last = it.date
                    }

                    items.add(
                        IncomeItem(
                            it,
                            onClick = { id ->
                                openEditor(id)
                            }
                        )
                    )

                }

            items.add(
                AdRectangleItem(stateTracker)
            )
        } else {
            items.add(DividerItem())
        }

        // The whole list is replaced on every state.
        adapter.setItems(items)

    }

    private fun openEditor(id: Long) {
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(
            PelraRioV2ActivityAlias.createIntent(this, id),
            1
        )
        overridePendingTransition(ResAnims.openEnter, ResAnims.openExit)
    }

    // Consumes taps on the progress overlay
    private fun onAddClicked(view: View) {
    }

    private fun setupHouseholdView() {
        //広告の描画
        val panel = binding.topPanel
        panel.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                panel as FrameLayout
                // 初回レイアウトパスで0になることがあるのでガード（任意）
                if (binding.root.width == 0 && binding.root.height == 0) {
                    return
                }

                val context: Context = panel.context
                val displayMetrics = panel.resources.displayMetrics
                val density = displayMetrics.density

                // --- 1. 使用可能な幅を計算 (dp単位) ---
                val availableWidthDp = (panel.width / density).toInt()


                // The width passed in is in dp, and the measured height is scaled by density to
                // get pixels. Example: a 1080 px panel at density 2.625 is 411 dp. A height of 60
                // gives 157 px, because 157.5 is truncated.
                val height =
                    layoutCalculator.measure(context, availableWidthDp)

                panel.layoutParams.height = (height * density).toInt()
                panel.requestLayout()

                // --- 4. 動的にAdViewを生成 ---
                val adView = layoutCalculator.createView(
                    context, availableWidthDp,
                    AdUnit.HOUSEHOLD,
                )

                // If no view is created, the panel keeps its new height but stays empty.
                adView?.let {
                    panel.addView(it)
                }

                // The listener is removed after the first sized pass, so only one ad view is ever
                // added.
                panel.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun setupRecyclerView() {
        // Setting a click listener makes the panel clickable. While it is visible during loading,
        // it takes touches instead of the list behind it.
        binding.bottomPanel.setOnClickListener {
            onAddClicked(it)
        }
        binding.list.setHasFixedSize(true)
        (binding.list.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)

        // This is the same adapter instance that renderState fills through setItems.
        binding.list.adapter = adapter
    }

}
