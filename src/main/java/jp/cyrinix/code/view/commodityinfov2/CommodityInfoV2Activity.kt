/*
 * Hosts the commodity info (V2) Compose screen. The call parameter read from the launching intent
 * picks the commodity, where the screen was opened from, and an optional editable item. Each user
 * action in the screen comes back here as a function reference that starts another activity,
 * mostly with a matching transition animation. Review edit and review list screens are opened
 * through activity-result launchers, and their results become review actions dispatched to the
 * shared ViewModel. The ViewModel's state is watched for an effect to show through the effect
 * helper, and a lucky-egg launch adds one delayed effect on first creation.
 */
package jp.cyrinix.code.view.commodityinfov2

import app.effect.MatterEffectHelper as ExchangeEffect
import app.ads2.AdViewProvider
import app.android.areAnimationsEnabled
import app.commodityinfo.MrecAdLoader
import app.reviewedit.reviewEditContract
import app.share.UrlOpener
import app.ui.compose.AppTheme
import animation.ActivityAnimationRes as ProfileTransitionAnim
import animation.TransitionAnimResources as ScreenTransitionAnim
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.app.ShareCompat
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import commodityinfo.CommodityInfoV2Intents
import commodityinfo.CommodityInfoV2Screen
import debugview.DebugViewHelper
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditParamsData
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.GalteLinScreenData
import jp.cyrinix.code.view.lanbenix.LanbeNixActivity
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.profile.NewProfileActivityAlias
import jp.cyrinix.code.view.revieweditv2.ReviewEditV2CallParam
import jp.cyrinix.code.view.revieweditv2.ReviewEditV2ResultParam
import jp.cyrinix.code.view.peldatra.PeldaTraActivity
import jp.cyrinix.code.view.galtelin.GalteLinActivity
import jp.cyrinix.code.view.reviewlist.ReviewListCallParam
import jp.cyrinix.code.view.reviewlist.ReviewListResultParam
import jp.cyrinix.code.view.privotra.PrivoTraActivity
import jp.cyrinix.code.view.galrerix.GalreRixActivity
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import reviewlist.createContract as createReviewListContract

class CommodityInfoV2Activity : ComponentActivity() {
    /**
     * 商品情報 (V2) 画面の ViewModel
     */
    val viewModel: CommodityInfoV2ViewModel by viewModel()

    /**
     * アフィリエイトリンクの URL を開くクラス
     */
    private val linkOpener: UrlOpener by inject()

    /**
     * Injected banner ad provider. onCreate binds it to this activity's lifecycle, and the screen
     * receives it as its adaptive banner creator.
     */
    private val analyticsTracker: AdViewProvider by inject()
    /**
     * Injected MREC ad loader. onCreate starts loading before the content is set, and the screen
     * receives it as its MREC creator.
     */
    private val reviewRepository: MrecAdLoader by inject()

    /**
     * ExtMatterEffect を表示する ViewModel
     */
    private val dialogHelper: ExchangeEffect by viewModel()

    /**
     * 呼び出しパラメーター
     */
    val callParam: CommodityInfoV2CallParam by lazy {
        // Resolved lazily on first access. If the extra is missing, requireNotNull throws
        // IllegalArgumentException instead of yielding null.
        requireNotNull(intent.getParcelableExtra<CommodityInfoV2CallParam>("callParam"))
    }

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. Both review edit launchers use the same contract and
     * differ only in the callback that gets the result.
     */
    val reviewRegisterLauncher =
        registerForActivityResult(contract = reviewEditContract(), callback = ::handleRegisterResult)

    val reviewUpdateLauncher =
        registerForActivityResult(contract = reviewEditContract(), callback = ::handleUpdateResult)

    /**
     * The result goes to handleReviewListResult, which reacts only to a fetch failure.
     */
    val reviewListLauncher =
        registerForActivityResult(contract = createReviewListContract(), callback = ::handleReviewListResult)

    /**
     * ExtMatterEffect と表示有無の組
     */
    data class ExtMatterEffectSet(
        val extMatterEffect: ExtMatterEffect?,
        val isShow: Boolean,
    )

    /**
     * Keeps only the two fields the effect observer needs. distinctUntilChanged in onCreate then
     * compares just these through data class equality, so other state changes do not show the
     * effect again.
     */
    private fun CommodityInfoV2State.toEffectSet(): ExtMatterEffectSet {
        return ExtMatterEffectSet(
            extMatterEffect = this.extMatterEffect,
            isShow = this.isShowExtMatterEffect,
        )
    }

    /**
     * 入力画面から戻ってきたときは、マイレビューを更新する
     */
    private fun handleRegisterResult(param: ReviewEditV2ResultParam?) {
        // A null result dispatches nothing, so the my-review state is left as it is.
        if (param == null) return
        viewModel.dispatch(CommodityInfoV2ReviewAction.OnRegisterMyReview(commodityId = param.commodityId))
    }

    private fun handleUpdateResult(param: ReviewEditV2ResultParam?) {
        if (param == null) return
        // Unlike registration, an update passes the returned comment and score along with the
        // commodity ID.
        viewModel.dispatch(CommodityInfoV2ReviewAction.OnUpdateMyReview(param.commodityId, param.comment, param.score))
    }

    /**
     * Only a FetchFailure result triggers a dispatch. Null and any other result are ignored.
     */
    private fun handleReviewListResult(param: ReviewListResultParam?) {
        // レビュー一覧の取得に失敗したときは、呼び出し時の商品 ID でマイレビューの登録を通知する
        if (param == ReviewListResultParam.FetchFailure) {
            viewModel.dispatch(CommodityInfoV2ReviewAction.OnRegisterMyReview(commodityId = callParam.commodityId))
        }
    }

    override fun finish() {
        // super.finish runs first and the close animation is applied afterwards. This path also
        // runs when the screen invokes its finish callback.
        super.finish()
        overridePendingTransition(ScreenTransitionAnim.closeEnter, ScreenTransitionAnim.closeExit)
    }

    fun openAffiliateLink(url: String) {
        linkOpener.open(this, url)
    }

    /**
     * レビューイメージの画面遷移
     */
    fun openCommodityImageListPager(commodityId: Long) {
        val intent = PeldaTraActivity.createIntent(this, commodityId)
        startActivity(intent)
        // Most navigations here use this open animation pair. openCommodityImagePager sets no
        // custom transition, and openProfile uses the profile animation set.
        overridePendingTransition(ScreenTransitionAnim.openEnter, ScreenTransitionAnim.openExit)
    }

    /**
     * レビューイメージのページング画面遷移
     */
    fun openCommodityImagePager(param: GalteLinScreenData) {
        val intent = GalteLinActivity.createIntent(
            context = this,
            data = param,
        )
        startActivity(intent)
    }

    /**
     * Opens another instance of this same screen for a ranking item. It uses a Normal call marked
     * as coming from commodity info, so the new screen has no editable item and no lucky egg.
     */
    private fun openCommodityInfo(commodityInternalId: Long) {
        val intent =
            CommodityInfoV2Intents.createIntent(
                context = this,
                callParam = CommodityInfoV2CallParam.Normal(
                    commodityId = commodityInternalId,
                    commodityInfoFrom = CommodityInfoFrom.COMMODITY_INFO,
                ),
            )
        startActivity(intent)
        overridePendingTransition(ScreenTransitionAnim.openEnter, ScreenTransitionAnim.openExit)
    }

    fun openLanbeNix(rankingGroupId: Long, rankingType: String) {
        val intent = LanbeNixActivity.newIntent(
            context = this,
            commodityId = rankingGroupId,
            categoryName = rankingType,
        )
        startActivity(intent)
        overridePendingTransition(ScreenTransitionAnim.openEnter, ScreenTransitionAnim.openExit)
    }

    /**
     * プロフィール画面へ遷移する
     */
    fun openProfile() {
        // fromCommodityInfo is always true here. The screen calls this from its register-zip-code
        // action.
        val intent = NewProfileActivityAlias.createIntent(
            context = this,
            fromCommodityInfo = true,
        )
        startActivity(intent)
        overridePendingTransition(ProfileTransitionAnim.openEnter, ProfileTransitionAnim.openExit)
    }

    /**
     * 近くの価格一覧の画面遷移
     */
    fun openGalreRixActivity(commodity: ReviewCommodity) {
        val intent = GalreRixActivity.createIntent(
            context = this,
            reviewCommodity = commodity,
        )
        startActivity(intent)
        overridePendingTransition(ScreenTransitionAnim.openEnter, ScreenTransitionAnim.openExit)
    }

    /**
     * 店舗情報を表示するために遷移する
     */
    private fun openPrivoTra(commodity: ReviewCommodity, shopName: String, shopPhoneNumber: String) {
        val intent = PrivoTraActivity.createIntent(
            context = this,
            reviewCommodity = commodity,
            shopName = shopName,
            shopPhoneNumber = shopPhoneNumber,
        )
        startActivity(intent)
        overridePendingTransition(ScreenTransitionAnim.openEnter, ScreenTransitionAnim.openExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attaches the debug and maintenance helpers and starts ad binding and MREC loading before
        // the observer and the content are set up.
        DebugViewHelper.attachComponent(this)
        MaintenanceInterceptor.attachToLifecycle(lifecycleOwner = this, context = this)
        this.analyticsTracker.bindLifecycle("commodityInfoV2", this)
        this.reviewRepository.loadMrecAd(this, this)

        // The state is reduced to an ExtMatterEffectSet and de-duplicated, so a dialog shows only
        // when the effect or its visibility flag changes. For example, a state change that updates
        // only review data keeps an equal set and is skipped.
        viewModel
            .state
            .map { it.toEffectSet() }
            .distinctUntilChanged()
            .observe(this) { effectSet ->
                val extMatterEffect = effectSet.extMatterEffect
                val isShow = effectSet.isShow
                // Effect が null や非表示の場合は何も表示しない
                if (extMatterEffect == null || isShow == false) return@observe
                dialogHelper.show(activity = this, effect = extMatterEffect, query = true)
            }

        // Copied to a local so the lazy property resolves once, before setContent. A delegated
        // property cannot be smart cast, so the local also makes the `is WithLuckyEgg` check below
        // usable for reading campaign.
        val callParam = this.callParam

        // Read once at creation and passed as showRankingFlag. This code does not read the setting
        // again afterwards.
        val isAnimationsEnabled = areAnimationsEnabled(this)
        setContent {
            AppTheme.themeContent {
                CommodityInfoV2Screen(
                    commodityInfoId = callParam.commodityId,
                    from = callParam.commodityInfoFrom,
                    reviewEditData = (callParam as? CommodityInfoV2CallParam.EditableV2)?.let {
                        CommodityInfoV2ReviewEditData.EditableV2(itemId = it.itemId)
                    },
                    viewModel = viewModel,
                    adaptiveBannerCreator = analyticsTracker,
                    mrecCreator = reviewRepository,
                    showRankingFlag = isAnimationsEnabled,
                    callGalteLin = ::openCommodityImagePager,
                    onShowMoreImageClick = ::openCommodityImageListPager,
                    onRankingItemClick = ::openCommodityInfo,
                    callReviewList = ::callReviewList,
                    onShowMoreRankingClick = ::openLanbeNix,
                    openAffiliateLink = ::openAffiliateLink,
                    callReviewEditV2 = ::callReviewEditV2,
                    onShareClick = ::share,
                    onShowMorePricesClick = ::openGalreRixActivity,
                    onShopPriceClick = ::openPrivoTra,
                    onRegisterZipCodeClick = ::openProfile,
                    finish = ::finish,
                )
            }
        }

        // ラッキーエッグの演出は少し遅延させて表示する
        if (savedInstanceState == null && callParam is CommodityInfoV2CallParam.WithLuckyEgg) {
            // Checking savedInstanceState == null limits the effect to first creation, not
            // recreation after a configuration change. The runnable is posted to the main looper
            // and runs after 300 ms, and it shows the campaign with hasQuest set to false.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    dialogHelper.show(
                        activity = this,
                        effect = ExtMatterEffect(extCampaign = callParam.campaign, hasQuest = false),
                        query = true,
                    )
                },
                300L,
            )
        }
    }

    /**
     * テキストを共有する
     */
    fun share(text: String) {
        // Wraps a plain-text send intent in a system chooser, so the user picks the target app
        // each time.
        startActivity(
            ShareCompat.IntentBuilder(this)
                .setText(text)
                .setType("text/plain")
                .createChooserIntent()
        )
    }

    /**
     * レビュー編集の画面遷移
     */
    fun callReviewEditV2(param: CommodityInfoV2ReviewEditParamsData) {
        // Only the Update variant goes to the update launcher, carrying the existing comment.
        // Every other variant is treated as a new registration without a comment, and its result
        // goes to handleRegisterResult.
        when (param) {
            is CommodityInfoV2ReviewEditParamsData.Update -> reviewUpdateLauncher.launch(
                ReviewEditV2CallParam.Update(
                    commodityId = param.commodityId,
                    itemId = param.itemId,
                    imageUrl = param.imageUrl,
                    commodityName = param.commodityName,
                    makerName = param.makerName,
                    barcode = param.barcode,
                    score = param.score,
                    comment = param.comment,
                ),
            )
            else -> reviewRegisterLauncher.launch(
                ReviewEditV2CallParam.Register(
                    commodityId = param.commodityId,
                    itemId = param.itemId,
                    imageUrl = param.imageUrl,
                    commodityName = param.commodityName,
                    makerName = param.makerName,
                    barcode = param.barcode,
                    score = param.score,
                ),
            )
        }
    }

    fun callReviewList(
        reviewCommodity: ReviewCommodity,
        reviewEditData: CommodityInfoV2ReviewEditData?,
    ) {
        // Mirrors the mapping in onCreate. EditableV2 edit data opens the list in editable mode
        // with its item ID, while null or any other variant opens it read-only.
        val callParam = when (reviewEditData) {
            is CommodityInfoV2ReviewEditData.EditableV2 -> ReviewListCallParam.ReviewEditableV2(
                reviewCommodity = reviewCommodity,
                itemId = reviewEditData.itemId,
            )
            else -> ReviewListCallParam.ReviewReadOnly(reviewCommodity = reviewCommodity)
        }

        // The list screen's result comes back through handleReviewListResult.
        reviewListLauncher.launch(callParam)
    }
}
