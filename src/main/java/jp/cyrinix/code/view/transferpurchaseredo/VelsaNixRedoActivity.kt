/*
 * Shows a screen for redoing a transfer purchase, driven by a PurchaseRedoViewModel that loads a
 * transfer status. Observed state toggles the loading and requesting views, rebuilds the list and
 * text, and decides whether back navigation is blocked. Tapping the button opens a confirmation
 * dialog whose positive choice submits the status. A ProgressRequested event then starts the
 * progress screen for a result, and when that returns this activity reports RESULT_OK and
 * finishes. onCreate registers every observer and callback before calling viewModel.load().
 */
package jp.cyrinix.code.view.transferpurchaseredo

import app.dialog.AlertDialogHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SimpleItemAnimator
import databinding.ActivityVelsaNixRedoBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.velsanix.VelsaNixProgressActivityAlias
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import livedata.requireValue
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import purchaseredo.PurchaseRedoEvent
import purchaseredo.PurchaseRedoViewModel
import res.AnimRes as Anims
import res.Strings
import transfer.DividerItem
import transfer.SpacerItem
import transfer.TransferDetailItem
import transfer.TransferHeaderItem

class VelsaNixRedoActivity : AppCompatActivity() {
    private val adapter = GroupieAdapter()
    /**
     * Consumes system back presses while enabled; observeState keeps its enabled flag equal to
     * state.isBlocking.
     */
    private val backPressCallback = BackPressCallback()
    private lateinit var binding: ActivityVelsaNixRedoBinding
    private val viewModel: PurchaseRedoViewModel by viewModel()
    private val permissionController: PermissionDialogController by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Every exit path, including result handling and dialog dismissal, goes through here, so all
     * of them play the finish animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(Anims.finishEnter, Anims.finishExit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code from the progress screen, even a cancel, is reported upward as
        // RESULT_OK, and the returned data is ignored.
        if (requestCode == REQUEST_CODE_TRANSFER_PROGRESS) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVelsaNixRedoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        onBackPressedDispatcher.addCallback(backPressCallback)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        setupRecyclerView()
        observeState()
        observeResult()
        setupDialogController()
        viewModel.load()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation follows the same rule as the back callback: it finishes only when there is
        // no state yet or the state is not blocking, and it returns true either way so the event
        // is consumed.
        if (item.itemId == android.R.id.home) {
            val state = viewModel.state.value
            if (state == null || !state.isBlocking) {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun launchTransferProgress() {
        startActivityForResult(
            VelsaNixProgressActivityAlias.createIntent(
                this,
                shouldLoadStatus = false,
                isBackToHome = true,
                isRedo = true
            ), REQUEST_CODE_TRANSFER_PROGRESS
        )
    }

    private fun observeResult() {
        viewModel.events.observe(this) {
            if (it is PurchaseRedoEvent.ProgressRequested) {
                launchTransferProgress()
            }
        }
    }

    private fun setupDialogController() {
        // The controller gets the view model's request params and this activity as both owner
        // arguments, so its dialogs follow this screen's lifecycle.
        permissionController.observe(this, this, viewModel.requestParams())
        permissionController.listener = object : PermissionDialogController.DialogListener {
            override fun onDismissed() {
                val state = viewModel.state.value
                // If the dialog is dismissed before any state exists or before loading completes,
                // there is nothing to show, so the screen closes; once loaded, it stays open.
                if (state == null || !state.isLoaded) {
                    finish()
                }
            }

            override fun onShown() {
            }
        }
    }

    private fun observeState() {
        viewModel.state.observe(this) { state ->
            binding.loading.isVisible = !state.isLoaded
            binding.requesting.isVisible = state.isRequesting
            binding.divider.isVisible = state.isLoaded
            binding.button.isVisible = state.isLoaded
            // Because this runs on every state emission, blocking turns on and off together with
            // the view model.
            backPressCallback.isEnabled = state.isBlocking
            if (state.isLoaded) {
                val items = mutableListOf<Group>()
                items.add(TransferDetailItem(state.status))
                // A confirmed status puts a spacer between detail and header, while an unconfirmed
                // one puts a divider there; the detail item always comes first.
                items.add(if (state.status.isConfirmed) SpacerItem() else DividerItem())
                items.add(TransferHeaderItem(state.status))
                adapter.update(items)
                binding.text.text = getString(
                    if (state.status.isConfirmed) Strings.redoTextConfirmed
                    else Strings.redoTextUnconfirmed
                )
            }
        }
    }

    private fun setupRecyclerView() {
        // Change animations are turned off so that re-emitted states, which replace the whole
        // list, do not cross-fade items that are already shown.
        binding.recycler.apply {
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = this@VelsaNixRedoActivity.adapter
        }
        binding.button.setOnClickListener {
            showRetryDialog()
        }
    }

    private fun showRetryDialog() {
        // requireValue expects a state to be present; the button is only visible after a loaded
        // state, so one exists whenever this runs.
        val status = requireValue(viewModel.state).status
        AlertDialogHelper.showDialogWithResources(
            this,
            if (status.isConfirmed) Strings.redoDialogTitleConfirmed else Strings.redoDialogTitleUnconfirmed,
            Strings.redoDialogMessage,
            if (status.isConfirmed) Strings.redoDialogPositiveConfirmed else Strings.redoDialogPositiveUnconfirmed,
            Strings.redoDialogNegative,
            true,
            { viewModel.submit(status) },
            {},
            {}
        )
    }

    /**
     * The callback is enabled from construction, so back is swallowed until the first state sets
     * isEnabled.
     */
    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Swallows back presses while enabled
        }
    }

    companion object {
        private const val REQUEST_CODE_TRANSFER_PROGRESS = 1
    }
}
