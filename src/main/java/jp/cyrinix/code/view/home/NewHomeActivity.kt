/*
 * Runs the home screen. It inflates NewHomeBinding and binds the injected panel controllers
 * (gacha, shard purchase and progress, offerwall, like popup, session timer, image popups). The
 * controllers get callbacks that report user actions to HomeViewModel. MainViewModel,
 * HomeStateController, PrivilegeViewModel, QuestViewModel and RewardAdViewModel expose events, and
 * each one becomes a dialog, a panel call or a launch of another screen; several result launchers
 * call homeViewModel.reload() when that screen returns. Reward-ad events are routed by ad type to
 * the gacha or shard panels. Every observer is attached in onCreate before
 * homeStateController.load() and rewardAdViewModel.load(), and the launch parameter is acted on
 * only on a first create.
 */
package jp.cyrinix.code.view.home

import adreward.RewardAdEvent
import ad.reward.Feature as RewardAdType
import adreward.RewardAdViewModel
import analytics.Analytics as AnalyticsLogger
import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.viewpager2.widget.ViewPager2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import campaign.PopupManager
import app.listitem2.createCampaignDetailIntent as newCampaignDetailIntent
import app.coinhistory.createIntent as coinHistoryIntent
import commodityinfo.CommodityInfoV2Intents.createIntent as commodityInfoV2Intent
import galtazo.createIntent as dAccountConnectionResultIntent
import debugview.DebugViewHelper
import app.mapper.DeepLinkParser
import dialog.AlertDialogUtil
import app.gacha2.gachaContract
import gachapanel.GachaController
import ui.rennora.createIntent as rennoRaIntent
import app.evsabex.presenter.HomeViewModel
import app.quest.QuestViewModel
import app.evsabex.presenter.NewHomeState as HomeState
import homecover.HomeStateController
import app.evsabex.presenter.OfferwallRecommendAction
import intents.activityIntent as createIntent
import jp.cyrinix.code.R
import jp.cyrinix.code.databinding.NewHomeBinding
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.model.home.TabHelpPopupTypeEnum
import jp.cyrinix.code.model.quest.QuestEffect
import jp.cyrinix.code.model.reward.RewardPrize
import jp.cyrinix.code.view.teltaro.TeltaRoCallParam
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.coinhistory.CoinHistoryCallParam
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam
import jp.cyrinix.code.view.gacha.GachaCallParam
import jp.cyrinix.code.view.gacha.GachaResultParam
import jp.cyrinix.code.view.rennora.RennoRaCallParam
import jp.cyrinix.code.view.household.HouseholdActivityAlias
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor as MaintenanceObserver
import jp.cyrinix.code.view.movement.ZenviRioCallParam
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createContract as myPageV3Contract
import jp.cyrinix.code.view.myprofile.ProfileInputActivityAlias
import jp.cyrinix.code.view.offerwallrecommend.OfferwallRecommendCallParam
import jp.cyrinix.code.view.meldato.PrideMexListV2CallParam
import jp.cyrinix.code.view.point.DAccountConnectionResultCallParam
import jp.cyrinix.code.view.pointhistory.PointHistoryCallParam
import jp.cyrinix.code.view.purchase.LanleDorCallParam
import jp.cyrinix.code.view.lorvadex.LorvaDexActivityAlias
import jp.cyrinix.code.view.receiptcapturetutorialv2.GartaNiaTutorialV2CallParam
import jp.cyrinix.code.view.velsanix.ZenriVikActivityAlias
import jp.cyrinix.code.view.velsanix.VelsaNixProgressActivityAlias
import jp.cyrinix.code.view.withdraw.WithdrawActivityAlias
import jp.cyrinix.code.view.withdraw.WithdrawCallParam
import app.android.requireValue
import mainhome.MainViewModel
import mainhome.PastPurchaseListRequest
import view.movement.createIntent as zenviRioIntent
import notificationpermission.NotificationPermissionPaneController
import notificationpermission.NotificationRegistrar
import offerwallpanel.OfferwallPresenter
import offerwall.recommend.createIntent as offerwallRecommendIntent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pridemex.PrideMexListV2Contract.create as prideMexListV2Contract
import app.pointhistory3.PointHistoryIntents.createIntent as pointHistoryIntent
import camera.newPreCameraContract as preCameraContract
import privilege.PrivilegeViewModel
import app.commodity.ui.LanleDorContracts.createContract as lanleDorContract
import questeffect.QuestEffectPresenter
import app.receipt.tutorial.createContract as gartaNiaTutorialV2Contract
import rewardad.RewardAdErrorDialog
import app.ads2.RewardAdManager
import screendialog.ScreenDialogViewModel
import screendialogui.ScreenDialogPresenter
import shard.ProgressController
import melbevex.MelbeVexController
import shard.PurchaseController
import shard.SessionTimer
import shardflow.ShardFlowPresenter
import textshare.TextShareLauncher
import app.compose.TvTermsIntent.createIntent as aquosTvTermsIntent

class NewHomeActivity : AppCompatActivity() {
    /**
     * Created on first read, with the factory object acting as lazy's initializer, so nothing is
     * built until a callback or observer first touches homeViewModel.
     */
    val homeViewModel: HomeViewModel by lazy(NewHomeActivityViewModelFactoryFour(this, null, null, null))

    /**
     * Koin's viewModel delegate is also lazy, and the resulting ViewModel outlives configuration
     * changes, so its events and values survive a rotation while the activity is rebuilt.
     */
    val mainViewModel: MainViewModel by viewModel()

    /** What the shard popup shows (its toShardResult), computed from the actions that open it. */
    private val questViewModel: QuestViewModel by lazy(NewHomeActivityViewModelFactoryTwo(this, null, null, null))

    val privilegeViewModel: PrivilegeViewModel by viewModel()

    val homeStateController: HomeStateController by viewModel()

    private val screenDialogViewModel: ScreenDialogViewModel by viewModel()

    private val screenDialogPresenter: ScreenDialogPresenter by inject()

    private val analytics: AnalyticsLogger by inject()

    private val textShareLauncher: TextShareLauncher by inject()

    val gachaController: GachaController by inject()

    val shardFlow: ShardFlowPresenter by inject()

    val offerwallViewModel: OfferwallPresenter by inject()

    val popupManager: PopupManager by inject()

    val purchaseController: PurchaseController by inject()

    val progressController: ProgressController by inject()

    val rewardAdManager: RewardAdManager by inject()

    val rewardAdViewModel: RewardAdViewModel by viewModel()

    val sessionTimer: SessionTimer by inject()

    /** The like popup, shown for the like effect of home's checks. */
    private val melbeVexController: MelbeVexController by lazy(MelbeVexControllerResolver(this, null, null))

    val questEffectPresenter: QuestEffectPresenter by inject()

    val tutorialPresenter: NotificationPermissionPaneController by inject()

    val notificationRegistrar: NotificationRegistrar by inject()

    /**
     * Assigned in onCreate before any view is used; onBackPressed and the observers read it, and
     * reading it before onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: NewHomeBinding

    /**
     * Main-looper handler used to defer quest effects to a later message on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Launchers are created as property initializers, during construction, because
     * registerForActivityResult must be called before the activity is started; this one reloads
     * home whenever My Page returns, whatever its result.
     */
    private val myPageLauncher: ActivityResultLauncher<MyPageV3CallParam> =
        registerForActivityResult(
            myPageV3Contract(),
        ) { homeViewModel.reload() }

    /**
     * Opened from the showHousehold event; any result, including a cancel, reloads home.
     */
    private val householdLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { homeViewModel.reload() }

    private val lanleDorLauncher: ActivityResultLauncher<LanleDorCallParam> =
        registerForActivityResult(
            lanleDorContract(),
        ) { homeViewModel.reload() }

    private val prideMexListLauncher: ActivityResultLauncher<PrideMexListV2CallParam> =
        registerForActivityResult(
            prideMexListV2Contract(),
        ) { homeViewModel.reload() }
    /**
     * Launched only on API 33 and above (see requestNotificationPermission); the view model is
     * told of every answer, and the device is registered for notifications only when the
     * permission was granted.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            homeViewModel.onNotificationPermissionResult()
            if (isGranted) {
                notificationRegistrar.register(this)
            }
        }
    /**
     * The tutorial's result value is ignored; finishing it in any way reports
     * onGartaNiaTutorialFinished.
     */
    private val gartaNiaTutorialLauncher: ActivityResultLauncher<GartaNiaTutorialV2CallParam> =
        registerForActivityResult(
            gartaNiaTutorialV2Contract(),
        ) { homeViewModel.onGartaNiaTutorialFinished() }
    /**
     * Only a PelriRen result reloads home; every other camera result is dropped.
     */
    private val preCameraLauncher: ActivityResultLauncher<PreCameraCallParam> =
        registerForActivityResult(
            preCameraContract(),
        ) { result ->
            if (result is PreCameraResultParam.PelriRen) {
                homeViewModel.reload()
            }
        }
    /**
     * Retry passes the current remaining reward-ad count to retryGacha; OpenLink is parsed as a
     * deep link and dropped when parsing yields null; ShowOfferwallRecommendIfPossible leaves the
     * decision to homeStateController.
     */
    private val gachaLauncher: ActivityResultLauncher<GachaCallParam> =
        registerForActivityResult(
            gachaContract(),
        ) { result ->
            if (result is GachaResultParam.Retry) {
                homeViewModel.retryGacha(rewardAdViewModel.state.requireValue().status.remaining)
            } else if (result is GachaResultParam.OpenLink) {
                DeepLinkParser.parseDeepLinkString(result.url)?.let {
                    homeViewModel.handleDeepLink(it)
                }
            } else if (result is GachaResultParam.ShowOfferwallRecommendIfPossible) {
                homeStateController.showOfferwallRecommendIfPossible()
            }
        }

    /**
     * Receives results from the request-code launches: 7 from showAskProfileDialog, 12 from
     * openVelsaNixProgress.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the profile input started from the ask-profile dialog returns RESULT_OK, the
        // purchase screen opens; the return skips the request-code-12 check.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            openLanleDor()
            return
        }
        // 12 is the request code from openVelsaNixProgress. Any result other than
        // RESULT_OK reports nothing.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            homeViewModel.onVelsaNixCompleted()
        }
    }

    /**
     * Offers the press to each layer from top to bottom and stops at the first that takes it: like
     * popup, home cover, gacha panel, offerwall, session timer, notification pane, then
     * homeViewModel. super is never called, so the activity is not finished here; when a guard
     * below fails, the press does nothing.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (melbeVexController.hideIfShowing()) return
        // A null state gives a null cover, and `null !is Nothing` is true, so that case also
        // reaches close(cover) with null.
        val homeState = homeStateController.state.value
        val cover = homeState?.cover
        if (cover !is HomeState.HomeCover.Nothing) {
            homeStateController.close(cover)
            return
        }
        // Short-circuit order: gachaController handles the press first, and offerwallViewModel is
        // asked only when gacha returns false.
        if (!gachaController.handleBackPressed() && !offerwallViewModel.handleBackPressed()) {
            // Comparing with `!= true` treats a null LiveData value the same as false, so an unset
            // flag does not block the press.
            if (mainViewModel.isLoading.value != true &&
                mainViewModel.isPurchaseTutorialVisible.value != true &&
                !popupManager.isShowing()
            ) {
                // An open session timer is closed before the shard panels or the view model see
                // the press.
                if (mainViewModel.isSessionTimerVisible.value == true) {
                    homeViewModel.closeSessionTimer()
                    return
                }
                // While the purchase or progress panel is showing, the press is swallowed without
                // any action.
                if (!purchaseController.isShowing() && !progressController.isShowing()) {
                    // The notification permission pane consumes the back press while it is open
                    if (!tutorialPresenter.handleBackPressed(binding.descriptionNotificationPermissionPane)) {
                        homeViewModel.onBackPressed()
                        return
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainViewModel.isHelpMenuVisible
        binding = NewHomeBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        questEffectPresenter.bind(this)
        // The first callback reports the ad request and then asks RewardAdViewModel for a GACHA
        // ad; the reward returns later as a RewardAdEvent.Rewarded handled below.
        gachaController.bind(
            this,
            {
                homeViewModel.onGachaAdRequested()
                rewardAdViewModel.requestAd(RewardAdType.GACHA)
            },
            { homeViewModel.onGachaPanelClosed() },
        )
        shardFlow.bind(this, { homeViewModel.onShardFlowClick() }, { homeViewModel.onShardFlowClose() })
        // Accept and decline both dismiss the offerwall before reporting the choice, so the panel
        // is gone before the view model reacts.
        offerwallViewModel.bind(
            this,
            {
                homeViewModel.dismissOfferwall()
                homeViewModel.onOfferwallAccepted()
            },
            {
                homeViewModel.dismissOfferwall()
                homeViewModel.onOfferwallDeclined()
            },
        )
        popupManager.bind(this)
        melbeVexController.setup(this, { homeViewModel.onLikePopupLikeList() }, { homeViewModel.onLikePopupClose() })
        // Callbacks in order: reward-ad request for the chosen item (followed by a SHARD ad
        // request), panel closed, item selected.
        purchaseController.bind(
            this,
            { item ->
                homeViewModel.onShardAdRequested(item)
                rewardAdViewModel.requestAd(RewardAdType.SHARD)
            },
            { homeViewModel.onShardPanelClosed() },
            { item -> homeViewModel.onShardItemSelected(item) },
        )
        // The ad click reads the remaining reward-ad count from RewardAdViewModel's current state
        // at click time.
        progressController.bind(
            this,
            object : ProgressController.Listener {
                override fun onHelpClick() {
                    homeStateController.showShardHelp()
                }

                override fun onRewardAdClick() {
                    homeViewModel.onShardRewardAdClick(rewardAdViewModel.state.requireValue().status.remaining)
                }
            },
        )
        // The manager is given whatever rewardAdViewModel.attach(this) returns, linking the ad SDK
        // side to the view model that emits the events handled further down.
        rewardAdManager.onCreate(this, rewardAdViewModel.attach(this))
        sessionTimer.bind(
            this,
            { homeViewModel.onSessionTimerAction() },
            { homeViewModel.closeSessionTimer() },
        )

        DebugViewHelper.attachAppCompat(this)
        MaintenanceObserver.register(this, this)

        // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which
        // reapplies the help item's visibility.
        mainViewModel.isHelpMenuVisible.observe(this) {
            invalidateOptionsMenu()
        }
        // Like the other Boolean events below, only a true value acts; false is ignored.
        mainViewModel.showHousehold.observeEvent(this) {
            if (it) {
                val intent = Intent(this, HouseholdActivityAlias::class.java)
                householdLauncher.launch(intent)
            }
        }
        mainViewModel.showPreCamera.observeEvent(this) {
            if (it) {
                openPreCamera()
            }
        }
        mainViewModel.showPrideMexList.observeEvent(this) {
            openPrideMexList(it)
        }
        mainViewModel.showLanleDor.observeEvent(this) {
            if (it) {
                openLanleDor()
            }
        }
        // The overlay's visibility follows isLoading; while it is true, onBackPressed also ignores
        // the press.
        mainViewModel.isLoading.observe(this) {
            binding.linearLayoutProgress.visibility =
                if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        mainViewModel.showProfileInput.observeEvent(this) {
            startActivity(Intent(this, ProfileInputActivityAlias::class.java))
        }
        mainViewModel.showAskProfileDialog.observeEvent(this) {
            showAskProfileDialog()
        }
        mainViewModel.finishActivity.observeEvent(this) {
            if (it) {
                finish()
            }
        }
        mainViewModel.showZenriVik.observeEvent(this) {
            openZenriVik(it)
        }
        mainViewModel.showVelsaNixProgress.observeEvent(this) {
            if (it) {
                openVelsaNixProgress()
            }
        }
        mainViewModel.showWithdraw.observeEvent(this) {
            openWithdraw()
        }
        // initialize runs before the screen dialog setup and the loads. onFirstCreate is skipped
        // when the activity is restored from saved state, while loadHome and checkPopups run on
        // every create, including after a rotation.
        homeViewModel.initialize()
        setUpScreenDialog()
        if (savedInstanceState == null) {
            homeViewModel.onFirstCreate()
        }
        homeViewModel.loadHome()
        homeViewModel.checkPopups()
        mainViewModel.showTeltaRo.observeEvent(this) {
            openTeltaRo()
        }
        mainViewModel.showMyPage.observeEvent(this) {
            openMyPage(it.deepLink)
        }
        mainViewModel.showQuestDetail.observeEvent(this) {
            openQuestDetail(it.id)
        }
        // The campaign detail opens with FLAG_ACTIVITY_NO_ANIMATION, so it appears without a
        // transition.
        mainViewModel.showCampaignDetail.observeEvent(this) {
            startActivity(
                newCampaignDetailIntent(
                    this,
                    NewCampaignDetailCallParam.Normal(it.id),
                    Intent.FLAG_ACTIVITY_NO_ANIMATION,
                ),
            )
        }
        mainViewModel.showCommodityInfo.observeEvent(this) {
            openCommodityInfo(it)
        }
        mainViewModel.showRennoRa.observeEvent(this) {
            openRennoRa()
        }
        mainViewModel.showPrideMexListFromMenu.observeEvent(this) {
            openPrideMexListFromMenu()
        }
        mainViewModel.showPointHistory.observeEvent(this) {
            openPointHistory()
        }
        mainViewModel.showCoinHistory.observeEvent(this) {
            openCoinHistory()
        }
        mainViewModel.showLorvaDex.observeEvent(this) {
            openLorvaDex()
        }
        mainViewModel.showZenviRio.observeEvent(this) {
            openZenviRio()
        }
        mainViewModel.shareText.observeEvent(this) {
            textShareLauncher.share(this, it)
        }
        mainViewModel.openUrl.observeEvent(this) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(it)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open the link
            }
        }
        mainViewModel.showPreCameraWithSource.observeEvent(this) {
            openPreCamera(it)
        }
        // A null destination is skipped; any other value goes to homeStateController.navigate.
        mainViewModel.navigationDestination.observe(this) {
            it?.let { destination -> homeStateController.navigate(destination) }
        }
        // Shows or hides the purchase tutorial pane, which also blocks back presses while visible.
        // On show, the highlight and the content fade in together from alpha 0 to 1 over 200 ms
        // and the pointer starts its own animation; on hide, the pane is simply gone.
        mainViewModel.isPurchaseTutorialVisible.observe(this) {
            binding.purchaseTutorialPane.visibility =
                if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            if (it) {
                val animatorHighLight =
                    ObjectAnimator
                        .ofFloat(
                            binding.purchaseTutorialHighlight,
                            "alpha",
                            0f,
                            1f,
                        ).apply { duration = 200 }
                animatorHighLight.start()
                val animatorContent =
                    ObjectAnimator
                        .ofFloat(
                            binding.purchaseTutorialContent,
                            "alpha",
                            0f,
                            1f,
                        ).apply { duration = 200 }
                animatorContent.start()
                val anim =
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.purchase_tutorial_pointer,
                    )
                binding.purchaseTutorialPointer.startAnimation(anim)
            }
        }
        // The dialog is not cancelable, so the OK button is the only way out and onPopupDismiss is
        // always reported for it.
        mainViewModel.showPopup.observeEvent(this) { popup ->
            AlertDialog
                .Builder(this)
                .apply {
                    setTitle(popup.title)
                    setMessage(popup.body)
                    setPositiveButton(R.string.common_ok) { _, _ ->
                        homeViewModel.onPopupDismiss(popup, TAG)
                    }
                    setCancelable(false)
                }.create()
                .show()
        }
        // OK reports onPopupAccept and Cancel reports onPopupDismiss; with back and outside
        // touches disabled, exactly one of them runs.
        mainViewModel.showConfirmPopup.observeEvent(this) { popup ->
            AlertDialog
                .Builder(this)
                .apply {
                    setTitle(popup.title)
                    setMessage(popup.body)
                    setPositiveButton(R.string.common_ok) { _, _ ->
                        homeViewModel.onPopupAccept(popup, TAG)
                    }
                    setNegativeButton(R.string.common_cancel) { _, _ ->
                        homeViewModel.onPopupDismiss(popup, TAG)
                    }
                    setCancelable(false)
                }.create()
                .show()
        }
        // Image popups go through popupManager rather than AlertDialog; while one is showing,
        // popupManager.isShowing makes onBackPressed ignore the press.
        mainViewModel.showImagePopup.observeEvent(this) { popupAndImage ->
            popupManager.show(
                popupAndImage.image,
                {
                    homeViewModel.onPopupAccept(popupAndImage.popup, TAG)
                },
                {
                    homeViewModel.onPopupDismiss(popupAndImage.popup, TAG)
                },
            )
        }
        mainViewModel.showShardFlow.observeEvent(this) {
            if (it) {
                shardFlow.show()
            }
        }
        mainViewModel.showOfferwall.observeEvent(this) {
            offerwallViewModel.show()
        }
        mainViewModel.openDeepLink.observeEvent(this) {
            DeepLinkParser.parseDeepLinkString(it)?.let { link ->
                homeViewModel.handleDeepLink(link)
            }
        }
        mainViewModel.purchaseUpdate.observeEvent(this) {
            purchaseController.update(it)
        }
        // A finished purchase opens the like popup; a null shard result is skipped, and any other
        // value opens the purchase panel with it.
        questViewModel.purchaseDone.observe(this) { melbeVexController.show() }
        questViewModel.toShardResult.observe(this) { info ->
            info?.let { purchaseController.show(it) }
        }
        // The progress panel shows the charge from the previous total, and the view model is given
        // the same previous total and charged amount.
        mainViewModel.shardCharged.observeEvent(this) {
            progressController.showCharge(it.previousShardTotal, it.charged)
            homeViewModel.onShardCharged(it.previousShardTotal, it.charged)
        }
        // After 500 ms the progress panel is reset and plays the charge animation; only when it
        // finishes is the view model told the total, charged and bonus values.
        mainViewModel.shardAnimation.observeEvent(this) { animation ->
            Handler(Looper.getMainLooper()).postDelayed({
                progressController.reset()
                progressController.playAnimation(animation.charged) {
                    homeViewModel.onShardAnimationFinished(
                        animation.total,
                        animation.charged,
                        animation.bonus,
                    )
                }
            }, 500)
        }
        // The finished count-up passes the event's count back to the view model.
        mainViewModel.shardCountUp.observeEvent(this) { count ->
            progressController.countUp {
                homeViewModel.onShardCountUpFinished(count)
            }
        }
        // Result, completed and status views each wait 300 ms and reset the progress panel before
        // drawing, so each one replaces whatever the panel showed before.
        mainViewModel.shardResult.observeEvent(this) {
            Handler(Looper.getMainLooper()).postDelayed({
                progressController.reset()
                progressController.showResult(it)
            }, 300)
        }
        mainViewModel.shardCompleted.observeEvent(this) {
            Handler(Looper.getMainLooper()).postDelayed({
                progressController.reset()
                progressController.showCompleted(it)
            }, 300)
        }
        mainViewModel.shardStatus.observeEvent(this) {
            Handler(Looper.getMainLooper()).postDelayed({
                progressController.reset()
                progressController.showStatus(it)
            }, 300)
        }
        // A received batch is reported as a charge from zero: for count 3 the view model gets
        // onShardCharged(0, 3), once the receive animation ends.
        mainViewModel.shardReceived.observeEvent(this) { count ->
            Handler(Looper.getMainLooper()).postDelayed({
                progressController.receive {
                    homeViewModel.onShardCharged(0, count)
                }
            }, 300)
        }
        mainViewModel.hideShardProgress.observeEvent(this) {
            progressController.setProgressVisible(false)
        }
        // The event carries the ad type to request, so the load or show that follows is routed by
        // that type in the rewardAdViewModel.event observer below.
        mainViewModel.requestRewardAd.observeEvent(this) {
            rewardAdViewModel.requestAd(it)
        }
        // Go in the confirm dialog claims the shard reward; Cancel does nothing.
        mainViewModel.confirmShardReward.observeEvent(this) {
            showConfirmDialog {
                homeViewModel.receiveShardReward(TAG)
            }
        }
        mainViewModel.isSessionTimerVisible.observe(this) {
            sessionTimer.setVisible(it)
        }
        // Posted to the main handler, so the effect runs after the current message is done. Normal
        // effects are ignored. A ForClient effect opens the quest-effect presenter: its first
        // callback opens the given quest's detail and then reports closing, its second callback
        // only reports closing.
        mainViewModel.questEffect.observeEvent(this) { effect ->
            handler.post {
                when (effect) {
                    is QuestEffect.Normal -> Unit
                    is QuestEffect.ForClient -> {
                        questEffectPresenter.show(
                            effect.id,
                            QuestEffectPresenter.Screen.HOME,
                            effect.imageUrl,
                            effect.tamaruPoint,
                            effect.isNextTaskEnquete,
                            { questId ->
                                openQuestDetail(questId)
                                homeViewModel.onQuestEffectClosed(TAG)
                            },
                            {
                                homeViewModel.onQuestEffectClosed(TAG)
                            },
                        )
                    }
                }
            }
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below that the
        // event does nothing and the permission callback never runs.
        mainViewModel.requestNotificationPermission.observeEvent(this) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // The pane is shown while the flag is true, and its action reports
        // onNotificationPermissionRequested; false hides it.
        mainViewModel.isNotificationPermissionPaneVisible.observe(this) {
            if (it) {
                tutorialPresenter.show(this, binding.descriptionNotificationPermissionPane) {
                    homeViewModel.onNotificationPermissionRequested()
                }
            } else {
                tutorialPresenter.hide(this, binding.descriptionNotificationPermissionPane)
            }
        }
        mainViewModel.showPrivilegeError.observeEvent(this) {
            showPrivilegeErrorDialog()
        }
        // Go in the confirm dialog claims the gacha reward; Cancel does nothing.
        mainViewModel.confirmGachaReward.observeEvent(this) {
            showConfirmDialog {
                homeViewModel.receiveGachaReward(TAG)
            }
        }
        mainViewModel.showPrivilegeTransferError.observeEvent(this) {
            if (it) {
                showPrivilegeTransferErrorDialog()
            }
        }
        mainViewModel.showGacha.observeEvent(this) {
            openGacha(it)
        }
        mainViewModel.showGachaPopup.observeEvent(this) {
            gachaController.popup.showWithAnimation()
        }
        mainViewModel.showGartaNiaTutorial.observeEvent(this) {
            gartaNiaTutorialLauncher.launch(GartaNiaTutorialV2CallParam)
        }
        // Only a true event refreshes the gacha panel or shows the completed dialog.
        privilegeViewModel.refreshGacha.observeEvent(this) {
            if (it) {
                gachaController.refresh()
            }
        }
        privilegeViewModel.privilegeCompleted.observeEvent(this) {
            if (it) {
                showPrivilegeCompletedDialog()
            }
        }
        // Each state change invalidates the menu so the help icon follows isHelpVisible, and
        // replaces both Compose contents with ones built from the new state.
        // The campaign list's header opens the lucky-egg help
        homeViewModel.luckyEggHelpRequests.observe(this) { homeStateController.showShardHelp() }
        // the help menu opens the campaign list's help on its tab, the quests' help on the others
        homeViewModel.tabHelpRequests.observe(this) {
            // The pager is looked up at request time. When it is missing, `null == position` is
            // false, so the quest help opens; it also opens on every tab except the campaign tab.
            val pager = findViewById<ViewPager2>(R.id.viewPager)
            if (pager?.currentItem == Tabs.Tab.Category.CAMPAIGN.position) homeStateController.showShardHelp()
            else homeStateController.showTabHelp(TabHelpPopupTypeEnum.QUEST)
        }
        // DisposeOnViewTreeLifecycleDestroyed keeps each composition until the view tree's
        // lifecycle owner is destroyed, so each new setContent replaces the content inside the
        // same ComposeView.
        homeStateController.state.observe(this) { state ->
            invalidateOptionsMenu()
            binding.tabHelpPopup.composeView.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
                setContent { TabHelpPopupHost(state, this@NewHomeActivity).Content() }
            }
            binding.confirmDialog.composeView.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
                setContent { ConfirmDialogHost(state, this@NewHomeActivity).Content() }
            }
        }
        // Both actions open the offerwall recommendation screen and differ only in the origin
        // passed: ViaShard or ViaGarapon.
        homeStateController.event.observeEvent(this) {
            when (it) {
                is OfferwallRecommendAction.CallOfferwallRecommendFromShard -> {
                    openOfferwallRecommend(OfferwallRecommendCallParam.ViaShard)
                }

                is OfferwallRecommendAction.CallOfferwallRecommendFromGarapon -> {
                    openOfferwallRecommend(OfferwallRecommendCallParam.ViaGarapon)
                }
            }
        }
        // Each state update pushes the remaining reward-ad count to both the purchase and gacha
        // panels, so both always show the same count.
        rewardAdViewModel.state.observe(this) {
            purchaseController.updateRewardAd(it.status.remaining)
            gachaController.updateRewardAd(it.status.remaining)
        }
        // An explicit GACHA or SHARD type picks the panel, and BOTTLE is ignored here. A null type
        // falls back to whichever panel is waiting for the ad, with gacha checked first. For
        // example, Rewarded with a null type while gacha is inactive but the purchase panel's ad
        // is active calls receiveShardReward.
        rewardAdViewModel.event.observeEvent(this) { event ->
            when (event) {
                is RewardAdEvent.ShowError -> {
                    RewardAdErrorDialog.show(this, event.title, event.message, event.code)
                }

                is RewardAdEvent.RequestLoad -> {
                    rewardAdManager.loadAd(this)
                }

                is RewardAdEvent.Rewarded -> {
                    when (event.type) {
                        RewardAdType.GACHA -> homeViewModel.receiveGachaReward(TAG)
                        RewardAdType.SHARD -> homeViewModel.receiveShardReward(TAG)
                        RewardAdType.BOTTLE -> Unit
                        // Without a type, the panel that is waiting for the ad decides
                        null -> {
                            if (gachaController.isActive()) {
                                homeViewModel.receiveGachaReward(TAG)
                            } else if (purchaseController.isRewardAdActive()) {
                                homeViewModel.receiveShardReward(TAG)
                            }
                        }
                    }
                }

                is RewardAdEvent.RequestShow -> {
                    // The ad is shown first; for SHARD, the progress panel is then told the ad is
                    // on screen.
                    rewardAdManager.show(this, event.type)
                    when (event.type) {
                        RewardAdType.GACHA, RewardAdType.BOTTLE -> Unit
                        RewardAdType.SHARD -> progressController.onRewardAdShown()
                    }
                }

                is RewardAdEvent.Closed -> {
                    // Closing the ad only clears loading state; the reward itself arrives through
                    // the Rewarded event.
                    when (event.type) {
                        RewardAdType.GACHA -> gachaController.stopLoading()
                        RewardAdType.SHARD -> {
                            purchaseController.setLoading(false)
                            progressController.hideLoading()
                        }
                        RewardAdType.BOTTLE -> Unit
                        null -> {
                            if (gachaController.isActive()) {
                                gachaController.stopLoading()
                            } else if (purchaseController.isRewardAdActive()) {
                                purchaseController.setLoading(false)
                                progressController.hideLoading()
                            }
                        }
                    }
                }

                is RewardAdEvent.LoadFailed -> {
                    // After a load failure the panel's loading state is cleared first, then an
                    // error dialog opens whose button calls rewardAdViewModel.reload() to try
                    // again.
                    when (event.type) {
                        RewardAdType.GACHA -> {
                            gachaController.stopLoading()
                            gachaController.showLoadFailedDialog(this) { rewardAdViewModel.reload() }
                        }
                        RewardAdType.SHARD -> {
                            purchaseController.setLoading(false)
                            progressController.hideLoading()
                            showErrorDialog(R.string.shard_ad_load_failed) { rewardAdViewModel.reload() }
                        }
                        RewardAdType.BOTTLE -> Unit
                        null -> {
                            if (gachaController.isActive()) {
                                gachaController.stopLoading()
                                gachaController.showLoadFailedDialog(this) { rewardAdViewModel.reload() }
                            } else if (purchaseController.isRewardAdActive()) {
                                purchaseController.setLoading(false)
                                progressController.hideLoading()
                                showErrorDialog(R.string.shard_ad_load_failed) { rewardAdViewModel.reload() }
                            }
                        }
                    }
                }

                is RewardAdEvent.ShowFailed -> {
                    // Same handling as a load failure, but with show-failed texts; this branch has
                    // no case for a null type.
                    when (event.type) {
                        RewardAdType.GACHA -> {
                            gachaController.stopLoading()
                            gachaController.showShowFailedDialog(this) { rewardAdViewModel.reload() }
                        }
                        RewardAdType.SHARD -> {
                            purchaseController.setLoading(false)
                            progressController.hideLoading()
                            showErrorDialog(R.string.shard_ad_show_failed) { rewardAdViewModel.reload() }
                        }
                        RewardAdType.BOTTLE -> Unit
                    }
                }
            }
        }
        // Both loads start only after every observer above is attached.
        homeStateController.load()
        rewardAdViewModel.load()

        // requireNotNull throws IllegalArgumentException when the "callParam" extra is absent, so
        // every intent that starts this activity must carry one.
        val callParam =
            requireNotNull(intent.getParcelableExtra<NewHomeCallParam>("callParam"))
        // Acting only when savedInstanceState is null keeps a restored activity from replaying the
        // deep link, notification or reward entry; subtypes not listed fall to else and do
        // nothing.
        if (savedInstanceState == null) {
            when (callParam) {
                is NewHomeCallParam.ViaDeepLink -> {
                    homeViewModel.handleDeepLink(callParam.deepLink)
                }
                is NewHomeCallParam.ViaNotification -> {
                    homeViewModel.handleNotification(callParam.destination)
                }
                is NewHomeCallParam.FromStartUpDAccountRedirect -> {
                    // The stored auth value is forwarded to the account-connection result screen.
                    startActivity(
                        dAccountConnectionResultIntent(
                            this,
                            DAccountConnectionResultCallParam(callParam.auth),
                        ),
                    )
                }
                is NewHomeCallParam.FromHandlePointWithGacha -> {
                    homeViewModel.onHandlePointWithGacha()
                }
                is NewHomeCallParam.FromRennoRaWithGacha -> {
                    homeViewModel.onRennoRaWithGacha()
                }
                is NewHomeCallParam.FromHandlePointWithShard -> {
                    homeViewModel.onHandlePointWithShard(callParam.shard)
                }
                is NewHomeCallParam.FromRennoRaWithShard -> {
                    homeViewModel.onRennoRaWithShard(callParam.shard)
                }
                else -> Unit
            }
        }
        // The ad is prepared here only when the manager has none; onResume, which follows
        // onCreate, calls initializeRewardedAd unconditionally.
        if (!rewardAdManager.hasRewardedAd()) {
            rewardAdManager.initializeRewardedAd(this)
        }
    }

    /**
     * Help goes to the view model and My Page opens with the slide transition; any other item
     * falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.menu_help -> {
                homeViewModel.onHelpMenuClick()
                true
            }

            R.id.menu_my_page -> {
                openMyPage(null)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * The menu is cleared and re-inflated on every call. The help icon switches to its active
     * drawable while the cover is TabHelp, and the item stays visible when isHelpMenuVisible has
     * no value yet.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(R.menu.menu_new_home, menu)
        val menuTips = menu.findItem(R.id.menu_help)
        val homeState = homeStateController.state.value

        menuTips.setIcon(
            if (homeState != null && homeState.cover is HomeState.HomeCover.TabHelp) {
                R.drawable.ic_help_active
            } else {
                R.drawable.ic_help
            },
        )

        menu.findItem(R.id.menu_help).isVisible = mainViewModel.isHelpMenuVisible.value ?: true

        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        rewardAdManager.initializeRewardedAd(this)
    }

    /**
     * The dialog view model is registered under TAG before the presenter is bound to it.
     */
    fun setUpScreenDialog() {
        screenDialogViewModel.register(TAG)
        screenDialogPresenter.bind(this, this, screenDialogViewModel)
    }

    /**
     * OK's empty handler just lets the dialog close. setCanceledOnTouchOutside(false) blocks
     * outside taps only, and back still cancels because setCancelable is left at its default.
     */
    fun showPrivilegeCompletedDialog() {
        AlertDialog
            .Builder(this)
            .apply {
                setTitle(R.string.purchase_privilege_completed)
                setMessage(R.string.purchase_privilege_dialog_for_tamaru)
                setPositiveButton(R.string.common_ok) { _, _ -> }
            }.create()
            .apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    fun showPrivilegeTransferErrorDialog() {
        AlertDialog
            .Builder(this)
            .apply {
                setTitle(R.string.common_error)
                setMessage(R.string.purchase_privilege_txt_error_transfer_tamaru)
                setPositiveButton(R.string.common_ok) { _, _ -> }
            }.create()
            .apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    fun showPrivilegeErrorDialog() {
        AlertDialog
            .Builder(this)
            .apply {
                setTitle(R.string.common_error)
                setMessage(R.string.purchase_privilege_dialog_for_tamaru)
                setPositiveButton(R.string.common_ok) { _, _ -> }
            }.create()
            .apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * A thin wrapper over AlertDialogUtil with the common error title and OK button; action runs
     * only from the positive button.
     */
    fun showErrorDialog(
        @StringRes messageId: Int,
        action: () -> Unit,
    ) {
        AlertDialogUtil.show(
            this,
            R.string.common_error,
            messageId,
            R.string.common_ok,
            false,
            onPositive = action,
        )
    }

    /**
     * Not cancelable: Go runs onAction and Cancel closes with no effect, so the reward is claimed
     * only through Go.
     */
    fun showConfirmDialog(onAction: () -> Unit) {
        AlertDialog
            .Builder(this)
            .apply {
                setTitle(R.string.common_error)
                setMessage(R.string.recommend_like_popup)
                setPositiveButton(R.string.go) { _, _ ->
                    onAction()
                }
                setNegativeButton(R.string.common_cancel) { _, _ -> }
                setCancelable(false)
            }.create()
            .apply {
                show()
            }
    }

    /**
     * Input logs the analytics event and starts profile input with request code 7;
     * onActivityResult opens the purchase screen when it returns RESULT_OK. Cancel and back do
     * nothing.
     */
    fun showAskProfileDialog() {
        AlertDialog
            .Builder(this)
            .apply {
                setTitle(R.string.common_withdraw_confirmation)
                setMessage(R.string.movement_withdraw_confirmation_desc)
                setPositiveButton(R.string.common_input) { _, _ ->
                    analytics.logEvent("askProfile", "inputGenderVia2ndPurchase")
                    startActivityForResult(
                        Intent(this@NewHomeActivity, ProfileInputActivityAlias::class.java),
                        7,
                    )
                }
                setNegativeButton(R.string.cancel) { _, _ -> }
                setOnCancelListener { }
            }.create()
            .apply {
                show()
            }
    }

    /**
     * Both history screens open from the point bar with the slide-in/slide-out transition.
     */
    private fun openCoinHistory() {
        startActivity(
            coinHistoryIntent(
                this,
                CoinHistoryCallParam.FromPointBar,
            ),
        )
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    /**
     * The commodity id is passed with DEEP_LINK as the origin, and overridePendingTransition(0, 0)
     * removes the transition.
     */
    fun openCommodityInfo(commodityInfo: DeepLink.CommodityInfo) {
        startActivity(
            commodityInfoV2Intent(
                this,
                CommodityInfoV2CallParam.Normal(
                    commodityInfo.commodityId,
                    CommodityInfoFrom.DEEP_LINK,
                ),
            ),
        )
        overridePendingTransition(0, 0)
    }

    fun openTeltaRo() {
        startActivity(
            aquosTvTermsIntent(
                this,
                TeltaRoCallParam,
            ),
        )
    }

    /**
     * The result comes back in preCameraLauncher, and only a PelriRen result reloads home.
     */
    fun openPreCamera(source: String = "") {
        preCameraLauncher.launch(PreCameraCallParam.ToPelriRenFromHome(source))
    }

    /**
     * The reward is wrapped into the gacha call; Retry, OpenLink and offerwall results come back
     * in gachaLauncher.
     */
    fun openGacha(reward: RewardPrize) {
        gachaLauncher.launch(
            GachaCallParam(reward),
        )
    }

    fun openRennoRa() {
        startActivity(
            rennoRaIntent(
                this,
                RennoRaCallParam,
            ),
        )
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    fun openZenviRio() {
        startActivity(
            zenviRioIntent(
                this,
                ZenviRioCallParam,
            ),
        )
    }

    /**
     * A deep link opens My Page without animation; null, as from the menu item, opens it with the
     * slide transition. Either way My Page's return reloads home.
     */
    fun openMyPage(deepLink: DeepLink?) {
        if (deepLink != null) {
            myPageLauncher.launch(
                MyPageV3CallParam.ViaDeepLink(deepLink),
            )
            overridePendingTransition(0, 0)
        } else {
            myPageLauncher.launch(MyPageV3CallParam.Normal)
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
    }

    fun openOfferwallRecommend(callParam: OfferwallRecommendCallParam) {
        val intent = offerwallRecommendIntent(this, callParam)
        startActivity(intent)
    }

    /**
     * The request's showAll flag is passed through unchanged, and the list's return reloads home.
     */
    fun openPrideMexList(request: PastPurchaseListRequest) {
        prideMexListLauncher.launch(
            PrideMexListV2CallParam.FromNewHome(request.showAll),
        )
    }

    fun openPointHistory() {
        startActivity(
            pointHistoryIntent(
                this,
                PointHistoryCallParam.FromPointBar,
            ),
        )
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    fun openPrideMexListFromMenu() {
        // The menu entry always passes false for showAll, while openPrideMexList forwards the
        // request's value.
        prideMexListLauncher.launch(
            PrideMexListV2CallParam.FromNewHome(false),
        )
    }

    /**
     * Reached from the showLanleDor event and from a successful profile input (request code 7);
     * its return reloads home.
     */
    fun openLanleDor() {
        lanleDorLauncher.launch(LanleDorCallParam.FromGlobalMenu)
    }

    /**
     * Used by the showQuestDetail event and the quest-effect callback; the quest id travels as the
     * "questId" long extra, and the screen opens without animation.
     */
    fun openQuestDetail(questId: Long) {
        val intent =
            Intent(this, NewQuestDetailActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                putExtra("questId", questId)
            }
        startActivity(intent)
    }

    fun openLorvaDex() {
        startActivity(
            Intent(
                this,
                LorvaDexActivityAlias::class.java,
            ),
        )
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    /**
     * The event's Boolean is passed as the last intent argument, after a fixed true.
     */
    private fun openZenriVik(data: Boolean) {
        startActivityForResult(
            ZenriVikActivityAlias.createIntent(
                this,
                true,
                data,
            ),
            11,
        )
    }

    private fun openVelsaNixProgress() {
        // Request code 12 ties a successful result to onVelsaNixCompleted in
        // onActivityResult.
        startActivityForResult(
            VelsaNixProgressActivityAlias.createIntent(
                this,
                true,
                true,
                false,
            ),
            12,
        )
    }

    fun openWithdraw() {
        startActivity(
            createIntent(
                this,
                WithdrawActivityAlias::class.java,
                WithdrawCallParam.Normal(),
            ),
        )
    }

    companion object {
        /**
         * Identifies this screen in the view model's popup and reward calls and in the
         * screen-dialog registration.
         */
        private const val TAG = "NewHomeActivity"
    }
}
