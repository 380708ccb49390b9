/*
 * Shows the progress of a transfer purchase and closes itself when the flow is done. onCreate
 * inflates the layout, wires the buttons and observers, and then asks the view model to load using
 * flags from the intent. Screen state from the view model drives the spinner, a cover over the
 * contents, the title and the detail button. A Dismiss action returns RESULT_OK, and the dialog
 * controller reports errors from the view model's errorReporter and closes the screen once a
 * dialog is dismissed.
 */
package jp.cyrinix.code.view.transferpurchaseprogress

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.result.PermissionDialogController
import databinding.ActivitySeldaToBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.transferpurchasechanges.VelsaNixChangesActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.AnimationRes
import res.DialogStrings
import transferpurchaseprogress.VelsaNixProgressAction
import transferpurchaseprogress.VelsaNixProgressViewModel

class VelsaNixProgressActivity : AppCompatActivity() {
    private val viewModel: VelsaNixProgressViewModel by viewModel<VelsaNixProgressViewModel>()
    private val dialogManager: PermissionDialogController by inject<PermissionDialogController>()
    /**
     * Lazily read from the intent, defaulting to false; it only chooses the close label text.
     */
    private val isBackToHome: Boolean by lazy {
        intent.getBooleanExtra("isBackToHome", false)
    }
    private lateinit var binding: ActivitySeldaToBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned before the setup calls below, which read it
        // and would otherwise throw.
        binding = ActivitySeldaToBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.register(this, this)
        setupButtons()
        observeState()
        observeResults()
        setupDialogManager()
        // A missing shouldLoadStatus extra counts as true and a missing isRedo as false.
        viewModel.load(
            shouldLoadStatus = intent.getBooleanExtra("shouldLoadStatus", true),
            isRedo = intent.getBooleanExtra("isRedo", false)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupButtons() {
        binding.buttonClose.setOnClickListener {
            // Finishes without setResult, so the caller gets Android's default RESULT_CANCELED,
            // unlike the Dismiss path.
            finish()
        }
        binding.buttonDetail.setOnClickListener {
            startActivity(VelsaNixChangesActivity.createIntent(this@VelsaNixProgressActivity))
            overridePendingTransition(AnimationRes.transitionEnter, AnimationRes.transitionExit)
        }
        binding.textCloseLabel.text = if (isBackToHome) {
            getString(DialogStrings.closeLabelBackToHome)
        } else {
            getString(DialogStrings.closeLabel)
        }
    }

    private fun observeState() {
        viewModel.state.observe(this) { state ->
            binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            // The cover is the inverse of shouldShowContents: it is visible and hides the contents
            // while that flag is false.
            binding.contentsCover.visibility = if (state.shouldShowContents) View.GONE else View.VISIBLE
            binding.textStatus.text = getString(
                if (state.isRedo) DialogStrings.progressTitleRedo else DialogStrings.progressTitle
            )
            // In redo mode the detail button is gone, so the changes screen can only be opened
            // outside redo.
            binding.buttonDetail.visibility = if (state.isRedo) View.GONE else View.VISIBLE
        }
    }

    private fun observeResults() {
        viewModel.actionEvent().observe(this) {
            when (it) {
                is VelsaNixProgressAction.Dismiss -> {
                    // The result is set before finish so that it reaches the caller.
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun setupDialogManager() {
        dialogManager.observe(this, this, viewModel.errorReporter)
        dialogManager.listener = object : PermissionDialogController.DialogListener {
            override fun onShown() {
                // No-op
            }

            override fun onDismissed() {
                // Closing any dialog shown by the controller also closes this screen, and onShown
                // takes no action.
                finish()
            }
        }
    }
}
