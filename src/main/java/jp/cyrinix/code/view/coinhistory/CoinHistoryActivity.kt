/*
 * Hosts the coin history Compose screen, backed by a Koin-injected CoinHistoryViewModel, after
 * attaching the debug and maintenance hooks. The back and close callbacks both call finish.
 * Because finish is overridden, every exit through these callbacks applies the
 * ActivityAnimationRes enter and exit transition.
 */
package jp.cyrinix.code.view.coinhistory

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.coinhistory.CoinHistoryScreen
import coinhistory.CoinHistoryViewModel
import app.ui.compose.AppTheme
import animation.ActivityAnimationRes
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel

class CoinHistoryActivity : AppCompatActivity() {

    // region ViewModel
    private val viewModel by viewModel<CoinHistoryViewModel>()
    // endregion

    // region 終了アニメーション
    override fun finish() {
        super.finish()
        // The transition is set right after super.finish(), so it replaces the default animation
        // used as this activity closes.
        overridePendingTransition(
            ActivityAnimationRes.enter,
            ActivityAnimationRes.exit,
        )
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(activity = this, lifecycleOwner = this)

        setContent {
            AppTheme.themeContent {
                CoinHistoryScreen(
                    viewModel = viewModel,
                    onBack = ::finish,
                    onClose = ::finish,
                )
            }
        }
    }
}
