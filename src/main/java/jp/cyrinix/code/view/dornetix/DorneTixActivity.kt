/*
 * Hosts a Compose screen where the user enters a value that is passed to a connect screen through
 * an activity-result launcher. A ConnectSuccess result is returned to this activity's caller as
 * RESULT_OK with a "resultParam" extra. The "callParam" extra, which must be present in onCreate,
 * decides whether the field is prefilled and whether success closes this screen. Opening,
 * launching and finishing each apply the open or close animation resources from StyleIds.
 */
package jp.cyrinix.code.view.dornetix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import app.theme2.StyleIds
import app.share.UrlOpener
import elrimex.createContract
import debugview.DebugViewHelper
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.elrimex.ElriMexCallParam
import jp.cyrinix.code.view.elrimex.ElriMexResultParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import app.dornetix.DorneTixScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.compose.themeContent
import transition.overrideEnterTransition
import transition.overrideExitTransition
import transition.overrideLaunchTransition
import app.viewmodel.state.StateViewModel

class DorneTixActivity : AppCompatActivity() {
    /**
     * Koin-supplied view model, handed straight to the screen in onCreate.
     */
    private val viewModel: StateViewModel by viewModel()

    private val connectService: UrlOpener by inject()
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires.
     */
    private val connectLauncher: ActivityResultLauncher<ElriMexCallParam> =
        registerForActivityResult(createContract()) { result ->
            when (result) {
                ElriMexResultParam.ConnectSuccess -> {
                    // The result is set before any finish, so the caller still receives it if the
                    // screen stays open and closes later.
                    setResult(Activity.RESULT_OK, Intent()
                        .putExtra(
                            "resultParam",
                            DorneTixResultParam.ConnectSuccess
                        )
                    )
                    // A Normal launch closes only when its caller asked for that; a deep link's always does.
                    val callParam = intent.getParcelableExtra<DorneTixCallParam>("callParam")
                    // Example: Normal(false) stays open, while Normal(true) or ViaDeepLink finish.
                    // A missing extra (null) is not Normal, so it also finishes.
                    if (callParam !is DorneTixCallParam.Normal || callParam.shouldFinishActivityOnConnectSuccess) finish()
                }
                // A null result changes neither the result nor the screen.
                null -> Unit
            }
        }

    private fun openUrlByInternalBrowser(url: String) {
        connectService.open(this, url)
    }

    /**
     * Opens the connect screen with the entered URL; only its ConnectSuccess result closes this
     * one, and a Normal launch only when its flag asks for that.
     */
    fun callElriMex(url: String) {
        connectLauncher.launch(ElriMexCallParam(url))

        overrideLaunchTransition(this, StyleIds.openEnterAnim, StyleIds.openExitAnim)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so every exit, including the top-bar back action wired to
        // finish, uses the close animations.
        overrideExitTransition(this, StyleIds.closeEnterAnim, StyleIds.closeExitAnim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideEnterTransition(this, StyleIds.openEnterAnim, StyleIds.openExitAnim)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)

        // Throws IllegalArgumentException if the launching intent lacks the extra, so every caller
        // must supply one.
        val callParam = requireNotNull(intent.getParcelableExtra<DorneTixCallParam>("callParam"))
        // Only a deep link of type ElriMex prefills its sptvid; every other launch starts
        // with an empty field.
        val prefilledConnectUrl =
            ((callParam as? DorneTixCallParam.ViaDeepLink)?.deepLink as? DeepLink.ElriMex)?.sptvid ?: ""

        setContent {
            themeContent {
                DorneTixScreen(
                    initialSeltaNoNumber = prefilledConnectUrl,
                    viewModel = viewModel,
                    onTopAppBarBackPressed = this@DorneTixActivity::finish,
                    openUrlByInternalBrowser = this@DorneTixActivity::openUrlByInternalBrowser,
                    callElriMex = this@DorneTixActivity::callElriMex
                )
            }
        }
    }
}
