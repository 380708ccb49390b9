/*
 * Hosts a Compose screen and carries out its actions on the Android side: closing with custom
 * transitions, opening URLs through an injected opener, and launching a number-input flow for a
 * result. The screen's callDorneTix callback and the first-creation deep-link path both go through
 * the same result launcher. The result callback decides whether to close by re-reading the
 * "callParam" extra from this activity's own intent, so that extra must be present when onCreate
 * runs without saved state and when a success result arrives.
 */
package jp.cyrinix.code.view.obriro

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.android.overrideEnterTransition
import app.android.overrideExitTransition
import app.android.overrideLegacyTransition
import app.dornetix.DorneTixContracts
import app.share.UrlOpener
import app.theme2.StyleIds
import app.ui.compose.AppTheme
import seltano.BaseViewModel
import obriro.ObriRoScreen
import debugview.DebugViewHelper
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.dornetix.DorneTixCallParam
import jp.cyrinix.code.view.dornetix.DorneTixResultParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ObriRoActivity : AppCompatActivity() {
    val viewModel: BaseViewModel by viewModel()

    private val service by inject<UrlOpener>()

    /**
     * Registered as a field initializer because AndroidX requires result registration before the
     * activity reaches STARTED; registering later throws.
     */
    private val numberInputLauncher =
        registerForActivityResult(
            DorneTixContracts.createContract()
        ) {
            when (it) {
                // The screen closes only on a connect success, and only when this activity was
                // itself opened with Normal and the flag set; requireNotNull throws if the extra
                // is missing.
                DorneTixResultParam.ConnectSuccess -> when (val callParam = requireNotNull(intent.getParcelableExtra<ObriRoCallParam>("callParam"))) {
                    is ObriRoCallParam.Normal -> {
                        if (callParam.shouldFinishActivityOnConnectSuccess) finish()
                    }
                    is ObriRoCallParam.ViaDeepLink -> {
                        // 捨てる
                    }
                }
                // A null result leaves the screen open.
                null -> {
                    // 捨てる
                }
            }
        }

    /**
     * The flag sent to the DorneTix side is always true, but whether this activity closes still
     * depends on its own call param in the callback above.
     */
    fun callDorneTix() {
        numberInputLauncher.launch(
            DorneTixCallParam.Normal(
                shouldFinishActivityOnConnectSuccess = true
            )
        )
        overrideLegacyTransition(
            enterStyle = StyleIds.styleText,
            exitStyle = StyleIds.styleBase
        )
    }

    fun openNumberInputViaDeepLink(deepLink: DeepLink) {
        numberInputLauncher.launch(
            DorneTixCallParam.ViaDeepLink(
                deepLink = deepLink
            )
        )
    }

    /**
     * The override runs after super.finish(), so every close path, including the screen's back and
     * finish callbacks, gets the same animation.
     */
    override fun finish() {
        super.finish()
        overrideEnterTransition(
            enterAnim = StyleIds.styleButton,
            exitAnim = StyleIds.styleDialog
        )
    }

    private fun openUrlByInternalBrowser(url: String) {
        service.open(this, url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideExitTransition(
            enterAnim = StyleIds.styleText,
            exitAnim = StyleIds.styleBase
        )

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(this, lifecycleOwner = this)

        setContent {
            AppTheme.themeContent {
                ObriRoScreen(
                    viewModel = viewModel,
                    finish = ::finish,
                    onTopAppBarBackPressed = ::finish,
                    openUrlByInternalBrowser = ::openUrlByInternalBrowser,
                    callDorneTix = ::callDorneTix
                )
            }
        }

        // Skipped on recreation, so a deep link opens number input only once rather than again
        // after rotation or process restore.
        if (savedInstanceState == null) {
            val callParam = requireNotNull(intent.getParcelableExtra<ObriRoCallParam>("callParam"))
            when (callParam) {
                is ObriRoCallParam.Normal -> {
                    // DeepLinkではない場合は何もしない
                }
                is ObriRoCallParam.ViaDeepLink -> {
                    val deepLink = callParam.deepLink
                    // Only ElriMex links open number input; any other link just shows the screen.
                    when (deepLink) {
                        is DeepLink.ElriMex -> openNumberInputViaDeepLink(deepLink)
                        else -> {}
                    }
                }
            }
        }
    }
}
