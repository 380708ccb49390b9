/*
 * Hosts the Compose ZenviRioScreen and wires the injected view model and ad holders into it, along
 * with callbacks the screen invokes. onCreate first sets up the MREC holder and attaches the debug
 * and maintenance helpers, then picks a permission text row by SDK level, then sets the content.
 * The callbacks open system settings screens, start the tutorial, post a location monitoring
 * event, or finish the activity.
 */
package jp.cyrinix.code.view.zenvirio

import ad.reward.InterstitialAdController
import ad.reward.RewardedAdController
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import debugview.DebugViewHelper
import app.events.ApplicationEventBus
import jp.cyrinix.code.event.ApplicationEvent
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.movement.ZenviRioTutorialCallParam
import kotlinx.coroutines.launch
import app.zenvirio.ui.ZenviRioScreen
import app.zenvirio.ui.MrecAdHolder
import app.zenvirio.ui.PointExchangeRow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.compose.AppTheme
import view.movement.createTutorialIntent
import ads.events.MovementBottleViewModel

class ZenviRioActivity : ComponentActivity() {
    /**
     * The view model is scoped to this activity, while the three fields below come from Koin
     * injection and are only handed to the screen.
     */
    private val viewModel: MovementBottleViewModel by viewModel()
    private val locationState: RewardedAdController by inject()
    private val bluetoothState: InterstitialAdController by inject()
    private val permissionSettings: MrecAdHolder by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so the holder is set up before it is passed to
        // ZenviRioScreen as mrecCreator.
        permissionSettings.createAdView(this, this)
        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)

        // Chooses the permission text by API level: 28 and below give JUST_ALLOW, 29 or 30 give
        // ALWAYS_ALLOW, and 31 and above give ALWAYS_ALLOW_FINE.
        val locationPermissionRow = run {
            val sdkInt = Build.VERSION.SDK_INT
            when {
                sdkInt <= Build.VERSION_CODES.P -> {
                    PointExchangeRow.JUST_ALLOW
                }

                // The ..< range is open-ended, so it covers Q and the level below S but not S
                // itself.
                sdkInt in Build.VERSION_CODES.Q..<Build.VERSION_CODES.S -> {
                    PointExchangeRow.ALWAYS_ALLOW
                }

                else -> {
                    PointExchangeRow.ALWAYS_ALLOW_FINE
                }
            }
        }

        // Both onTopAppBarBackPressed and finish end the activity.
        setContent {
            AppTheme {
                ZenviRioScreen(
                    mrecCreator = permissionSettings,
                    viewModel = viewModel,
                    maxRewardAdComposeHelper = locationState,
                    maxInterstitialAdComposeHelper = bluetoothState,
                    requestPermissionTextType = locationPermissionRow,
                    callTutorial = {
                        callTutorial()
                    },
                    openLocationSettings = {
                        openLocationSetting()
                    },
                    openNotificationSettings = {
                        openNotificationSetting()
                    },
                    openBluetoothSettings = {
                        openBluetoothSetting()
                    },
                    onTopAppBarBackPressed = { finish() },
                    startLocationMonitoring = { startLocationMonitoring() },
                    finish = { finish() }
                )
            }
        }
    }

    // チュートリアルを表示する
    private fun callTutorial() {
        val intent = createTutorialIntent(this, ZenviRioTutorialCallParam)
        startActivity(intent)
    }

    // Bluetoothの設定画面を開く
    private fun openBluetoothSetting() {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        startActivity(intent)
    }

    // アプリの設定画面を開く
    private fun openLocationSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The URI takes the form package:<packageName>, which points the app details screen at
            // this app.
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    // 通知の設定画面を開く
    private fun openNotificationSetting() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            // The notification settings screen reads the target app from EXTRA_APP_PACKAGE rather
            // than from the intent data.
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
        startActivity(intent)
    }

    // 位置情報の監視を開始するイベントを送る
    private fun startLocationMonitoring() {
        // lifecycleScope ties the coroutine to this activity, so a post that is still pending is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // The string tags the event with the activity that sent it.
            ApplicationEventBus.post(ApplicationEvent.OnStartLocationMonitoring("ZenviRioActivity"))
        }
    }
}
