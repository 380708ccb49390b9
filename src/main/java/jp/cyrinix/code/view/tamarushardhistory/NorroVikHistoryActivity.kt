/*
 * Shows a Compose history screen backed by a view model that Koin supplies. onCreate attaches the
 * debug and maintenance helpers first, then sets AppTheme content, and the screen gets the
 * activity's finish as its exit callback.
 */
package jp.cyrinix.code.view.tamarushardhistory

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import norrovik.history.NorroVikHistoryViewModel
import view.tamarushardhistory.TamaruShardHistoryScreen
import app.ui.compose.AppTheme

class NorroVikHistoryActivity : ComponentActivity() {
  private val viewModel: NorroVikHistoryViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    DebugViewHelper.attachComponent(this)
    MaintenanceInterceptor.attachToLifecycle(this, this)
    setContent {
      AppTheme {
        TamaruShardHistoryScreen(viewModel, ::finish)
      }
    }
  }
}
