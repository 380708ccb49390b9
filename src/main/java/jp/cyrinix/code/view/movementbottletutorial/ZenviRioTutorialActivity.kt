/*
 * Shows the tutorial screen in Compose and, when that screen asks, opens the result screen and
 * closes itself. onCreate picks a permission prompt style from the OS version and reads the
 * current location permission state once. It passes both to ZenviRioTutorialScreen along with the
 * view model, an app-details settings intent and callbacks. Navigation comes back only through
 * callZenviRioResult or finish.
 */
package jp.cyrinix.code.view.movementbottletutorial

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.android.checkLocationPermissions
import app.tutorial.ZenviRioTutorialScreen
import app.ui.compose.AppTheme
import app.ui.movementbottleresult.createIntent
import debugview.DebugViewHelper
import jp.cyrinix.code.model.movement.ZenviRioTutorialRequestPermissionType
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.movementbottleresult.ZenviRioResultCallParam
import movement.tutorial.ZenviRioTutorialViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 移動ボトルのチュートリアル画面
 */
class ZenviRioTutorialActivity : ComponentActivity() {
    /**
     * viewModel
     */
    private val viewModel: ZenviRioTutorialViewModel by viewModel()

    private val repository: Analytics by inject()

    /**
     * 画面遷移用
     *
     * @param kind kind
     * @param mode mode
     */
    private fun callZenviRioResult(kind: Int, mode: Int) {
        // mode is passed as shard and kind as rate in the Tutorial call parameter.
        startActivity(
            createIntent(
                this,
                ZenviRioResultCallParam.Tutorial(
                    shard = mode,
                    rate = kind,
                )
            )
        )
        // Finishing after the start removes the tutorial from the back stack, so Back on the
        // result screen does not return here.
        finish()
    }

    /**
     * @param savedInstanceState savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachComponent(this)
        /* メンテナンス監視サービス連携 */
        MaintenanceInterceptor.observe(
            this,
            this,
        )

        // OSバージョンごとの権限リクエストの種類
        val permissionType: ZenviRioTutorialRequestPermissionType = when {
            // For example, API 28 or lower gives ALLOW_DENY, API 29 gives ALWAYS_WHILE_DENY, API
            // 30 gives WHILE_ONLY_DENY, and API 31 or higher falls through to
            // FINE_COARSE_WHILE_ONLY_DENY.
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> ZenviRioTutorialRequestPermissionType.ALLOW_DENY
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> ZenviRioTutorialRequestPermissionType.ALWAYS_WHILE_DENY
            Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> ZenviRioTutorialRequestPermissionType.WHILE_ONLY_DENY
            else -> ZenviRioTutorialRequestPermissionType.FINE_COARSE_WHILE_ONLY_DENY
        }

        // This is evaluated once per onCreate, so the denied value reflects permissions at
        // creation and not later changes.
        val locationPermissionResult = this.checkLocationPermissions()
        setContent {
            AppTheme {
                ZenviRioTutorialScreen(
                    viewModel = viewModel,
                    settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // Inside apply, plain this is the Intent, so the qualified this supplies
                        // the activity's package and the settings page opens for this app.
                        data = Uri.fromParts(
                            "package",
                            this@ZenviRioTutorialActivity.packageName,
                            null
                        )
                    },
                    onTopAppBarBackPressed = ::finish,
                    finish = ::finish,
                    requestPermissionType = permissionType,
                    onCreateDeniedLocationPermissions = locationPermissionResult.denied,
                    callZenviRioResult = this::callZenviRioResult,
                )
            }
        }
    }
}
