/*
 * Hosts the review-image Compose screen. onCreate reads the call parameter from the launching
 * intent and renders reviewImageScreen with the injected BaseViewModel. The screen gets two exits:
 * finish closes with the close animations, and closeAndShowDelete first sets a RESULT_OK intent
 * carrying ShowReviewImageDeleted, then finishes.
 */
package jp.cyrinix.code.view.reviewimagev2

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.reviewimage2.reviewImageScreen
import app.reviewimage3.BaseViewModel
import app.ui.compose.AppTheme
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import style.ColorPalette

class ReviewImageV2Activity : ComponentActivity() {

    private val viewModel by viewModel<BaseViewModel>()

    override fun finish() {
        super.finish()
        // Runs after super.finish so that this close animation pair replaces the default exit
        // transition.
        overridePendingTransition(ColorPalette.closeEnterAnim, ColorPalette.closeExitAnim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attachChecker(this, this)

        // requireNotNull throws IllegalArgumentException when the extra is absent, so every
        // launcher must put a ReviewImageV2CallParam under "callParam".
        val param: ReviewImageV2CallParam =
            requireNotNull(intent.getParcelableExtra(EXTRA_CALL_PARAM))

        setContent {
            AppTheme {
                reviewImageScreen(
                    viewModel = viewModel,
                    callParam = param,
                    closeAndShowDelete = this@ReviewImageV2Activity::closeAndShowDelete,
                    finish = this@ReviewImageV2Activity::finish,
                )
            }
        }
    }

    private fun closeAndShowDelete() {
        val resultIntent = Intent().apply {
            putExtra(EXTRA_RESULT_PARAM, ReviewImageV2ResultParam.ShowReviewImageDeleted)
        }
        // The result is set before finish because a result set after finishing would not reach the
        // caller.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {

        private const val EXTRA_CALL_PARAM = "callParam"

        private const val EXTRA_RESULT_PARAM = "resultParam"
    }
}
