/*
 * Hosts the Compose screen for exchanging points to dPoint, passing it the injected view model and
 * analytics. It also maps the screen's callbacks to actions here: back and point inquiry close the
 * activity, the service action opens the registration screen, and URLs go to the injected opener.
 * Closing always plays the close transition, because finish is overridden.
 */
package jp.cyrinix.code.view.pointexchangedpointv2

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import analytics.Analytics
import animation.ActivityAnimationRes as AnimRes
import app.pointexchange4.PointExchangeDPointV2Screen
import app.share.UrlOpener
import app.ui.compose.AppTheme
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.point.DpointRegistrationCallParam
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pointexchange.BaseViewModel
import galtazo.createIntent as createDpointRegistrationIntent

/**
 * dポイントへのポイント交換画面のActivity
 */
class PointExchangeDPointV2Activity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin, so the view model is first created when the composition reads
     * it inside setContent.
     */
    private val viewModel by viewModel<BaseViewModel>()
    private val analytics by inject<Analytics>()
    private val urlOpener by inject<UrlOpener>()

    override fun finish() {
        super.finish()
        // Runs after super.finish so that every exit path gets the close animation instead of the
        // default transition, including both finish callbacks.
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        setContent {
            AppTheme.themeContent {
                PointExchangeDPointV2Screen(
                    viewModel = viewModel,
                    analytics = analytics,
                    onClickBack = { finish() },
                    onClickOpenUrl = ::openUrlByInternalBrowser,
                    onClickDPointService = { callDAccountLoginActivity() },
                    onClickDPointPointInquiry = { finish() }
                )
            }
        }
    }

    /** アプリ内ブラウザでURLを開く */
    private fun openUrlByInternalBrowser(url: String) = urlOpener.open(this, url)

    /** dポイント連携/dアカウントログインを行う画面へ遷移する */
    private fun callDAccountLoginActivity() {
        startActivity(
            createDpointRegistrationIntent(this, DpointRegistrationCallParam)
        )
        // Must follow startActivity directly, so that this animation pair applies to the
        // transition just started.
        overridePendingTransition(AnimRes.openEnter, AnimRes.openExit)
    }
}
