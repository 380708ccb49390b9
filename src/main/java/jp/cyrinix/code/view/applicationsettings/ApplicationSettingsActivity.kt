/*
 * Hosts the application settings Compose screen, handing the Koin-injected
 * ApplicationSettingsViewModel to ApplicationSettingsScreen inside AppTheme, with debug view and
 * maintenance handling attached first.
 */
package jp.cyrinix.code.view.applicationsettings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import appsettings.ApplicationSettingsViewModel
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import uc.ApplicationSettingsScreen
import app.ui.compose.AppTheme

/**
 * アプリケーション設定画面
 */
class ApplicationSettingsActivity : AppCompatActivity() {
    /** ViewModel */
    private val viewModel by viewModel<ApplicationSettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)

        setContent {
            AppTheme {
                // Both trailing callbacks are ::finish, so either one closes the activity without
                // setting a result.
                ApplicationSettingsScreen(
                    viewModel,
                    ::finish,
                    ::finish,
                )
            }
        }
    }
}
