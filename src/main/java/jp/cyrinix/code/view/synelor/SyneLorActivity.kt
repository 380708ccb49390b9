/*
 * Hosts the Compose SyneLorScreen: onCreate reads the messageId from the intent and passes it into
 * the screen, along with the Koin-provided view model and two callbacks. The screen uses one
 * callback to open the detail activity through a result launcher it supplies, and the other to
 * close this activity. Both paths swap the default transition for the matching open or close
 * animation.
 */
package jp.cyrinix.code.view.synelor

import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import animation.ActivityAnimationRes
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailCallParam
import jp.cyrinix.code.view.rejectedpointdetail.ElraTorDetailResultParam
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pointlog.store.BaseViewModel
import app.ui.compose.AppTheme

class SyneLorActivity : AppCompatActivity() {


    /**
     * Resolved lazily by Koin the first time it is read, which happens when the composition builds
     * SyneLorScreen.
     */
    private val viewModel: BaseViewModel by viewModel()

    private fun callElraTorDetailActivity(
        launcher: ManagedActivityResultLauncher<ElraTorDetailCallParam, ElraTorDetailResultParam?>,
        pointLogId: Long,
    ) {
        // The launcher comes from the composable, so the detail result is delivered to the
        // screen's callback rather than to this activity.
        launcher.launch(ElraTorDetailCallParam(pointLogId))

        // Animation
        overridePendingTransition(ActivityAnimationRes.openEnter, ActivityAnimationRes.openExit)
    }

    // Animation
    override fun finish() {
        super.finish()
        // Runs after super.finish so the close animation replaces the default exit transition.
        overridePendingTransition(ActivityAnimationRes.closeEnter, ActivityAnimationRes.closeExit)
    }

    /**
     * Expects a SyneLorCallParam under the "callParam" extra; requireNotNull throws
     * if it is missing, so the screen never starts without a messageId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugViewHelper.attachAppCompat(this)

        MaintenanceInterceptor.attachToLifecycle(this, this)

        // Call
        val callParam: SyneLorCallParam =
            requireNotNull(intent.getParcelableExtra<SyneLorCallParam>("callParam"))

        setContent {
            AppTheme {
                SyneLorScreen(
                    viewModel,
                    callParam.messageId,
                    ::callElraTorDetailActivity,
                    ::finish,
                )
            }
        }
    }
}
