/*
 * Shows the server-busy Compose screen and gives it a view model, two ways to open a URL, and a
 * close callback. onCreate sets the transition, attaches the debug view and maintenance
 * interceptor, and only then sets the content. Every close, including the screen's finish
 * callback, goes through the overridden finish.
 */
package jp.cyrinix.code.view.veltevan

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.android.overrideEnterTransition
import app.android.overrideExitTransition
import app.anim.AnimIds
import app.serverbusy.ServerBusyV2Screen
import app.share.UrlOpener
import app.ui.compose.themeContent
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import veltevan.BaseViewModel

class ServerBusyV2Activity : AppCompatActivity() {
    private val viewModel by viewModel<BaseViewModel>()
    private val browserLauncher by inject<UrlOpener>()

    /**
     * Opens the URL through the injected UrlOpener.
     */
    private fun openUrlByInternalBrowser(url: String) {
        browserLauncher.open(this, url)
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no app does.
     */
    private fun openUrlByBrowserApp(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideExitTransition(AnimIds.openEnter, AnimIds.openExit)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        setContent {
            themeContent {
                ServerBusyV2Screen(
                    viewModel = viewModel,
                    openUrlByBrowserApp = ::openUrlByBrowserApp,
                    openUrlByInternalBrowser = ::openUrlByInternalBrowser,
                    finish = { finish() },
                )
            }
        }
    }

    // 閉じるアニメーション指定
    override fun finish() {
        // The transition override runs after super.finish so that it applies to this closing
        // activity.
        super.finish()
        overrideEnterTransition(AnimIds.enter, AnimIds.exit)
    }
}
