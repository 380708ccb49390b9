/*
 * Shows a Compose tutorial screen backed by a Koin-provided view model. When the screen reports
 * that its flash animation has ended, the activity launches the barcode-read tutorial through an
 * activity-result launcher. When that tutorial returns, this activity finishes whatever the
 * result. Debug view and maintenance handling are attached before the content is set.
 */
package jp.cyrinix.code.view.receiptcapturetutorialv2

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.tutorial2.createContract as barcodeReadTutorialContract
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.tutorialpurchase.BarcodeReadTutorialCallParam
import org.koin.androidx.viewmodel.ext.android.viewModel
import tutorialmodel.GartaNiaTutorialViewModel
import app.ui.compose.AppTheme
import app.receipt.tutorial.GartaNiaTutorialV2Screen

class GartaNiaTutorialV2Activity : AppCompatActivity() {
    private val viewModel by viewModel<GartaNiaTutorialViewModel>()
    /**
     * This is a property initializer, so registration happens before the activity reaches STARTED,
     * as the Activity Result API requires; the returned result is not read.
     */
    private val barcodeReadLauncher =
        registerForActivityResult(barcodeReadTutorialContract()) { result ->
            // バーコード読み取りチュートリアルから戻ったら、この画面を閉じる
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.register(this, this)

        setContent {
            AppTheme.themeContent {
                GartaNiaTutorialV2Screen(
                    viewModel = viewModel,
                    onFlashAnimationEnd = ::openBarcodeReadTutorial
                )
            }
        }
    }

    private fun openBarcodeReadTutorial() {
        barcodeReadLauncher.launch(BarcodeReadTutorialCallParam)
    }
}
