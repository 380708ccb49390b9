/*
 * Shows the ElriMex connection screen for the number in the launching Intent and reports success
 * to the caller. The success callback returns RESULT_OK with ElriMexResultParam.ConnectSuccess
 * under "resultParam". The other two callbacks only finish, which leaves the default cancelled
 * result. Enter and exit transitions are overridden in onCreate and finish.
 */
package jp.cyrinix.code.view.elrimex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import elrimex.ElriMexScreen
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.theme2.StyleIds
import app.ui.compose.AppTheme
import transition.overrideEnterTransition
import transition.overrideExitTransition
import app.elrimex.viewmodel.ElriMexViewModel as AquosTvConnectViewModel

/**
 * AQUOSテレビ 接続
 */
class ElriMexActivity : AppCompatActivity() {
    /**
     * ViewModel
     */
    private val viewModel by viewModel<AquosTvConnectViewModel>()

    override fun finish() {
        super.finish()

        // Because the override comes after super.finish(), every call to finish uses this exit
        // animation, including the success callback.
        this.overrideExitTransition(StyleIds.styleButton, StyleIds.styleDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.overrideEnterTransition(StyleIds.styleText, StyleIds.styleBase)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)

        // requireNotNull throws if the "callParam" extra is missing, so every caller must supply
        // ElriMexCallParam.
        val callParam =
            requireNotNull(intent.getParcelableExtra<ElriMexCallParam>("callParam"))

        setContent {
            AppTheme {
                // NOTE: AQUOSテレビ接続画面
                ElriMexScreen(
                    viewModel,
                    callParam.seltaNoNumber,
                    ::finish,
                    {
                        val intent =
                            Intent().apply {
                                putExtra(
                                    "resultParam",
                                    ElriMexResultParam.ConnectSuccess,
                                )
                            }

                        // setResult runs before finish so the caller receives RESULT_OK together
                        // with this intent.
                        setResult(Activity.RESULT_OK, intent)

                        finish()
                    },
                    ::finish,
                )
            }
        }
    }
}
