/*
 * Screen for editing a purchase: it loads the expense named by the "expenseId" intent extra, then
 * reacts to three ConfirmViewModel streams by launching other screens. Confirm info starts the
 * edit-purchase contract, which finishes this screen with RESULT_OK. The loading flag starts an
 * introduction screen, which finishes this screen. A true success flag starts a progress screen,
 * which reloads the expense when it returns. System back is ignored, and a true settingsStore flag
 * shows a blocking dialog whose dismissal closes the screen.
 */
package jp.cyrinix.code.view.purchase

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.home.badge.BadgeViewModel
import app.purchase.barcode.ConfirmViewModel
import app.purchase.barcode.ZalsaNorV2CallInfo
import app.common.result.PermissionDialogController
import actioncreator.shop.PrePurchaseEditViewModel
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2CallParam
import jp.cyrinix.code.view.velsanix.ZenriVikActivityAlias
import jp.cyrinix.code.view.velsanix.VelsaNixProgressActivityAlias
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import purchaseflow.ZalsaNorContract
import app.resources.LayoutIds
import app.resources.MoreIds
import app.resources.ResourceIds
import app.resources.ViewIds

class PrePurchaseEditActivity : BaseActivity() {
    companion object {
    }

    val expenseViewModel: PrePurchaseEditViewModel by viewModel()

    val purchaseViewModel: ConfirmViewModel by viewModel()

    private val settingsStore: BadgeViewModel by inject()

    private val dialogHelper: PermissionDialogController by inject()

    /**
     * The contract's result value is ignored, so any return from the edit flow counts as success
     * for this screen's caller.
     */
    private val registerLauncher = registerForActivityResult(ZalsaNorContract.contract()) {
        setResult(RESULT_OK)
        finish()
        overridePendingTransition(MoreIds.enterAnimation, MoreIds.exitAnimation)
    }

    /**
     * No setResult here, so under standard Activity behaviour the caller receives RESULT_CANCELED.
     */
    private val introLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish()
        overridePendingTransition(MoreIds.enterAnimation, MoreIds.exitAnimation)
    }

    private val progressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Re-reads the same extra as onCreate, so an absent extra again gives 0.
            val expenseId = intent.getLongExtra("expenseId", 0L)
            expenseViewModel.load("PrePurchaseEditActivity", expenseId)
        }

    /**
     * Enabled from construction and bound to this activity's lifecycle in onCreate, so every
     * system back press is consumed while the screen is active.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are swallowed on this screen
        }
    }

    fun submitEditPurchase(info: ZalsaNorV2CallInfo) {
        val param = ZalsaNorV2CallParam.EditPurchase(
            info.purchase,
            info.items
        )
        registerLauncher.launch(param)
    }

    /**
     * Only the third argument varies; the second is always false from here.
     */
    fun startTransferIntroduction(forceGuide: Boolean) {
        introLauncher.launch(
            ZenriVikActivityAlias.createIntent(
                this,
                false,
                forceGuide
            )
        )
    }

    fun startTransferProgress() {
        progressLauncher.launch(
            VelsaNixProgressActivityAlias.createIntent(
                this,
                true,
                false,
                false
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityPrePurchaseEdit)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        val expenseId = intent.getLongExtra("expenseId", 0L)

        settingsStore.setTargetId("PrePurchaseEditActivity")
        // Clearing this owner's earlier observers first keeps a repeated registration from
        // stacking duplicate dialogs.
        settingsStore.liveData.run {
            removeObservers(this@PrePurchaseEditActivity)
            observe(this@PrePurchaseEditActivity) { isProgressing ->
                if (isProgressing) {
                    androidx.appcompat.app.AlertDialog.Builder(this@PrePurchaseEditActivity).apply {
                        setTitle(ResourceIds.dialogTitle)
                        setMessage(ResourceIds.dialogMessage)
                        setPositiveButton(ResourceIds.dialogPositiveButton) { _, _ -> }
                    }.create().apply {
                        // With outside touches disabled, the dialog closes only through its button
                        // or back, and either route reaches onDismissed.
                        setCanceledOnTouchOutside(false)
                        setOnDismissListener {
                            dialogHelper.listener.onDismissed()
                        }
                        show()
                        dialogHelper.listener.onShown()
                    }
                }
            }
        }

        dialogHelper.observe(this, this, settingsStore)
        // LiveData delivers only after the activity starts, so this listener is in place before
        // the dialog above can read it.
        dialogHelper.listener = (object : PermissionDialogController.DialogListener {
            override fun onShown() {
            }

            override fun onDismissed() {
                finish()
                overridePendingTransition(MoreIds.enterAnimation, MoreIds.exitAnimation)
            }
        })

        purchaseViewModel.confirmInfoSource.observe(this) { info ->
            submitEditPurchase(info)
        }

        purchaseViewModel.loadingSource.observe(this) { showIntro ->
            startTransferIntroduction(showIntro)
        }

        purchaseViewModel.successSource.observe(this) { shouldLaunchProgress ->
            if (shouldLaunchProgress) {
                startTransferProgress()
            }
        }

        // A recreated activity skips the load and relies on the view model's retained state
        // instead of fetching again.
        if (savedInstanceState == null) {
            expenseViewModel.load("PrePurchaseEditActivity", expenseId)
        }
    }
}
