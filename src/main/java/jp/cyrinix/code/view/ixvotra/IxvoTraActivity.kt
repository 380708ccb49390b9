/*
 * Shows a Compose screen for the pointLogId passed in the launching intent and turns the screen's
 * callbacks into actions. Four handlers each read a message string resource and pass it, with this
 * activity, to the injected UrlOpener. The back callback closes the activity through the
 * overridden finish, which plays a custom transition.
 */
package jp.cyrinix.code.view.ixvotra

import ixvotra.BaseViewModel
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.giftcard.detail.IxvoTraScreen
import res.AnimRes as ActivityAnimationRes
import app.res.MessageRes
import app.share.UrlOpener
import app.ui.compose.AppTheme
import debugview.DebugViewHelper
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IxvoTraActivity : AppCompatActivity() {
    /**
     * Koin resolves this view model lazily and scopes it to the activity, so the screen gets the
     * same instance across configuration changes.
     */
    private val giftCardViewModel by viewModel<BaseViewModel>()

    private fun onSubmitPageClick() {
        val message = getString(MessageRes.submitPageMessage)
        messageSender.open(this, message)
    }

    /**
     * Injected lazily, so it resolves on first use in a handler even though it is declared below
     * onSubmitPageClick.
     */
    private val messageSender by inject<UrlOpener>()

    /** FAQのウェブページ表示 */
    private fun showGiftCardFaqWebPage() {
        val message = getString(MessageRes.faqMessage)
        messageSender.open(this, message)
    }

    /** アマギフの使い方のウェブページ表示 */
    private fun showUseGiftCardWebPage() {
        val message = getString(MessageRes.useGiftCardMessage)
        messageSender.open(this, message)
    }

    /** アマギフのTC(利用規約)のウェブページ表示 */
    private fun showGiftCardTcWebPage() {
        val message = getString(MessageRes.tcMessage)
        messageSender.open(this, message)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the given enter and exit animations replace the default
        // close transition.
        overridePendingTransition(
            ActivityAnimationRes.enterAnim,
            ActivityAnimationRes.exitAnim
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        // Launching without a "callParam" extra makes requireNotNull throw
        // IllegalArgumentException, so every caller must put an IxvoTraCallParam
        // under that exact key.
        val callParam = requireNotNull(intent.getParcelableExtra<IxvoTraCallParam>("callParam"))

        setContent {
            AppTheme.themeContent {
                // The terms callbacks do not follow the declaration order of the handlers:
                // onTerms2 opens the TC page and onTerms3 opens the usage page.
                IxvoTraScreen(
                    viewModel = this.giftCardViewModel,
                    pointLogId = callParam.pointLogId,
                    onAction = { onSubmitPageClick() },
                    onTerms1 = { showGiftCardFaqWebPage() },
                    onTerms2 = { showGiftCardTcWebPage() },
                    onTerms3 = { showUseGiftCardWebPage() },
                    onBack = {
                        finish()
                    },
                )
            }
        }
    }
}
