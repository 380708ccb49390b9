/*
 * Shows a Compose point-exchange screen inside the app theme, handing it the view model and
 * callbacks that close this activity, open an external gift-card web page, or start a detail
 * activity for an id. Opening and closing use custom transition animations.
 */
package jp.cyrinix.code.view.evvatro

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import animation.ActivityAnimationRes as TransitionAnim
import app.share.UrlOpener
import debugview.DebugViewHelper
import app.giftcard.detail.createIntent
import jp.cyrinix.code.view.ixvotra.IxvoTraCallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pointexchangemodel.PointExchangeAmazonViewModel as PointExchangeViewModel
import evvatro.PointExchangeAmazonV2Screen as pointExchangeAmazonScreen
import app.ui.compose.themeContent

class PointExchangeAmazonV2Activity : AppCompatActivity() {

    private val viewModel by viewModel<PointExchangeViewModel>()
    private val urlOpener by inject<UrlOpener>()

    /**
     * Setting the animation here, after super.finish, gives every close path the closing
     * transition, including the error-dialog dismiss and the top-bar back press.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(TransitionAnim.closeEnter, TransitionAnim.closeExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.checkMaintenance(this, this)

        setContent {
            themeContent {
                pointExchangeAmazonScreen(
                    viewModel = viewModel,
                    onApiErrorDialogDismiss = ::finish,
                    onAboutAmazonGiftCardRowClick = ::openAmazonGiftCardWebPage,
                    callIxvoTra = ::callIxvoTraActivity,
                    onTopAppBarBackPressed = ::finish
                )
            }
        }
    }

    /**
     * Wraps the id in IxvoTraCallParam for the intent, and sets the opening transition right after
     * startActivity so it applies to that launch.
     */
    private fun callIxvoTraActivity(id: Long) {
        val intent = createIntent(this, IxvoTraCallParam(id))
        startActivity(intent)
        overridePendingTransition(TransitionAnim.openEnter, TransitionAnim.openExit)
    }

    private fun openAmazonGiftCardWebPage() {
        urlOpener.open(this, "https://www.amazon.co.jp/gp/gc")
    }
}
