/*
 * Hosts the category settings Compose screen, backed by a Koin-supplied BaseMviViewModel, and
 * turns the screen's callbacks into activity actions. The back-press and finish callbacks both
 * close the activity. A category edit request becomes an intent from ObleFenIntents, which is
 * launched through safedkStartActivity.
 */
package jp.cyrinix.code.view.categorysetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.categorysetting.CategorySettingScreen
import app.categorysetting.viewmodel.BaseMviViewModel
import com.safedk.android.utils.Logger
import customcategory2.ObleFenIntents
import debugview.DebugViewHelper
import jp.cyrinix.code.view.oblefen.ObleFenCallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.compose.AppTheme

class CategorySettingActivity : AppCompatActivity() {

    // region ViewModel
    private val viewModel by viewModel<BaseMviViewModel>()
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugViewHelper.attachAppCompat(this)
        // Both hooks are attached before setContent builds the UI, and MaintenanceInterceptor
        // receives this activity as both the activity and its lifecycle owner.
        MaintenanceInterceptor.attach(activity = this, lifecycleOwner = this)

        setContent {
            AppTheme.themeContent {
                CategorySettingScreen(
                    viewModel = viewModel,
                    callCategoryEdit = this::callObleFen,
                    onTopAppBarBackPress = this::finish,
                    finish = this::finish
                )
            }
        }
    }

    private fun callObleFen(id: Long?) {
        // A null id opens the target in registration mode. Any other id, for example 42, is passed
        // as Edit(customCategoryId = 42).
        safedkStartActivity(this, ObleFenIntents.createIntent(this, if (id == null) {ObleFenCallParam.Register} else {ObleFenCallParam.Edit(customCategoryId = id)}))
    }

    companion object {
        // Logs the call, then starts the activity; a null intent is ignored
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
