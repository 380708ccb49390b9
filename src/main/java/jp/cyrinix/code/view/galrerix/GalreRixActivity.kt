/*
 * Shows a Compose screen of price information for one ReviewCommodity that arrives in the
 * launching intent. onCreate attaches the debug and maintenance helpers, binds the banner provider
 * to the lifecycle, starts the MREC load and configures the native ad pool, and only then sets the
 * content. The view model, the commodity and all three ad sources go into GalreRixScreen. Screen
 * callbacks route back here to open a URL, a deep link or PrivoTraActivity, or to finish.
 */
package jp.cyrinix.code.view.galrerix

import app.ads2.AdViewProvider
import analytics.ActivityNavigator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import app.commodityinfo.MrecAdLoader
import app.commodityinfo.NativeAdPool
import debugview.DebugViewHelper
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.privotra.PrivoTraActivity
import jp.cyrinix.code.viewmodel.galrerix.GalreRixEvent
import jp.cyrinix.code.viewmodel.galrerix.GalreRixViewModel
import nativead.AdIds
import nativead.NativeAdLayoutIds
import nativead.NativeAdViewIds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share.UrlOpener
import app.ui.compose.AppTheme
import app.ui.singletons.GalreRixScreen

/**
 * 地域の価格情報一覧画面
 */
class GalreRixActivity : AppCompatActivity() {

    /**
     * One view model instance is shared by the screen and the native ad click callback below.
     */
    private val priceListViewModel by viewModel<GalreRixViewModel>()
    private val browserLauncher by inject<UrlOpener>()
    /**
     * Read on first access under the key that createIntent writes; requireNotNull throws if the
     * extra is absent, so launching without createIntent fails here.
     */
    private val reviewCommodity by lazy {
        requireNotNull(intent.extras?.get("reviewCommodity")) as ReviewCommodity
    }
    private val tracker by inject<AdViewProvider>()
    private val nativeAdLoader by inject<NativeAdPool>()
    private val adController by inject<MrecAdLoader>()
    private val deepLinkHandler by inject<ActivityNavigator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)

        // This binds the tracker to the activity lifecycle under the screen name "galreRix".
        tracker.bindLifecycle("galreRix", this)

        adController.loadMrecAd(this, this)
        // Maps the native ad layout onto its title, body and options-container view IDs so the SDK
        // knows where to place each asset.
        val binder = MaxNativeAdViewBinder.Builder(NativeAdLayoutIds.layoutId)
            .setTitleTextViewId(NativeAdViewIds.titleTextViewId)
            .setBodyTextViewId(NativeAdViewIds.bodyTextViewId)
            .setOptionsContentViewGroupId(NativeAdViewIds.optionsContentViewGroupId)
            .build()
        // The trailing lambda forwards the ad pool's callback to the view model as
        // OnRewardContentsClick.
        nativeAdLoader.setup(
            this,
            this,
            NativeAdPool.SdkSpec(AdIds.adUnitResId, binder),
            NativeAdLayoutIds.containerLayoutId,
            null,
        ) {
            priceListViewModel.event(GalreRixEvent.OnRewardContentsClick)
        }

        // Back press, error-dialog confirm and error-dialog dismiss all end the activity through
        // finish().
        setContent {
            AppTheme.themeContent {
                GalreRixScreen(
                    viewModel = priceListViewModel,
                    reviewCommodity = reviewCommodity,
                    adaptiveBannerCreator = tracker,
                    nativeAdCreator = nativeAdLoader,
                    mrecCreator = adController,
                    openPrivoTra = { shopName, phone -> openPrivoTra(reviewCommodity, shopName, phone) },
                    openAffiliateLink = { url -> openBrowser(url) },
                    openDeepLink = { deeplink -> deepLinkHandler.openDeepLink(this, deeplink) },
                    onBackPressed = { finish() },
                    onErrorDialogConfirmButtonClick = { finish() },
                    onErrorDialogDismiss = { finish() },
                )
            }
        }
    }

    private fun openBrowser(url: String) {
        browserLauncher.open(this, url)
    }

    /**
     * The same commodity is passed on, together with the shop name and phone number chosen on the
     * screen.
     */
    private fun openPrivoTra(reviewCommodity: ReviewCommodity, shopName: String, shopPhoneNumber: String) {
        startActivity(PrivoTraActivity.createIntent(this, reviewCommodity, shopName, shopPhoneNumber))
    }

    companion object {
        /**
         * The extra key must stay identical to the one read by reviewCommodity above.
         */
        fun createIntent(context: Context, reviewCommodity: ReviewCommodity): Intent {
            val intent = Intent(context, GalreRixActivity::class.java)
            intent.putExtra("reviewCommodity", reviewCommodity)
            return intent
        }
    }
}
