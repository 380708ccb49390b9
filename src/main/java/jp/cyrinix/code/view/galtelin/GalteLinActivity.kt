/*
 * Hosts GalteLinScreen inside AppTheme. It is driven by a GalteLinScreenData that callers pass
 * through createIntent under the "data" extra. onCreate attaches the debug and maintenance helpers
 * first. Then the screen gets the commodity id, kind and selected review id, and its back callback
 * finishes the activity.
 */
package jp.cyrinix.code.view.galtelin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.galtelin.GalteLinScreen
import app.galtelin2.BaseViewModel
import app.ui.compose.AppTheme
import debugview.DebugViewHelper
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel

class GalteLinActivity : ComponentActivity() {

    companion object IntentBuilder {
        /**
         * The "data" key must match the key that screenData reads, and PeldaTraActivity builds its
         * pager intent through this method.
         */
        fun createIntent(context: Context, data: GalteLinScreenData): Intent {
            return Intent(context, GalteLinActivity::class.java)
                .apply {
                    this.putExtra("data", data)
                }
        }
    }

    private val viewModel: BaseViewModel by viewModel()

    /**
     * This is read lazily on first composition. A missing extra makes requireNotNull throw
     * IllegalArgumentException, and a value of another type throws ClassCastException.
     */
    private val screenData: GalteLinScreenData by lazy {
        requireNotNull(intent.extras?.get("data")) as GalteLinScreenData
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attach(this, this)

        setContent {
            AppTheme {
                val screenArg = screenData
                GalteLinScreen(
                    commodityId = screenArg.commodityId,
                    kind = screenArg.kind,
                    selectedId = screenArg.selectedReviewId,
                    viewModel = viewModel,
                    onBack = { finish() },
                )
            }
        }
    }
}
