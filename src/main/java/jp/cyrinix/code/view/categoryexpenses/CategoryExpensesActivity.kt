/*
 * Shows one category's expenses from a start date, using intent extras that createIntent builds
 * and the lazy properties read back. onCreate sets up the toolbar, the ad views, the recycler and
 * two one-shot layout listeners, then asks the view model to load. Once the root has a size, each
 * state update is turned into rows: date headers between purchases, a placeholder first and an ad
 * rectangle last, or a lone divider when there are none. Tapping a row opens the edit screen for a
 * result, and a successful edit reloads the list and reports RESULT_OK to the caller.
 */
package jp.cyrinix.code.view.categoryexpenses

import app.ads2.AdUnit
import app.ads2.AdViewProvider
import app.ads2.MrecAdContainerManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import databinding.ColorPalette
import debugview.DebugViewHelper
import app.common.result.PermissionDialogController
import app.purchase.ui.AdRectangleItem
import app.purchase.ui.DateHeaderItem
import app.purchase.ui.DividerItem
import app.purchase.ui.PlaceholderItem
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.purchase.PrePurchaseEditActivityAlias
import recycler.AdapterItem
import recycler.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import summary.SummaryPurchaseItem
import resources.ResAnims as ResAnim
import resources.ResStrings
import app.categoryexpenses.CategoryExpensesViewModel

internal class CategoryExpensesActivity : AppCompatActivity() {
	private val navigator by inject<PermissionDialogController>()

	private lateinit var binding: ColorPalette

	private val viewModel by viewModel<CategoryExpensesViewModel>()
	private val adapter = ItemAdapter<AdapterItem>()
	private val startDate by lazy {
		// If the extra is missing this throws on first access, which happens in onCreate's load
		// call. A value of another type fails the cast.
		requireNotNull(intent.extras?.get("startDate")) as YMD
	}
	private val categoryOrigin by lazy {
		requireNotNull(intent.extras?.get("categoryOrigin")) as String
	}
	private val categoryId by lazy {
		// An absent extra gives 0, which is passed to the view model unchanged.
		intent.getLongExtra("categoryId", 0L)
	}
	private val summaryRepository by inject<MrecAdContainerManager>()
	private val chartRenderer by inject<AdViewProvider>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ColorPalette.inflate(layoutInflater)
		setContentView(binding.root)

		setSupportActionBar(binding.toolbar)
		supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
			setTitle(intent.getStringExtra("categoryName"))
		}
		DebugViewHelper.attachAppCompat(this)
		MaintenanceInterceptor.register(this, this)
		chartRenderer.bindLifecycle("CategoryExpensesActivity", this)
		summaryRepository.bindLifecycle(this, true)
		setupRecyclerView()
		// The listeners are registered before loading starts, but the state observer is only
		// attached inside the layout callback, so rows render after the root is measured.
		waitForChartLayout()
		waitForLayout()
		observeViewModel()
		viewModel.loadExpenses(startDate, categoryOrigin, categoryId)
	}

	private fun observeViewModel() {
		navigator.observe(this, this, viewModel.errorHelper)
		// Existing retry observers for this owner are cleared first, so a repeated call cannot
		// stack duplicate dialogs.
		viewModel.errorHelper.retry.removeObservers(this)
		viewModel.errorHelper.retry.observe(this, ::showConfirmDialog)

		// Dismissing the navigator's dialog closes this screen.
		navigator.listener = (object : PermissionDialogController.DialogListener {
			override fun onShown() {}

			override fun onDismissed() {
				finish()
			}
		})
	}

	private fun showConfirmDialog(required: Boolean) {
		AlertDialog.Builder(this).apply {
			setTitle(ResStrings.dialogTitle)
			setMessage(ResStrings.dialogMessage)
			setPositiveButton(ResStrings.retry) { dialog, _ ->
				onConfirmClick(dialog, 0)
			}
			setNegativeButton(ResStrings.cancel) { dialog, _ ->
				onCancelClick(dialog, 0)
			}
			// The dialog cannot be dismissed by back or an outside tap, so the user must either
			// retry or leave.
			setCancelable(false)
			create().show()
		}
	}

	private fun onConfirmClick(dialog: DialogInterface, which: Int) {
		viewModel.loadExpenses(startDate, categoryOrigin, categoryId)
	}

	private fun onCancelClick(dialog: DialogInterface, which: Int) {
		finish()
	}

	private fun setupRecyclerView() {
		binding.progress.setOnClickListener(::onViewClick)
		binding.recyclerView.apply {
			setHasFixedSize(true)
			(itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
			adapter = this@CategoryExpensesActivity.adapter
		}
	}

	// Empty listener so taps on the progress view are consumed
	private fun onViewClick(view: View) {
	}

	/**
	 * 各セル押下時のコールバック
	 */
	private fun startEditForResult(expenseId: Long) {
		val intent = Intent(this, PrePurchaseEditActivityAlias::class.java)
		intent.putExtra("expenseId", expenseId)
		@Suppress("DEPRECATION")
		startActivityForResult(intent, REQ_CODE_EDIT)
		overridePendingTransition(ResAnim.openEnter, ResAnim.openExit)
	}

	/**
	 * Every exit goes through here and gets the close animation: the up arrow, cancel, and the
	 * navigator's dismissal.
	 */
	override fun finish() {
		super.finish()
		overridePendingTransition(ResAnim.closeEnter, ResAnim.closeExit)
	}

	private fun waitForLayout() {
		binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				val layout = binding.root as ConstraintLayout
				// A zero-size root means layout has not finished yet. The listener stays
				// registered and tries again on the next pass.
				if (layout.width == 0 && layout.height == 0) {
					return
				}
				viewModel.state.observe(
					this@CategoryExpensesActivity,
					Observer { state ->
						binding.progress.isVisible = state.isLoading

						if (state.isLoading) {
							return@Observer
						}

						// Headers are added only when the date changes from the previous purchase.
						// For dates A, A, B the rows are: placeholder, header(0, A), item, item,
						// header(1, B), item, ad. A date that reappears later gets a new header.
						val items = mutableListOf<AdapterItem>().apply {
							var returnDayIndex = 0
							var preDate: org.threeten.bp.LocalDate? = null
							if (state.purchases.isNotEmpty()) {
								add(PlaceholderItem())

								state.purchases.forEach {
									if (it.purchasedOn != preDate) {
										add(DateHeaderItem(returnDayIndex, it.purchasedOn))
										returnDayIndex++
										preDate = it.purchasedOn
									}
									add(SummaryPurchaseItem(it) { element -> startEditForResult(element.expenseId) })
								}
								add(AdRectangleItem(summaryRepository))
							} else {
								// 空の場合にListの代わりに表示する情報
								add(DividerItem())
							}
						}
						adapter.setItems(items)
					})
				//一度行った処理は、リスナーを破棄する
				binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
			}
		})
	}

	private fun waitForChartLayout() {
		binding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				val container = binding.adContainer
				// This checks the root's size rather than the container's before measuring.
				if (binding.root.width == 0 && binding.root.height == 0) {
					return
				}

				val context = container.context
				val density = container.resources.displayMetrics.density
				// Sizes are converted between pixels and dp. For example, 1080 px at density 3.0
				// is 360 dp. The height measured in dp is scaled back to pixels for the layout
				// params.
				val widthDp = (container.width / density).toInt()
				val heightDp = chartRenderer.measure(context, widthDp)
				val layoutParams = container.layoutParams
				layoutParams.height = (heightDp * density).toInt()
				container.requestLayout()

				// If createView returns null, nothing is added. The listener is removed either
				// way, so this runs once.
				chartRenderer.createView(context, widthDp, AdUnit.HOUSEHOLD)?.let(binding.adContainer::addView)
				binding.adContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
			}
		})
	}

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only a successful edit reloads the list and passes RESULT_OK on, so the caller can
		// refresh as well.
		if (requestCode == REQ_CODE_EDIT && resultCode == RESULT_OK) {
			viewModel.loadExpenses(startDate, categoryOrigin, categoryId)
			setResult(RESULT_OK)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				finish()
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}

	companion object {
		private const val REQ_CODE_EDIT = 1

		/**
		 * The extra keys must match the ones the lazy properties and onCreate read. categoryName
		 * becomes the toolbar title.
		 */
		fun createIntent(
			context: Context,
			categoryName: String,
			startDate: YMD,
			categoryOrigin: String,
			categoryId: Long
		): Intent {
			return Intent(context, CategoryExpensesActivity::class.java).apply {
				putExtra("startDate", startDate)
				putExtra("categoryName", categoryName)
				putExtra("categoryOrigin", categoryOrigin)
				putExtra("categoryId", categoryId)
			}
		}
	}
}
