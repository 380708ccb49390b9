/*
 * Hosts the point-exchange Compose screen and wires its callbacks. Back and finish close with a
 * slide-out animation, links open in the injected in-app browser, and one callback opens the
 * DorleTroV2 screen.
 */
package jp.cyrinix.code.view.pointexchangepexv2

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import animation.ActivityAnimationRes
import app.brilenor.createIntent
import app.elrimex.model.PointExchangeViewModel
import app.share.UrlOpener
import app.ui.compose.AppTheme
import debugview.DebugViewHelper
import jp.cyrinix.code.view.dravinex.DorleTroV2CallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pointexchange5.PointExchangePexV2Screen

/** Exchanges points to the point-exchange service; opened from the point hub through its alias. */
class PointExchangePexV2Activity : AppCompatActivity() {
    private val viewModel by viewModel<PointExchangeViewModel>()
    private val urlOpener by inject<UrlOpener>()

    /**
     * Every close gets this closing animation, including the screen's own finish callback.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(ActivityAnimationRes.closeEnter, ActivityAnimationRes.closeExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        // Runs before setContent on every creation, so the maintenance check is in place before
        // the screen is drawn.
        MaintenanceInterceptor.checkMaintenance(this, this)
        setContent {
            AppTheme {
                // callDorleTro pairs its startActivity with the opening animation, mirroring the
                // closing one in finish; this activity stays open beneath.
                PointExchangePexV2Screen(
                    viewModel = viewModel,
                    onTopAppBarBackPressed = ::finish,
                    openUrlByInternalBrowser = { urlOpener.open(this, it) },
                    callDorleTro = {
                        startActivity(createIntent(this, DorleTroV2CallParam))
                        overridePendingTransition(ActivityAnimationRes.openEnter, ActivityAnimationRes.openExit)
                    },
                    finish = ::finish,
                )
            }
        }
    }
}
