/*
 * Shows a Compose review list whose mode comes from the parcelable "callParam" intent extra, and
 * connects the screen's actions to navigation, ads and review editing. onCreate attaches the debug
 * and maintenance components, ties the banner, MREC and native ad providers to this activity's
 * lifecycle, then renders ReviewListScreen with function references for each action. Review edits
 * go out through one of two result launchers, and their results return to the shared
 * ScreenViewModel as register or update events. Every call to finish applies a custom exit
 * transition.
 */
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
import app.anim.AnimIds
import resources.R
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
import reviewlist.ReviewListScreen

class ReviewListActivity : ComponentActivity() {
    /**
     * Koin-provided view model shared with the composed screen; edit results and the native ad
     * callback both reach it through sendEvent.
     */
    private val viewModel by viewModel<ScreenViewModel>()
    private val affiliateService by inject<UrlOpener>()
    /**
     * Passed to the screen as its adaptive banner creator, and bound to this lifecycle under the
     * "reviewList" key in onCreate.
     */
    private val analytics by inject<AdViewProvider>()
    private val adService by inject<NativeAdPool>()
    /**
     * Loads an MREC ad in onCreate and is then handed to the screen as its MREC creator.
     */
    private val rateService by inject<MrecAdLoader>()
    private val deepLinkNavigator by inject<ActivityNavigator>()

    /**
     * Lazy, so the extra is read only on first access inside setContent; a missing or null extra
     * throws IllegalArgumentException there.
     */
    private val callParam = lazy {
        intent.getParcelableExtra<ReviewListCallParam>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Both launchers use the same contract, so they are kept separate to route each result to the
     * right handler; registration happens at construction, before the activity starts, as the
     * result API requires.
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

    /**
     * Goes through the companion helper, which logs the call and skips a null intent.
     */
    private fun callGalteLin(galteLinScreenData: GalteLinScreenData) {
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this,
            GalteLinActivity.createIntent(this, galteLinScreenData)
        )
    }

    /**
     * Maps each edit variant to the matching call parameter on its own launcher; only Update
     * carries the existing comment, so Register starts a new review.
     */
    private fun callReviewEditV2(data: ReviewListReviewEditParamsData) {
        when (data) {
            is ReviewListReviewEditParamsData.Register -> {
                reviewEditRegisterLauncher.launch(
                    ReviewEditV2CallParam.Register(
                        commodityId = data.commodityId,
                        itemId = data.itemId,
                        imageUrl = data.imageUrl,
                        commodityName = data.commodityName,
                        makerName = data.makerName,
                        barcode = data.barcode,
                        score = data.score
                    )
                )
            }

            is ReviewListReviewEditParamsData.Update -> {
                reviewEditUpdateLauncher.launch(
                    ReviewEditV2CallParam.Update(
                        commodityId = data.commodityId,
                        itemId = data.itemId,
                        imageUrl = data.imageUrl,
                        commodityName = data.commodityName,
                        makerName = data.makerName,
                        barcode = data.barcode,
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
     * Marks the fetch failure through the "resultParam" extra rather than the result code, which
     * stays RESULT_OK; it does not finish, so the caller receives it only once the activity ends.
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

    private fun onReviewEditRegistered(param: ReviewEditV2ResultParam?) {
        // A null result leaves the view model untouched.
        param ?: return
        viewModel.sendEvent(ReviewScreenEvent.OnRegisterMyReview(param.commodityId))
    }

    /**
     * Forwards the edited comment and score so the list can reflect the change.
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
     * The transition is set after super.finish so that it applies to this activity's exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            AnimIds.enter,
            AnimIds.exit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attachComponent(this, this)

        analytics.bindLifecycle("reviewList", this)
        // Started here, before setContent, so the ad can load while the screen is first composed.
        rateService.loadMrecAd(this, this)

        // The native ad pool is configured with a layout binder that maps the ad's title, body,
        // advertiser, media and options views; its trailing callback sends ClickRewardContents to
        // the view model.
        adService.setup(
            context = this,
            lifecycleOwner = this,
            sdkSpec = NativeAdPool.SdkSpec(
                unitIdStringResId = R.string.native_ad_unit_id,
                binder = MaxNativeAdViewBinder.Builder(R.layout.native_ad_view)
                    .setTitleTextViewId(R.id.native_ad_title)
                    .setBodyTextViewId(R.id.native_ad_body)
                    .setAdvertiserTextViewId(R.id.native_ad_advertiser)
                    .setMediaContentViewGroupId(R.id.native_ad_media)
                    .setOptionsContentViewGroupId(R.id.native_ad_options)
                    .build(),
            ),
            layoutId = R.layout.native_ad_loading,
            imageWidth = 100
        ) {
            viewModel.sendEvent(ReviewScreenEvent.ClickRewardContents)
        }
        // Read once per onCreate outside composition and passed as showEditConfirmDialog, so the
        // edit confirmation dialog appears only when system animations are enabled.
        val isAnimationEnabled = areAnimationsEnabled(this)
        setContent {
            AppTheme {
                val callParamv2 = callParam.value
                // Only ReviewReadOnly and ReviewEditableV2 are supported; any other
                // ReviewListCallParam subtype throws IllegalStateException during composition.
                val reviewListReviewEditData = when (callParamv2) {
                    is ReviewListCallParam.ReviewReadOnly -> ReviewListReviewEditData.ReadOnly(
                        callParamv2.reviewCommodity
                    )

                    is ReviewListCallParam.ReviewEditableV2 -> ReviewListReviewEditData.EditableV2(
                        callParamv2.reviewCommodity,
                        callParamv2.itemId
                    )

                    else -> throw IllegalStateException("callParam is not supported: $callParamv2")
                }
                // Each UI action is bound to an activity method by reference, so the screen never
                // holds the activity directly.
                ReviewListScreen(
                    data = reviewListReviewEditData,
                    viewModel = viewModel,
                    adaptiveBannerCreator = analytics,
                    nativeAdCreator = adService,
                    mrecCreator = rateService,
                    showEditConfirmDialog = isAnimationEnabled,
                    callGalteLin = ::callGalteLin,
                    openAffiliateLink = ::openAffiliateLink,
                    callReviewEditV2 = ::callReviewEditV2,
                    openDeepLink = ::navigateDeepLink,
                    finish = ::finishActivity,
                    setResultParam = ::returnFetchFailure
                )
            }
        }
    }

    companion object {
        // Logs the call and starts the activity only when an intent is given.
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            // Logging happens before the null check, so every call is logged even when nothing
            // starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
