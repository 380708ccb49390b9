/*
 * Hosts WaonNumberEditV2Screen inside AppTheme. The activity gets a ScreenViewModel from Koin and
 * attaches the debug and maintenance helpers in onCreate. It then sets Compose content that passes
 * the view model and its own finish to the screen.
 */
package jp.cyrinix.code.view.ixtevik

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.AnimRes
import app.ui.compose.AppTheme
import app.viewmodel2.ScreenViewModel
import ixtevik.WaonNumberEditV2Screen

class WaonNumberEditV2Activity : AppCompatActivity() {

    private val viewModel: ScreenViewModel by viewModel()

    override fun finish() {
        super.finish()
        // This runs after super.finish, so the closing transition uses AnimRes.finishEnter and
        // finishExit instead of the default animation.
        overridePendingTransition(AnimRes.finishEnter, AnimRes.finishExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        setContent {
            AppTheme {
                val viewModel = viewModel
                // Both the app bar back press and the screen's finish route through the overridden
                // finish, so either exit plays the custom transition.
                WaonNumberEditV2Screen(
                    viewModel = viewModel,
                    onTopAppBarBackPressed = ::finish,
                    finish = ::finish,
                )
            }
        }
    }
}
