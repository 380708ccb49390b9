/*
 * Hosts a Compose screen for one commodity and category, wiring in ad providers and navigation
 * callbacks. newIntent stores the two extras that onCreate later reads. onCreate sets up the debug
 * and maintenance helpers and the banner, MREC and native ad providers before calling setContent.
 * The screen's callbacks open the detail activity, a URL or a deep link, or finish this activity.
 */
package jp.cyrinix.code.view.lanbenix

import analytics.ActivityNavigator

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import app.ads2.AdViewProvider

import app.commodityinfo.MrecAdLoader
import app.commodityinfo.NativeAdPool

import app.lanbenix.RankingEvent
import app.lanbenix.SearchViewModel

import app.share.UrlOpener

import app.ui.lanbenix.LanbeNixScreen

import app.ui.compose.AppTheme

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder

import commodityinfo.CommodityInfoV2Intents

import debugview.DebugViewHelper

import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import resources.R

class LanbeNixActivity : ComponentActivity() {

    companion object {
        /**
         * The keys and value types written here must match the reads in onCreate: commodityId as a
         * Long and categoryName as a String.
         */
        fun newIntent(context: Context, commodityId: Long, categoryName: String) =
            Intent(context, LanbeNixActivity::class.java).apply {
                putExtra("commodityId", commodityId)
                putExtra("categoryName", categoryName)
            }
    }

    private val viewModel: SearchViewModel by viewModel()

    private val affiliateLauncher: UrlOpener by inject()
    private val rcService: AdViewProvider by inject()
    private val adLoader: NativeAdPool by inject()
    private val recordLogger: MrecAdLoader by inject()
    private val navigator: ActivityNavigator by inject()

    /**
     * Every finish call, including both action buttons, plays a left-to-right exit animation, the
     * reverse of the transition used when opening the detail screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attachComponent(this, this)

        // Binds the adaptive banner provider to this activity's lifecycle under the key
        // "lanbeNix"; the same instance is later passed to the screen as adaptiveBannerCreator.
        rcService.bindLifecycle("lanbeNix", this)

        recordLogger.loadMrecAd(this, this)

        // Each id set here must exist inside native_ad_view, because the binder maps those views
        // to the native ad's title, body, advertiser, media and options slots.
        val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(R.layout.native_ad_view)
            .setTitleTextViewId(R.id.native_ad_title)
            .setBodyTextViewId(R.id.native_ad_body)
            .setAdvertiserTextViewId(R.id.native_ad_advertiser)
            .setMediaContentViewGroupId(R.id.native_ad_media)
            .setOptionsContentViewGroupId(R.id.native_ad_options)
            .build()
        // The trailing lambda sends RankingEvent.Retry to the view model each time the pool calls
        // it.
        adLoader.setup(
            this,
            this,
            NativeAdPool.SdkSpec(
                R.string.native_ad_unit_id,
                nativeAdViewBinder,
            ),
            R.layout.native_ad_loading,
            80,
        ) { viewModel.dispatch(RankingEvent.Retry) }

        // Both extras are required; a missing one throws IllegalArgumentException
        val commodityId by lazy { requireNotNull(intent.extras?.get("commodityId")) as Long }
        // Both values are first read during composition; a stored value of another type fails the
        // cast with a ClassCastException.
        val categoryName by lazy { requireNotNull(intent.extras?.get("categoryName")) as String }

        setContent {
            AppTheme {
                // The onRankingItemClick parameter commodityId shadows the outer value, so the
                // detail screen opens for the clicked item and not for this activity's extra.
                LanbeNixScreen(
                    commodityId = commodityId,
                    categoryName = categoryName,
                    viewModel = viewModel,
                    adaptiveBannerCreator = rcService,
                    nativeAdCreator = adLoader,
                    mrecCreator = recordLogger,
                    onRankingItemClick = { commodityId ->
                        startActivity(CommodityInfoV2Intents.createIntent(
                            context = this,
                            callParam = CommodityInfoV2CallParam.Normal(
                                commodityId,
                                CommodityInfoFrom.COMMODITY_INFO,
                            ),
                        ))
                        overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left,
                        )
                    },
                    onCategoryChange = { url -> affiliateLauncher.open(this, url) },
                    onDeepLinkClick = { deepLink ->
                        navigator.openDeepLink(this, deepLink)
                    },
                    onFirstActionClick = { finish() },
                    onSecondActionClick = { finish() },
                )
            }
        }
    }
}
