package jp.cyrinix.code.view.reviewlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.ActivityNavigator
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ads2.AdViewProvider
import app.android.areAnimationsEnabled
import app.commodityinfo.MrecAdLoader
import app.commodityinfo.NativeAdPool
import app.review.mvi.ReviewScreenEvent
import app.review.mvi.ScreenViewModel
import app.reviewedit.reviewEditContract
import app.share.UrlOpener
import app.ui.compose.AppTheme
import appresources.AdIds
import appresources.AnimIds
import appresources.NativeAdLayoutIds
import appresources.NativeAdViewIds
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.safedk.android.utils.Logger
import debugview.DebugViewHelper
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditData
import jp.cyrinix.code.model.reviewlist.ReviewListReviewEditParamsData
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.revieweditv2.ReviewEditV2CallParam
import jp.cyrinix.code.view.revieweditv2.ReviewEditV2ResultParam
import jp.cyrinix.code.view.galtelin.GalteLinActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import reviewlist.reviewListScreen

class ReviewListActivity : ComponentActivity() {
    private val viewModel by viewModel<ScreenViewModel>()
    private val affiliateService by inject<UrlOpener>()
    private val analytics by inject<AdViewProvider>()
    private val adService by inject<NativeAdPool>()
    private val rateService by inject<MrecAdLoader>()
    private val deepLinkNavigator by inject<ActivityNavigator>()

    /**
     * Lazy because the intent cannot be read while the activity is being constructed. The first
     * read happens inside setContent, and a missing "callParam" extra throws there.
     */
    private val callParam = lazy {
        intent.getParcelableExtra<ReviewListCallParam>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Launchers are registered in property initializers because registration must happen before
     * the activity reaches STARTED. Register and update each get their own launcher so every
     * result reaches the matching handler.
     */
    private val reviewEditRegisterLauncher =
        registerForActivityResult(
            contract = reviewEditContract()
        ) { result ->
            onReviewEditRegistered(result)
        }

    private val reviewEditUpdateLauncher =
        registerForActivityResult(
            contract = reviewEditContract()
        ) { result ->
            onReviewEditUpdated(result)
        }

    private fun callGalteLin(galteLinScreenData: GalteLinScreenData) {
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this,
            GalteLinActivity.createIntent(this, galteLinScreenData)
        )
    }

    private fun callReviewEditV2(data: ReviewListReviewEditParamsData) {
        // Only Update carries the existing comment. Both branches pass the same commodity fields.
        when (data) {
            is ReviewListReviewEditParamsData.Register -> {
                reviewEditRegisterLauncher.launch(
                    ReviewEditV2CallParam.Register(
                        commodityId = data.commodityId,
                        itemId = data.itemId,
                        commodityImageUrl = data.imageUrl,
                        commodityName = data.commodityName,
                        commodityMaker = data.makerName,
                        commodityBarcode = data.barcode,
                        score = data.score
                    )
                )
            }

            is ReviewListReviewEditParamsData.Update -> {
                reviewEditUpdateLauncher.launch(
                    ReviewEditV2CallParam.Update(
                        commodityId = data.commodityId,
                        itemId = data.itemId,
                        commodityImageUrl = data.imageUrl,
                        commodityName = data.commodityName,
                        commodityMaker = data.makerName,
                        commodityBarcode = data.barcode,
                        score = data.score,
                        comment = data.comment
                    )
                )
            }
        }
    }

    private fun navigateDeepLink(deepLink: DeepLink) {
        deepLinkNavigator.openDeepLink(this, deepLink)
    }

    private fun openAffiliateLink(url: String) {
        affiliateService.open(this, url)
    }

    private fun finishActivity() {
        finish()
    }

    /**
     * Reports the failure as RESULT_OK with a FetchFailure payload. The caller has to inspect
     * "resultParam" to tell it apart. This does not finish the activity.
     */
    private fun returnFetchFailure() {
        Intent().also {
            it.putExtra(
                "resultParam",
                ReviewListResultParam.FetchFailure
            )
            setResult(Activity.RESULT_OK, it)
        }
    }

    /**
     * A null result means nothing was registered, so no event is sent.
     */
    private fun onReviewEditRegistered(param: ReviewEditV2ResultParam?) {
        param ?: return
        viewModel.sendEvent(ReviewScreenEvent.OnRegisterMyReview(param.commodityId))
    }

    /**
     * Forwards the edited comment and score so the list can update in place. A null result is
     * ignored.
     */
    private fun onReviewEditUpdated(param: ReviewEditV2ResultParam?) {
        param ?: return
        viewModel.sendEvent(
            ReviewScreenEvent.OnUpdateMyReview(
                param.commodityId,
                param.comment,
                param.score
            )
        )
    }

    /**
     * The transition is set after super.finish() so the close animation replaces the default.
     * Every finish path, including finishActivity, gets it.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            AnimIds.closeEnter,
            AnimIds.closeExit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attach(this, this)

        // "reviewList" is the key this screen is bound under, tied to this activity's lifecycle.
        analytics.bindLifecycle("reviewList", this)
        rateService.loadMrecAd(this, this)

        // Each native ad click is turned into a ClickRewardContents event for the view model.
        adService.setup(
            activity = this,
            lifecycleOwner = this,
            sdkSpec = NativeAdPool.SdkSpec(
                unitId = AdIds.nativeAdUnitId,
                builder = MaxNativeAdViewBinder.Builder(NativeAdLayoutIds.nativeAdTemplate)
                    .setTitleTextViewId(NativeAdViewIds.title)
                    .setBodyTextViewId(NativeAdViewIds.body)
                    .setAdvertiserTextViewId(NativeAdViewIds.advertiser)
                    .setMediaContentViewGroupId(NativeAdViewIds.mediaContent)
                    .setOptionsContentViewGroupId(NativeAdViewIds.optionsContent)
                    .build(),
            ),
            layoutRes = NativeAdLayoutIds.nativeAdFrame,
            height = 100
        ) {
            viewModel.sendEvent(ReviewScreenEvent.ClickRewardContents)
        }
        // Read once per onCreate, so recompositions keep this value until the activity is
        // recreated.
        val isAnimationEnabled = areAnimationsEnabled(this)
        setContent {
            AppTheme {
                // Reading the lazy value inside composition means a bad or missing extra fails
                // when the content is first composed, not during onCreate.
                val callParamv2 = callParam.value
                val reviewListReviewEditData = when (callParamv2) {
                    is ReviewListCallParam.ReviewReadOnly -> ReviewListReviewEditData.ReadOnly(
                        callParamv2.reviewCommodity
                    )

                    is ReviewListCallParam.ReviewEditableV2 -> ReviewListReviewEditData.EditableV2(
                        callParamv2.itemId,
                        callParamv2.reviewCommodity
                    )

                    else -> throw IllegalStateException("callParam is not supported: $callParamv2")
                }
                // Navigation and results are passed as function references, so the screen never
                // holds the activity itself.
                reviewListScreen(
                    reviewListReviewEditData = reviewListReviewEditData,
                    viewModel = viewModel,
                    analytics = analytics,
                    adsService = adService,
                    rateService = rateService,
                    isAnimationEnabled = isAnimationEnabled,
                    callGalteLin = ::callGalteLin,
                    callAffiliateLink = ::openAffiliateLink,
                    callReviewEditV2 = ::callReviewEditV2,
                    navigateDeepLink = ::navigateDeepLink,
                    finishActivity = ::finishActivity,
                    returnFetchFailure = ::returnFetchFailure
                )
            }
        }
    }

    companion object {
        // Logs the call and starts the activity only when an intent is given.
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
