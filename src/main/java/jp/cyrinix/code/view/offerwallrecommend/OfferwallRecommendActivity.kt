/*
 * Hosts the offerwall recommendation Compose screen inside the app theme, after attaching the
 * debug view helper and running the maintenance check. The screen receives a Koin-injected view
 * model and two callbacks: one opens a URL in an external app, the other closes this activity.
 */
package jp.cyrinix.code.view.offerwallrecommend

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.screens.BaseViewModel
import app.ui.compose.AppTheme
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import offerwall.recommend.OfferwallRecommendScreen
import org.koin.androidx.viewmodel.ext.android.viewModel

class OfferwallRecommendActivity: AppCompatActivity() {
    /**
     * Koin resolves this lazily on first access, which happens inside setContent. It is scoped to
     * this activity.
     */
    private val viewModel: BaseViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.checkMaintenance(this, this)

        setContent {
            AppTheme {
                OfferwallRecommendScreen(
                    viewModel = viewModel,
                    openUrlByBrowserApp = ::openUrlByBrowserApp,
                    finish = ::finish
                )
            }
        }
    }

    private fun openUrlByBrowserApp(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // If no installed app handles ACTION_VIEW for the URI, the exception is caught and
            // ignored. The screen then stays open and shows no feedback.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can open this URL.
        }
    }
}
