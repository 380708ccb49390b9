/*
 * Runs a barcode-scanning screen that also has a keyword search frame, with all decisions made by
 * a PelriRenV3ViewModel. onCreate restores the saved layout fields, wires listeners and observers,
 * then asks the view model for the search mode and the recommended keywords. Scanned codes enter
 * through handleBarcode. The view model's state LiveData is redrawn by renderState, and its
 * one-off effects go to handleEffect, which shows dialogs or opens other screens through the
 * registered result launchers whose results flow back into view model calls. toolbarTop, height
 * and searchFrameIsTop are shared by the inset listener, the layout listener and the search-frame
 * animations, and they survive recreation through onSaveInstanceState.
 */
package jp.cyrinix.code.view.beforepurchasev3

import res.AnimationRes
import res.DrawableRes
import res.MenuIds
import res.Menus
import res.SearchAnimationRes
import res.Strings
import databinding.ActivityPelriRenV3Binding
import app.effect.MatterEffectHelper as DialogHelper
import app.actioncreator.BarcodeCaptureActionCreator
import app.android.requireValue
import app.commodity.ui.NewCommodityRegisterContracts
import app.selsarix.createCommodityFullScreenAdContract
import app.common.result.PermissionDialogController
import app.purchase.PelriRenAction
import app.purchase.PelriRenV3State
import app.purchase.PelriRenV3ViewModel
import app.purchase.FetchKeywordsState
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import debugview.DebugViewHelper
import commodityinfo.CommodityInfoV2Intents
import jp.cyrinix.code.actioncreator.camera.BarcodeCaptureActivity
import jp.cyrinix.code.model.barcode.ExtCampaign
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.view.commodityfullscreenad.CommodityFullScreenAdCallParam
import jp.cyrinix.code.view.commodityfullscreenad.CommodityFullScreenAdResultParam
import jp.cyrinix.code.view.quaritra.QuariTraActivityAlias
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.purchase.CommodityChooseActivityAlias
import jp.cyrinix.code.view.purchase.NewCommodityRegisterCallParam
import jp.cyrinix.code.view.purchase.NewCommodityRegisterResultParam
import jp.cyrinix.code.view.searchinput.SearchInputActivity
import jp.cyrinix.code.view.searchresult.SearchResultActivity
import ui2.ErrorItem
import ui2.KeywordsItem
import ui2.LoadingItem
import adapter.ItemAdapter
import adapter.AdapterItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

/**
 * Overrides initViews, createDismissListener and handleBarcode of BarcodeCaptureActivity.
 * barcodeViewModel and setTorch are inherited from it. The activity always ends with RESULT_OK,
 * and callers tell outcomes apart by the type of the "resultParam" extra: Success or
 * CameraFailure.
 */
class PelriRenV3Activity : BarcodeCaptureActivity() {

    /**
     * Camera control used throughout: autofocus, zoom and flash toggles, and onDismiss, which is
     * called before handing over to the commodity info, register and choose screens.
     */
    private val actionCreator: BarcodeCaptureActionCreator by inject()
    /**
     * Obtained with viewModel() rather than inject(), so this dialog helper is scoped like a view
     * model to this activity.
     */
    private val dialogHelper: DialogHelper by viewModel()
    private val permissionDialogController: PermissionDialogController by inject()
    /**
     * Several handlers read state with requireValue, so they rely on the state LiveData already
     * holding a value when they run.
     */
    private val viewModel: PelriRenV3ViewModel by viewModel()

    private lateinit var binding: ActivityPelriRenV3Binding
    /**
     * Read lazily from the "callParam" extra on first use. A missing extra throws
     * IllegalArgumentException, and a Parcelable of another type fails the cast. onCreate reads
     * it, so a bad intent fails at start-up rather than later.
     */
    private val callParam: PelriRenV3CallParam by lazy {
        (intent.getParcelableExtra<Parcelable>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")) as PelriRenV3CallParam
    }
    /**
     * Holds exactly one item at a time, which renderState replaces on every state emission.
     */
    private val keywordsAdapter = ItemAdapter<AdapterItem>()

    /**
     * Top system-bar inset in pixels, written by onInsetsApplied; it is the vertical target the
     * search frame moves up to.
     */
    private var toolbarTop: Int = 0
    /**
     * Root view height in pixels, refreshed on every global layout pass; it stays 0 until the
     * first layout unless restored from saved state.
     */
    private var height: Int = 0
    /**
     * True once the search frame has finished moving up to the toolbar. After recreation it lets
     * onCreate place the frame there without animation.
     */
    private var searchFrameIsTop: Boolean = false

    /**
     * Enabled from construction, so every back press comes here instead of the default finish.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val state = viewModel.state.requireValue()
            // Order matters. An open scan popup is closed first, then an open keyword popup, and
            // back is ignored while progress or the click guard is set. Only otherwise does the
            // activity finish: a FromEndPoint caller gets an empty string and a FromHome caller
            // gets null as navigateTo.
            when {
                state.showPopupForScan -> binding.scanPopup.closeButton.performClick()
                state.showPopupForKeyword -> binding.keywordPopup.closeButton.performClick()
                state.progress || state.clickGuard -> {}
                else -> finishWithSuccess(
                    when (callParam) {
                        is PelriRenV3CallParam.FromEndPoint -> ""
                        is PelriRenV3CallParam.FromHome -> null
                    }
                )
            }
        }
    }

    /**
     * Launchers are created as fields because the Activity Result API requires registration before
     * the activity reaches STARTED. Launching from a field initialiser or later would not be
     * allowed.
     */
    private val newCommodityLauncher = registerForActivityResult(
        NewCommodityRegisterContracts.createContract()
    ) { onNewCommodityResult(it) }

    /**
     * Uses a plain intent contract, so onCommodityChooseResult must pick the chooser's answer out
     * of the returned extras itself.
     */
    private val commodityChooseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onCommodityChooseResult(it) }

    private val searchInputLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onSearchInputResult(it) }

    private val fullScreenAdLauncher = registerForActivityResult(
        createCommodityFullScreenAdContract()
    ) { onFullScreenAdResult(it) }

    /**
     * Inflates the screen's menu, which includes the notNow item handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(Menus.pelriRen, menu)
        return true
    }

    /**
     * Both home and notNow are ignored while progress is shown but still return true, so the tap
     * is consumed rather than passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (!viewModel.state.requireValue().progress) {
                    finishWithSuccess(null)
                }
                true
            }
            MenuIds.notNow -> {
                if (!viewModel.state.requireValue().progress) {
                    viewModel.onNotNowClicked()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * toolbarTop and height are saved as well as the flag because onCreate uses them through
     * setSearchFrameTopState before any new inset or layout pass has run.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("toolbarTop", toolbarTop)
        outState.putInt("height", height)
        outState.putBoolean("searchFrameIsTop", searchFrameIsTop)
    }

    private fun setupViews() {
        // The view model is told about the tap before the frame starts moving up to the toolbar.
        binding.searchFrame.setOnClickListener {
            viewModel.onSearchFrameClicked()
            animateCloseFromCard()
        }
        // Consumes taps so they do not reach the views underneath the blocker.
        binding.clickBlocker.setOnClickListener { /* absorb click */ }
        binding.keywordsRecyclerView.adapter = keywordsAdapter
        // Change animations are turned off so that setItems swapping the single item does not
        // cross-fade the old and new rows.
        binding.keywordsRecyclerView.itemAnimator?.also { animator ->
            if (animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false
            }
        }
    }

    /**
     * Connects the permission dialog controller to the view model's error handler and shows
     * network errors as a short snackbar.
     */
    private fun observeAdEvents() {
        permissionDialogController.observe(this, this, viewModel.getErrorHandler())
        // Drops every networkError observer owned by this activity before adding the snackbar one,
        // so this owner has only that observer.
        viewModel.getErrorHandler().networkError.removeObservers(this)
        viewModel.getErrorHandler().networkError.observe(this) {
            Snackbar.make(binding.root, Strings.networkError, Snackbar.LENGTH_SHORT).show()
        }
        // The permission dialog switches autofocus on when it is shown and off when it is
        // dismissed.
        permissionDialogController.listener = object : PermissionDialogController.DialogListener {
            override fun onDismissed() {
                actionCreator.disableAutoFocus()
            }

            override fun onShown() {
                actionCreator.enableAutoFocus()
            }
        }
    }

    private fun observeState() {
        viewModel.state.observe(this) { renderState(it) }
    }

    /**
     * Maps the dialog helper's four actions to camera changes: the first disables autofocus, the
     * second enables it, the third enables zoom and the fourth disables it.
     */
    private fun observeDialogEvents() {
        dialogHelper.setListener(object : DialogHelper.Listener {
            override fun onFirstAction() {
                actionCreator.disableAutoFocus()
            }

            override fun onSecondAction() {
                actionCreator.enableAutoFocus()
            }

            override fun onThirdAction() {
                actionCreator.enableZoom()
            }

            override fun onFourthAction() {
                actionCreator.disableZoom()
            }
        })
    }

    @SuppressLint("MissingPermission")
    private fun observeEffects() {
        viewModel.effects.observe(this) { handleEffect(it) }
    }

    /**
     * Each progressVisible emission re-applies the torch from the current light state and sets the
     * light button's listener, so the button does nothing until the first emission arrives.
     */
    private fun observeCamera() {
        barcodeViewModel.progressVisible().observe(this) {
            setTorch(viewModel.state.requireValue().light)
            binding.lightButton.setOnClickListener {
                viewModel.onLightClicked()
            }
        }
        barcodeViewModel.getPreviewBitmap().observe(this) {}
    }

    /**
     * Runs for every state emission, so each step either sets values idempotently or checks the
     * current view before acting.
     */
    private fun renderState(state: PelriRenV3State) {
        setTorch(state.light)
        binding.lightIcon.setImageResource(if (state.light) DrawableRes.lightOn else DrawableRes.lightOff)
        binding.lightIcon.contentDescription =
            getString(if (state.light) Strings.lightOnDescription else Strings.lightOffDescription)

        // Acts only when the visible progress differs from the state. Example: state.progress is
        // true while the view is GONE, so flash is enabled and the view fades in; a second true
        // emission then changes nothing.
        if ((binding.progress.visibility == View.VISIBLE) != state.progress) {
            if (state.progress) actionCreator.enableFlash() else actionCreator.disableFlash()
            TransitionManager.beginDelayedTransition(binding.root)
            binding.progress.visibility = if (state.progress) View.VISIBLE else View.GONE
        }

        // Chooses the one adapter item from the fetch state. Only NETWORK_ERROR offers a retry
        // action, which refetches the keywords; maintenance and other errors show a message only.
        val item = when (state.fetchKeywordsState) {
            FetchKeywordsState.STABLE -> KeywordsItem(state.recommendedKeywords, ::onRecommendedKeywordClicked)
            FetchKeywordsState.LOADING -> LoadingItem()
            FetchKeywordsState.NETWORK_ERROR -> ErrorItem(Strings.networkError, Strings.retry) {
                viewModel.fetchRecommendedKeywords()
            }
            FetchKeywordsState.MAINTENANCE -> ErrorItem(Strings.maintenanceMessage)
            FetchKeywordsState.OTHER_ERROR -> ErrorItem(Strings.otherError)
        }
        keywordsAdapter.setItems(listOf(item))

        // While the guard is set, the overlay is clickable and swallows taps. Once cleared, it is
        // made non-clickable so taps fall through to the views below.
        if (state.clickGuard) {
            binding.clickGuard.isClickable = true
            binding.clickGuard.setOnClickListener { /* absorb click */ }
        } else {
            binding.clickGuard.isClickable = false
        }

        // Popups open only when they are not yet visible, so repeated emissions do not restart
        // their entry animation. They are never hidden here; only their close buttons hide them.
        if (state.showPopupForScan && binding.scanPopup.root.visibility != View.VISIBLE) {
            showScanPopup()
        }
        if (state.showPopupForKeyword && binding.keywordPopup.root.visibility != View.VISIBLE) {
            showKeywordPopup()
        }
    }

    private fun onRecommendedKeywordClicked(keyword: String) {
        viewModel.onRecommendedKeywordClicked(keyword)
    }

    /**
     * Runs each one-off effect from the view model. Most effects open another screen or a dialog,
     * and some finish the activity.
     */
    private fun handleEffect(effect: PelriRenAction) {
        when (effect) {
            // Vibrates for 60 ms through the system vibrator service.
            PelriRenAction.VibrateAction -> {
                (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                    .vibrate(60L)
            }
            is PelriRenAction.MessageAction -> {
                showMessageDialog(effect.message)
            }
            is PelriRenAction.ScanFailedAction -> {
                // The dialog shows the scanned barcode, a blank line, then the error suffix
                // string.
                showMessageDialog(
                    String.format(
                        "%s\n\n%s",
                        effect.barcode,
                        getString(Strings.scanErrorSuffix)
                    )
                )
            }
            is PelriRenAction.RegisterCommodityAction -> {
                openNewCommodityRegister(effect.barcode, effect.newBarcode)
            }
            is PelriRenAction.ChooseCommodityAction -> {
                openCommodityChoose(effect.barcode, effect.commodities)
            }
            is PelriRenAction.MatterEffectCommodityInfoAction -> {
                openCommodityInfo(effect.commodityId)
            }
            is PelriRenAction.ShowMatterEffectAction -> {
                // A quest finishes the screen at once. Otherwise an ext campaign shows the
                // matter-effect dialog and finishes only from its callback. With neither, the
                // effect does nothing.
                val matterEffect = effect.matterEffect
                when {
                    matterEffect.hasQuest -> finishWithSuccess(null)
                    matterEffect.extCampaign != null -> {
                        dialogHelper.showMatterEffect(this, matterEffect, false) {
                            finishWithSuccess(null)
                        }
                    }
                }
            }
            is PelriRenAction.ReturnToApiEndpointAction -> {
                // The result value is handed back to the caller unchanged as navigateTo.
                finishWithSuccess(effect.resultValue)
            }
            PelriRenAction.SearchInputAction -> {
                openSearchInput()
            }
            is PelriRenAction.SearchResultAction -> {
                openSearchResult(effect.animation, effect.keyword)
            }
            is PelriRenAction.CommodityHistoryAction -> {
                openCommodityHistory()
            }
            is PelriRenAction.FullScreenAdPageAction -> {
                openFullScreenAd(effect.barcode)
            }
            is PelriRenAction.CommodityInfoWithCampaignAction -> {
                openCommodityInfoWithLuckyEgg(
                    effect.commodityId,
                    effect.extCampaign
                )
            }
            is PelriRenAction.CommodityInfoAction -> {
                openCommodityInfoFromAction(effect.commodityId)
            }
        }
    }

    /**
     * Opens commodity info over this screen without finishing it, so back returns to the scanner.
     */
    private fun openCommodityInfoFromAction(commodityId: Long) {
        actionCreator.onDismiss()
        startActivity(
            CommodityInfoV2Intents.createIntent(
                this,
                CommodityInfoV2CallParam.Normal(
                    commodityId,
                    CommodityInfoFrom.BARCODE_SCAN_RESULT
                )
            )
        )
        // Called right after startActivity so the enter and exit animations apply to this
        // transition.
        overridePendingTransition(AnimationRes.enter, AnimationRes.exit)
    }

    /**
     * Same as openCommodityInfoFromAction, but passes the ext campaign through the WithLuckyEgg
     * call param.
     */
    private fun openCommodityInfoWithLuckyEgg(
        commodityId: Long,
        extCampaign: ExtCampaign
    ) {
        actionCreator.onDismiss()
        startActivity(
            CommodityInfoV2Intents.createIntent(
                this,
                CommodityInfoV2CallParam.WithLuckyEgg(
                    commodityId,
                    CommodityInfoFrom.BARCODE_SCAN_RESULT,
                    extCampaign
                )
            )
        )
        overridePendingTransition(AnimationRes.enter, AnimationRes.exit)
    }

    /**
     * Shows the matter-effect dialog for the state's extMatterEffect and opens commodity info only
     * from its callback, passing the given id on as the commodity id. onMatterEffectDismissed is
     * called straight after the dialog is shown, not when it closes.
     */
    private fun openCommodityInfo(matterEffectId: Long) {
        dialogHelper.showMatterEffect(this, viewModel.state.requireValue().extMatterEffect, true) {
            openCommodityInfoFromAction(matterEffectId)
        }
        viewModel.onMatterEffectDismissed()
    }

    /**
     * newBarcode chooses between the new-barcode and existing-barcode call params; both carry the
     * same barcode string.
     */
    private fun openNewCommodityRegister(
        barcode: String,
        newBarcode: Boolean
    ) {
        actionCreator.onDismiss()
        newCommodityLauncher.launch(
            if (newBarcode) {
                NewCommodityRegisterCallParam.FromPelriRenWithNewBarcode(
                    barcode
                )
            } else {
                NewCommodityRegisterCallParam.FromPelriRenWithExistingBarcode(
                    barcode
                )
            }
        )
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra takes only that
     * type, which means the items must be Parcelable.
     */
    private fun openCommodityChoose(
        barcode: String,
        commodities: List<CommodityListItem>
    ) {
        actionCreator.onDismiss()
        commodityChooseLauncher.launch(
            Intent(this, CommodityChooseActivityAlias::class.java).apply {
                putExtra("barcode", barcode)
                putParcelableArrayListExtra("commodityList", ArrayList(commodities))
            }
        )
    }

    /**
     * Unlike the other screen launches, the camera is not dismissed before the ad opens.
     */
    private fun openFullScreenAd(barcode: String) {
        fullScreenAdLauncher.launch(CommodityFullScreenAdCallParam(barcode))
    }

    private fun openCommodityHistory() {
        startActivity(Intent(this, QuariTraActivityAlias::class.java))
        overridePendingTransition(AnimationRes.enter, AnimationRes.exit)
    }

    /**
     * Starts search input with an empty query and the search-specific transition animation.
     */
    private fun openSearchInput() {
        searchInputLauncher.launch(
            SearchInputActivity.createIntent(this, "")
        )
        overridePendingTransition(SearchAnimationRes.enter, SearchAnimationRes.exit)
    }

    /**
     * With animation false, passing 0 and 0 to overridePendingTransition makes the switch instant.
     */
    private fun openSearchResult(
        animation: Boolean,
        keyword: String
    ) {
        startActivity(
            SearchResultActivity.createIntent(this, keyword)
        )
        if (animation) {
            overridePendingTransition(AnimationRes.enter, AnimationRes.exit)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Autofocus is enabled when the dialog is built and disabled again when it is dismissed. The
     * OK button's empty handler still closes the dialog, which triggers the dismiss listener.
     * Touches outside the dialog do not cancel it.
     */
    private fun showMessageDialog(message: String) {
        AlertDialog.Builder(this)
            .setTitle(Strings.dialogTitle)
            .setMessage(message)
            .setPositiveButton(Strings.ok) { _, _ ->
            }
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
                setOnDismissListener { onDialogDismissed() }
            }
            .also { actionCreator.enableAutoFocus() }
            .show()
    }

    private fun onDialogDismissed() {
        actionCreator.disableAutoFocus()
    }

    /**
     * Any dialog this listener is attached to ends the activity with a CameraFailure result when
     * it closes.
     */
    override fun createDismissListener(): DialogInterface.OnDismissListener {
        return DialogInterface.OnDismissListener { di -> onDismissFromDialog(di) }
    }

    /**
     * Reports CameraFailure with RESULT_OK, so a caller must inspect resultParam rather than the
     * result code.
     */
    private fun onDismissFromDialog(di: DialogInterface) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("resultParam", PelriRenV3ResultParam.CameraFailure)
            }
        )
        finish()
    }

    /**
     * Passes each decoded barcode to the view model, together with whether the screen was opened
     * from an endpoint.
     */
    override fun handleBarcode(barcode: String) {
        viewModel.onDecodeResult(
            barcode,
            callParam is PelriRenV3CallParam.FromEndPoint
        )
    }

    /**
     * No acquisition and a null result, as when the ad screen returns without data, are handled
     * the same way: onCampaignClicked(null).
     */
    private fun onFullScreenAdResult(param: CommodityFullScreenAdResultParam?) {
        when (param) {
            is CommodityFullScreenAdResultParam.CampaignAcquired -> {
                viewModel.onCampaignClicked(param.extCampaign)
            }
            CommodityFullScreenAdResultParam.NoAcquisition,
            null -> {
                viewModel.onCampaignClicked(null)
            }
        }
    }

    /**
     * Any result other than CommodityData, including null, shows the matter-effect dialog again
     * and then reports it dismissed.
     */
    private fun onNewCommodityResult(param: NewCommodityRegisterResultParam?) {
        when (param) {
            is NewCommodityRegisterResultParam.CommodityData -> {
                viewModel.onCommodityRegistered(
                    param.barcode,
                    param.commodityId,
                    param.commodityName,
                    param.makerName
                )
            }
            else -> {
                dialogHelper.showMatterEffect(this, viewModel.state.requireValue().extMatterEffect, true)
                viewModel.onMatterEffectDismissed()
            }
        }
    }

    /**
     * Reads the chooser's extras with defaults. If data is null, the barcode becomes an empty
     * string, "new" becomes false because null == 1 is false, and index becomes -1. A non-OK
     * result shows the matter-effect dialog instead.
     */
    private fun onCommodityChooseResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onCommodityChosen(
                result.data?.getStringExtra("barcode").orEmpty(),
                result.data?.getIntExtra("new", 0) == 1,
                result.data?.getIntExtra("index", -1) ?: -1
            )
        } else {
            dialogHelper.showMatterEffect(this, viewModel.state.requireValue().extMatterEffect, true)
            viewModel.onMatterEffectDismissed()
        }
    }

    /**
     * When the search screen asks for no close animation, the frame snaps back at once. Otherwise,
     * including when no data is returned, it animates back down.
     */
    private fun onSearchInputResult(result: ActivityResult) {
        if (result.data?.getBooleanExtra("disableCloseAnimation", false) == true) {
            resetSearchFrameTop()
        } else {
            animateSearchFrameDown()
        }
    }

    /**
     * Draws edge to edge, so system-bar spacing is applied by hand in onInsetsApplied.
     */
    override fun initViews() {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityPelriRenV3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attachToLifecycle(this, this)

        // Global layout listeners fire on every layout pass, not once, so height and the scan-area
        // offset follow each size change.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            onLayoutReady()
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::onInsetsApplied)
    }

    /**
     * The restored fields must be set before setSearchFrameTopState runs, because it uses height
     * and toolbarTop.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state, every restored field falls back to 0 or false.
        toolbarTop = savedInstanceState?.getInt("toolbarTop", 0) ?: 0
        height = savedInstanceState?.getInt("height", 0) ?: 0
        searchFrameIsTop = savedInstanceState?.getBoolean("searchFrameIsTop") ?: false
        onBackPressedDispatcher.addCallback(backPressCallback)
        setupViews()
        observeAdEvents()
        observeState()
        observeEffects()
        observeCamera()
        observeDialogEvents()
        if (searchFrameIsTop) {
            setSearchFrameTopState()
        }
        // Tells the view model whether this is a recreation. Only a FromHome call supplies a
        // keyword; any other caller passes an empty string.
        viewModel.onSearchModeChanged(
            savedInstanceState != null,
            when (val param = callParam) {
                is PelriRenV3CallParam.FromHome -> param.keyword
                else -> ""
            }
        )
        // Runs on every onCreate, including after recreation.
        viewModel.fetchRecommendedKeywords()
    }

    /**
     * Ends with RESULT_OK and a Success result carrying navigateTo, which may be null.
     */
    private fun finishWithSuccess(navigateTo: String?) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(
                    "resultParam",
                    PelriRenV3ResultParam.Success(navigateTo)
                )
            }
        )
        finish()
    }

    /**
     * Shifts the scan area up by a quarter of the root height, using integer division. Example:
     * height 2001 gives 2001 / 4 = 500, so translationY is -500f.
     */
    private fun onLayoutReady() {
        height = binding.root.height
        binding.scanArea.translationY = -1f * (height / 4)
    }

    /**
     * Uses insets ignoring visibility so the padding does not jump when the bars are hidden. It
     * pads the toolbar top and the keyword list bottom, and returns CONSUMED so child views get no
     * further insets.
     */
    private fun onInsetsApplied(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsetsIgnoringVisibility(
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout()
        )
        binding.toolbar.setPadding(
            binding.toolbar.paddingLeft,
            systemInsets.top,
            binding.toolbar.paddingRight,
            binding.toolbar.paddingBottom
        )
        binding.keywordsRecyclerView.setPadding(
            binding.keywordsRecyclerView.paddingLeft,
            binding.keywordsRecyclerView.paddingTop,
            binding.keywordsRecyclerView.paddingRight,
            systemInsets.bottom
        )
        // Kept so the search-frame animations can compute their vertical target.
        toolbarTop = systemInsets.top
        binding.searchMotionLayout.setToolbarTop(systemInsets.top)

        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Enables autofocus while the scan popup is open. The popup's root takes focus and clicks so
     * taps do not reach the camera view beneath it.
     */
    private fun showScanPopup() {
        actionCreator.enableAutoFocus()
        // The close listener replaces itself with a no-op after its first tap, so a double tap
        // cannot start a second hide animation. The OK button simply triggers this close.
        binding.scanPopup.closeButton.setOnClickListener { view ->
            hideScanPopup()
            view.setOnClickListener {}
        }
        binding.scanPopup.okButton.setOnClickListener { binding.scanPopup.closeButton.performClick() }
        binding.scanPopup.root.apply {
            alpha = 0f
            visibility = View.VISIBLE
            isFocusable = true
            isClickable = true
            setOnClickListener { /* absorb click */ }
        }

        // Fades everything in while the balloon and guide image slide down 100 px into place.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    binding.scanPopup.root,
                    View.ALPHA,
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    binding.scanPopup.messageBalloon,
                    View.TRANSLATION_Y,
                    -100f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    binding.scanPopup.messageBalloon,
                    View.ALPHA,
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    binding.scanPopup.guideImage,
                    View.TRANSLATION_Y,
                    -100f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    binding.scanPopup.guideImage,
                    View.ALPHA,
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    binding.scanPopup.caption,
                    View.ALPHA,
                    0f,
                    1f
                )
            )
            // The duration applies to all six child animators. They start together after the 500
            // ms delay.
            setDuration(200)
            startDelay = 500
            start()
        }
    }

    /**
     * Mirrors the show animation, but the balloon and guide image slide a further 100 px down
     * while fading out.
     */
    private fun hideScanPopup() {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    binding.scanPopup.root,
                    View.ALPHA,
                    1f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    binding.scanPopup.messageBalloon,
                    View.TRANSLATION_Y,
                    0f,
                    100f
                ),
                ObjectAnimator.ofFloat(
                    binding.scanPopup.messageBalloon,
                    View.ALPHA,
                    1f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    binding.scanPopup.guideImage,
                    View.TRANSLATION_Y,
                    0f,
                    100f
                ),
                ObjectAnimator.ofFloat(
                    binding.scanPopup.guideImage,
                    View.ALPHA,
                    1f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    binding.scanPopup.caption,
                    View.ALPHA,
                    1f,
                    0f
                )
            )
            setDuration(200)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                // Only a completed animation hides the popup and tells the view model, because a
                // cancel does nothing.
                override fun onAnimationEnd(animation: Animator) {
                    binding.scanPopup.root.visibility = View.INVISIBLE
                    viewModel.onScanPopupClosed()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * Works like the scan popup, adding a background that fades in with it. Unlike the scan popup,
     * opening it does not enable autofocus, but closing it disables autofocus.
     */
    private fun showKeywordPopup() {
        binding.keywordPopup.closeButton.setOnClickListener { view ->
            hideKeywordPopup()
            view.setOnClickListener {}
        }
        binding.keywordPopup.okButton.setOnClickListener { binding.keywordPopup.closeButton.performClick() }
        binding.keywordPopup.root.apply {
            alpha = 0f
            visibility = View.VISIBLE
            isFocusable = true
            isClickable = true
            setOnClickListener { /* absorb click */ }
        }
        binding.keywordPopupBackground.apply {
            alpha = 0f
            visibility = View.VISIBLE
        }

        // Slides the popup up 100 px while it and its background fade in, after a 500 ms delay.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    binding.keywordPopup.root,
                    View.TRANSLATION_Y,
                    100f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    binding.keywordPopup.root,
                    View.ALPHA,
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    binding.keywordPopupBackground,
                    View.ALPHA,
                    0f,
                    1f
                )
            )
            setDuration(200)
            startDelay = 500
            start()
        }
    }

    private fun hideKeywordPopup() {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    binding.keywordPopup.root,
                    View.TRANSLATION_Y,
                    0f,
                    100f
                ),
                ObjectAnimator.ofFloat(
                    binding.keywordPopup.root,
                    View.ALPHA,
                    1f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    binding.keywordPopupBackground,
                    View.ALPHA,
                    1f,
                    0f
                )
            )
            setDuration(200)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                // When the animation completes, the popup and background are hidden, the view
                // model hears onCloseClicked and autofocus is turned off.
                override fun onAnimationEnd(animation: Animator) {
                    binding.keywordPopup.root.visibility = View.INVISIBLE
                    binding.keywordPopupBackground.visibility = View.INVISIBLE
                    viewModel.onCloseClicked()
                    actionCreator.disableAutoFocus()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * ObjectAnimator with the "progress" property name drives the motion layout through its
     * setProgress setter, moving it from 0 to 1.
     */
    private fun animateCloseFromCard() {
        ObjectAnimator.ofFloat(binding.searchMotionLayout, "progress", 0f, 1f).apply {
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    // Set only when the animation ends, so recreation during these 200 ms restores
                    // the frame in its lower position.
                    searchFrameIsTop = true
                    viewModel.onCloseClicked()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            start()
        }
        // The offsets are density scaled, so the frame moves the same distance in dp on any
        // screen.
        val density = resources.displayMetrics.density
        val startX = 16 * density
        val endX = 56 * density
        // Example at density 3 with a root height of 2000 px and toolbarTop 72: startX is 48 and
        // endX 168, so the frame moves 120 px right. startY is 1000 + 96 = 1096 and endY 72 + 30 =
        // 102, so it moves up 994 px.
        val startY = binding.root.height / 2 + 32 * density
        val endY = toolbarTop + 10 * density
        val holderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, endX - startX)
        val holderY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, endY - startY)
        ObjectAnimator.ofPropertyValuesHolder(binding.searchFrame, holderX, holderY).apply {
            duration = 200
            start()
        }
        // The foreground is removed as the move starts, not when it ends.
        binding.searchFrame.foreground = null
        // Fade out the keyword title and list while the search frame moves up
        listOf<View>(binding.keywordsTitle, binding.keywordsRecyclerView).map { view ->
            ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
                duration = 200
                start()
            }
        }
    }

    /**
     * Reverses animateCloseFromCard. Every part waits 200 ms, so the frame comes back down after
     * the returning transition has had time to run.
     */
    private fun animateSearchFrameDown() {
        ObjectAnimator.ofFloat(binding.searchMotionLayout, "progress", 1f, 0f).apply {
            duration = 200
            startDelay = 200
            start()
        }
        val density = resources.displayMetrics.density
        val startY = height / 2 + 32 * density
        val endY = toolbarTop + 10 * density
        // The X offset starts at 40 dp, the gap between 56 dp and 16 dp, and returns to 0.
        val holderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 56 * density - 16 * density, 0f)
        val holderY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, endY - startY, 0f)
        ObjectAnimator.ofPropertyValuesHolder(binding.searchFrame, holderX, holderY).apply {
            duration = 200
            startDelay = 200
            start()
        }
        // The foreground comes back immediately, during the start delay, not when the frame lands.
        binding.searchFrame.foreground = ContextCompat.getDrawable(this, DrawableRes.searchFrameForeground)
        listOf<View>(binding.keywordsTitle, binding.keywordsRecyclerView).map { view ->
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                duration = 200
                startDelay = 200
                start()
            }
        }
        // Cleared at once rather than at the end of the animation.
        searchFrameIsTop = false
    }

    /**
     * The instant form of animateSearchFrameDown, used when the search screen asks for no close
     * animation.
     */
    private fun resetSearchFrameTop() {
        binding.searchMotionLayout.setProgress(0f)
        binding.searchFrame.translationX = 0f
        binding.searchFrame.translationY = 0f
        // Makes the keyword title and list fully visible again.
        listOf<View>(binding.keywordsTitle, binding.keywordsRecyclerView).map { view ->
            view.alpha = 1f
        }
        binding.searchFrame.foreground = ContextCompat.getDrawable(this, DrawableRes.searchFrameForeground)
        searchFrameIsTop = false
    }

    /**
     * The instant form of animateCloseFromCard, giving the same end offsets. It uses the stored
     * height and toolbarTop because onCreate calls it before any layout pass.
     */
    private fun setSearchFrameTopState() {
        binding.searchMotionLayout.setProgress(1f)
        val density = resources.displayMetrics.density
        val startX = 16 * density
        val endX = 56 * density
        val startY = height / 2 + 32 * density
        val endY = toolbarTop + 10 * density
        binding.searchFrame.translationX = endX - startX
        binding.searchFrame.translationY = endY - startY
        // Hides the keyword title and list, matching the faded state the animation leaves them in.
        listOf<View>(binding.keywordsTitle, binding.keywordsRecyclerView).map { view ->
            view.alpha = 0f
        }
        binding.searchFrame.foreground = null
    }

    companion object
}
