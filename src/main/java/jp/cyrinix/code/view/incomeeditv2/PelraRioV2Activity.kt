/*
 * An activity screen for adding or editing one income entry. It reads an income id and an optional
 * start day from the launching intent, then asks the view model to either restore saved form
 * fields or load fresh data. Each idle state is rendered as a list of form items, and one-off
 * effects from the view model open dialogs, hide the keyboard, show a date picker or finish with a
 * result. A calculator fragment is laid over the screen for price entry. Its value stream feeds
 * the view model, and its equals and clear events remove it again.
 */
package jp.cyrinix.code.view.incomeeditv2

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SimpleItemAnimator
import app.calendar.databinding.DetailToolbarBinding
import app.common.result.PermissionDialogController
import app.dialog.AlertDialogHelper
import app.theme.CalculatorFragment
import app.ui.item.CalculatorPriceItem
import app.ui.item.DateItem
import app.ui.item.EmptyItem
import app.ui.item.IncomeCategorySpinnerItem
import app.ui.item.MemoItem
import debugview.DebugViewHelper
import income.edit.PelraRioState.LoadingStatus
import income.edit.PelraRioViewModel
import income.edit.SubscriptionEditEffect
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.income.Income
import jp.cyrinix.code.model.now
import jp.cyrinix.code.presenter.CalculatorViewModel
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import recycler.AdapterItem
import recycler.ItemAdapter
import recycler.AdapterItem as BindingItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.ErrorText
import res.ResIds
import res.ResMenus
import res.ResStrings
import res.TransitionAnims

class PelraRioV2Activity : AppCompatActivity() {

    companion object {
        /**
         * Intent keys. When the id extra is absent it reads as 0, which onCreate and
         * onCreateOptionsMenu treat as adding a new income.
         */
        private const val EXTRA_INCOME_ID = "id"
        private const val EXTRA_INITIAL_DAY = "initialDay"
    }

    private lateinit var binding: DetailToolbarBinding
    /**
     * Lazy, so the intent is read on first use after the activity is attached rather than at
     * construction.
     */
    private val incomeId by lazy { intent.getLongExtra(EXTRA_INCOME_ID, 0) }
    /**
     * Null when the extra is absent. finish uses it to pick the close animation, and onCreate
     * falls back to now() for the load.
     */
    val initialDay by lazy { intent.getParcelableExtra(EXTRA_INITIAL_DAY) as YMD? }

    private val viewModel: PelraRioViewModel by viewModel()
    /**
     * Calculator view model whose value stream and equals/clear events are consumed in
     * observeCalculatorFlags.
     */
    private val presenter: CalculatorViewModel by viewModel()

    /**
     * One adapter instance is kept for the activity's lifetime. setupViews attaches it, and
     * observeState replaces all of its items on each idle state that has showContent set.
     */
    private val adapter = ItemAdapter<AdapterItem>()

    /**
     * Enabled from creation. Back first removes an open calculator fragment. Only when none was
     * open does it finish, and back is ignored while status is PROCESSING.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!closeCalculatorFragment()) {
                if (viewModel.state.value?.status != LoadingStatus.PROCESSING) {
                    finish()
                }
            }
        }
    }

    private val navigator: PermissionDialogController by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DetailToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // An id of 0 selects the new-income title and subtitle; any other id selects the detail
        // wording.
        if (incomeId == 0L) {
            supportActionBar?.setTitle(ResStrings.calendar_add_income)
            binding.subtitle.setText(ResStrings.edit_income_new_subtitle)
        } else {
            supportActionBar?.setTitle(ResStrings.income_detail_title)
            binding.subtitle.setText(ResStrings.edit_income_detail_subtitle)
        }
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)

        // Views and observers are wired before the load or restore below is triggered.
        setupViews()
        observeState()
        observeEffects()
        observeDependencies()
        observeCalculatorFlags()

        // Short-circuits on a fresh start, so restore runs only on recreation. Missing bundle
        // entries fall back to price 0, category id 0 (the getLong default), today's date and an
        // empty memo; previousDate may be null. If restore returns null, the code falls through to
        // a normal load.
        if (savedInstanceState == null || viewModel.restore(
                savedInstanceState.getParcelable("price") ?: CalculatorValue(0),
                savedInstanceState.getLong("selectedIncomeCategoryId"),
                savedInstanceState.getParcelable("date") ?: now(),
                savedInstanceState.getString("memo", ""),
                savedInstanceState.getParcelable("previousDate"),
            ) == null
        ) {
            // Uses initialDay when given, otherwise today.
            viewModel.load(incomeId, initialDay ?: now())
        }
    }

    private fun observeState() {
        // LOADING shows leftPanel and hides content, PROCESSING does the reverse, and NOTHING
        // hides both and renders the form.
        viewModel.state.observe(this) { state ->
            when (state.status) {
                LoadingStatus.LOADING -> {
                    binding.leftPanel.isVisible = true
                    binding.content.isVisible = false
                }
                LoadingStatus.PROCESSING -> {
                    binding.leftPanel.isVisible = false
                    binding.content.isVisible = true
                }
                LoadingStatus.NOTHING -> {
                    binding.leftPanel.isVisible = false
                    binding.content.isVisible = false
                    // When showContent is false, the adapter keeps whatever items it already held.
                    if (state.showContent) {
                        val items = mutableListOf<BindingItem>()
                        // The order of the items fixes the on-screen order: the empty item first,
                        // then price, category, date and memo.
                        items.add(EmptyItem())
                        items.add(
                            CalculatorPriceItem(state.price) { price ->
                                showCalculatorFragment(price.toInt())
                            }
                        )
                        items.add(
                            IncomeCategorySpinnerItem(
                                selectedId = state.selectedIncomeCategoryId,
                                incomeCategories = state.categories,
                                onItemSelected = viewModel::setCategoryId,
                            )
                        )
                        items.add(
                            DateItem(
                                state.date,
                                viewModel::emitDateAction
                            )
                        )
                        items.add(
                            MemoItem(
                                state.memo,
                                viewModel::setMemo
                            )
                        )
                        adapter.setItems(items)
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding.leftPanel.setOnClickListener {
            // 背面へのイベント通知を無効化する
        }
        binding.content.setOnClickListener {
            // 背面へのイベント通知を無効化する
        }

        // Clicking the emptyState view submits the form through saveChanges.
        binding.emptyState.setOnClickListener {
            saveChanges()
        }

        val list = binding.list
        with(list) {
            // Change animations are turned off so that rebinding after setItems does not
            // cross-fade.
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.let { it.setSupportsChangeAnimations(false) }
            adapter = this@PelraRioV2Activity.adapter
        }
    }

    private fun observeEffects() {
        // Effects are one-off events. Each branch maps an effect to a dialog, a keyboard hide, a
        // picker or a finish-with-result.
        viewModel.effects.observe(this) { effect ->
            when (effect) {
                is SubscriptionEditEffect.Confirm -> showSaveDialog()
                is SubscriptionEditEffect.Reset -> hideKeyboard()
                is SubscriptionEditEffect.ShowDatePickerDialog -> {
                    showDatePicker(effect.date, effect.maxDate)
                }

                // Save shows the retry dialog, whose positive button calls deleteIncome again; its
                // negative button does nothing.
                SubscriptionEditEffect.Save -> showTwoButtonDialog(
                    positive = this@PelraRioV2Activity::deleteIncome,
                    negative = {},
                )

                is SubscriptionEditEffect.Close -> showErrorDialog()
                SubscriptionEditEffect.Delete2 -> hideKeyboard()
                // Dismiss returns the current income under the key "deletedIncome" and finishes;
                // Retry below does the same under "savedIncome".
                SubscriptionEditEffect.Dismiss -> returnIncomeResult("deletedIncome")
                // Done shows the retry dialog, whose positive button calls saveChanges again.
                SubscriptionEditEffect.Done -> showTwoButtonDialog(
                    positive = this@PelraRioV2Activity::saveChanges,
                    negative = {},
                )

                SubscriptionEditEffect.Retry -> returnIncomeResult("savedIncome")
                // Retrying reloads the same id with today's date, not initialDay, while cancelling
                // finishes. RestoreNetworkError below works the same way, but retrying re-runs
                // restore with the field values carried by the effect.
                SubscriptionEditEffect.Cancel -> showTwoButtonDialog(
                    positive = {
                        viewModel.load(incomeId, now())
                    },
                    negative = this@PelraRioV2Activity::finish,
                )

                is SubscriptionEditEffect.RestoreNetworkError -> showTwoButtonDialog(
                    positive = {
                        viewModel.restore(
                            effect.price,
                            effect.selectedIncomeCategoryId,
                            effect.date,
                            effect.memo,
                            effect.previousDate,
                        )
                    },
                    negative = this@PelraRioV2Activity::finish,
                )
                // The effect class also has effects this view model never publishes.
                else -> Unit
            }
        }
    }

    private fun observeDependencies() {
        // Routes the view model's error handler through the navigator and registers this activity
        // for its error and message events. Any navigator dialog being dismissed finishes the
        // activity.
        navigator.observe(this, this, viewModel.getErrorHandler())
        viewModel.getErrorHandler().errorEvent.register(this)
        viewModel.getErrorHandler().messageEvent.register(this)
        navigator.listener = (object : PermissionDialogController.DialogListener {
            override fun onDismissed() {
                finish()
            }

            override fun onShown() {
                // noop
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A new income gets no menu, so the delete item exists only when an existing income is
        // edited.
        if (incomeId == 0L) {
            return super.onCreateOptionsMenu(menu)
        }

        menuInflater.inflate(ResMenus.edit_income__edit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when {
            id == android.R.id.home -> {
                finish()
                return true
            }

            id == ResIds.delete -> {
                // A null state consumes the click silently, and the delete dialog opens only when
                // status is NOTHING.
                val state = viewModel.state.value ?: return true
                if (state.status == LoadingStatus.NOTHING) {
                    showDeleteDialog()
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the form fields are saved. Categories and status are rebuilt by restore or load on
        // recreation.
        viewModel.state.value.let { state ->
            if (state != null) {
                outState.putParcelable("price", state.price)
                outState.putLong("selectedIncomeCategoryId", state.selectedIncomeCategoryId)
                outState.putParcelable("date", state.date)
                outState.putString("memo", state.memo)
                outState.putParcelable("previousDate", state.previousDate)
            }
        }
        super.onSaveInstanceState(outState)
    }

    private fun hideKeyboard() {
        val view = this.currentFocus
        // Both the focused view and its window token must exist before the soft keyboard can be
        // hidden.
        if (view != null && view.windowToken != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun saveChanges() {
        // Returns silently when no state has been published yet. The price's intValue is passed as
        // the selectedIndex argument, along with the other form fields and previousDate.
        val target = this.viewModel.state.value ?: return
        this.viewModel.submit(
            id = this.incomeId,
            selectedIndex = target.price.intValue,
            categoryId = target.selectedIncomeCategoryId,
            date = target.date,
            memo = target.memo,
            previousDate = target.previousDate,
        )
    }

    private fun deleteIncome() {
        val state = this.viewModel.state.value ?: return
        // Deletion sends only the id and the current date from state.
        this.viewModel.delete(
            id = this.incomeId,
            date = state.date
        )
    }

    /**
     * Always uses the error title and retry message, whatever the caller's action. Because the
     * dialog is not cancelable, back or an outside touch cannot dismiss it, so one of the two
     * callbacks always runs.
     */
    fun showTwoButtonDialog(
        positive: () -> Unit,
        negative: () -> Unit,
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(ResStrings.error_title)
        builder.setMessage(ResStrings.error_retry_message)
        builder.setPositiveButton(ResStrings.retry) { _, _ -> positive() }
        builder.setNegativeButton(ResStrings.cancel) { _, _ -> negative() }
        builder.setCancelable(false)
        builder.create().show()
    }

    fun observeCalculatorFlags() {
        // Every calculator value change is pushed to setPrice. Equals and clear both close the
        // fragment, which then runs convertPriceInState.
        presenter.value.observe(this, this.viewModel::setPrice)
        presenter.equalsEvent.observe(this) { closeCalculatorFragment() }
        presenter.clearEvent.observe(this) { closeCalculatorFragment() }
    }

    fun closeCalculatorFragment(): Boolean {
        (this.supportFragmentManager.findFragmentByTag("CalculatorFragment") as? CalculatorFragment)?.let {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(TransitionAnims.hold, TransitionAnims.calculator_exit)
                remove(it)
                commit()
            }
            // Runs after the remove transaction is committed and only when a fragment was actually
            // open.
            this.viewModel.convertPriceInState()
            return true
        }
        return false
    }

    fun showCalculatorFragment(initial: Int) {
        // The keyboard is hidden first so it does not sit over the calculator. The fragment is
        // added over android.R.id.content rather than into the list layout.
        hideKeyboard()
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(TransitionAnims.calculator_enter, TransitionAnims.hold)
            add(android.R.id.content, CalculatorFragment.newInstance(initial), "CalculatorFragment")
            commit()
        }
    }

    fun showDeleteDialog() {
        // The positive button calls deleteIncome; the remaining callbacks do nothing.
        AlertDialogHelper.showDialogWithResources(
            this,
            ResStrings.delete_income_title,
            ResStrings.delete_income_message,
            ResStrings.delete,
            ResStrings.cancel,
            false, { deleteIncome() },
            { },
            { },
        )
    }

    override fun finish() {
        // The transition override follows super.finish. Screens opened with an initialDay use the
        // day-close animation pair, and all others use the generic close pair.
        super.finish()
        if (initialDay != null) {
            overridePendingTransition(TransitionAnims.day_close_enter, TransitionAnims.day_close_exit)
        } else {
            overridePendingTransition(ErrorText.close_enter, ErrorText.close_exit)
        }
    }

    fun showDatePicker(date: YMD, maxDate: Long) {
        val listener =
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                viewModel.setDate(year, month, dayOfMonth)
            }
        val adb =
            DatePickerDialog(this, listener, date.year, date.month - 1, date.day)
                .apply {
                    // maxDate is in epoch milliseconds and stops later days from being picked.
                    datePicker.maxDate = maxDate
                }
        adb.show()
    }

    fun showSaveDialog() {
        // Shows a title-only dialog with an OK button, a null message and 0 for the negative text;
        // every callback is a no-op.
        AlertDialogHelper.showDialogWithResources(
            this,
            ResStrings.save_dialog_title,
            null,
            ResStrings.ok,
            0,
            true,
            { },
            { },
            { }
        )
    }

    fun showErrorDialog() {
        val context = this
        val builder = AlertDialog.Builder(context)
        builder.setTitle(ResStrings.error_title)
        builder.setMessage(ResStrings.error_close_message)
        // OK finishes the activity. Because the dialog is not cancelable and outside touches are
        // ignored, OK is the only way to dismiss it.
        builder.setPositiveButton(ResStrings.ok) { _, _ -> finish() }
        builder.setCancelable(false)
        val dialog = builder.create().apply {
            setCanceledOnTouchOutside(false)
        }
        dialog.show()
    }

    fun returnIncomeResult(key: String) {
        // Returns without a result when no state exists. The category name comes from the first
        // category whose id matches the selected one; if none matches, first throws
        // NoSuchElementException.
        val state = viewModel.state.value ?: return
        val result = Intent().also {
            it.putExtra(
                key,
                Income(
                    id = incomeId,
                    date = state.date,
                    categoryId = state.selectedIncomeCategoryId,
                    category = state.categories.first { item -> item.id == state.selectedIncomeCategoryId }.name,
                    memo = state.memo,
                    value = state.price.intValue,
                )
            )
        }
        // Sets RESULT_OK with the income under the given key, then finishes, which also applies
        // the close animation.
        setResult(RESULT_OK, result)
        finish()
    }
}
