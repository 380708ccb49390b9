/*
 * Hosts the Compose TeltaRoScreen in an AppCompat activity, using a Koin-provided view model.
 * During onCreate it applies a transition override, attaches the debug view and runs the
 * maintenance check before setting the content. finish() is overridden so a second transition call
 * follows every close.
 */
package jp.cyrinix.code.view.teltaro

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.compose.TeltaRoScreen
import app.theme2.StyleIds
import transition.overrideEnterTransition
import transition.overrideExitTransition
import app.ui.compose.themeContent
import teltaro.BaseViewModel as AquosTvTermsViewModel

class TeltaRoActivity : AppCompatActivity() {
    /**
     * Resolved lazily by Koin on first access, which first happens when the composition passes it
     * to TeltaRoScreen.
     */
    private val viewModel: AquosTvTermsViewModel by viewModel()

    override fun finish() {
        // overrideEnterTransition runs after super.finish(), so it applies to the closing
        // activity.
        super.finish()
        overrideEnterTransition(this, StyleIds.styleButton, StyleIds.styleDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideExitTransition(this, StyleIds.styleText, StyleIds.styleBase)
        DebugViewHelper.attachAppCompat(this)

        // Runs before setContent, so the check happens before the screen is composed.
        MaintenanceInterceptor.check(this, this)

        setContent {
            themeContent {
                // Passing ::finish routes the screen's close action through the overridden finish
                // and its transition.
                TeltaRoScreen(
                    viewModel = viewModel,
                    finish = ::finish
                )
            }
        }
    }
}
