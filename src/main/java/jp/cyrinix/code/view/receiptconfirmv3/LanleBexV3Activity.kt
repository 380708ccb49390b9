package jp.cyrinix.code.view.receiptconfirmv3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.lanlebex.LanleBexV3Screen
import app.ui.compose.AppTheme
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import lanlebex.LanleBexViewModel

// V3レシートスキャン確認画面のActivity。
internal class LanleBexV3Activity : AppCompatActivity() {

    /**
     * The Koin delegate resolves the view model lazily, on first access inside the composition.
     */
    private val viewModel: LanleBexViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachChecker(context = this, activity = this)
        // The caller must put a LanleBexV3CallParam under the key "callParam". If it is
        // missing, startup throws IllegalArgumentException before any UI is set.
        val callParam =
            requireNotNull(intent.getParcelableExtra<LanleBexV3CallParam>("callParam"))
        setContent {
            AppTheme.themeContent {
                // Every outcome returns RESULT_OK, and the outcome itself travels as a
                // LanleBexV3ResultParam under "resultParam". The caller has to branch on
                // that extra, not on the result code. Both error callbacks send ErrorOccurred, and
                // both retry callbacks send RetryGartaNiaRequested. setResult runs before
                // finish so the result is attached when the activity closes. Leaving by back press
                // sets no result, so the caller gets RESULT_CANCELED with no extras.
                LanleBexV3Screen(
                    viewModel = viewModel,
                    fromScratchContinue = callParam.isRetryFromConfirmation,
                    gartaNiaInsertDate = callParam.selectedCalendarDate,
                    onFetchShopNetworkErrorDialogDismiss = {
                        val resultParam = LanleBexV3ResultParam.ErrorOccurred
                        val resultIntent = Intent()
                        resultIntent.putExtra("resultParam", resultParam)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    },
                    onApiErrorDialogDismiss = {
                        val resultParam = LanleBexV3ResultParam.ErrorOccurred
                        val resultIntent = Intent()
                        resultIntent.putExtra("resultParam", resultParam)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    },
                    onRetryGartaNiaRequest = {
                        val resultParam = LanleBexV3ResultParam.RetryGartaNiaRequested
                        val resultIntent = Intent()
                        resultIntent.putExtra("resultParam", resultParam)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    },
                    onContinueGartaNiaRequest = {
                        val resultParam = LanleBexV3ResultParam.ContinueGartaNiaRequested
                        val resultIntent = Intent()
                        resultIntent.putExtra("resultParam", resultParam)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    },
                    onGartaNiaComplete = {
                        val resultParam = LanleBexV3ResultParam.GartaNiaCompleted
                        val resultIntent = Intent()
                        resultIntent.putExtra("resultParam", resultParam)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    },
                    onUnreadableReceiptOverlayDisplayDurationElapse = {
                        val resultParam = LanleBexV3ResultParam.RetryGartaNiaRequested
                        val resultIntent = Intent()
                        resultIntent.putExtra("resultParam", resultParam)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    },
                )
            }
        }
    }
}
