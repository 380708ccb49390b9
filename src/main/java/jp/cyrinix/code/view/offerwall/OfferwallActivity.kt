/*
 * Hosts the Compose offerwall screen in an activity and wires its view model and navigation
 * callbacks. onCreate sets the opening transition, attaches the debug and maintenance helpers,
 * then renders OfferwallScreen inside the app theme. The app bar back action, back with empty web
 * history, and error dialog dismissal all call finish, which adds the closing transition. External
 * links go to a browser app.
 */
package jp.cyrinix.code.view.offerwall

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.android.overrideExitTransition
import app.ui.compose.themeContent
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import offerwall.OfferwallScreen
import offerwall2.BaseOfferwallViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import transition.TransitionAnim

class OfferwallActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily on first access, which happens when the screen composes.
     */
    private val viewModel: BaseOfferwallViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideExitTransition(TransitionAnim.openEnterAnim, TransitionAnim.openExitAnim)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)

        setContent {
            themeContent {
                OfferwallScreen(
                    viewModel = viewModel,
                    onTopAppBarBackPressed = ::finish,
                    onBackWhenWebViewHistoryIsEmpty = ::finish,
                    openUrlByBrowserApp = ::openUrlByBrowserApp,
                    onErrorDialogDismiss = ::finish,
                )
            }
        }
    }

    private fun openUrlByBrowserApp(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can open this URL; stay on the offerwall.
        }
    }

    override fun finish() {
        super.finish()
        // Called right after super.finish so the close animations replace the default exit
        // transition.
        overridePendingTransition(TransitionAnim.closeEnterAnim, TransitionAnim.closeExitAnim)
    }
}
