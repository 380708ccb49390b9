/*
 * Reads a required call parameter from the launching intent, hands four of its fields to a Compose
 * capture screen, and turns each of the screen's outcome callbacks into an activity result. Every
 * outcome, including cancel and failures, is returned with RESULT_OK and a GartaNiaV3ResultParam
 * under the "resultParam" key. Callers must therefore tell outcomes apart by that value, not by
 * the result code. Each finishWith method builds a fresh Intent, sets the result and then
 * finishes.
 */
package jp.cyrinix.code.view.receiptcapturev3

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.receipt.GartaNiaV3Screen
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.capture.BaseStateViewModel
import app.ui.compose.AppTheme

class GartaNiaV3Activity : AppCompatActivity() {
    private val viewModel by viewModel<BaseStateViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.register(this, this)

        // The caller must put a GartaNiaV3CallParam under the "callParam" key. Without it,
        // onCreate throws and the activity crashes on start, and again on recreation, because the
        // same intent is kept.
        val callParam = intent.getParcelableExtra<GartaNiaV3CallParam>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")

        // Parameter names differ from the call-parameter fields: shouldUseCameraX feeds
        // isSwitchingCameraType and isRetryFromConfirmation feeds longReceiptMode, so a rename on
        // either side must keep this mapping.
        setContent {
            AppTheme.themeContent {
                GartaNiaV3Screen(
                    viewModel = viewModel,
                    isSwitchingCameraType = callParam.shouldUseCameraX,
                    longReceiptMode = callParam.isRetryFromConfirmation,
                    showDescriptionSnackBar = callParam.isDescriptionEnabled,
                    purchaseDate = callParam.selectedCalendarDate,
                    onCancelGartaNiaRequest = { finishWithCancel() },
                    onReceiptImageSaved = { finishWithReceiptImageSaved() },
                    onSwitchCameraTypeButtonClick = { finishWithSwitchCameraTypeRequested() },
                    onImageSaveErrorDialogConfirmButtonClick = { finishWithReceiptImageSaveFailed() },
                    onCameraXSetupFailedDialogConfirmButtonClick = { finishWithCameraXSetupFailed() },
                    onCameraXTakePictureFailedDialogConfirmButtonClick = { finishWithCameraXTakePictureFailed() },
                    onCameraXTakePictureTimeoutDialogConfirmButtonClick = { finishWithCameraXTakePictureTimeout() },
                    onNoReceiptsPurchaseInfoSaved = { finishWithNoReceiptsPurchaseInfoSaved() }
                )
            }
        }
    }

    /**
     * Cancel still goes out as RESULT_OK. A back press or system finish that skips this method
     * leaves the default RESULT_CANCELED with null data, so callers must handle both forms of
     * leaving.
     */
    private fun finishWithCancel() {
        val resultParam: GartaNiaV3ResultParam = GartaNiaV3ResultParam.Cancel
        val resultIntent = Intent()
        resultIntent.putExtra("resultParam", resultParam)
        // The result is set before finish() so that it is in place when the activity finishes and
        // is passed back to the caller.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun finishWithReceiptImageSaved() {
        val resultParam: GartaNiaV3ResultParam =
            GartaNiaV3ResultParam.ReceiptImageSaved
        val resultIntent = Intent()
        resultIntent.putExtra("resultParam", resultParam)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The activity does not switch cameras itself; it finishes and leaves the switch to the
     * caller, which receives SwitchCameraTypeRequested.
     */
    private fun finishWithSwitchCameraTypeRequested() {
        val resultParam: GartaNiaV3ResultParam =
            GartaNiaV3ResultParam.SwitchCameraTypeRequested
        val resultIntent = Intent()
        resultIntent.putExtra("resultParam", resultParam)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Runs only when the user confirms the save-error dialog, not at the moment the save fails.
     */
    private fun finishWithReceiptImageSaveFailed() {
        val resultParam: GartaNiaV3ResultParam =
            GartaNiaV3ResultParam.ReceiptImageSaveFailed
        val resultIntent = Intent()
        resultIntent.putExtra("resultParam", resultParam)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Also runs only after the user confirms the matching CameraX dialog.
     */
    private fun finishWithCameraXSetupFailed() {
        val resultParam: GartaNiaV3ResultParam =
            GartaNiaV3ResultParam.CameraXSetupFailed
        val resultIntent = Intent()
        resultIntent.putExtra("resultParam", resultParam)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Dialog-confirm path for a failed CameraX capture.
     */
    private fun finishWithCameraXTakePictureFailed() {
        val resultParam: GartaNiaV3ResultParam =
            GartaNiaV3ResultParam.CameraXTakePictureFailed
        val resultIntent = Intent()
        resultIntent.putExtra("resultParam", resultParam)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Dialog-confirm path for a CameraX capture that timed out.
     */
    private fun finishWithCameraXTakePictureTimeout() {
        val resultParam: GartaNiaV3ResultParam =
            GartaNiaV3ResultParam.CameraXTakePictureTimeout
        val resultIntent = Intent()
        resultIntent.putExtra("resultParam", resultParam)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Reached from the screen's onNoReceiptsPurchaseInfoSaved callback, the only outcome wired
     * without a dialog or cancel.
     */
    private fun finishWithNoReceiptsPurchaseInfoSaved() {
        val resultParam: GartaNiaV3ResultParam =
            GartaNiaV3ResultParam.NoReceiptsPurchaseInfoSaved
        val resultIntent = Intent()
        resultIntent.putExtra("resultParam", resultParam)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
