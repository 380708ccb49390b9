/*
 * Shows a settings screen whose list of rows is rebuilt from the view model's state on each
 * change, with a progress indicator toggled through a transition. onCreate inflates the layout and
 * attaches the toolbar, debug and maintenance helpers. It then sets up the list and the state and
 * effect observers before telling the view model to start. Row taps open the category setting
 * screen through a result launcher, open the subscription list for result with request code 2, or
 * show a day picker that hands the chosen day to the view model. A Saved effect, or an OK result
 * for request code 2, sets this screen's result to OK.
 */
package jp.cyrinix.code.view.seldato

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import app.categorysetting.categorySettingContract
import databinding.ActivitySeldaToBinding
import app.ui.DayPickerDialog
import debugview.DebugViewHelper
import app.dialog.AlertDialogHelper
import seldato.SeldaToEffect
import seldato.SeldaToState
import seldato.SeldaToViewModel
import items.ButtonItem
import items.CountTextItem
import items.LinkItem
import jp.cyrinix.code.view.categorysetting.CategorySettingCallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.subscriptionlist.SubscriptionListActivityAlias
import org.koin.androidx.viewmodel.ext.android.viewModel
import recycler.AdapterItem
import recycler.ItemAdapter
import resources.R
import resources.ResStrings
import app.purchase.ui.PlaceholderItem

class SeldaToActivity : AppCompatActivity() {

    companion object

    private lateinit var binding: ActivitySeldaToBinding
    val viewModel: SeldaToViewModel by viewModel()
    private val adapter = ItemAdapter<AdapterItem>()
    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. The callback ignores whatever the category screen returns.
     */
    private val categorySettingLauncher =
        registerForActivityResult(categorySettingContract()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeldaToBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)

        // Each of these reads binding, so they must follow inflation. viewModel.onCreate comes
        // last so the observers are already attached when it starts producing state.
        setupRecyclerView()
        observeState()
        observeEvents()

        viewModel.onCreate()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.vertical_out)
    }

    /**
     * Every launch made through this overload, including the subscription list, gets the
     * vertical-in animation.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.vertical_in, R.anim.no_anim)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2 matches the request code used in handleSubscriptionToggle. Any other result, or a
        // non-OK one, leaves this screen's result unchanged.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
            }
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

    private fun launchCategorySetting() {
        categorySettingLauncher.launch(CategorySettingCallParam)
    }

    private fun observeEvents() {
        viewModel.effects.observe(this) { event ->
            handleEvent(event)
        }
    }

    /**
     * Because the when is an expression, it must cover every effect type, so a new effect will not
     * compile until it is handled here.
     */
    private fun handleEvent(event: SeldaToEffect) = when (event) {
        is SeldaToEffect.Saved -> setResult(RESULT_OK)
    }

    private fun observeState() {
        viewModel.state.observe(this) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: SeldaToState) {
        // Until the state is initialized, the adapter keeps its previous list, which is empty at
        // first. The progress indicator below is still updated.
        if (state.isInitialized) {
            val items = buildList<AdapterItem> {
                add(PlaceholderItem())
                add(
                    ButtonItem(
                        onClick = { launchCategorySetting() },
                    )
                )
                add(
                    LinkItem(
                        onClick = { handleSubscriptionToggle(state.hasPurchased) },
                    )
                )
                add(
                    CountTextItem(
                        count = state.startDay,
                        onClick = { showDayPicker() },
                    )
                )
            }
            adapter.setItems(items)
        }

        // Animate the progress indicator only when its visibility actually changes
        val isVisible = binding.progress.visibility == View.VISIBLE
        // For example, if the indicator is visible and progress is false, a transition runs and it
        // becomes GONE. If it is visible and progress is true, nothing happens.
        if (isVisible != state.progress) {
            TransitionManager.beginDelayedTransition(binding.root)
            binding.progress.visibility =
                if (state.progress) View.VISIBLE else View.GONE
        }
    }

    private fun setupRecyclerView() = binding.list.run {
        setHasFixedSize(true)
        (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        adapter = this@SeldaToActivity.adapter
    }

    fun showDayPicker() {
        val dialogFragment = DayPickerDialog()
        dialogFragment.setListener { day ->
            viewModel.setStartDay(day)
        }
        dialogFragment.show(supportFragmentManager, "dayPickerDialogFragment")
    }

    fun handleSubscriptionToggle(isChecked: Boolean) {
        if (isChecked) {
            val intent = Intent(this, SubscriptionListActivityAlias::class.java)
            startActivityForResult(intent, 2)
            return
        }

        showConfirmationDialog()
    }

    fun showConfirmationDialog() {
        // All three callbacks are empty, and the dialog cannot be cancelled, so closing it changes
        // nothing on this screen.
        AlertDialogHelper.showDialogWithResources(
            this,
            ResStrings.confirmTitle,
            ResStrings.confirmMessage,
            ResStrings.confirmPositive,
            0,
            cancelable = false,
            onPositiveClicked = { },
            onCanceled = { },
            onNegativeClicked = { }
        )
    }
}
