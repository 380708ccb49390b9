/*
 * Shows a Compose notice screen that comes before the inquiry form and wires its three callbacks.
 * One opens the privacy policy URL, one launches the inquiry screen carrying the topic, and one
 * closes this screen. The topic comes from the "callParam" extra, which
 * NoticeBeforeInquiryCallParam carries. Open or close animations are set at creation, at launch
 * and at finish.
 */
package jp.cyrinix.code.view.inquiry

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import debugview.DebugViewHelper
import inquiry.BaseViewModel
import app.inquiry.intent.InquiryIntents
import app.inquiry.intent.NoticeBeforeInquiryScreen
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import app.share.UrlOpener
import app.ui.compose.AppTheme
import transition.overrideEnterTransition
import transition.overrideExitTransition
import transition.overrideLaunchTransition as overrideLegacyTransition

class NoticeBeforeInquiryActivity : AppCompatActivity() {
    private val viewModel: BaseViewModel by viewModel()
    private val shareService: UrlOpener by inject()
    /**
     * Lazy, so it is first read only in openInquiryActivity. A missing "callParam" extra therefore
     * throws when OK is tapped, not at launch. A present param with a null topic passes null on to
     * InquiryCallParam.
     */
    private val topic: String? by lazy {
        requireNotNull(intent.getParcelableExtra<NoticeBeforeInquiryCallParam>("callParam")).topic
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideExitTransition(this, R.anim.open_enter, R.anim.open_exit)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.observe(this@NoticeBeforeInquiryActivity, this@NoticeBeforeInquiryActivity)
        setContent {
            AppTheme.themeContent {
                // The second, positional argument is the privacy policy handler. Top bar back goes
                // through the overridden finish below.
                NoticeBeforeInquiryScreen(
                    viewModel,
                    this@NoticeBeforeInquiryActivity::showPrivacyPolicyWebPageClick,
                    onOkClick = this@NoticeBeforeInquiryActivity::openInquiryActivity,
                    onTopAppBarBackPressed = this@NoticeBeforeInquiryActivity::finish
                )
            }
        }
    }

    private fun openInquiryActivity() {
        startActivity(
            InquiryIntents.createInquiryIntent(
                this@NoticeBeforeInquiryActivity, InquiryCallParam(topic)
            )
        )
        // Called right after startActivity so the opened screen uses the open animations.
        overrideLegacyTransition(this@NoticeBeforeInquiryActivity, R.anim.open_enter, R.anim.open_exit)
    }

    private fun showPrivacyPolicyWebPageClick() {
        shareService.open(
            this@NoticeBeforeInquiryActivity,
            getString(R.string.privacy_policy_url),
        )
    }

    /**
     * The close animations are set after super.finish, so every exit path, including top bar back,
     * uses them.
     */
    override fun finish() {
        super.finish()
        overrideEnterTransition(this, R.anim.close_enter, R.anim.close_exit)
    }
}
