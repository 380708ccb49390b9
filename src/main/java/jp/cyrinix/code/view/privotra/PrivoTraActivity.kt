/*
 * Shows a shop price-list screen for one review commodity, the shop name and the shop phone
 * number, all passed as intent extras that createIntent writes and onCreate reads back under the
 * same keys. onCreate first attaches the debug view, maintenance interception, analytics lifecycle
 * binding, an MREC ad and a pooled native ad, then hands those injected objects to the Compose
 * screen. Deep-link clicks go to the navigator, affiliate links go to the URL opener, and both
 * refresh and back finish the activity.
 */
package jp.cyrinix.code.view.privotra

import app.ads2.AdViewProvider

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder

import app.commodityinfo.MrecAdLoader
import app.commodityinfo.NativeAdPool

import debugview.DebugViewHelper

import app.rennora.contract.RennoRaEvent
import app.rennora.contract.ScreenViewModel

import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor

import nativead.AdIds
import nativead.NativeAdLayoutIds
import nativead.NativeAdViewIds

import analytics.ActivityNavigator

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.shop.pricelist.PrivoTraScreen

import app.share.UrlOpener

import app.ui.compose.AppTheme

class PrivoTraActivity : ComponentActivity() {
    val viewModel: ScreenViewModel by viewModel()
    private val affiliateLinkOpener: UrlOpener by inject()
    private val analyticsTracker: AdViewProvider by inject()
    private val adController: NativeAdPool by inject()
    private val screenController: MrecAdLoader by inject()
    private val deepLinkRouter: ActivityNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DebugView
        DebugViewHelper.attachComponent(this@PrivoTraActivity)
        // Maintenance
        MaintenanceInterceptor.attach(this@PrivoTraActivity, this@PrivoTraActivity)
        // Analytics
        analyticsTracker.bindLifecycle("privoTra", this@PrivoTraActivity)
        // MREC Ad
        screenController.loadMrecAd(this@PrivoTraActivity, this@PrivoTraActivity)
        // NativeAd
        val binder =
            MaxNativeAdViewBinder
                .Builder(NativeAdLayoutIds.SMALL)
                .setTitleTextViewId(NativeAdViewIds.MEDIA_TITLE)
                .setBodyTextViewId(NativeAdViewIds.ADVERTISER_TEXT)
                .setOptionsContentViewGroupId(NativeAdViewIds.OPTION_CONTENT)
                .build()
        // Uses the SHOP_PRICE_LIST ad id with the small layout binder built above; the last
        // callback sends RennoRaEvent.Back to the same view model that the screen gets.
        adController.setup(
            this@PrivoTraActivity,
            this@PrivoTraActivity,
            NativeAdPool.SdkSpec(AdIds.SHOP_PRICE_LIST, binder),
            NativeAdLayoutIds.SMALL_PLACEHOLDER,
            null,
            { viewModel.sendEvent(RennoRaEvent.Back) },
        )
        // These are local lazy values, so the extras are read only when composition first reads
        // them; a missing extra throws IllegalArgumentException and a value of the wrong type
        // throws ClassCastException.
        val reviewCommodity by lazy {
            requireNotNull(intent.extras?.get(KEY_REVIEW_COMMODITY)) as ReviewCommodity
        }
        val shopName by lazy {
            requireNotNull(intent.extras?.get(KEY_SHOP_NAME)) as String
        }
        val shopPhoneNumber by lazy {
            requireNotNull(intent.extras?.get(KEY_SHOP_PHONE_NUMBER)) as String
        }
        // The activity itself is passed as the context for deep links, so the navigator can start
        // screens from this task.
        setContent {
            AppTheme {
                PrivoTraScreen(
                    reviewCommodity = reviewCommodity,
                    shopName = shopName,
                    shopPhoneNumber = shopPhoneNumber,
                    viewModel = viewModel,
                    analyticsTracker = analyticsTracker,
                    adController = adController,
                    screenController = screenController,
                    onDeepLinkClick = { deepLink ->
                        deepLinkRouter.openDeepLink(context = this@PrivoTraActivity, deepLink = deepLink)
                    },
                    onAffiliateLinkClick = ::openAffiliateLink,
                    onRefreshClick = ::finish,
                    onBackClick = ::finish,
                )
            }
        }
    }

    /**
     * Passes the activity as the context, so the opener can launch its target from this screen.
     */
    private fun openAffiliateLink(link: String) {
        affiliateLinkOpener.open(this, link)
    }

    companion object {
        /**
         * These keys must match between createIntent and the reads in onCreate, or the lazy reads
         * throw.
         */
        private const val KEY_REVIEW_COMMODITY = "reviewCommodity"
        private const val KEY_SHOP_NAME = "shopName"
        private const val KEY_SHOP_PHONE_NUMBER = "shopPhoneNumber"

        /**
         * The putExtra overload used for reviewCommodity requires ReviewCommodity to be Parcelable
         * or Serializable.
         */
        fun createIntent(
            context: Context,
            reviewCommodity: ReviewCommodity,
            shopName: String,
            shopPhoneNumber: String,
        ): Intent {
            return Intent(context, PrivoTraActivity::class.java).apply {
                putExtra(KEY_REVIEW_COMMODITY, reviewCommodity)
                putExtra(KEY_SHOP_NAME, shopName)
                putExtra(KEY_SHOP_PHONE_NUMBER, shopPhoneNumber)
            }
        }
    }
}
