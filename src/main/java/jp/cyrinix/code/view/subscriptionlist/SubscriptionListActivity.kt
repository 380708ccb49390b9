/*
 * Hosts the Compose subscription list screen under the app theme, with its view model resolved by
 * Koin on first use. onCreate attaches the debug-view and maintenance hooks before it sets the
 * content. The screen's callback finishes the activity, and finish then applies a custom exit
 * transition.
 */
package jp.cyrinix.code.view.subscriptionlist

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import debugview.DebugViewHelper
import app.ids.StringIds
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import subscriptionlist2.SubscriptionListScreen
import app.ui.compose.AppTheme
import subscriptionlist.BaseViewModel

class SubscriptionListActivity : ComponentActivity() {

    private val viewModel: BaseViewModel by viewModel()

    override fun finish() {
        super.finish()
        // Called right after super.finish() so it replaces the default exit transition.
        overridePendingTransition(StringIds.descriptionStringId, StringIds.titleStringId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)

        setContent {
            AppTheme {
                SubscriptionListScreen(viewModel) { finish() }
            }
        }
    }
}
