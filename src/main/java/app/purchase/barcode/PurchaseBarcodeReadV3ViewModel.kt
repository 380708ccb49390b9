/*
 * Turns actions from the barcode scan screen into one UiModel LiveData, a few plain LiveData
 * values and many one-shot EventSource streams. Each onEvent overload takes one action type and
 * either copies the latest UiModel with changed flags, publishes a one-shot event, or bumps a
 * pageState counter. Private flags hasStarted, isCameraReady and isTorchOn carry state between
 * actions: the first items action is treated as the initial load, and the light flag needs both
 * camera and torch signals. No order of actions is enforced; each copy starts from the current
 * UiModel value.
 */
package app.purchase.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action2.CameraActionZeta
import app.purchase.barcode2.PurchaseBarcodeReadV3LoadingEndAction
import app.purchase.barcode2.PurchaseBarcodeReadV3ScanStartAction
import app.purchase.barcode2.PurchaseBarcodeReadV3ProgressEndAction
import app.purchase.barcode2.PurchaseBarcodeReadV3ProgressStartAction
import app.purchase.barcode2.PurchaseBarcodeReadV3LoadingStartAction
import app.purchase.barcode2.PurchaseBarcodeReadV3ScrolledToTopAction
import app.purchase.barcode2.PurchaseBarcodeReadV3NextAction
import app.purchase.barcode2.PurchaseBarcodeReadV3SecondElapsedAction
import app.purchase.barcode2.PurchaseBarcodeReadV3CancelAction
import app.purchase.barcode2.PurchaseBarcodeReadV3HelpTextDismissedAction
import app.purchase.barcode2.PurchaseBarcodeReadV3HelpTextShownAction
import app.purchase.barcode2.PurchaseBarcodeReadV3UnknownCategoryAction
import action.PurchaseBarcodeReadV3ChooseCommodityAction
import action.PurchaseBarcodeReadV3RegisterAction as PurchaseBarcodeReadV3CommodityAction
import action.PurchaseBarcodeReadV3ScanErrorReason as PurchaseBarcodeReadV3Dialog
import action.PurchaseBarcodeReadV3ScanErrorAction as PurchaseBarcodeReadV3DialogAction
import app.purchase.barcode2.PurchaseBarcodeReadV3FirstPurchaseWarningAction
import app.purchase.barcode2.PurchaseBarcodeReadV3ItemCountAction
import action.PurchaseBarcodeReadV3PurchaseItemsAction as PurchaseBarcodeReadV3ItemsAction
import app.purchase.barcode2.PurchaseBarcodeReadV3UpdateLightAction
import action.PurchaseBarcodeReadV3EditAction as PurchaseBarcodeReadV3WarningAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class PurchaseBarcodeReadV3ViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {
	/**
	 * Set by the camera-ready action and never cleared here; combined with isTorchOn in
	 * publishUiModel to derive the light flag.
	 */
	private var isCameraReady = false
	private var isTorchOn = false
	/**
	 * Stays false until the first items action finishes, so that first list, the initial load, is
	 * never counted as an addition.
	 */
	private var hasStarted = false//商品を読み取り始めてからのフラグ
	/**
	 * Initial state: initialLoadProgress true keeps isBusy true until the first items action; both
	 * guides are shown, skip is enabled and next is disabled with zero items.
	 */
	private val mutableUiModel = MutableLiveData(PurchaseBarcodeReadV3UiModel(
			emptyList(), false, true, false, true, false, true, false, 0, true, false
	))
	//初期起動時
	val uiModel: LiveData<PurchaseBarcodeReadV3UiModel> = mutableUiModel
	private val mutableScanCompleted = OneShotLiveData<Boolean>()
	val scanCompleted: EventSource<Boolean> = mutableScanCompleted
	/**
	 * Starts as BARCODE; the first added item switches it to SCAN_NEXT, and nothing here switches
	 * it back.
	 */
	private val mutableScanTarget = MutableLiveData(ScanMode.BARCODE)
	val scanTarget: LiveData<ScanMode> = mutableScanTarget
	private val mutableItemAdded = OneShotLiveData<Boolean>()
	val itemAdded: EventSource<Boolean> = mutableItemAdded
	private val mutableDialog = OneShotLiveData<PurchaseBarcodeReadV3Dialog>()
	val dialog: EventSource<PurchaseBarcodeReadV3Dialog> = mutableDialog
	private val mutableDuplicateAlert = OneShotLiveData<Boolean>()
	val duplicateAlert: EventSource<Boolean> = mutableDuplicateAlert
	private val mutableEnableDelay = OneShotLiveData<Boolean>()
	private val enableDelay: EventSource<Boolean> = mutableEnableDelay
	private val mutableCommodityEvent = OneShotLiveData<CommodityRegisterCallInfoV3>()
	val commodityEvent: EventSource<CommodityRegisterCallInfoV3> = mutableCommodityEvent
	private val mutableFailure = OneShotLiveData<ChooseCommodityCallInfoV3>()
	val failure: EventSource<ChooseCommodityCallInfoV3> = mutableFailure

	private val mutableWarning = OneShotLiveData<CommodityRegisterCallInfoV3>()
	val warning: EventSource<CommodityRegisterCallInfoV3> = mutableWarning
	private val mutableCancel = OneShotLiveData<Boolean>()
	val cancel: EventSource<Boolean> = mutableCancel
	private val mutableFinish = OneShotLiveData<Boolean>()
	val finish: EventSource<Boolean> = mutableFinish
	private val mutableQuestTarget = OneShotLiveData<QuestTargetType>()
	val questTarget: EventSource<QuestTargetType> = mutableQuestTarget
	private val mutableLoading = MutableLiveData(false)
	val loading: LiveData<Boolean> = mutableLoading
	/**
	 * Read from outside but changed only here: addedCount per growing items list, pendingCount per
	 * second-elapsed action, failedCount per unknown-category action; each copy keeps the other
	 * two counters.
	 */
	var pageState = PageState(0, 0, 0)
		private set
	private val mutableCheckout = OneShotLiveData<Boolean>()
	val checkout: EventSource<Boolean> = mutableCheckout

	//商品数を更新した時に次へを押せるようにする
	fun onEvent(action: PurchaseBarcodeReadV3ItemCountAction) {
		// Example: count 0 gives skip true and next false; count 3 gives skip false and next true.
		// scanCompleted is published on every count action, whatever the count.
		mutableUiModel.value = uiModel.value?.copy(itemCount = action.count, skip = action.count == 0, next = action.count >= 1)
		mutableScanCompleted.publish(true)
	}

	//商品が読み込めたかどうか
	fun onEvent(action: PurchaseBarcodeReadV3ItemsAction) {
		// True only when a later list is longer than the one shown, e.g. 2 items then 3; an equal
		// or shorter list, as after a removal, is not an addition.
		var added = false
		if (hasStarted) {
			val c = uiModel.value?.items?.size ?: 0
			if (c < action.items.size) {
				mutableDuplicateAlert.publish(true)
				// Only the first item's commodity is checked; a quest target wins over a lucky-egg
				// target, and with neither flag set no questTarget event is sent.
				action.items.firstOrNull()?.let {
					it.commodity?.run {
						if (isQuestTarget) {
							mutableQuestTarget.publish(QuestTargetType.QUEST)
						} else if (isLuckyEggTarget) {
							mutableQuestTarget.publish(QuestTargetType.CAMPAIGN)
						}
					}
				}
				// Reads the current value first, so once it holds true it is not published again.
				if (mutableEnableDelay.getValue() != true) mutableEnableDelay.publish(true)
				// Rises by one per growing list, not by the number of new items, so going from 2
				// to 5 items still adds one.
				pageState = pageState.copy(
						addedCount = pageState.addedCount + 1)
				if (scanTarget.value == ScanMode.BARCODE) mutableScanTarget.value = ScanMode.SCAN_NEXT
				added = true
			}
		}
		// initialLoadProgress is cleared on every items action, and scrollToTop stays set until
		// the scrolled-to-top action clears it.
		mutableUiModel.value = uiModel.value?.copy(
				items = action.items,
				scrollToTop = added,
				captionGuide = action.items.isEmpty(),
				initialLoadProgress = false,
				itemCount = action.items.size,
				//最初のスキップ、次へボタンのイネーブルを解除する
				skip = action.items.isEmpty(), next = action.items.isNotEmpty()
		)
		// Set after the copy above, so the first items action runs entirely with hasStarted false.
		if (!hasStarted) hasStarted = true
	}

	//先頭へのスクロール指示を解除する
	fun onEvent(action: PurchaseBarcodeReadV3ScrolledToTopAction) {
		mutableUiModel.value = uiModel.value?.copy(scrollToTop = false)
	}

	//商品が一つ登録できたかどうか
	fun onEvent(action: PurchaseBarcodeReadV3ScanStartAction) {
		mutableItemAdded.publish(true)
	}

	fun onEvent(action: PurchaseBarcodeReadV3DialogAction) {
		// Only forwards the reason; no UiModel flag changes, so a dialog does not affect isBusy.
		mutableDialog.publish(action.dialog)
	}

	fun onEvent(action: PurchaseBarcodeReadV3LoadingStartAction) {
		mutableUiModel.value = uiModel.value?.copy(barcodeProgress = true)
		// barcodeProgress and loading are always set together, and the loading-end action clears them together.
		mutableLoading.value = true
	}

	fun onEvent(action: PurchaseBarcodeReadV3LoadingEndAction) {
		mutableUiModel.value = uiModel.value?.copy(barcodeProgress = false)
		mutableLoading.value = false
	}

	fun onEvent(action: PurchaseBarcodeReadV3CommodityAction) {
		// Passes the action's newBarcode flag through, whereas the warning handler below always
		// passes false.
		mutableCommodityEvent.publish(CommodityRegisterCallInfoV3(action.barcode, action.newBarcode))
	}

	fun onEvent(action: PurchaseBarcodeReadV3ChooseCommodityAction) {
		mutableFailure.publish(ChooseCommodityCallInfoV3(action.barcode, action.commodityListItems))
	}

	fun onEvent(action: PurchaseBarcodeReadV3WarningAction) {
		mutableWarning.publish(CommodityRegisterCallInfoV3(action.barcode, false))
	}

	fun onEvent(action: PurchaseBarcodeReadV3HelpTextShownAction) {
		// bottomGuide is the inverse of the help text: hidden while it is shown, restored once it
		// is dismissed.
		mutableUiModel.value = uiModel.value?.copy(bottomGuide = false)
	}

	fun onEvent(action: PurchaseBarcodeReadV3HelpTextDismissedAction) {
		mutableUiModel.value = uiModel.value?.copy(bottomGuide = true)
	}

	fun onEvent(action: PurchaseBarcodeReadV3SecondElapsedAction) {
		pageState = pageState.copy(pendingCount = pageState.pendingCount + 1)
	}

	//ライト切り替え時
	fun onEvent(action: PurchaseBarcodeReadV3UpdateLightAction) {
		isTorchOn = action.on
		publishUiModel()
	}

	//カメラ準備完了(ライトをONにしても良い)時
	fun onEvent(action: CameraActionZeta) {
		isCameraReady = true
		publishUiModel()
	}

	fun onEvent(action: PurchaseBarcodeReadV3ProgressStartAction) {
		// writeProgress is one of the three isBusy inputs, so the screen counts as busy until the
		// matching end action.
		mutableUiModel.value = uiModel.value?.copy(writeProgress = true)
	}

	fun onEvent(action: PurchaseBarcodeReadV3ProgressEndAction) {
		mutableUiModel.value = uiModel.value?.copy(writeProgress = false)
	}

	fun onEvent(action: PurchaseBarcodeReadV3FirstPurchaseWarningAction) {
		// Publishes the action's done value, which may be false, on cancel; the cancel action
		// itself publishes on finish instead.
		mutableCancel.publish(action.done)
	}

	fun onEvent(action: PurchaseBarcodeReadV3CancelAction) {
		mutableFinish.publish(true)
	}

	fun onEvent(action: PurchaseBarcodeReadV3NextAction) {
		mutableCheckout.publish(true)
	}

	fun onEvent(action: PurchaseBarcodeReadV3UnknownCategoryAction) {
		pageState = pageState.copy(failedCount = pageState.failedCount + 1)
	}


	private fun publishUiModel() {
		// Example: turning the torch on before the camera is ready leaves light false; the
		// camera-ready action then re-evaluates and sets it true.
		mutableUiModel.value = uiModel.value?.copy(light = isCameraReady && isTorchOn)
	}
}
