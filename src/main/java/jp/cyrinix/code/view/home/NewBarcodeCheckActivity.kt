/*
 * A barcode-checking screen built on a camera capture base class. Decoded barcodes are forwarded
 * to an action creator together with the commodities held by the result view model, and that view
 * model's streams drive a progress overlay, a match or mismatch result panel, and a dialog showing
 * read text. On creation it registers a back handler, wires the permission dialog controller and
 * snackbar logger, then asks the action creator to show the commodity list from the launch
 * parameter. Each place that finishes the activity sets RESULT_OK with a
 * NewBarcodeCheckResultParam under "resultParam", so callers tell outcomes apart by that
 * parameter, not by the result code.
 */
package jp.cyrinix.code.view.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.actioncreator.BarcodeCaptureActionCreator
import app.home.badge.BadgeViewModel
import actioncreator.home.NewBarcodeCheckActionCreator as BarcodeCheckActionCreator
import com.google.android.material.snackbar.Snackbar
import databinding.NewBarcodeCheckBinding
import app.dialog.AlertDialogHelper
import jp.cyrinix.code.actioncreator.camera.BarcodeCaptureActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import app.quest.BarcodeCheckTextState
import app.quest.BarcodeCheckViewModel
import app.quest.BarcodeMatchState
import app.resources.ColorIds
import app.resources.DrawableResIds
import app.resources.ResourceIds

class NewBarcodeCheckActivity : BarcodeCaptureActivity() {
    private lateinit var binding: NewBarcodeCheckBinding
    private val captureViewModel: BarcodeCaptureActionCreator by inject()
    val analytics: BarcodeCheckActionCreator by viewModel()
    val resultViewModel: BarcodeCheckViewModel by viewModel()
    val screenLogger: BadgeViewModel by viewModel()
    private val controller: PermissionDialogController by inject()
    /**
     * Read lazily on first use in onCreate; requireNotNull throws if the launching intent carries
     * no "callParam" extra, so a missing parameter fails at startup.
     */
    val callParam by lazy { readCallParam() }

    /**
     * Any dialog given this listener ends the screen through onDialogDismiss, reporting
     * CameraFailure.
     */
    override fun createDismissListener() = DialogInterface.OnDismissListener { onDialogDismiss() }

    override fun handleBarcode(barcode: String) {
        // Matching is not done here; the raw barcode, the current commodities and the screen name
        // are handed to the action creator.
        analytics.onDecodeResult("NewBarcodeCheckActivity", resultViewModel.commodities, barcode)
    }

    override fun initViews() {
        binding = NewBarcodeCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The empty handler makes the overlay swallow taps so they do not reach the views beneath
        // it while it is visible.
        binding.progress.setOnClickListener { onBackgroundClick() }
        binding.confirm.setOnClickListener { onConfirmClick() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is created enabled, so system back presses always go through it instead of
        // the default finish.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Runs before the view model subscriptions below, so the controller and snackbar logger
        // are wired before any state arrives.
        setUpController()

        resultViewModel.barcodeRequests.subscribe(this) { handleBarcodeText(it) }
        resultViewModel.loadingState.observe(this, Observer { updateProgress(it) })
        resultViewModel.matchResults.observe(this, Observer { updateResultViews(it) })

        // First access of callParam, which triggers readCallParam.
        callParam.apply {
            analytics.showCommodityList(commodities, additionalText)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Mimic back button press
        if (item.itemId == android.R.id.home) {
            // Same Canceled result as the system back callback, so the toolbar up arrow and back
            // press are indistinguishable to the caller.
            val param = NewBarcodeCheckResultParam.Canceled
            Intent().putExtra("resultParam", param).also { intent ->
                setResult(RESULT_OK, intent)
            }
            finish()
            return true
        }
        // Other items are reported as unhandled without delegating to super.
        return false
    }

    private fun setUpController() {
        screenLogger.setTargetId("NewBarcodeCheckActivity")
        controller.observe(this, this, screenLogger)
        screenLogger.lifecycleFlow.bind(this)
        screenLogger.lifecycleFlow.observe(this, this@NewBarcodeCheckActivity::showSnackbar)
        // Autofocus follows the permission dialog: enabled while it is shown, disabled once it is
        // dismissed.
        controller.listener = object : PermissionDialogController.DialogListener {
            override fun onDismissed() {
                captureViewModel.disableAutoFocus()
            }

            override fun onShown() {
                captureViewModel.enableAutoFocus()
            }
        }
    }

    private fun readCallParam() = requireNotNull(intent.getParcelableExtra<NewBarcodeCheckCallParam>("callParam"))

    private fun onDialogDismiss() {
        val param = NewBarcodeCheckResultParam.CameraFailure
        Intent().putExtra("resultParam", param).also { intent ->
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    private fun onBackgroundClick() {
        // Consumes the click without any action.
    }

    private fun onConfirmClick() {
        val param = NewBarcodeCheckResultParam.ConfirmationRequested
        Intent().putExtra("resultParam", param).also { intent ->
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    private fun updateProgress(shouldShow: Boolean) {
        if (shouldShow) {
            // Flash is tied to the loading state, turned on while the progress overlay is shown
            // and off when it is hidden.
            captureViewModel.enableFlash()
        } else {
            captureViewModel.disableFlash()
        }
        binding.progress.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Visibility of every result view comes straight from the state's flags; text is filled in
     * only for BarcodeCheckTextState, and colour, icon and message only for Match or MissMatch, so
     * any other text state keeps whatever styling was set before. For example, a Match state with
     * textBarcode "4901234" shows that value formatted into the barcode label over the match
     * colour.
     */
    private fun updateResultViews(state: BarcodeMatchState) = with (binding) {
        resultBackground.isVisible = state.dismissible
        resultIcon.isVisible = state.animated
        resultMessage.isVisible = state.locked
        readMessage.isVisible = state.highlighted
        commodity.isVisible = state.secondaryVisible
        barcode.isVisible = state.primaryVisible
        confirm.isVisible = state.tertiaryVisible

        if (state is BarcodeCheckTextState) {
            commodity.text = state.textCommodity
            barcode.text = getString(ResourceIds.barcodeLabel, state.textBarcode)

            if (state is BarcodeMatchState.Match) {
                resultBackground.setBackgroundColor(ContextCompat.getColor(this@NewBarcodeCheckActivity, ColorIds.match))
                resultIcon.setImageResource(DrawableResIds.match)
                resultMessage.setText(ResourceIds.matchMessage)

            } else if (state is BarcodeMatchState.MissMatch) {
                resultBackground.setBackgroundColor(ContextCompat.getColor(this@NewBarcodeCheckActivity, ColorIds.missMatch))
                resultIcon.setImageResource(DrawableResIds.missMatch)
                resultMessage.setText(ResourceIds.missMatchMessage)
            }
        }

    }

    private fun handleBarcodeText(barcode: String) {
        // An empty string is ignored and no dialog is shown.
        if (barcode.isNotEmpty()) {
            captureViewModel.enableAutoFocus()

            // Autofocus is enabled while this dialog is up; each of its three callbacks disables
            // it again.
            AlertDialogHelper.showDialogWithText(
                context = this@NewBarcodeCheckActivity,
                text = barcode,
                titleTextResource = ResourceIds.barcodeDialogTitle,
                0,
                shouldFilterSymbols = true,
                onPositiveButtonClicked = ::onRetryRequested,
                onNeutralButtonClicked = ::onCancelRequested,
                onDismiss = ::onCloseRequested
            )
        }
    }

    /**
     * The retry, cancel and close handlers all do the same thing, only undoing the autofocus
     * enabled when the dialog opened.
     */
    private fun onRetryRequested() {
        captureViewModel.disableAutoFocus()
    }

    private fun onCancelRequested() {
        captureViewModel.disableAutoFocus()
    }

    private fun onCloseRequested() {
        captureViewModel.disableAutoFocus()
    }

    private fun showSnackbar(shouldShow: Boolean) {
        // A false value does nothing; it does not dismiss a snackbar already showing.
        if (shouldShow) {
            Snackbar.make(binding.root, ResourceIds.snackbarMessage, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Initialised when the activity is constructed, so it already exists when onCreate registers
     * it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val param = NewBarcodeCheckResultParam.Canceled
            Intent().putExtra("resultParam", param).also { intent ->
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    companion object
}
