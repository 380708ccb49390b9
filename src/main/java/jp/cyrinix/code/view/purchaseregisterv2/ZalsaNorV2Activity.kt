/*
 * Runs one Android screen that either registers a new purchase or edits an existing one, and
 * chooses the mode from the "callParam" extra. A fresh new purchase starts a chain of launches:
 * the GartaNia camera, then the LanleBex flow or a category pick, then the barcode-read camera,
 * and each result moves the view model forward through initWithParam. The view model's state
 * LiveData rebuilds the whole row list in renderState, and its effects LiveData is routed by
 * handleEffect to dialogs and activity launches. Results come back through the registered
 * launchers and through numbered request codes in onActivityResult, and both feed view model
 * setters. The companion callbacks take the activity as a parameter so that row and dialog lambdas
 * can reach its members.
 */
package jp.cyrinix.code.view.purchaseregisterv2

import com.skydoves.balloon.Balloon
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import app.theme.CalculatorFragment
import camera.newPreCameraContract as newContract
import app.search2.CategoryPathFormatter
import com.safedk.android.utils.Logger
import app.ui.binding2.SwitchGuideBinding
import app.dialog.ActionBottomSheetDialogFragment
import app.dialog.AlertDialogHelper
import app.dialog.ChoiceBottomSheetDialogFragment
import app.android.requireValue
import extensions.setThrottledClickListener
import debugview.DebugViewHelper
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.barcode.ForceSatisfy
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.model.purchase.NewShopRegisterResult
import jp.cyrinix.code.model.purchase.PurchaseItemDetail
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.purchaseregisterv2.ZalsaNorInitParam
import jp.cyrinix.code.model.purchaseregisterv2.ZalsaNorInitViaScreenEnum
import jp.cyrinix.code.presenter.CalculatorViewModel
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.categorycollectiveupdate.CategoryCollectiveUpdateActivity
import jp.cyrinix.code.view.categoryselect.CategorySelectActivityAlias
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor as MaintenanceObserver
import jp.cyrinix.code.view.purchase.NewShopRegisterActivityAlias
import jp.cyrinix.code.view.purchaseimage.PurchaseImageActivity
import jp.cyrinix.code.view.purchaseitem.PurchaseItemActivity
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3CallParam
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3ResultParam
import jp.cyrinix.code.view.receiptimages.ReceiptImagesActivityAlias
import jp.cyrinix.code.view.mivetor.MiveTorActivityAlias
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import recycler.AdapterItemGroup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import app.popup2.DelayedClick
import app.purchase.ui.CalculatorValueItem
import app.purchase.ui.PurchaseItemRow
import app.purchase.ui.SpacerItem
import app.purchase.ui.SpendingCategoryItem
import app.zalsanor.ZalsaNorEvent
import app.zalsanor.ZalsaNorV2State
import app.zalsanor.ZalsaNorV2ViewModel
import app.lanlebex.LanleBexV3Contract.lanleBexContract
import purchaseflow.ForceSatisfyChain
import purchaseflow.SpendingSummaryDialog
import ui.items.CommentInputItem
import ui.items.CountItem
import ui.items.DetailItem
import ui.items.DetailSwitchItem
import ui.items.EmptyItem
import ui.items.ImagePickerItem
import ui.items.PhoneNumberItem
import ui.items.PlaceholderItem
import ui.items.PurchaseDateItem
import ui.items.ReceiptImagesItem
import ui.items.ShopChannelItem
import ui.items.ToggleLabelItem
import res.Anims
import res.Colors
import res.FragmentAnims
import res.Ids
import res.Layouts
import res.Menus
import res.Strings
import java.util.Calendar

/**
 * Receives clicks from both bottom sheets. onFirstAction and onSecondAction come from the action
 * sheet that showSelectionDialog shows. onItemSelected comes from the choice sheets, which are
 * told apart by the ids 1 and 2 that showCopyDialog and showSaveErrorLoad pass to newInstance.
 */
class ZalsaNorV2Activity : AppCompatActivity(),
    ActionBottomSheetDialogFragment.Listener,
    ChoiceBottomSheetDialogFragment.OnItemClickListener {

    /**
     * Inflated in onCreate before setupRecyclerView and the observers run, because all of them,
     * and the companion callbacks, read views through it.
     */
    private lateinit var binding: SwitchGuideBinding
    /**
     * Set by showRowHint each time it builds a popup. The back callback treats a popup that is
     * showing as a reason not to leave the screen.
     */
    private var guidePopup: Balloon? = null

    /**
     * Sole target of user input and source of the state and effects streams. The companion
     * callbacks reach it through the activity argument.
     */
    val viewModel by viewModel<ZalsaNorV2ViewModel>()
    /**
     * Calculator view model. observePresenter turns its value into the purchase price and turns
     * its equals and clear events into closing the calculator fragment.
     */
    private val presenter by viewModel<CalculatorViewModel>()

    /**
     * observeState installs its listener. showMessageDialog calls listener.onShown right after
     * showing, and onDialogDismissed calls listener.onDismissed before finishing.
     */
    private val dialogController: PermissionDialogController by inject()
    private val settingsRepository: DelayedClick by inject()
    /**
     * Bound to guideRowBinding at the end of onCreate. renderState asks it for showMrec, and the
     * ShowSpendingSummary effect shows it with a callback that ends in onRegisterDone.
     */
    val barcodeDialogController: SpendingSummaryDialog by inject()

    /**
     * Receives a fully rebuilt list of groups on every state emission through update in
     * renderState.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Started by the ForceSatisfyStart effect. Its completion callback hands the chosen
     * ForceSatisfy list to saveWithForceSatisfy.
     */
    private val forceSatisfyChain = ForceSatisfyChain()

    /**
     * Lazy, so the extra is read on first use only. It is the calendar's initialDay for
     * NewPurchaseFromCalendar and null for every other call parameter. A missing extra throws
     * IllegalArgumentException, and a parcelable of another type fails the cast. The value is
     * forwarded to the GartaNia camera, the LanleBex flow and the date picker.
     */
    private val callDate: YMD? by lazy {
        val param = (intent.getParcelableExtra<Parcelable>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")) as ZalsaNorV2CallParam
        if (param is ZalsaNorV2CallParam.NewPurchaseFromCalendar) {
            param.initialDay
        } else {
            null
        }
    }

    /**
     * True only for EditPurchase. It decides whether the delete menu item stays, whether
     * confirmThen asks before acting, what the register button does and which add-item path is
     * taken.
     */
    val isEditMode: Boolean by lazy {
        val param = intent.getParcelableExtra<Parcelable>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")
        param is ZalsaNorV2CallParam.EditPurchase
    }

    /**
     * Enabled from creation, so system back never finishes the screen directly. If the calculator
     * was open, closeCalculator removes it and returns true, which skips leaving. Otherwise
     * dispatchBack runs only when the screen is not busy, the guide row is hidden and no hint
     * popup shows. Any blocked case falls through to the reset check below.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 電卓を閉じた場合・処理中・ダイアログ表示中は画面を閉じない
            if (!closeCalculator()) {
                // A state that has not been emitted yet counts as not busy.
                val isBusy = viewModel.state.value?.busy ?: false
                if (!isBusy &&
                    binding.guideRowBinding.root.visibility != View.VISIBLE &&
                    guidePopup?.isShowing != true
                ) {
                    dispatchBack()
                    return
                }
            }

            // Reached after closing the calculator or when leaving was blocked. A visible guide
            // row then makes the view model reset instead of leaving.
            if (binding.guideRowBinding.root.visibility == View.VISIBLE) {
                viewModel.sendReset()
            }
        }
    }

    /**
     * First LanleBex pass, launched from onGartaNiaResult after a photo that was not skipped. Like
     * every launcher here, it is registered in a property initializer, which runs before the
     * activity reaches STARTED, as registerForActivityResult requires.
     */
    private val lanleBexLauncher = registerForActivityResult(lanleBexContract()) { param ->
        onLanleBexResult(this, param)
    }

    /**
     * Retry pass, launched from onReceiptRetakeResult with the retry flag set to true. Its result
     * goes to onLanleBexRetryResult, which never reopens the first-pass flow.
     */
    private val lanleBexRetryLauncher = registerForActivityResult(lanleBexContract()) { param ->
        onLanleBexRetryResult(this, param)
    }

    /**
     * Used by openGartaNia for the first photo and for continue or retry requests from the first
     * LanleBex pass.
     */
    private val gartaNiaLauncher = registerForActivityResult(newContract()) { resultParam ->
        onGartaNiaResult(this, resultParam)
    }

    /**
     * Used only by openGartaNiaFromBarcode, so a retake photo returns to onReceiptRetakeResult
     * instead of onGartaNiaResult.
     */
    private val continueCaptureLauncher = registerForActivityResult(newContract()) { resultParam ->
        onReceiptRetakeResult(this, resultParam)
    }

    /**
     * Used by launchPreCamera for all three barcode-read targets, and every result goes to
     * onBarcodeResult.
     */
    private val barcodeReadLauncher = registerForActivityResult(newContract()) { resultParam ->
        onBarcodeResult(this, resultParam)
    }

    /**
     * Camera branch of the purchase image choice sheet. A saved path becomes the purchase image.
     */
    private val purchaseCaptureLauncher = registerForActivityResult(newContract()) { resultParam ->
        onPurchaseCaptureResult(this, resultParam)
    }

    /**
     * Adds the calculator over android.R.id.content without a back stack entry, so back is handled
     * by backPressedCallback through closeCalculator. The "CalculatorFragment" tag must stay the
     * same as the one closeCalculator searches for. The position comes from the price row's click
     * and defaults to 0.
     */
    private fun showCalculatorFragment(position: Int = 0) {
        supportFragmentManager.commit {
            setCustomAnimations(FragmentAnims.calculator_enter, FragmentAnims.calculator_stay)
            add(android.R.id.content, CalculatorFragment.newInstance(position), "CalculatorFragment")
        }
    }

    /**
     * Opened from the delete menu item, which exists only in edit mode. The positive button runs
     * confirmDelete, which calls viewModel.delete, and the other buttons do nothing.
     */
    private fun showDeleteConfirm() {
        AlertDialogHelper.showDialogWithResources(
            this,
            Strings.edit_confirm_title,
            Strings.delete_confirm_message,
            Strings.delete,
            Strings.cancel,
            true,
            { confirmDelete(this) },
            {},
            {},
        )
    }

    /**
     * The sheet reports back through onFirstAction, which finishes, and onSecondAction, which
     * loads the edited purchase.
     */
    private fun showSelectionDialog() {
        ActionBottomSheetDialogFragment.newInstance().also {
            it.show(supportFragmentManager, it.tag)
        }
    }

    /**
     * Does nothing when no view has focus. After the keyboard is hidden the focus is cleared, so a
     * text row does not keep the cursor.
     */
    private fun hideKeyboard() {
        currentFocus?.also { view ->
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            view.clearFocus()
        }
    }

    /**
     * The equals and clear events both close the calculator whatever their payload is, and closing
     * also submits the price to the view model.
     */
    private fun observePresenter() {
        presenter.value.observe(this) { calculatorValue ->
            onCalculatorValue(this, calculatorValue)
        }
        presenter.equalsEvent.observe(this) { isOpen ->
            onCalculatorToggled(this, isOpen)
        }
        presenter.clearEvent.observe(this) { isDismissed ->
            onCalculatorDismissed(this, isDismissed)
        }
    }

    /**
     * YMD months run from 1 and DatePickerDialog months run from 0, hence the minus one: a YMD
     * month of 3 opens the picker on index 2. The picked month comes back 0-based through
     * onDatePicked, unchanged. maxDateMillis caps the selectable dates.
     */
    private fun showDatePicker(initial: YMD, maxDateMillis: Long) {
        DatePickerDialog(
            this,
            { _, year, month, day -> onDatePicked(this, year, month, day) },
            initial.year,
            initial.month - 1,
            initial.day,
        ).also { it.datePicker.maxDate = maxDateMillis }
            .show()
    }

    /**
     * State emissions drive renderState and one-shot effects drive handleEffect. Both observers
     * stop with the activity lifecycle.
     */
    private fun observeNavigation() {
        viewModel.state.observe(this) { state ->
            renderState(this, state)
        }
        viewModel.effects.observe(this) { effect ->
            handleEffect(this, effect)
        }
    }

    /**
     * When an error dialog shown by the controller is dismissed, the view model's handleAction
     * runs again with the purchase info already registered. The controller observes the view
     * model's errorHandler against this activity.
     */
    private fun observeState() {
        dialogController.listener = object : PermissionDialogController.DialogListener {
            override fun onDismissed() {
                viewModel.handleAction(viewModel.state.requireValue().registeredPurchaseInfo)
            }

            override fun onShown() {}
        }
        dialogController.observe(this, this, viewModel.errorHandler)
        // unknownError is bound to the activity and observed. A true value shows the error message
        // dialog, and dismissing that dialog finishes the screen.
        viewModel.errorHandler.unknownError.also {
            it.bind(this)
            it.observe(this) { changed -> onUnsavedChanged(this, changed) }
        }
    }

    /**
     * Choice id 1. Index 0 is the barcode option and goes to trackAddCommodityNew. Index 1 is the
     * manual option and goes to trackAddCommodity(false).
     */
    fun showCopyDialog() =
        getString(Strings.add_item_title)
            .let { message ->
                ChoiceBottomSheetDialogFragment.newInstance(
                    1,
                    message,
                    listOf(getString(Strings.add_item_by_barcode), getString(Strings.add_item_manually)),
                )
            }
            .also { it.show(supportFragmentManager, it.tag) }

    /**
     * OK finishes without calling setResult, so the caller gets whatever result was set before, if
     * any.
     */
    fun showCloseConfirm() {
        AlertDialogHelper.showDialogWithResources(
            this,
            Strings.discard_title,
            Strings.discard_message,
            Strings.ok,
            Strings.cancel,
            true,
            { closeFromResult(this) },
            {},
            {},
        )
    }

    /**
     * Notice with a title only, in which every button callback is empty.
     */
    private fun showUnsavedDialog() {
        AlertDialogHelper.showDialogWithResources(
            this,
            Strings.unsaved_notice,
            null,
            Strings.ok,
            0,
            true,
            {},
            {},
            {},
        )
    }

    fun openPurchaseImage() {
        startActivitySafely(this, Intent(this, PurchaseImageActivity::class.java))
    }

    /**
     * Request code 11. A selected category then opens PurchaseItemActivity with id 0 and that
     * category, so that a new row is created.
     */
    fun openCategorySelectForCreate() {
        CategorySelectActivityAlias
            .createIntent(this, true, forNewNonItemCreate = true)
            .also { startActivityForResultSafely(this, it, 11) }
        overridePendingTransition(Anims.slide_in, Anims.stay)
    }

    /**
     * Request code 4. A selected category replaces the purchase's category in the view model.
     */
    private fun openCategorySelectForResult() {
        CategorySelectActivityAlias
            .createIntent(this, false)
            .also { startActivityForResultSafely(this, it, 4) }
        overridePendingTransition(Anims.slide_in, Anims.stay)
    }

    /**
     * Request code 8, and RESULT_OK makes the view model reload items. An id of 0 together with a
     * category, as used after request code 11, asks for a new row, while an existing row passes
     * its own barcode id.
     */
    fun openPurchaseItem(barcodeId: Long, categoryForNewRow: SpendingCategory? = null) {
        Intent(this, PurchaseItemActivity::class.java).also { intent ->
            intent.putExtra("id", barcodeId)
            intent.putExtra("newNonItemCategory", categoryForNewRow)
            intent.putExtra("forPurchaseEdit", isEditMode)
            startActivityForResultSafely(this, intent, 8)
        }
        overridePendingTransition(Anims.slide_in, Anims.stay)
    }

    /**
     * Request code 6. A NewShopRegisterResult coming back is stored with setShopInfo.
     */
    fun openNewShopRegister(shopNameHint: String?, phoneNumber: String?, channelId: Long) {
        Intent(this, NewShopRegisterActivityAlias::class.java)
            .apply {
                putExtra("shopName", shopNameHint)
                putExtra("phoneNumber", phoneNumber)
                putExtra("shopChannelId", channelId)
            }
            .also {
                startActivityForResultSafely(this, it, 6)
            }
        overridePendingTransition(Anims.slide_in, Anims.stay)
    }

    /**
     * Request code 9. The lists are copied into ArrayList so that the Serializable overload of
     * putExtra applies. The result is handled by finishWithMiveTorResult whatever the result code
     * is, so this screen always closes afterwards.
     */
    fun openMiveTor(
        data: Long,
        bonuses: List<Bonus>,
        prizes: List<Bonus>,
        containsForcedGrantTamaruPoint: Boolean,
    ) {
        Intent(this, MiveTorActivityAlias::class.java).also { intent ->
            intent.putExtra("id", data)
            intent.putExtra("bonuses", ArrayList(bonuses))
            intent.putExtra("prizes", ArrayList(prizes))
            intent.putExtra("containsForcedGrantTamaruPoint", containsForcedGrantTamaruPoint)
            startActivityForResultSafely(this, intent, 9)
        }
    }

    /**
     * The call parameter's second flag stays false here, and only openGartaNiaFromBarcode sets it
     * to true. The launch has no transition animation.
     */
    fun openGartaNia(needsEditResult: Boolean, startDate: YMD?, autoLaunch: Boolean) {
        val resultParam = PreCameraCallParam.ToGartaNia(
            needsEditResult,
            false,
            startDate,
            autoLaunch,
        )
        gartaNiaLauncher.launch(resultParam)
        overridePendingTransition(0, 0)
    }

    /**
     * Retake of the receipt photo from the barcode stage. The result goes to onReceiptRetakeResult
     * and then, on success, to the LanleBex retry launcher.
     */
    fun openGartaNiaFromBarcode() {
        continueCaptureLauncher.launch(PreCameraCallParam.ToGartaNia(false, true, null, false))
    }

    /**
     * Request code 12. A result carrying needsRetake=true asks the view model to retake the
     * receipt.
     */
    fun openReceiptImages(allowHide: Boolean, initialPage: Int, images: List<String>, hasBarcodeRaw: Boolean) {
        val createIntent = ReceiptImagesActivityAlias.createIntent(
            this,
            allowHide,
            initialPage,
            images,
            hasBarcodeRaw,
        )
        startActivityForResultSafely(this, createIntent, 12)
    }

    /**
     * Request code 5. On RESULT_OK the category is set, the view model is initialised from the
     * GartaNia category selection and the calculator opens. RESULT_CANCELED reopens GartaNia
     * without auto-launch, and any other code finishes the screen.
     */
    fun openCategoryPick() {
        CategorySelectActivityAlias
            .createIntent(this, false, true)
            .also { intent ->
                startActivityForResultSafely(this, intent, 5)
            }
    }

    /**
     * The when over the three targets needs no else branch. Each target maps to its own
     * barcode-read call parameter, which onBarcodeResult can later inspect.
     */
    fun launchPreCamera(target: ZalsaNorEvent.PreCameraTarget) {
        val resultParam = when (target) {
            ZalsaNorEvent.PreCameraTarget.RECEIPT_CONFIRM ->
                PreCameraCallParam.ToPurchaseBarcodeReadFromLanleBex
            ZalsaNorEvent.PreCameraTarget.ADD_COMMODITY ->
                PreCameraCallParam.ToPurchaseBarcodeReadFromAddCommodity
            ZalsaNorEvent.PreCameraTarget.BACK_PRESSED ->
                PreCameraCallParam.ToPurchaseBarcodeReadFromBackPressed
        }
        barcodeReadLauncher.launch(resultParam)
    }

    /**
     * The positive button opens shop registration with a null name and with message passed in the
     * phone number slot, together with shopChannelId.
     */
    fun showErrorDialog(message: String, shopChannelId: Long) {
        AlertDialogHelper.showDialogWithText(
            this,
            getString(Strings.shop_not_found_title),
            Strings.shop_not_found_message,
            Strings.cancel,
            true,
            { openShopRegisterFromError(this, message, shopChannelId) },
            {},
            {},
            getString(Strings.shop_not_found_note),
        )
    }

    fun showInfoDialog() {
        AlertDialog.Builder(this)
            .setTitle(Strings.notice_title)
            .setMessage(Strings.notice_message)
            .setPositiveButton(Strings.ok) { _, _ -> }
            .show()
    }

    /**
     * Confirming runs onBarcodeConfirm, which requests a receipt retake. Cancel does nothing.
     */
    fun showDeleteBarcodeDialog() {
        AlertDialog.Builder(this)
            .setTitle(Strings.retake_title)
            .setMessage(Strings.retake_message)
            .setPositiveButton(Strings.retake) { _, _ ->
                onBarcodeConfirm(this)
            }
            .setNegativeButton(Strings.cancel) { _, _ -> }
            .show()
    }

    /**
     * Not cancelable, so the user must pick a button. OK registers with the given ForceSatisfy
     * list, and Cancel re-runs handleAction with the registered purchase info.
     */
    fun showForceSatisfyDialog(forceSatisfies: List<ForceSatisfy>) {
        AlertDialog.Builder(this).also { builder ->
            builder.setTitle(Strings.alert_title)
            builder.setMessage(Strings.force_register_message)
            builder.setPositiveButton(Strings.force_register) { _, _ ->
                onForceSatisfyOk(this, forceSatisfies)
            }
            builder.setNegativeButton(Strings.cancel) { _, _ ->
                onForceSatisfyCancel(this)
            }
            builder.setCancelable(false)
        }.create().show()
    }

    /**
     * Dismissing this dialog by any means notifies the controller and then finishes the activity.
     * Touching outside is disabled so that dismissal only happens through the OK button or back.
     */
    fun showMessageDialog(messageId: Int) {
        AlertDialog.Builder(this).also { builder ->
            builder.setTitle(Strings.alert_title)
            builder.setMessage(messageId)
            builder.setPositiveButton(Strings.ok) { _, _ -> }
        }.create().also { alertDialog ->
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setOnDismissListener { onDialogDismissed(this) }
            alertDialog.show()
        }
        dialogController.listener.onShown()
    }

    /**
     * Choice id 2. Index 0 opens the gallery picker with request code 15, and index 1 launches the
     * camera capture.
     */
    private fun showSaveErrorLoad() {
        ChoiceBottomSheetDialogFragment.newInstance(
            2,
            getString(Strings.purchase_image_title),
            listOf(getString(Strings.purchase_image_from_gallery), getString(Strings.purchase_image_from_camera)),
        ).also {
            it.show(supportFragmentManager, it.tag)
        }
    }

    /**
     * Used by the register button in edit mode and by the action sheet's second action. It does
     * nothing for a non-edit call parameter or before the first state arrives, and otherwise sends
     * the price, the comment and the items as they were before editing.
     */
    private fun loadEditPurchase() {
        val param = (intent.getParcelableExtra<Parcelable>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")) as ZalsaNorV2CallParam
        if (param is ZalsaNorV2CallParam.EditPurchase) {
            viewModel.state.value?.also { state ->
                viewModel.update(state.price.intValue, state.comment, param.preEditItems)
            }
        }
    }

    /**
     * Edit mode closes with the current comment, or an empty one when no state exists yet, plus
     * the pre-edit purchase and items. New purchases report whether the view model was initialised
     * from the barcode screen.
     */
    fun dispatchBack() {
        val param = (intent.getParcelableExtra<Parcelable>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")) as ZalsaNorV2CallParam
        if (param is ZalsaNorV2CallParam.EditPurchase) {
            val comment = viewModel.state.value?.comment ?: ""
            viewModel.close(comment, param.preEditPurchase, param.preEditItems)
            return
        }
        viewModel.onBackFromNew(viewModel.initViaScreen == ZalsaNorInitViaScreenEnum.Barcode)
    }

    /**
     * Does nothing without a state. The result of an earlier registration, if any, is passed along
     * with the price, the comment and the ForceSatisfy list, which is empty when the
     * SaveWithoutForceSatisfy effect calls it.
     */
    fun saveWithForceSatisfy(forceSatisfies: List<ForceSatisfy>) {
        viewModel.state.value?.also { state ->
            viewModel.register(
                state.price.intValue,
                state.comment,
                forceSatisfies,
                state.registeredPurchaseInfo?.zalsaNorResult,
            )
        }
    }

    /**
     * The detailed flag fills two constructor slots. A click on the row hands its barcode id to
     * openPurchaseItem.
     */
    fun toItemRow(detail: PurchaseItemDetail, isDetailedUpdate: Boolean) = PurchaseItemRow(
        detail.item,
        detail.categoryForIcon,
        CategoryPathFormatter.buildAncestorLabel(
            this,
            detail.categoryAncestors,
            detail.item.adjustment,
        ),
        false,
        isDetailedUpdate,
        isDetailedUpdate,
    ) { barcodeId: Long -> onItemCountChanged(this, barcodeId) }

    /**
     * Returns true only when the tagged fragment exists. The removal uses the exit animation and
     * is committed asynchronously, while onSubmitPrice runs at once. With no calculator, nothing
     * happens and false tells the back callback it may go on.
     */
    private fun closeCalculator(): Boolean = supportFragmentManager.findFragmentByTag("CalculatorFragment")
        .let { it as? CalculatorFragment }
        ?.also { instance ->
            supportFragmentManager.commit {
                setCustomAnimations(FragmentAnims.calculator_stay, FragmentAnims.calculator_exit)
                remove(instance)
            }
            viewModel.onSubmitPrice()
        }
        ?.let { true } ?: false

    /**
     * Request code 10. The result carries a category and selectedIds, which become
     * setCategoryToItems.
     */
    fun openCollectiveUpdateActivity() {
        Intent(this, CategoryCollectiveUpdateActivity::class.java).also { intent ->
            startActivityForResultSafely(this, intent, 10)
        }
        overridePendingTransition(Anims.slide_in, Anims.stay)
    }

    /**
     * Change animations are turned off so that rows replaced on every state update are not
     * cross-faded. Each scroll re-positions the guide highlight. guideContentFrame acts as the
     * throttled register button.
     */
    private fun setupRecyclerView() {
        (binding.guideList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.guideList.adapter = adapter
        binding.guideList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onListScrolled(this@ZalsaNorV2Activity)
            }
        })
        binding.guideContentFrame.setThrottledClickListener {
            onRegisterButton(this)
        }
        // 進捗表示中は背面へのタップを無効にする
        binding.guideFrame.setOnClickListener { }
        binding.guideIcon.setOnClickListener { }
    }

    private fun launchCaptureFromNoSelection() {
        purchaseCaptureLauncher.launch(PreCameraCallParam.ToPurchaseCaptureFromZalsaNor)
    }

    /**
     * Finishes without calling setResult. Every path that needs a result sets it before finishing.
     */
    private fun close() {
        finish()
    }

    /**
     * Reads the enum name that onSaveInstanceState stored under "isInitialized". A missing key or
     * an unknown name gives null, and onCreate then skips re-initialising the view model.
     */
    fun restoreInitViaScreen(bundle: Bundle): ZalsaNorInitViaScreenEnum? {
        return bundle.getString("isInitialized")?.let { name ->
            enumValues<ZalsaNorInitViaScreenEnum>().firstOrNull { t -> t.name == name }
        }
    }

    /**
     * The date is shown as year, month value and day through a format string. The positive button
     * reopens the date picker through onRetryRegister.
     */
    fun showPointsDialog(date: org.threeten.bp.LocalDate) {
        AlertDialogHelper.showDialogWithText(
            this,
            getString(Strings.receipt_date_confirm_title),
            Strings.receipt_date_confirm_message,
            Strings.receipt_date_change,
            true,
            { onRetryRegister(this) },
            {},
            {},
            getString(Strings.receipt_date_format, date.year, date.monthValue, date.dayOfMonth),
        )
    }

    /**
     * Scrolls smoothly to the position. After 300 ms it shows the hint popup for that row, and the
     * overlay fades from 0 to 1 over 300 ms, also after 300 ms, so both appear together once the
     * scroll has mostly finished.
     */
    fun scrollToPosition(position: Int) {
        binding.guideList.smoothScrollToPosition(position)
        Handler().postDelayed({ showRowHint(this, position) }, 300L)
        binding.switchGuideView.visibility = View.VISIBLE
        // ガイド表示中は背面へのタップを無効にする
        binding.switchGuideView.setOnClickListener { }
        binding.switchGuideView.alpha = 0f
        ObjectAnimator.ofFloat(binding.switchGuideView, View.ALPHA, 0f, 1f).also { animator ->
            animator.startDelay = 300L
            animator.duration = 300L
            animator.start()
        }
    }

    /**
     * Only runs while the detailed guide shows, and only for a DetailSwitchItem row whose holder
     * is laid out. With density 2 the margin is 32 px and the left inset is 16 px. A list top of
     * 100, a row top of 400 and a toggle top of 10 give a top edge of 510 - 32 = 478.
     */
    fun updateDetailedSwitchGuideLight() {
        if (viewModel.state.requireValue().showingDetailedGuide) {
            (0 until adapter.itemCount).forEach { position ->
                if (adapter.getItem(position) is DetailSwitchItem) {
                    val holder = binding.guideList.findViewHolderForAdapterPosition(position)
                    if (holder != null) {
                        val density = resources.displayMetrics.density
                        val label = holder.itemView.findViewById<View>(Ids.detailed_switch_label)!!
                        val toggle = holder.itemView.findViewById<View>(Ids.detailed_switch_toggle)!!
                        val margin = 16 * density
                        // 詳細切替の行をガイドで囲む
                        binding.switchGuideView.setRect(
                            label.left - 8 * density,
                            (binding.guideList.top + holder.itemView.top + toggle.top) - margin,
                            toggle.right.toFloat(),
                            binding.guideList.top + holder.itemView.top + toggle.bottom + margin,
                        )
                    }
                }
            }
        }
    }

    /**
     * Always sets RESULT_OK and finishes. A non-zero questId returns ShowQuestDetail with the
     * tutorial flag. Otherwise Normal(true, continue flag) is returned, and a null intent gives
     * questId 0 and Normal(true, false).
     */
    fun finishWithMiveTorResult(intent: Intent?) {
        val questId = intent?.getLongExtra("questId", 0L) ?: 0L
        if (questId != 0L) {
            val startTutorial = intent?.getBooleanExtra("startWelcomeQuestTutorial", false) ?: false
            val param = ZalsaNorV2ResultParam.ShowQuestDetail(startTutorial, questId)
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("resultParam", param) })
        } else {
            val continueRegister = intent?.getBooleanExtra("continueZalsaNor", false) ?: false
            val param = ZalsaNorV2ResultParam.Normal(true, continueRegister)
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("resultParam", param) })
        }
        finish()
    }

    /**
     * Result differs from finishWithMiveTorResult only in its first flag, which is false here,
     * while continue is still requested.
     */
    fun finishForContinue() {
        val param = ZalsaNorV2ResultParam.Normal(false, true)
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("resultParam", param) })
        finish()
    }

    /**
     * The binding, the back callback and the observers are set up before any initialisation, so
     * that effects emitted during initWithParam are caught. On a first start, a new purchase
     * launches the GartaNia camera at once, while after recreation it only re-initialises the view
     * model from saved state. Edit mode sets its title and initialises at once either way.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwitchGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.guideToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceObserver.register(this, this)
        setupRecyclerView()
        observeNavigation()
        observeState()
        observePresenter()
        val param = (intent.getParcelableExtra<Parcelable>("callParam")
            ?: throw IllegalArgumentException("Required value was null.")) as ZalsaNorV2CallParam
        when (param) {
            ZalsaNorV2CallParam.NewPurchase -> {
                // No saved state means a first start, so the camera is opened with auto-launch.
                // The result then decides between the LanleBex flow and a category pick.
                if (savedInstanceState == null) {
                    openGartaNia(true, null, true)
                } else {
                    // Re-initialises only when onSaveInstanceState stored an init screen.
                    // needsConfirmReceiptDate is read back as well, and is false when absent.
                    restoreInitViaScreen(savedInstanceState)?.let { initVia ->
                        viewModel.initWithParam(
                            ZalsaNorInitParam.AlreadyInitializedFromNewPurchase(
                                initVia,
                                savedInstanceState.getBoolean("needsConfirmReceiptDate"),
                            ),
                        )
                    }
                }
            }
            is ZalsaNorV2CallParam.NewPurchaseFromCalendar -> {
                // Same as a plain new purchase, except that the calendar day is passed as the
                // start date.
                if (savedInstanceState == null) {
                    openGartaNia(true, param.initialDay, true)
                } else {
                    restoreInitViaScreen(savedInstanceState)?.let { initVia ->
                        viewModel.initWithParam(
                            ZalsaNorInitParam.AlreadyInitializedFromNewPurchaseFromCalendar(
                                initVia,
                                savedInstanceState.getBoolean("needsConfirmReceiptDate"),
                            ),
                        )
                    }
                }
            }
            is ZalsaNorV2CallParam.EditPurchase -> {
                setTitle(Strings.edit_purchase_title)
                viewModel.initWithParam(ZalsaNorInitParam.Edit)
            }
        }
        // Done last, after the binding and the observers exist.
        barcodeDialogController.bind(this, binding.guideRowBinding)
    }

    /**
     * The delete item is only kept in edit mode, and the menu is always shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(Menus.purchase_register, menu)
        if (!isEditMode) {
            menu.removeItem(Ids.menu_delete)
        }
        return true
    }

    /**
     * Home behaves like back but ignores the calculator and guide checks. It is consumed even
     * while busy, so the busy case is simply ignored.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            val state = viewModel.state.value
            if (state == null || !state.busy) {
                dispatchBack()
            }
            return true
        }
        if (itemId == Ids.menu_delete) {
            showDeleteConfirm()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The init screen is stored only after initialisation, together with saving the price and
     * comment in the view model. needsConfirmReceiptDate is always stored, and onCreate reads both
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.initViaScreen?.let { initVia ->
            outState.putString("isInitialized", initVia.name)
            viewModel.savePriceAndComment()
        }
        outState.putBoolean("needsConfirmReceiptDate", viewModel.state.requireValue().needsConfirmReceiptDate)
        super.onSaveInstanceState(outState)
    }

    /**
     * The request codes match the launch helpers: 4 category, 5 category after the photo, 6 shop,
     * 8 item, 9 MiveTor, 10 collective category, 11 category for a new row, 12 receipt images, and
     * 15 gallery image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<SpendingCategory>("category")?.let { viewModel.setCategory(it) }
                }
            }
            5 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.getParcelableExtra<SpendingCategory>("category")?.let { viewModel.setCategory(it) }
                        viewModel.initWithParam(ZalsaNorInitParam.FromCategorySelectFromGartaNia)
                        showCalculatorFragment()
                    }
                    Activity.RESULT_CANCELED -> openGartaNia(true, callDate, false)
                    else -> finish()
                }
            }
            6 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<NewShopRegisterResult>("result")?.let { viewModel.setShopInfo(it) }
                }
            }
            // Handled whatever the result code is, so the screen finishes after MiveTor in every
            // case.
            9 -> finishWithMiveTorResult(data)
            8 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.onPurchaseItemUpdated()
                }
            }
            10 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<SpendingCategory>("category")?.let { category ->
                        val selectedIds = data.getLongArrayExtra("selectedIds") ?: LongArray(0)
                        viewModel.setCategoryToItems(isEditMode, selectedIds.toSet(), category)
                    }
                }
            }
            11 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The chosen category is handed to a new PurchaseItem screen with id 0, which
                    // in turn reports back under request code 8.
                    data.getParcelableExtra<SpendingCategory>("category")?.let { category ->
                        openPurchaseItem(0L, category)
                    }
                }
            }
            12 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getBooleanExtra("needsRetake", false)) {
                        viewModel.onRequestRetakeReceipt()
                    }
                }
            }
            15 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker returns the image as the Intent's data Uri, and a null Uri is
                    // ignored.
                    data.data?.let { viewModel.setPurchaseImage(it) }
                }
            }
        }
    }

    /**
     * First action of the selection sheet: finishes without a result.
     */
    override fun onFirstAction() {
        close()
    }

    override fun onSecondAction() {
        loadEditPurchase()
    }

    /**
     * item is the choice sheet id and selectedIndex is the chosen option, counted from 0.
     */
    override fun onItemSelected(item: Int, selectedIndex: Int) {
        when (item) {
            1 -> {
                if (selectedIndex == 0) {
                    viewModel.trackAddCommodityNew()
                } else {
                    viewModel.trackAddCommodity(false)
                }
            }
            2 -> {
                if (selectedIndex == 0) {
                    // Gallery branch. The picked image returns through onActivityResult with
                    // request code 15.
                    effect.ExchangeEffect.launchImagePicker(this, 15)
                } else {
                    launchCaptureFromNoSelection()
                }
            }
        }
    }

    // 編集時のみ確認ダイアログを挟んでから実行する
    fun confirmThen(@StringRes messageId: Int, action: () -> Unit) {
        // In edit mode the action runs only when the user confirms with OK, and Cancel drops it.
        // In new mode it runs at once without a dialog.
        if (isEditMode) {
            AlertDialogHelper.showDialogWithResources(
                this,
                Strings.edit_confirm_title,
                messageId,
                Strings.ok,
                Strings.cancel,
                true,
                { invokeAction(action) },
                {},
                {},
            )
            return
        }
        action()
    }

    /**
     * Callbacks written as functions of the activity, so lambdas in rows and dialogs only capture
     * the activity they receive.
     */
    companion object {
        private fun confirmDelete(activity: ZalsaNorV2Activity) {
            activity.viewModel.delete()
        }

        private fun onRetryRegister(activity: ZalsaNorV2Activity) {
            // Reopens the date picker with the first flag set to true, starting from the calendar
            // day when there is one.
            activity.viewModel.showDatePickerDialog(true, activity.callDate)
        }

        /**
         * Each calculator value becomes the purchase price at once. closeCalculator later submits
         * it.
         */
        private fun onCalculatorValue(activity: ZalsaNorV2Activity, value: CalculatorValue) {
            activity.viewModel.setPrice(value)
        }

        private fun onCalculatorToggled(activity: ZalsaNorV2Activity, isOpen: Boolean) {
            activity.closeCalculator()
        }

        private fun onCalculatorDismissed(activity: ZalsaNorV2Activity, isDismissed: Boolean) {
            activity.closeCalculator()
        }

        private fun onDatePicked(activity: ZalsaNorV2Activity, year: Int, month: Int, day: Int) {
            Calendar.getInstance().set(year, month, day)
            // The month is still 0-based here, as DatePickerDialog gives it.
            activity.viewModel.setPurchasedAt(year, month, day)
        }

        /**
         * Returns quietly when the row is not laid out. The popup ignores outside touches, clicks,
         * overlay clicks and pause, so only its close button dismisses it. A new Balloon replaces
         * guidePopup on every call.
         */
        private fun showRowHint(activity: ZalsaNorV2Activity, position: Int) {
            val holder = activity.binding.guideList.findViewHolderForAdapterPosition(position) ?: return
            val anchor = holder.itemView.findViewById<View>(Ids.detailed_switch)!!
            activity.guidePopup = Balloon.Builder(activity)
                .setBackgroundColorResource(Colors.guide_background)
                .setLayout(Layouts.popup_detailed_switch_guide)
                .setCornerRadius(16f)
                .setPadding(16)
                .setArrowSize(0)
                .setDismissWhenTouchOutside(false)
                .setDismissWhenClicked(false)
                .setDismissWhenShowAgain(false)
                .setDismissWhenOverlayClicked(false)
                .setDismissWhenLifecycleOnPause(false)
                .setLifecycleOwner(activity)
                .build()
            activity.guidePopup?.also { popup ->
                popup.getContentView().findViewById<View>(Ids.guide_close)!!.setOnClickListener { view ->
                    onHintTapped(popup, activity, view)
                }
            }
            activity.guidePopup?.also { popup ->
                popup.showAlignBottom(anchor)
            }
        }

        /**
         * Hides the overlay that scrollToPosition showed, with a delayed transition on the root,
         * and tells the view model the guide is done.
         */
        private fun onHintTapped(popup: Balloon, activity: ZalsaNorV2Activity, view: View) {
            popup.dismiss()
            activity.binding.switchGuideView.visibility = View.INVISIBLE
            TransitionManager.beginDelayedTransition(activity.binding.root)
            activity.viewModel.dismissDialog()
        }

        /**
         * Only a true value shows the dialog, and false is ignored.
         */
        private fun onUnsavedChanged(activity: ZalsaNorV2Activity, changed: Boolean) {
            if (changed) {
                activity.showMessageDialog(Strings.error_message)
            }
        }

        /**
         * Rows always run spacer, price, date, channel, detail, image picker, comment and empty.
         * Category, phone, receipt images and the item block are added only when their data is
         * present. With two barcode items, one other item and no optional data, the list has 15
         * groups and the switch is at index 5.
         */
        private fun renderState(activity: ZalsaNorV2Activity, state: ZalsaNorV2State) {
            activity.binding.guideDivider.visibility = if (state.hideUi) View.VISIBLE else View.GONE
            if (!state.hideUi && !state.editMode) {
                activity.barcodeDialogController.showMrec()
            }
            // The register button stays disabled while no channel is chosen, that is while
            // channelId is 0.
            activity.binding.guideContentFrame.isEnabled = state.channelId != 0L
            if (state.editMode) {
                activity.binding.guideTitleText.text = activity.getString(Strings.update)
            } else {
                activity.binding.guideTitleText.text = activity.getString(Strings.register)
            }

            val rows = ArrayList<Group>().apply {
                add(AdapterItemGroup(SpacerItem()))
                add(AdapterItemGroup(CalculatorValueItem(state.price) { openCalculator(activity, it) }))
                if (state.categoryAncestors.isNotEmpty()) {
                    add(
                        AdapterItemGroup(SpendingCategoryItem(
                            state.categoryForIcon,
                            CategoryPathFormatter.buildAncestorLabel(activity, state.categoryAncestors, false),
                        ) {
                            openCategorySelect(activity)
                        }),
                    )
                }
                add(PurchaseDateItem(state.purchasedAt) { onCollectiveDate(activity) })
                add(
                    ShopChannelItem(activity, activity.isEditMode, state.channelId, state.channelList) {
                        onShopChannelSelected(activity, it)
                    },
                )
                state.phoneNumber?.let { number ->
                    add(PhoneNumberItem(state.shopName, number, state.channelId) { shopName, phone, channelId ->
                        onPhoneRegisterClicked(activity, shopName, phone, channelId)
                    })
                }
                add(
                    DetailItem(state.shopName, state.phoneNumber, state.channelId) { shopName, phone, channelId ->
                        onPhoneRegisterAltClicked(activity, shopName, phone, channelId)
                    },
                )
                if (state.receiptImages.isNotEmpty()) {
                    add(
                        ReceiptImagesItem(state.receiptImages, state.itemsWithBarcode.isNotEmpty()) { position, imageUrls, hasBarcode ->
                            onImagesClicked(activity, state, position, imageUrls, hasBarcode)
                        },
                    )
                }
                // The switch, count, placeholder and add rows exist only when there are items.
                // Barcode items come first under the count row, and the other items follow the
                // placeholder.
                if (state.items.isNotEmpty()) {
                    add(
                        DetailSwitchItem(
                            state.showDetailed,
                            { onSetFlag(activity, it) },
                            { onCategoryCollectiveUpdate(activity) },
                        ),
                    )
                    if (state.itemsWithBarcode.isNotEmpty()) {
                        add(CountItem(state.itemsWithBarcode.size))
                        addAll(state.itemsWithBarcode.map { activity.toItemRow(it, state.showDetailed) })
                    }
                    if (state.itemsWithoutBarcode.isNotEmpty()) {
                        add(PlaceholderItem())
                        addAll(state.itemsWithoutBarcode.map { activity.toItemRow(it, state.showDetailed) })
                    }
                    add(ToggleLabelItem(activity.isEditMode) { onItemsAdd(activity) })
                }
                add(
                    ImagePickerItem(
                        state.purchaseImage,
                        { activity.showSaveErrorLoad() },
                        { onImagesScreen(activity) },
                    ),
                )
                add(CommentInputItem(state.comment) { onCommentChanged(activity, it) })
                add(EmptyItem())
            }
            // While loading, the previous rows stay on screen. Scrolling to the switch happens
            // once the many-barcode flag is set, and onDetailedGuideConfirmed is called even when
            // no switch row is found.
            if (!state.loadProgress) {
                activity.adapter.update(rows)
                if (state.hasManyBarcodeItems) {
                    val rowIndex = rows.indexOfFirst { it is DetailSwitchItem }
                    if (rowIndex >= 0) {
                        activity.scrollToPosition(rowIndex)
                    }
                    activity.viewModel.onDetailedGuideConfirmed()
                }
            }
            // The icon follows the loading flag and the blocking frame follows the operation flag,
            // and both are set on every emission.
            activity.binding.guideIcon.visibility = if (state.loadProgress) View.VISIBLE else View.GONE
            activity.binding.guideFrame.visibility = if (state.isPurchaseOperationInProgress) View.VISIBLE else View.GONE
        }

        private fun closeFromResult(activity: ZalsaNorV2Activity) {
            activity.close()
        }

        private fun openCalculator(activity: ZalsaNorV2Activity, index: Int) {
            activity.showCalculatorFragment(index)
        }

        private fun openCategorySelect(activity: ZalsaNorV2Activity) {
            activity.openCategorySelectForResult()
        }

        /**
         * Reopens the date picker with the first flag set to false, behind a confirmation in edit
         * mode.
         */
        private fun onCollectiveDate(activity: ZalsaNorV2Activity) {
            activity.confirmThen(Strings.edit_date_confirm_message) {
                activity.viewModel.showDatePickerDialog(false, activity.callDate)
            }
        }

        private fun onShopChannelSelected(activity: ZalsaNorV2Activity, channelId: Long) {
            activity.viewModel.setChannel(channelId)
        }

        /**
         * Phone row path, where the phone number is never null. It asks for confirmation in edit
         * mode before opening shop registration.
         */
        private fun onPhoneRegisterClicked(activity: ZalsaNorV2Activity, shopName: String?, phoneNumber: String, channelId: Long) {
            activity.confirmThen(Strings.edit_shop_confirm_message) {
                openShopRegister(activity, shopName, phoneNumber, channelId)
            }
        }

        private fun openShopRegister(activity: ZalsaNorV2Activity, shopName: String?, phoneNumber: String, channelId: Long) {
            activity.openNewShopRegister(shopName, phoneNumber, channelId)
        }

        /**
         * Detail row path, where the phone number may be null. It uses the same confirmation and
         * the same target screen as the phone row.
         */
        private fun onPhoneRegisterAltClicked(activity: ZalsaNorV2Activity, shopName: String?, phoneNumber: String?, channelId: Long) {
            activity.confirmThen(Strings.edit_shop_confirm_message) {
                openShopRegisterAlt(activity, shopName, phoneNumber, channelId)
            }
        }

        private fun openShopRegisterAlt(activity: ZalsaNorV2Activity, shopName: String?, phoneNumber: String?, channelId: Long) {
            activity.openNewShopRegister(shopName, phoneNumber, channelId)
        }

        /**
         * Hiding images is allowed only for new purchases, that is when the state is not in edit
         * mode.
         */
        private fun onImagesClicked(activity: ZalsaNorV2Activity, state: ZalsaNorV2State, position: Int, imageUrls: List<String>, hasBarcode: Boolean) {
            activity.openReceiptImages(!state.editMode, position, imageUrls, hasBarcode)
        }

        private fun onSetFlag(activity: ZalsaNorV2Activity, checked: Boolean) {
            activity.viewModel.setDetailedUpdate(checked)
        }

        /**
         * The controller is notified before the finish, so its handleAction call runs while the
         * activity is still finishing.
         */
        private fun onDialogDismissed(activity: ZalsaNorV2Activity) {
            activity.dialogController.listener.onDismissed()
            activity.finish()
        }

        private fun onCategoryCollectiveUpdate(activity: ZalsaNorV2Activity) {
            activity.openCollectiveUpdateActivity()
        }

        private fun onListScrolled(activity: ZalsaNorV2Activity) {
            activity.updateDetailedSwitchGuideLight()
        }

        /**
         * Edit mode goes straight to manual add through trackAddCommodity(true). New purchases
         * first ask between barcode and manual.
         */
        private fun onItemsAdd(activity: ZalsaNorV2Activity) {
            if (activity.isEditMode) {
                activity.viewModel.trackAddCommodity(true)
            } else {
                activity.showCopyDialog()
            }
        }

        private fun onImagesScreen(activity: ZalsaNorV2Activity) {
            activity.openPurchaseImage()
        }

        private fun onForceSatisfyOk(activity: ZalsaNorV2Activity, forceSatisfies: List<ForceSatisfy>) {
            activity.saveWithForceSatisfy(forceSatisfies)
        }

        private fun onCommentChanged(activity: ZalsaNorV2Activity, text: String) {
            activity.viewModel.setComment(text)
        }

        /**
         * Declining forced registration re-runs the view model's action for the purchase already
         * registered.
         */
        private fun onForceSatisfyCancel(activity: ZalsaNorV2Activity) {
            activity.viewModel.handleAction(activity.viewModel.state.requireValue().registeredPurchaseInfo)
        }

        /**
         * Exhaustive dispatch of one-shot view model events. Object events are matched by equality
         * and data events with is.
         */
        private fun handleEffect(activity: ZalsaNorV2Activity, effect: ZalsaNorEvent) {
            when (effect) {
                is ZalsaNorEvent.ShowPointsDialog -> activity.showPointsDialog(effect.date)
                is ZalsaNorEvent.ShowDatePicker -> activity.showDatePicker(effect.initialDate, effect.maxDateMillis)
                is ZalsaNorEvent.ShowSpendingSummary -> {
                    // The sheet's callback decides between finishing for continue and resetting,
                    // through onRegisterDone.
                    activity.barcodeDialogController.show(activity, effect.count, effect.items, effect.index, effect.date) { continueRegister ->
                        onRegisterDone(activity, continueRegister)
                    }
                }
                is ZalsaNorEvent.OpenMiveTor -> {
                    activity.openMiveTor(effect.id, effect.bonuses, effect.prizes, effect.containsForcedGrantTamaruPoint)
                }
                is ZalsaNorEvent.SaveWithoutForceSatisfy -> activity.saveWithForceSatisfy(emptyList())
                is ZalsaNorEvent.ForceSatisfyStart -> {
                    activity.forceSatisfyChain.start(activity, effect.forceSatisfies) { forceSatisfies ->
                        onImagesSelected(activity, forceSatisfies)
                    }
                }
                is ZalsaNorEvent.CloseWithResult -> {
                    // Plain close with result Normal(false, false): no MiveTor flag and no
                    // continue.
                    val param = ZalsaNorV2ResultParam.Normal(false, false)
                    Intent().apply {
                        putExtra("resultParam", param)
                        activity.setResult(Activity.RESULT_OK, this)
                    }
                    activity.finish()
                }
                ZalsaNorEvent.Close -> activity.close()
                ZalsaNorEvent.ShowSelectionDialog -> activity.showSelectionDialog()
                ZalsaNorEvent.ShowCloseConfirm -> activity.showCloseConfirm()
                ZalsaNorEvent.ShowUnsaved -> activity.showUnsavedDialog()
                ZalsaNorEvent.OpenGartaNiaFromBarcode -> activity.openGartaNiaFromBarcode()
                // Hands the current needsConfirmReceiptDate back to the view model, which decides
                // whether to show the date dialog.
                ZalsaNorEvent.ShowDateConfirm -> activity.viewModel.showDateConfirmDialogIfNeeded(activity.viewModel.state.requireValue().needsConfirmReceiptDate)
                // Opens the help URL string resource in any app that handles ACTION_VIEW.
                ZalsaNorEvent.OpenHelp -> startActivitySafely(activity, Intent(Intent.ACTION_VIEW, android.net.Uri.parse(activity.getString(jp.cyrinix.code.R.string.help_url))))
                is ZalsaNorEvent.LaunchPreCamera -> activity.launchPreCamera(effect.target)
                ZalsaNorEvent.OpenCategoryCreate -> activity.openCategorySelectForCreate()
                is ZalsaNorEvent.ShowError -> activity.showErrorDialog(effect.message, effect.callId)
                ZalsaNorEvent.ShowInfo -> activity.showInfoDialog()
                ZalsaNorEvent.ShowDeleteBarcode -> activity.showDeleteBarcodeDialog()
                is ZalsaNorEvent.ShowForceSatisfy -> activity.showForceSatisfyDialog(effect.forceSatisfies)
                ZalsaNorEvent.HideKeyboard -> activity.hideKeyboard()
            }
        }

        /**
         * Continuing finishes with Normal(false, true) for the caller. Otherwise the view model
         * resets and this screen stays.
         */
        private fun onRegisterDone(activity: ZalsaNorV2Activity, continueRegister: Boolean) {
            if (continueRegister) {
                activity.finishForContinue()
            } else {
                activity.viewModel.sendReset()
            }
        }

        /**
         * The error message fills the phone number argument of shop registration and the shop name
         * is null.
         */
        private fun openShopRegisterFromError(activity: ZalsaNorV2Activity, message: String, channelId: Long) {
            activity.openNewShopRegister(null, message, channelId)
        }

        private fun onImagesSelected(activity: ZalsaNorV2Activity, forceSatisfies: List<ForceSatisfy>) {
            activity.saveWithForceSatisfy(forceSatisfies)
        }

        /**
         * A cancelled read, and any result that is neither a barcode read nor a permission denial,
         * finishes the screen. A denied permission finishes only for the LanleBex target, so the
         * add-commodity and back-pressed targets stay. A successful read initialises the view
         * model from the barcode.
         */
        private fun onBarcodeResult(activity: ZalsaNorV2Activity, resultParam: PreCameraResultParam?) {
            when (val value = resultParam) {
                is PreCameraResultParam.PurchaseBarcodeRead -> {
                    if (value.canceled) {
                        activity.finish()
                        return
                    }
                    activity.viewModel.initWithParam(ZalsaNorInitParam.FromBarcodeRead)
                }
                is PreCameraResultParam.PermissionDenied -> {
                    if (value.preCameraCallParam is PreCameraCallParam.ToPurchaseBarcodeReadFromLanleBex) {
                        activity.finish()
                    }
                }
                else -> activity.finish()
            }
        }

        private fun onBarcodeConfirm(activity: ZalsaNorV2Activity) {
            activity.viewModel.onRequestRetakeReceipt()
        }

        /**
         * Only a capture result with a saved path changes the image. Anything else is ignored.
         */
        private fun onPurchaseCaptureResult(activity: ZalsaNorV2Activity, resultParam: PreCameraResultParam?) {
            if (resultParam is PreCameraResultParam.PurchaseCapture) {
                resultParam.savedPath?.let { activity.viewModel.setPurchaseImage(it) }
            }
        }

        /**
         * A successful skip goes to the category pick with request code 5, and a successful photo
         * starts the first LanleBex pass. Failure, or any other result type, finishes the screen.
         */
        private fun onGartaNiaResult(activity: ZalsaNorV2Activity, resultParam: PreCameraResultParam?) {
            when (resultParam) {
                is PreCameraResultParam.GartaNia -> {
                    if (resultParam.succeed) {
                        if (resultParam.skip) {
                            activity.openCategoryPick()
                        } else {
                            activity.lanleBexLauncher.launch(LanleBexV3CallParam(false, activity.callDate))
                        }
                    } else {
                        activity.finish()
                    }
                }
                else -> activity.finish()
            }
        }

        /**
         * A failed retake keeps the screen open, and only a result of another type finishes it.
         * Success starts the LanleBex retry pass.
         */
        private fun onReceiptRetakeResult(activity: ZalsaNorV2Activity, resultParam: PreCameraResultParam?) {
            when (resultParam) {
                is PreCameraResultParam.GartaNia -> {
                    if (resultParam.succeed) {
                        activity.lanleBexRetryLauncher.launch(LanleBexV3CallParam(true, activity.callDate))
                    }
                }
                else -> activity.finish()
            }
        }

        /**
         * Continue and retry both reopen GartaNia with both flags false. Completion moves on to
         * the barcode read with the RECEIPT_CONFIRM target. An error or a null result finishes the
         * screen.
         */
        private fun onLanleBexResult(activity: ZalsaNorV2Activity, resultParam: LanleBexV3ResultParam?) {
            when (resultParam) {
                LanleBexV3ResultParam.ContinueGartaNiaRequested,
                LanleBexV3ResultParam.RetryGartaNiaRequested,
                -> activity.openGartaNia(false, activity.callDate, false)
                LanleBexV3ResultParam.GartaNiaCompleted -> {
                    activity.launchPreCamera(ZalsaNorEvent.PreCameraTarget.RECEIPT_CONFIRM)
                }
                LanleBexV3ResultParam.ErrorOccurred -> {
                    activity.finish()
                }
                null -> {
                    activity.finish()
                }
            }
        }

        /**
         * Continue and retry take another retake photo through the barcode-stage launcher.
         * Completion is reported to the view model without a new barcode read.
         */
        private fun onLanleBexRetryResult(activity: ZalsaNorV2Activity, resultParam: LanleBexV3ResultParam?) {
            when (resultParam) {
                LanleBexV3ResultParam.ContinueGartaNiaRequested,
                LanleBexV3ResultParam.RetryGartaNiaRequested,
                -> activity.openGartaNiaFromBarcode()
                LanleBexV3ResultParam.GartaNiaCompleted -> activity.viewModel.onCompleteRetryGartaNia()
                LanleBexV3ResultParam.ErrorOccurred -> activity.finish()
                null -> activity.finish()
            }
        }

        private fun invokeAction(action: () -> Unit) {
            action()
        }

        /**
         * Edit mode submits the edit through loadEditPurchase. New mode first checks forced
         * registration conditions, and the outcome comes back as effects.
         */
        private fun onRegisterButton(activity: ZalsaNorV2Activity) {
            if (activity.isEditMode) {
                activity.loadEditPurchase()
            } else {
                activity.viewModel.checkForceSatisfies()
            }
        }

        /**
         * Tapping a row opens that item by its barcode id, with no category and request code 8.
         */
        private fun onItemCountChanged(activity: ZalsaNorV2Activity, barcodeId: Long) {
            activity.openPurchaseItem(barcodeId)
        }

        /**
         * Logs the call, then delegates to [androidx.activity.ComponentActivity.startActivityForResult].
         * A null intent is ignored.
         */
        @JvmStatic
        fun startActivityForResultSafely(
            activity: ComponentActivity,
            intent: Intent?,
            requestCode: Int,
        ) {
            // The log line is written before the null check, so an ignored call is still logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) return
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Logs the call, then delegates to [android.content.Context.startActivity].
         * A null intent is ignored.
         */
        @JvmStatic
        fun startActivitySafely(
            context: Context,
            intent: Intent?,
        ) {
            // As above, the log comes first, so a null intent is logged but not started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            context.startActivity(intent)
        }
    }
}
