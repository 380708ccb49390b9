/*
 * Shows PeldaTraScreen for the commodity id passed by createIntent, with an ad banner supplier
 * that Koin injects and that is bound to this activity. When the screen asks to open the pager
 * with a GalteLinScreenData, the activity builds GalteLinActivity's intent and starts it. Going
 * back finishes the activity with a custom exit transition.
 */
package jp.cyrinix.code.view.peldatra

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ads2.AdViewProvider
import app.reviewimage.UserViewModel
import app.peldatra.ui.PeldaTraScreen
import app.ui.compose.AppTheme
import com.safedk.android.utils.Logger
import debugview.DebugViewHelper
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.galtelin.GalteLinActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.AnimRes

/**
 * レビュー画像一覧画面のActivity。
 */
class PeldaTraActivity : ComponentActivity() {

    companion object Launcher {
        fun createIntent(context: Context, commodityId: Long): Intent {
            return Intent(context, PeldaTraActivity::class.java)
                .apply { this.putExtra("commodityId", commodityId) }
        }
    }

    private val viewModel: UserViewModel by viewModel()

    private val service: AdViewProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attach(this, this)

        // Falls back to 0 when the extra is missing, so an intent not built by createIntent still
        // opens the screen with commodity id 0.
        val commodityId = intent.getLongExtra("commodityId", 0)
        // Bound under the "peldaTra" key before setContent, so the binding happens before the
        // screen first receives the service as its banner creator.
        service.bindLifecycle("peldaTra", this)

        this.setContent {
            AppTheme {
                PeldaTraScreen(
                    commodityId = commodityId,
                    viewModel = viewModel,
                    adaptiveBannerCreator = service,
                    onPagerOpen = this::openCommodityImagePager,
                    onBack = { finish() }
                )
            }
        }
    }

    private fun openCommodityImagePager(data: GalteLinScreenData) {
        this.startImagePagerActivity(data)
    }

    private fun startImagePagerActivity(data: GalteLinScreenData) {
        val intent = GalteLinActivity.IntentBuilder.createIntent(this, data)
        this.startActivitySafely(this, intent)
    }

    /**
     * Returns without starting anything when the intent is null, and startActivity runs on the
     * receiver, which here is this activity.
     */
    private fun Context.startActivitySafely(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) return
        startActivity(intent)
    }

    override fun finish() {
        // Called after super.finish() so this transition replaces the default one for every exit,
        // including the onBack path.
        super.finish()
        overridePendingTransition(AnimRes.finishEnter, AnimRes.finishExit) // exit animation
    }

}
