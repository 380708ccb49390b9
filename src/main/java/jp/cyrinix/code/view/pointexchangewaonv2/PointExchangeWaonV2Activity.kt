/*
 * Hosts the WAON point-exchange Compose screen and wires its callbacks. Back and finish close with
 * a slide-out animation, links open in the injected in-app browser, and one callback opens
 * WaonNumberEditV2Activity.
 */
package jp.cyrinix.code.view.pointexchangewaonv2

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import animation.ActivityAnimationRes
import app.pointexchange5.PointExchangeWaonV2Screen
import app.share.UrlOpener
import app.theme.IntentBuilder
import app.ui.compose.AppTheme
import debugview.DebugViewHelper
import jp.cyrinix.code.view.ixtevik.WaonNumberEditV2Activity
import jp.cyrinix.code.view.ixtevik.WaonNumberEditV2CallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pointexchange3.BaseViewModel

/** Exchanges points for e-money (WAON) points; opened from the point hub through its alias. */
class PointExchangeWaonV2Activity : AppCompatActivity() {
    /**
     * BaseViewModel here comes from pointexchange3, not from a class of this package.
     */
    private val viewModel by viewModel<BaseViewModel>()
    private val urlOpener by inject<UrlOpener>()

    /**
     * Applied on every close, both the back button and the screen's own finish callback.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(ActivityAnimationRes.closeEnter, ActivityAnimationRes.closeExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        // Runs before setContent on every creation, recreations included.
        MaintenanceInterceptor.checkMaintenance(this, this)
        setContent {
            AppTheme {
                // The edit screen is started with WaonNumberEditV2CallParam.instance and the
                // opening animation; this activity stays beneath it.
                PointExchangeWaonV2Screen(
                    viewModel = viewModel,
                    onTopAppBarBackPressed = ::finish,
                    openUrlByInternalBrowser = { urlOpener.open(this, it) },
                    callWaonNumberEdit = {
                        startActivity(IntentBuilder.createIntent(this, WaonNumberEditV2Activity::class.java, WaonNumberEditV2CallParam.instance))
                        overridePendingTransition(ActivityAnimationRes.openEnter, ActivityAnimationRes.openExit)
                    },
                    finish = ::finish,
                )
            }
        }
    }
}
