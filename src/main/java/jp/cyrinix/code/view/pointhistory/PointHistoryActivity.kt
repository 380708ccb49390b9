/*
 * Hosts the point history Compose screen in an AppCompatActivity, with BaseViewModel injected by
 * Koin. onCreate attaches DebugViewHelper and MaintenanceInterceptor before setting content. It
 * then hands the screen the view model, a callback that launches an intent built from a point log
 * id, and finish for two more callbacks. Both launching and closing override the transition
 * animations.
 */
package jp.cyrinix.code.view.pointhistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import animation.ActivityAnimationRes
import app.giftcard.detail.createIntent
import app.pointhistory.BaseViewModel
import app.pointhistory3.PointHistoryScreen
import app.ui.compose.AppTheme
import com.safedk.android.utils.Logger
import debugview.DebugViewHelper
import jp.cyrinix.code.view.ixvotra.IxvoTraCallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointHistoryActivity : AppCompatActivity() {

    private val viewModel: BaseViewModel by viewModel()


    /**
     * Builds the intent with createIntent from an IxvoTraCallParam and starts it; the transition
     * override follows the start call so it applies to that launch.
     */
    private fun callIxvoTraActivity(pointLogId: Long) {

        startActivitySafely(
            this,
            createIntent(
                this,
                IxvoTraCallParam(pointLogId)
            )
        )
        overridePendingTransition(
            ActivityAnimationRes.openEnter,
            ActivityAnimationRes.openExit
        )
    }

    override fun finish() {
        super.finish()
        // Placed after super.finish() so the override applies to the closing transition.
        overridePendingTransition(
            ActivityAnimationRes.finishEnterAnim, ActivityAnimationRes.finishExitAnim
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)
        setContent {

            AppTheme {
                // finish is passed twice, so two of the screen's callbacks both close this
                // activity.
                PointHistoryScreen(viewModel, ::callIxvoTraActivity, ::finish, ::finish)
            }
        }

    }

    companion object {
        // Logs the call, then starts the activity unless the intent is null
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
