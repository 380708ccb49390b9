/*
 * Hosts the Compose external-services screen and turns its callbacks into launches of the
 * point-exchange, ObriRo and SMS authentication activities. onCreate sets the content inside
 * AppTheme, handing ExternalServicesV2Screen the Koin-injected BaseViewModel and one function
 * reference per destination. It then reads the required ExternalServicesV2CallParam to decide
 * whether a deep link forwards straight to ObriRo. Each button-driven launcher starts its intent
 * and then passes the open animation pair to overrideLegacyTransition, while finish passes the
 * close pair after super.finish.
 */
package jp.cyrinix.code.view.drarolin

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import transition.overrideEnterTransition
import transition.overrideExitTransition
import transition.overrideLegacyTransition
import app.externalservices2.ExternalServicesV2Screen
import app.pointexchange4.PointExchangeDPointV2Intents
import app.ui.compose.AppTheme
import auth.contracts.SmsAuthenticationContract
import debugview.DebugViewHelper
import externalservices.BaseViewModel
import jp.cyrinix.code.model.DeepLink
import animation.TransitionAnimResources
import jp.cyrinix.code.view.obriro.ObriRoCallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.pointexchangedpointv2.PointExchangeDPointV2CallParam
import jp.cyrinix.code.view.pointexchangepexv2.PointExchangePexV2CallParam
import jp.cyrinix.code.view.pointexchangewaonv2.PointExchangeWaonV2CallParam
import jp.cyrinix.code.view.sms.SmsAuthenticationCallParam
import org.koin.androidx.viewmodel.ext.android.viewModel
import obriro.ObriRoIntents

class ExternalServicesV2Activity : AppCompatActivity() {
    /**
     * Koin resolves this lazily on first access, which happens when setContent composes the
     * screen. As an Activity view model it outlives configuration changes.
     */
    private val viewModel: BaseViewModel by viewModel<BaseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideExitTransition(
            enterAnim = TransitionAnimResources.openEnter,
            exitAnim = TransitionAnimResources.openExit,
        )

        // These run outside the savedInstanceState check, so they are attached again on every
        // creation, including recreation.
        DebugViewHelper.attachAppCompat(activity = this)
        MaintenanceInterceptor.attach(activity = this, lifecycleOwner = this)

        setContent {
            AppTheme {
                ExternalServicesV2Screen(
                    viewModel = viewModel,
                    onTopAppBarBackPressed = { finish() },
                    callPointExchangeDPointActivity = ::callPointExchangeDPointActivity,
                    callPointExchangeWaonActivity = ::callPointExchangeWaonActivity,
                    callPointExchangePexActivity = ::callPointExchangePexActivity,
                    callObriRoActivity = ::callObriRoActivity,
                    callSmsAuthenticationActivity = ::callSmsAuthenticationActivity
                )
            }
        }

        // deep link の場合は ここから起動
        if (savedInstanceState == null) {
            // requireNotNull throws IllegalArgumentException when the "callParam" extra is absent,
            // so every caller must put one. The enclosing savedInstanceState check stops a
            // recreated Activity, for example after a rotation, from forwarding the deep link a
            // second time.
            when (val callParam = requireNotNull(intent.getParcelableExtra<ExternalServicesV2CallParam>("callParam"))) {
                is ExternalServicesV2CallParam.ViaDeepLink -> {
                    // Only an ElriMex deep link moves on to another screen. Any other deep
                    // link just shows this screen.
                    when (val deepLink = callParam.deepLink) {
                        is DeepLink.ElriMex -> callObriRoViaDeepLink(deepLink)
                        else -> Unit
                    }
                }
                is ExternalServicesV2CallParam.Normal -> {
                    // 通常の起動なので何もしない
                }
            }
        }
    }

    /**
     * Overridden so that exits through this method, including the top app bar back callback, pass
     * the close animation resources after super.finish().
     */
    override fun finish() {
        super.finish()
        // 終了時のアニメーション
        overrideEnterTransition(
            enterAnim = TransitionAnimResources.closeEnter,
            exitAnim = TransitionAnimResources.closeExit
        )
    }

    /**
     * Passes shouldFinishActivityOnConnectSuccess = false for a launch from this screen's button,
     * as opposed to the ViaDeepLink parameter that callObriRoViaDeepLink sends.
     */
    private fun callObriRoActivity() {
        startActivity(
            ObriRoIntents.createObriRoIntent(
                this,
                ObriRoCallParam.Normal(shouldFinishActivityOnConnectSuccess = false)
            )
        )
        overrideLegacyTransition(
            context = this,
            enterResId = TransitionAnimResources.openEnter,
            exitResId = TransitionAnimResources.openExit
        )
    }

    /**
     * Called only from onCreate for a DeepLink.ElriMex, which it forwards unchanged in
     * ObriRoCallParam.ViaDeepLink. Unlike the button-driven launchers, no overrideLegacyTransition
     * call follows.
     */
    private fun callObriRoViaDeepLink(deepLink: DeepLink) {
        startActivity(
            ObriRoIntents.createObriRoIntent(
                this,
                ObriRoCallParam.ViaDeepLink(deepLink = deepLink)
            )
        )
    }

    /**
     * The D point screen gets the shared PointExchangeDPointV2CallParam.instance, while the WAON
     * and Pex launchers below pass their call-param objects directly.
     */
    private fun callPointExchangeDPointActivity() {
        startActivity(
            PointExchangeDPointV2Intents.createIntent(
                this,
                PointExchangeDPointV2CallParam.instance
            )
        )
        overrideLegacyTransition(
            context = this,
            enterResId = TransitionAnimResources.openEnter,
            exitResId = TransitionAnimResources.openExit
        )
    }
    private fun callPointExchangeWaonActivity() {
        startActivity(
            app.pointexchange5.createIntent(this, PointExchangeWaonV2CallParam)
        )
        overrideLegacyTransition(
            context = this,
            enterResId = TransitionAnimResources.openEnter,
            exitResId = TransitionAnimResources.openExit
        )
    }

    private fun callPointExchangePexActivity() {
        startActivity(
            pointexchange5.createIntent(
                this,
                PointExchangePexV2CallParam
            )
        )
        overrideLegacyTransition(
            context = this,
            enterResId = TransitionAnimResources.openEnter,
            exitResId = TransitionAnimResources.openExit
        )
    }

    /**
     * The intent comes from SmsAuthenticationContract.createIntent but is started with plain
     * startActivity, so no result is read back here.
     */
    private fun callSmsAuthenticationActivity() {
        startActivity(
            SmsAuthenticationContract.createIntent(
                this,
                SmsAuthenticationCallParam
            )
        )
        overrideLegacyTransition(
            context = this,
            enterResId = TransitionAnimResources.openEnter,
            exitResId = TransitionAnimResources.openExit
        )
    }
}
