package jp.cyrinix.code.view.purchase

import android.content.Intent
import android.os.Bundle
import actioncreator.shop.LanleDorViewModel
import analytics.ActionDispatcher
import app.action3.DisableEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.purchaseregisterv2.ZalsaNorV2CallParam
import purchaseflow.ZalsaNorContract
import app.resources.MoreIds

/**
 * The start of registering a new purchase: prepares it (shops, channels, categories, the items of
 * an earlier purchase cleared), then opens the register screen in its new-purchase mode and hands
 * its outcome back to the caller.
 */
class LanleDorActivity : BaseActivity() {

    private val viewModel: LanleDorViewModel by viewModel()

    private val dispatcher: ActionDispatcher by inject()

    /**
     * A registered purchase reports RESULT_OK with LanleDorResultParam, and ends home's purchase
     * tutorial (DisableEvent lifts the global menu's lock); a cancel just closes.
     */
    private val registerLauncher = registerForActivityResult(ZalsaNorContract.contract()) { result ->
        if (result != null) {
            setResult(RESULT_OK, Intent().putExtra("resultParam", LanleDorResultParam))
            dispatcher.dispatch(DisableEvent)
        }
        finish()
        overridePendingTransition(MoreIds.enterAnimation, MoreIds.exitAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity is already waiting for the register screen's result.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val callParam = intent.getParcelableExtra<LanleDorCallParam>("callParam")
            // Only the household calendar carries a day; the other entry points start from today.
            val param = if (callParam is LanleDorCallParam.FromHousehold) {
                ZalsaNorV2CallParam.NewPurchaseFromCalendar(callParam.initialDay)
            } else {
                ZalsaNorV2CallParam.NewPurchase
            }
            viewModel.prepare("LanleDorActivity", callParam).invokeOnCompletion {
                if (!isFinishing) registerLauncher.launch(param)
            }
        }
    }
}
