/*
 * Drives a barcode-scanning purchase screen on top of BarcodeCaptureActivity. Each scanned barcode
 * goes to purchasePresenter, and the screen redraws from purchaseViewModel's LiveData streams: a
 * uiModel snapshot plus one-shot events for toasts, dialogs, vibration, caption animation and
 * launching the commodity chooser or registration screens. User actions (light, next, skip, close,
 * back) are ignored while uiModel reports isBusy and are otherwise forwarded to the presenter.
 * Every exit sets RESULT_OK with a "resultParam" extra, so callers tell outcomes apart by that
 * parameter. While resumed, a handler loop calls onResetScan once per second.
 */
package jp.cyrinix.code.view.purchasebarcodereadv3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.Vibrator
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import actioncreator.shop.PurchaseBarcodeReadV3ActionCreator
import app.actioncreator.BarcodeCaptureActionCreator
import adapter.ItemAdapter
import app.home.badge.BadgeViewModel
import app.purchase.barcode.ChooseCommodityCallInfoV3
import app.purchase.barcode.CommodityRegisterCallInfoV3
import app.purchase.barcode.PurchaseBarcodeReadV3ViewModel
import app.purchase.barcode.QuestTargetType
import app.purchase.barcode.ScanMode
import app.ui.commodity.CommodityItem
import app.commodity.ui.NewCommodityRegisterContracts
import app.ui.binding2.CandidateListBinding as ActivityPurchaseBarcodeReadV3Binding
import debugview.DebugViewHelper
import app.dialog.AlertDialogHelper
import jp.cyrinix.code.actioncreator.camera.BarcodeCaptureActivity
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.purchase.CommodityChooseActivityAlias
import jp.cyrinix.code.view.purchase.NewCommodityRegisterCallParam
import jp.cyrinix.code.view.purchase.NewCommodityRegisterResultParam
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import app.res.AttrIds
import app.res.ColorIds
import app.res.StringIds
import action.PurchaseBarcodeReadV3ScanErrorReason as ScanError
import analytics.SoundEffectPlayer as SessionStore
import textanim.TextFadeAnimator
import app.theme.AutoDismissPopup

/**
 * 購入バーコード読み取り画面
 */
class PurchaseBarcodeReadV3Activity : BarcodeCaptureActivity() {

    companion object

    /**
     * Assigned in initViews; any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPurchaseBarcodeReadV3Binding

    private val toastController: TextFadeAnimator by inject()

    private val captureController: BarcodeCaptureActionCreator by inject()

    private val purchasePresenter: PurchaseBarcodeReadV3ActionCreator by viewModel()

    private val analyticsViewModel: BadgeViewModel by viewModel()

    private val purchaseViewModel: PurchaseBarcodeReadV3ViewModel by viewModel()

    private val permissionController: PermissionDialogController by inject()

    private val sessionStore: SessionStore by inject()

    /**
     * Kept so a new caption animation can cancel one that is still running before it restarts.
     */
    private var captionAnimator: AnimatorSet? = null

    /**
     * Registration screen launcher. Only a BarcodeData result is forwarded to the presenter; any
     * other result, including a cancelled one, is dropped.
     */
    private val newCommodityLauncher =
        registerForActivityResult(NewCommodityRegisterContracts.createContract()) { resultParam ->
            if (resultParam is NewCommodityRegisterResultParam.BarcodeData) {
                purchasePresenter.onCommodityRegistered(
                    "PurchaseBarcodeReadV3Activity",
                    resultParam.barcode,
                    resultParam.commodityId
                )
            }
        }

    /**
     * Read on first use from the "callParam" extra. A missing extra makes requireNotNull throw,
     * and an extra of another type fails the cast. Its subtype decides the flags passed to delete,
     * onClickNext, onClickSkip and onCancel.
     */
    private val callParam: PurchaseBarcodeReadV3CallParam by lazy {
        requireNotNull(intent.getParcelableExtra<Parcelable>("callParam")) as PurchaseBarcodeReadV3CallParam
    }

    /**
     * Enabled from creation, so it handles every back press. While busy the press is consumed and
     * does nothing, so the screen stays open.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (purchaseViewModel.uiModel.value?.isBusy == true) return
            onNavigateUpRequested()
        }
    }

    /**
     * When the returned listener's dialog is dismissed, the screen finishes with CameraFailure as
     * its result.
     */
    override fun createDismissListener(): DialogInterface.OnDismissListener {
        return DialogInterface.OnDismissListener {
            val resultParam = PurchaseBarcodeReadV3ResultParam.CameraFailure
            val intent = Intent().apply {
                putExtra("resultParam", resultParam)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Each decoded barcode is passed straight to the presenter, tagged with this screen's name.
     */
    override fun handleBarcode(barcode: String) {
        purchasePresenter.checkBarcode("PurchaseBarcodeReadV3Activity", barcode)
    }

    /**
     * Builds the layout, wires the click listeners and subscribes to every view-model stream with
     * this activity as lifecycle owner, so updates stop once it is destroyed. The presenter's
     * onCreate is called last, after all observers exist.
     */
    override fun initViews() {
        binding = ActivityPurchaseBarcodeReadV3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        DebugViewHelper.attachAppCompat(this@PurchaseBarcodeReadV3Activity)
        MaintenanceInterceptor.registerLifecycle(this, this)

        // toast
        toastController.setup(
            this,
            binding.helpText,
            object : TextFadeAnimator.TextAnimationListener {
                // Appearance of the help text animation is reported as onOpenSettings and its
                // disappearance as onCloseRequested.
                override fun onShow() {
                    purchasePresenter.onOpenSettings()
                }

                override fun onDismiss() {
                    purchasePresenter.onCloseRequested()
                }
            }
        )
        analyticsViewModel.setTargetId("PurchaseBarcodeReadV3Activity")

        // The four clickable views route to the handlers below, and each handler checks the busy
        // state itself.
        binding.frameM.setOnClickListener {
            onNoBarcodeClick(it)
        }
        binding.frameN.setOnClickListener {
            onConfirmClick(it)
        }
        binding.frameP.setOnClickListener {
            onRegisterClick(it)
        }
        binding.closeText.setOnClickListener {
            onCancelClick(it)
        }
        (binding.candidateList.itemAnimator as? SimpleItemAnimator)?.let { animator ->
            // アイテム変更アニメーション無効
            animator.supportsChangeAnimations = false
        }
        val layoutManager = LinearLayoutManager(this)
        binding.candidateList.layoutManager = layoutManager
        val adapter = ItemAdapter<CommodityItem>()
        // The uiModel observer fills this adapter newest first and numbers entries from the list
        // size down, keeping the original index. For three items the reversed indexes 0, 1, 2 get
        // positions 3, 2, 1. Items with no commodity are dropped but still count, so if the middle
        // one has none, only 3 and 1 are shown. Delete and barcode taps on an entry are ignored
        // while busy.
        binding.candidateList.adapter = adapter
        // ViewModelからの通知監視処理を追加
        purchaseViewModel.uiModel.observe(this) { uiModel ->
            // UI更新とコンテント変化時のスクロール
            binding.candidateHintView.isVisible = uiModel.captionGuide
            // The footer and the close text share one flag, so they appear and hide together.
            binding.footerLayout.isVisible = uiModel.bottomGuide
            binding.closeText.isVisible = uiModel.bottomGuide
            // 新しいものから順に、件数からの連番を付けて表示
            adapter.submitList(uiModel.items.reversed().mapIndexedNotNull { index, item ->
                item.commodity?.let { commodity ->
                    CommodityItem(
                        position = uiModel.items.size - index,
                        commodity = commodity,
                        quantity = item.quantity,
                        onClick = {
                            if (purchaseViewModel.uiModel.value?.isBusy == true) return@CommodityItem
                            purchasePresenter.delete(callParam is PurchaseBarcodeReadV3CallParam.FromAddCommodity, item)
                        },
                        onBarcodeClick = {
                            if (purchaseViewModel.uiModel.value?.isBusy == true) return@CommodityItem
                            purchasePresenter.edit(commodity.barcode)
                        },
                    )
                }
            })
            // The progress bar tracks only the initial load, and the content frame covers both the
            // write and the barcode progress states.
            binding.progressBar.isVisible = uiModel.initialLoadProgress
            binding.contentFrame.isVisible = uiModel.writeProgress || uiModel.barcodeProgress
            // The torch is set from the snapshot on every update, so the light state lives in the
            // view model.
            setTorch(uiModel.light)

            // Count followed by the unit string; an itemCount of 3 gives "3" plus the unit text.
            val nextText = "${uiModel.itemCount}${getString(StringIds.item_count_unit)}"
            binding.frameM.setBackgroundResource(if (uiModel.light) ColorIds.light_on else ColorIds.light_off)
            // isInvisible keeps these views' layout space when hidden, unlike isVisible above,
            // which removes views from layout.
            binding.frameP.isInvisible = !uiModel.skip
            binding.frameQ.isInvisible = !uiModel.skip
            binding.frameN.isInvisible = !uiModel.next
            binding.frameR.isInvisible = !uiModel.next
            binding.actionText.text = nextText

            // The list is newest first, so position 0 is the latest item; after scrolling the
            // presenter is notified through onShowHelp.
            if (uiModel.scrollToTop) {
                binding.candidateList.scrollToPosition(0)
                purchasePresenter.onShowHelp()
            }
        }
        // Only a true value starts the fade-in; false does nothing.
        purchaseViewModel.scanCompleted.observe(this) { target ->
            animateReferencedViews(target)
        }
        // Swaps the left icon's image and animation to match the current scan mode.
        purchaseViewModel.scanTarget.observe(this) { state ->
            when (state) {
                ScanMode.BARCODE -> {
                    binding.leftIcon.setImageResource(ColorIds.scan_barcode)
                    binding.leftIcon.animation =
                        AnimationUtils.loadAnimation(this, AttrIds.scan_barcode)
                }

                ScanMode.SCAN_NEXT -> {
                    binding.leftIcon.setImageResource(ColorIds.scan_next)
                    binding.leftIcon.animation =
                        AnimationUtils.loadAnimation(this, AttrIds.scan_next)
                }
            }
        }
        // Vibrates for 60 ms only when the event value is true.
        purchaseViewModel.itemAdded.observe(this) { isAdditional ->
            if (isAdditional) {
                (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(60)
            }
        }
        // Three scan errors show a short text message, and only the item-count overflow opens a
        // modal dialog.
        purchaseViewModel.dialog.observe(this) {
            when (it) {
                ScanError.NOT_BARCODE -> {
                    toastController.showText(StringIds.toast_not_barcode)
                }

                ScanError.PRICE_CODE -> {
                    toastController.showText(StringIds.toast_price_code)
                }

                ScanError.ALREADY_ADDED -> {
                    toastController.showText(StringIds.toast_already_added)
                }

                // Autofocus is enabled while the dialog is up, and every way of closing the dialog
                // disables it again. The other dialogs follow the same pairing.
                ScanError.ITEM_COUNT_OVER -> {
                    captureController.enableAutoFocus()
                    AlertDialogHelper.showDialogWithResources(
                        activity = this,
                        titleRes = StringIds.item_count_over_title,
                        bodyRes = StringIds.item_count_over_message,
                        positiveRes = StringIds.ok,
                        negativeRes = 0,
                        cancelable = true,
                        onPositiveClicked = {
                            captureController.disableAutoFocus()
                        },
                        onNegativeClicked = {
                            captureController.disableAutoFocus()
                        },
                        onCanceled = {
                            captureController.disableAutoFocus()
                        }
                    )
                }
            }
        }
        // The popup is skipped when the activity is already finishing, so it is not attached to a
        // closing window.
        purchaseViewModel.duplicateAlert.observe(this) { loading ->
            if (loading && !isFinishing) {
                AutoDismissPopup(this, sessionStore)
            }
        }
        purchaseViewModel.commodityEvent.observe(this) {
            launchNewCommodityRegisterInternal(it)
        }
        purchaseViewModel.failure.observe(this) {
            launchCommodityChooserInternal(it)
        }
        purchaseViewModel.warning.observe(this) {
            showNewCommodityDialog(it)
        }
        // Finishes with Succeed whatever the event value is.
        purchaseViewModel.checkout.observe(this) { isAdditionCompleted ->
            val resultParam = PurchaseBarcodeReadV3ResultParam.Succeed
            val intent = Intent().apply {
                putExtra("resultParam", resultParam)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        purchaseViewModel.cancel.observe(this) {
            showBarcodeErrorDialog(it)
        }
        purchaseViewModel.questTarget.observe(this) {
            showCaptionAnimationInternal(it)
        }
        // Zoom follows the loading flag: enabled while true, disabled when false.
        purchaseViewModel.loading.observe(this) {
            if (it) {
                captureController.enableZoom()
            } else {
                captureController.disableZoom()
            }
        }
        // The quit dialog appears only for a true value. Confirming finishes with Canceled(false),
        // while cancelling or dismissing just restores autofocus and keeps scanning.
        purchaseViewModel.finish.observe(this) { isAutoQuitEnabled ->
            if (isAutoQuitEnabled) {
                captureController.enableAutoFocus()
                AlertDialogHelper.showDialogWithResources(
                    activity = this,
                    titleRes = StringIds.quit_title,
                    bodyRes = StringIds.quit_message,
                    positiveRes = StringIds.ok,
                    negativeRes = StringIds.cancel,
                    cancelable = true,
                    onPositiveClicked = {
                        val resultParam = PurchaseBarcodeReadV3ResultParam.Canceled(false)
                        val intent = Intent().apply {
                            putExtra("resultParam", resultParam)
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    },
                    onNegativeClicked = {
                        captureController.disableAutoFocus()
                    },
                    onCanceled = {
                        captureController.disableAutoFocus()
                    }
                )
            }
        }
        // Connects the permission dialogs to this lifecycle; the listener set below pairs
        // autofocus with their visibility.
        permissionController.observe(this, this, analyticsViewModel)
        analyticsViewModel.networkError.register(this)
        analyticsViewModel.networkError.observe(this) {
            if (it) {
                toastController.showText(StringIds.toast_refresh)
            }
        }
        permissionController.listener = object : PermissionDialogController.DialogListener {
            override fun onShown() {
                captureController.enableAutoFocus()
            }

            override fun onDismissed() {
                captureController.disableAutoFocus()
            }
        }
        // Called after every observer is registered, so no event from the first load is missed.
        purchasePresenter.onCreate()
    }

    /**
     * 新規商品登録確認ダイアログ表示
     */
    private fun showNewCommodityDialog(params: CommodityRegisterCallInfoV3) {
        // The barcode is captured here so the negative button can hand it to onCommodityFixed
        // after the dialog returns.
        val t = params.barcode
        captureController.enableAutoFocus()
        AlertDialogHelper.showDialogWithResources(
            activity = this,
            titleRes = StringIds.new_commodity_title,
            bodyRes = StringIds.new_commodity_message,
            positiveRes = StringIds.new_commodity_positive,
            negativeRes = StringIds.new_commodity_negative,
            cancelable = true,
            onPositiveClicked = {
                captureController.disableAutoFocus()
            },
            onNegativeClicked = {
                purchasePresenter.onCommodityFixed(t)
                captureController.disableAutoFocus()
            },
            onCanceled = {
                captureController.disableAutoFocus()
            }
        )
    }

    /**
     * The message body depends on isTicket, and the title and single OK button are the same for
     * both.
     */
    private fun showBarcodeErrorDialog(isTicket: Boolean) {
        captureController.enableAutoFocus()
        AlertDialogHelper.showDialogWithResources(
            activity = this,
            titleRes = StringIds.barcode_error_title,
            bodyRes = if (isTicket) StringIds.barcode_error_message_ticket else StringIds.barcode_error_message,
            positiveRes = StringIds.ok,
            negativeRes = 0,
            cancelable = true,
            onPositiveClicked = {
                captureController.disableAutoFocus()
            },
            onNegativeClicked = {
            },
            onCanceled = {
                captureController.disableAutoFocus()
            }
        )
    }

    /**
     * キャプションアニメーション
     */
    private fun showCaptionAnimationInternal(target: QuestTargetType) {
        // Cancelling first and then resetting alpha and offset lets a repeated event restart the
        // caption cleanly from hidden and above its place.
        captionAnimator?.cancel()
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.alpha = 0f
        // Offsetting by the view's own height starts it just above its resting place. A view that
        // has not been laid out yet reports height 0, so the slide has no distance.
        binding.titleText.translationY = -1f * binding.titleText.height
        when (target) {
            QuestTargetType.QUEST -> binding.titleText.setText(StringIds.caption_quest)
            QuestTargetType.CAMPAIGN -> binding.titleText.setText(StringIds.caption_campaign)
        }
        // Slide-down and fade-in both run from 1000 ms to 1500 ms after start.
        val aSlideDown = ObjectAnimator
            .ofFloat(
                binding.titleText,
                View.TRANSLATION_Y,
                -1f * binding.titleText.height,
                0f
            ).apply {
                startDelay = 1000
                duration = 500
            }
        val aShow = ObjectAnimator
            .ofFloat(binding.titleText, View.ALPHA, 0f, 1f)
            .apply {
                startDelay = 1000
                duration = 500
            }
        val aHide = ObjectAnimator
            .ofFloat(
                binding.titleText,
                View.ALPHA, 1f, 0f
            ).apply {
                // Fade-out and slide-up both run from 3500 ms to 4000 ms, leaving the caption
                // fully shown for 2 seconds.
                startDelay = 3500
                duration = 500
            }
        val aSlideUp = ObjectAnimator
            .ofFloat(
                binding.titleText,
                View.TRANSLATION_Y,
                0f,
                -1f * binding.titleText.height
            ).apply {
                startDelay = 3500
                duration = 500
            }
        // All four animators start together in one set; the separate start delays create the
        // show-hold-hide sequence.
        captionAnimator = AnimatorSet().apply {
            playTogether(aSlideDown, aShow, aSlideUp, aHide)
        }
        captionAnimator?.start()
    }

    private fun launchCommodityChooserInternal(params: ChooseCommodityCallInfoV3) {
        // The capture controller is told to dismiss before another screen is opened, in both
        // launch paths.
        captureController.onDismiss()
        // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
        val items = arrayListOf<CommodityListItem>()
        params.commodityListItems.forEach {
            items.add(it)
        }
        val args = Intent(this, CommodityChooseActivityAlias::class.java).let {
            it.putExtra("barcode", params.barcode)
            it.putParcelableArrayListExtra("commodityList", items)
            it
        }
        // Request code 2 is the one onActivityResult checks for the chooser's answer.
        startActivityForResult(args, 2)
    }

    private fun launchNewCommodityRegisterInternal(params: CommodityRegisterCallInfoV3) {
        captureController.onDismiss()
        // The newBarcode flag selects which of the two registration call parameters carries the
        // barcode.
        val callParam = if (params.newBarcode) {
            NewCommodityRegisterCallParam.PurchaseBarcodeReadWithNewBarcode(params.barcode)
        } else {
            NewCommodityRegisterCallParam.PurchaseBarcodeReadWithExistingBarcode(params.barcode)
        }
        newCommodityLauncher.launch(callParam)
    }

    /**
     * Fades every view referenced by detailGroup from transparent to opaque over 300 ms, each with
     * its own animator.
     */
    private fun animateReferencedViews(isVisible: Boolean) {
        if (isVisible) {
            binding.detailGroup.referencedIds.forEach {
                ObjectAnimator.ofFloat(
                    findViewById(it), View.ALPHA, 0f, 1f
                ).apply {
                    duration = 300
                    start()
                }
            }
        }
    }

    private fun onNoBarcodeClick(view: View) {
        // Ignored only during the initial load, not on isBusy like the other buttons; otherwise it
        // toggles the light.
        if (purchaseViewModel.uiModel.value?.initialLoadProgress == true) return
        purchasePresenter.toggleLight()
    }

    private fun onCancelClick(view: View) {
        if (purchaseViewModel.uiModel.value?.isBusy == true) return
        // Canceled(true) marks an exit through the close text, while Canceled(false) comes from
        // the quit dialog.
        val resultParam = PurchaseBarcodeReadV3ResultParam.Canceled(true)
        val intent = Intent()
        intent.putExtra("resultParam", resultParam)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onConfirmClick(view: View) {
        if (purchaseViewModel.uiModel.value?.isBusy == true) return
        // Passes whether the call parameter is a Marker, together with the view model's pageState,
        // so the presenter decides what "next" means.
        purchasePresenter.onClickNext(callParam is PurchaseBarcodeReadV3CallParam.Marker, purchaseViewModel.pageState)
    }

    private fun onRegisterClick(view: View) {
        if (purchaseViewModel.uiModel.value?.isBusy == true) return
        purchasePresenter.onClickSkip(callParam is PurchaseBarcodeReadV3CallParam.Marker, purchaseViewModel.pageState)
    }

    /**
     * Handles only request code 2 with RESULT_OK and data; any other result, including a cancelled
     * chooser, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing index reads as -1 and is ignored below, and a missing barcode becomes
                // an empty string.
                val index = data.getIntExtra("index", -1)
                val barcode = data.getStringExtra("barcode").orEmpty()
                val new = data.getIntExtra("new", 0)
                // "new" equal to 1 means the barcode is treated as a new choice, whatever the
                // index. Otherwise the chosen index is forwarded only when it is not negative.
                if (new == 1) {
                    purchasePresenter.onCommodityChosen(barcode)
                } else {
                    if (index >= 0) {
                        purchasePresenter.onChooseCommodity(barcode, index)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sessionStore is loaded after super.onCreate, with this activity passed as both
        // arguments.
        sessionStore.load(this, this)
        // Without this callback, back would close the screen directly and bypass the presenter's
        // onCancel flow.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // 表示中は1000ms間隔で定期更新
        lifecycle.addObserver(PeriodicRefresher(this))
    }

    /**
     * The home button goes through the same cancel flow as back. It returns true even when busy,
     * so the press is consumed and no default up navigation runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                if (purchaseViewModel.uiModel.value?.isBusy != true) {
                    onNavigateUpRequested()
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    /**
     * Leaving always goes through the presenter, which gets the FromAddCommodity flag and
     * pageState to choose the next step.
     */
    private fun onNavigateUpRequested() {
        purchasePresenter.onCancel(callParam is PurchaseBarcodeReadV3CallParam.FromAddCommodity, purchaseViewModel.pageState)
    }

    /**
     * Runs a repeating one-second task only between resume and pause, so no refresh happens while
     * the screen is in the background.
     */
    class PeriodicRefresher(
        activity: PurchaseBarcodeReadV3Activity
    ) : LifecycleObserver {
        /**
         * A Handler built with no Looper argument binds to the thread creating it, here the main
         * thread during onCreate, so refreshTask runs there.
         */
        private val handler = Handler()

        private val refreshTask = RefreshRunnable(activity, this)

        /**
         * Removing the pending callback ends the loop, because each run re-posts itself only once
         * it runs.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            handler.removeCallbacks(refreshTask)
        }

        /**
         * The first refresh comes 1000 ms after resume, not immediately.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            handler.postDelayed(refreshTask, 1000L)
        }

        class RefreshRunnable(
            private val activity: PurchaseBarcodeReadV3Activity,
            private val refresher: PeriodicRefresher
        ) : Runnable {
            /**
             * Calls onResetScan and then schedules itself again, giving a steady 1000 ms cycle
             * until onPause removes it.
             */
            override fun run() {
                activity.purchasePresenter.onResetScan()
                refresher.handler.postDelayed(this, 1000L)
            }
        }
    }
}
