/*
 * Hosts the my-page screen. onCreate renders MyPageV3Screen in Compose and binds each of its
 * navigation callbacks to a private method here, which starts the target screen, usually with a
 * slide-in-from-right animation. On first creation only, it reads the call parameter from the
 * launch intent. If that parameter carries a deep link, it forwards straight to the matching
 * screen with no animation. finish() slides this page out to the right, the reverse of the forward
 * animations.
 */
package jp.cyrinix.code.view.mypagev3

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.android.overrideLegacyTransition
import app.coinhistory.createIntent as createCoinHistoryIntent
import app.externalservices2.ExternalServicesIntentFactory
import app.handlepoint.HandlePointIntents
import app.inquiry.intent.NoticeBeforeInquiryIntents
import app.pointhistory3.PointHistoryIntents
import app.share.UrlOpener
import app.ui.compose.AppTheme
import common.R
import debugview.DebugViewHelper
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.aboutapp.AboutAppActivity
import jp.cyrinix.code.view.applicationsettings.ApplicationSettingsActivityAlias
import jp.cyrinix.code.view.coinhistory.CoinHistoryCallParam
import jp.cyrinix.code.view.config.ConfigActivityAlias
import jp.cyrinix.code.view.drarolin.ExternalServicesV2CallParam
import jp.cyrinix.code.view.rennora.RennoRaCallParam
import jp.cyrinix.code.view.handlepoint.HandlePointCallParam
import jp.cyrinix.code.view.seldato.SeldaToActivityAlias
import jp.cyrinix.code.view.inquiry.NoticeBeforeInquiryCallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.movement.ZenviRioCallParam
import jp.cyrinix.code.view.newmessages.NewMessagesCallParam
import jp.cyrinix.code.view.newmessages.createIntent as createNewMessagesIntent
import jp.cyrinix.code.view.offerwall.OfferwallActivityAlias
import jp.cyrinix.code.view.pointhistory.PointHistoryCallParam
import jp.cyrinix.code.view.profile.NewProfileActivityAlias
import mypage2.MyPageV3ViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.rennora.createIntent as createRennoRaIntent
import view.movement.createIntent as createZenviRioIntent

class MyPageV3Activity : AppCompatActivity() {
    /**
     * Resolved through Koin for this activity and handed to the Compose screen, which does all the
     * data work.
     */
    private val viewModel: MyPageV3ViewModel by viewModel()
    /**
     * Injected lazily from Koin and used only by showHelpWebPage.
     */
    private val webLauncher: UrlOpener by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call and the maintenance check run on every creation, including recreation, because
        // they come before the savedInstanceState early return.
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.checkMaintenance(this, this)

        // Content is set before the early return, so the UI is rebuilt after recreation too. Each
        // callback is a method reference to a navigation method below.
        setContent {
            AppTheme {
                MyPageV3Screen(
                    viewModel = viewModel,
                    onBackPressed = ::finish,
                    onPointHistoryTransitionRequest = ::openPointHistoryActivity,
                    onCoinHistoryTransitionRequest = ::openCoinHistoryActivity,
                    onHandlePointButtonClick = ::openHandlePointActivity,
                    onRennoRaButtonClick = ::openRennoRaActivity,
                    callConfig = ::callConfig,
                    callApplicationSettings = ::callApplicationSettings,
                    onMessageButtonClick = ::openMessagesActivity,
                    onHelpButtonClick = ::showHelpWebPage,
                    onProfileSettingButtonClick = ::openProfileActivity,
                    onSeldaToTransitionRequest = ::openSeldaToActivity,
                    onExternalServicesButtonClick = ::openExternalServicesV2Activity,
                    onAboutAppButtonClick = ::openAboutAppActivity,
                    onZenviRioLinkButtonClick = ::openZenviRioActivity,
                )
            }
        }

        // 画面復帰時は何もしない
        if (savedInstanceState != null) {
            // The launch intent still holds the same deep link after recreation. Returning here
            // stops a restored activity from opening the forwarded screen a second time.
            return
        }

        // 呼び出しパラメータ
        val callParam: MyPageV3CallParam = requireNotNull(intent.getParcelableExtra(CALL_PARAM_KEY))

        // ディープリンク経由の場合は即座に次の画面を開く
        if (callParam is MyPageV3CallParam.ViaDeepLink) {
            // Several link types share one handler and pass the link on, so the target screen can
            // resolve it. For example, a PointHistory link goes to the messages screen with
            // NewMessagesCallParam.ViaDeepLink. Any type not listed falls to else, and the user
            // simply stays on this page.
            when (val deepLink = callParam.deepLink) {
                is DeepLink.AnnouncementDetail,
                is DeepLink.MessageDetail,
                is DeepLink.PurchaseList,
                is DeepLink.PointHistory,
                is DeepLink.CoinHistory,
                is DeepLink.MessageList,
                    -> openMessagesViaDeepLink(deepLink)

                is DeepLink.Inquiry -> openInquiry(deepLink)

                // A bare name matches a singleton value by equality, while `is` matches any
                // instance of a type that carries data. Both HandlePoint and TeldeDor links reach
                // the same handler.
                DeepLink.HandlePoint,
                is DeepLink.TeldeDor,
                    -> openHandlePointViaDeepLink(deepLink)

                // This branch forwards nothing from the link and only opens RennoRa without
                // animation.
                DeepLink.RennoRa -> openRennoRaWithoutAnimation()

                // Both link types open the same profile screen that the profile button opens, with
                // the normal slide animation.
                DeepLink.ExternalService,
                is DeepLink.UserProfile,
                    -> openUserProfile()

                is DeepLink.ElriMex -> openElriMex(deepLink)
                is DeepLink.HouseholdAccountBookSetting -> openHouseholdAccountBook()
                is DeepLink.OfferWall -> openOfferWall()

                else -> Unit
            }
        }
    }

    /**
     * The transition is applied after every finish, including the back callback passed to the
     * screen. It mirrors the right-to-left slide used when opening screens.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.exchange_slide_in_from_left, R.anim.exchange_slide_out_to_right)
    }

    /**
     * No transition override here, so the default activity animation applies. The same holds for
     * callConfig, openZenviRioActivity and showHelpWebPage.
     */
    private fun callApplicationSettings() {
        startActivity(Intent(this, ApplicationSettingsActivityAlias::class.java))
    }

    private fun callConfig() {
        startActivity(Intent(this, ConfigActivityAlias::class.java))
    }

    private fun openAboutAppActivity() {
        startActivity(Intent(this, AboutAppActivity::class.java))
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    private fun openCoinHistoryActivity() {
        startActivity(createCoinHistoryIntent(this, CoinHistoryCallParam.FromMyPageV3))
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    private fun openElriMex(deepLink: DeepLink) {
        // The deep link is wrapped in ExternalServicesV2CallParam.ViaDeepLink, so the external
        // services screen receives it. Zero animation ids are passed, in line with the other
        // deep-link routes.
        ExternalServicesIntentFactory.createCallIntent(
            context = this,
            callParam = ExternalServicesV2CallParam.ViaDeepLink(deepLink),
        ).also {
            startActivity(it)
            overrideLegacyTransition(0, 0)
        }
    }

    private fun openExternalServicesV2Activity() {
        // The same factory as openElriMex, but with the Normal parameter and the slide animation,
        // because this route starts from a button tap.
        ExternalServicesIntentFactory.createCallIntent(
            context = this,
            callParam = ExternalServicesV2CallParam.Normal,
        ).also {
            startActivity(it)
            overrideLegacyTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
        }
    }

    private fun openRennoRaActivity() {
        // RennoRaCallParam is passed as the value itself, so it takes no arguments.
        val intent = createRennoRaIntent(this, RennoRaCallParam)
        startActivity(intent)
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    /** アニメーション無しで RennoRa 画面を開く */
    private fun openRennoRaWithoutAnimation() {
        // The intent matches openRennoRaActivity. Only the transition differs: 0, 0 disables both
        // the enter and exit animations.
        startActivity(createRennoRaIntent(this, RennoRaCallParam))
        overridePendingTransition(0, 0)
    }

    private fun openHandlePointActivity() {
        val intent = HandlePointIntents.createIntent(this, HandlePointCallParam.Normal)
        startActivity(intent)
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    private fun openHandlePointViaDeepLink(deepLink: DeepLink) {
        // The link is passed inside HandlePointCallParam.ViaDeepLink, so the target can tell a
        // HandlePoint link from a TeldeDor one.
        val intent = HandlePointIntents.createIntent(this, HandlePointCallParam.ViaDeepLink(deepLink))
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    private fun openSeldaToActivity() {
        startActivity(Intent(this, SeldaToActivityAlias::class.java))
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    /**
     * This opens the same screen with the same transition as openSeldaToActivity, and is
     * kept separate for the deep link route.
     */
    private fun openHouseholdAccountBook() {
        startActivity(Intent(this, SeldaToActivityAlias::class.java))
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    private fun openMessagesActivity() {
        startActivity(createNewMessagesIntent(this, NewMessagesCallParam.Normal))
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    private fun openMessagesViaDeepLink(deepLink: DeepLink) {
        // All six message and history link types arrive here and are told apart by the messages
        // screen.
        startActivity(createNewMessagesIntent(this, NewMessagesCallParam.ViaDeepLink(deepLink)))
        overridePendingTransition(0, 0)
    }

    private fun openZenviRioActivity() {
        startActivity(createZenviRioIntent(this, ZenviRioCallParam))
    }

    private fun openInquiry(deepLink: DeepLink.Inquiry) {
        // Only the topic is taken from the inquiry link. The notice screen shown before the
        // inquiry is built from it alone.
        val callParam = NoticeBeforeInquiryCallParam(topic = deepLink.topic)
        startActivity(NoticeBeforeInquiryIntents.createNoticeBeforeInquiryIntent(this, callParam))
        overrideLegacyTransition(0, 0)
    }

    private fun openOfferWall() {
        startActivity(Intent(this, OfferwallActivityAlias::class.java))
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    private fun openPointHistoryActivity() {
        val intent = PointHistoryIntents.createIntent(this, PointHistoryCallParam.FromMyPageV3)
        startActivity(intent)
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    private fun openProfileActivity() {
        val intent = NewProfileActivityAlias.createIntent(this, fromCommodityInfo = false)
        startActivity(intent)
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    private fun openUserProfile() {
        // This builds the same intent and uses the same animation as openProfileActivity, and is
        // reached from the deep-link branch.
        startActivity(NewProfileActivityAlias.createIntent(this, fromCommodityInfo = false))
        overridePendingTransition(R.anim.exchange_slide_in_from_right, R.anim.exchange_slide_out_to_left)
    }

    private fun showHelpWebPage() {
        // The help address comes from a string resource, and opening it is handed to UrlOpener.
        webLauncher.open(this, getString(R.string.help_url))
    }

    companion object {
        /**
         * The extra key under which onCreate reads the MyPageV3CallParam. On first creation a
         * missing value makes requireNotNull throw IllegalArgumentException, so every caller must
         * supply it.
         */
        private const val CALL_PARAM_KEY = "callParam"
    }
}
