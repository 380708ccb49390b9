/*
 * Hosts a transfer screen driven by ZenriVikViewModel. State updates show the progress view and
 * block back presses while loading, and a RequestSucceeded effect starts the progress screen for a
 * result. The retry button asks the view model for a transfer, and the changes button opens
 * VelsaNixChangesActivity with the open animation. Any result returning with
 * REQUEST_TRANSFER_PROGRESS finishes this screen. On a fresh launch with isLastAborted set, a
 * dialog is shown.
 */
package jp.cyrinix.code.view.zenrivik

import res.AnimationRes
import res.DialogStrings
import databinding.ZenriVikBinding
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.dialog.AlertDialogHelper
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.velsanix.VelsaNixProgressActivityAlias
import jp.cyrinix.code.view.transferpurchasechanges.VelsaNixChangesActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import zenrivik.ZenriVikEvent
import zenrivik.ZenriVikViewModel

class ZenriVikActivity : AppCompatActivity() {

    companion object {
        /**
         * This request code ties launchProgressActivity to the check in onActivityResult, so both
         * places must use this value.
         */
        private const val REQUEST_TRANSFER_PROGRESS = 1
    }

    private fun launchProgressActivity() {
        // isBackToHome forwards this screen's isFromHome extra, while shouldLoadStatus and isRedo
        // are always false from here.
        startActivityForResult(
            VelsaNixProgressActivityAlias.createIntent(
                context = this,
                shouldLoadStatus = false,
                isBackToHome = isFromHome,
                isRedo = false
            ),
            REQUEST_TRANSFER_PROGRESS
        )
    }

    private fun observeEvents() {
        // Events other than RequestSucceeded fall through the when and cause no action.
        viewModel.effects.observe(this) { event ->
            when (event) {
                is ZenriVikEvent.RequestSucceeded -> launchProgressActivity()
            }
        }
    }

    private fun observeState() {
        // Both values follow isLoading together, so back is swallowed exactly while the progress
        // view is shown.
        viewModel.state.observe(this) { state ->
            backPressedCallback.isEnabled = state.isLoading
            binding.progress.isVisible = state.isLoading
        }
    }

    private fun bindClicks() {
        binding.changesButton.setOnClickListener {
            launchChangesActivity()
        }
        binding.retryButton.setOnClickListener {
            viewModel.requestTransfer()
        }
    }

    private fun launchChangesActivity() {
        startActivity(VelsaNixChangesActivity.createIntent(this))
        overridePendingTransition(AnimationRes.openEnter, AnimationRes.openExit)
    }

    private fun showDialog() {
        AlertDialogHelper.showDialogWithResources(
            activity = this,
            titleRes = DialogStrings.title,
            bodyRes = DialogStrings.message,
            positiveRes = DialogStrings.positiveButton,
            negativeRes = 0,
            cancelable = true,
            onPositiveClicked = {

            },
            onNegativeClicked = {

            },
            onCanceled = {

            }
        )
    }

    // Swallows back presses while it is enabled, i.e. while a request is loading.
    class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    private val viewModel: ZenriVikViewModel by viewModel()
    /**
     * The extras are read lazily on first access, after the activity has its intent. Their keys
     * match ZenriVikActivityAlias, and a missing extra gives false.
     */
    private val isFromHome by lazy { intent.getBooleanExtra("isFromHome", false) }
    private val isLastAborted by lazy { intent.getBooleanExtra("isLastAborted", false) }
    /**
     * The callback is constructed enabled, so back presses are swallowed until a state update sets
     * isEnabled from isLoading.
     */
    private val backPressedCallback = BackPressedCallback()

    lateinit var binding: ZenriVikBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZenriVikBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
        onBackPressedDispatcher.addCallback(backPressedCallback)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.register(this, this)
        bindClicks()
        observeState()
        observeEvents()
        // A null savedInstanceState means a fresh start, so the dialog is not shown again after
        // recreation or restore.
        if (savedInstanceState == null && isLastAborted) {
            showDialog()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This finishes on any result code, including a cancel, so returning from the progress
        // screen always closes this screen too.
        if (requestCode == REQUEST_TRANSFER_PROGRESS) {
            finish()
        }
    }
}
