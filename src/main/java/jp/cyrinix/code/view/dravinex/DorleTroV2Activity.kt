/*
 * Hosts a Compose screen. onCreate attaches the debug and maintenance helpers, then sets themed
 * content that gets the Koin view model and finish for both callbacks. Every finish, including one
 * the screen starts, also applies the ColorPalette transition.
 */
package jp.cyrinix.code.view.dravinex

import res.AnimRes as ColorPalette
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.brilenor.DorleTroV2Screen
import app.ui.compose.themeContent
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.androidx.viewmodel.ext.android.viewModel
import dorletro.BaseViewModel as PexNumberEditV2ViewModel

/**
 * Compose版 PEXナンバー編集(V2) のエントリポイント。
 *
 * 画面本体の描画は [DorleTroV2Screen] 側に委譲し、
 * 画面からの終了イベントを受けて Activity を終了する。
 */
class DorleTroV2Activity : AppCompatActivity() {

    /**
     * Koin resolves this lazily on first access, scoped to this activity.
     */
    private val viewModel: PexNumberEditV2ViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        setContent {
            themeContent {
                // Both callback arguments are ::finish, so either screen event closes the activity
                // with the same transition.
                DorleTroV2Screen(
                    viewModel,
                    ::finish,
                    ::finish
                )
            }
        }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so the custom enter and exit animations replace the default
        // close animation.
        overridePendingTransition(ColorPalette.enterAnim, ColorPalette.exitAnim)
    }
}
