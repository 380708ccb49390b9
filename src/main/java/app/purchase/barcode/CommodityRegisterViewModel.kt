/*
 * Holds the commodity register screen's state as LiveData and one-shot events, driven by actions
 * delivered through onEvent. Text input actions update the form-valid flag, and loading and button
 * actions set their flags directly. The list-received, list-success and confirmed actions feed a
 * small state machine in tryFinishRegistration. That machine waits for the list-received signal
 * and then either navigates with true after confirmation, publishes the stored commodity list and
 * navigates with false, or marks a result as pending until the list arrives.
 */
package app.purchase.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.CommodityRegisterConfirmedAction
import app.action.CommodityRegisterHideLoadingAction
import app.action.CommodityRegisterListReceivedAction
import app.action.NewCommodityRegisterMakerAction as CommodityRegisterMakerAction
import app.action.NewCommodityRegisterNameAction as CommodityRegisterNameAction
import app.action.CommodityRegisterShowLoadingAction
import app.action.NewCommodityRegisterSubmitSuccessAction as CommodityRegisterSubmitSuccessAction
import app.action.NewCommodityRegisterListSelectedAction
import app.action.NewCommodityRegisterListSuccessAction
import app.action.NewCommodityRegisterNewBarcodeAction
import jp.cyrinix.code.model.barcode.CommodityRegisterResult
import jp.cyrinix.code.model.barcode.UserRegisterCommodity
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class CommodityRegisterViewModel(
	actionReceiver: ActionReceiver
) : ActionViewModel(actionReceiver) {

	private val primaryEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
	val primaryEnabledLive: LiveData<Boolean> = primaryEnabled

	private val secondaryEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
	val secondaryEnabledLive: LiveData<Boolean> = secondaryEnabled

	private val formValid: MutableLiveData<Boolean> = MutableLiveData(false)
	val formValidLive: LiveData<Boolean> = formValid

	private val loading: MutableLiveData<Boolean> = MutableLiveData(false)
	val loadingLive: LiveData<Boolean> = loading

	private val resultPending: MutableLiveData<Boolean> = MutableLiveData(false)
	val resultPendingLive: LiveData<Boolean> = resultPending

	private val commodityListEvent: OneShotLiveData<List<UserRegisterCommodity>> = OneShotLiveData()
	val commodityListSource: EventSource<List<UserRegisterCommodity>> = commodityListEvent

	private val navigateEvent: OneShotLiveData<Boolean> = OneShotLiveData()
	val navigateSource: EventSource<Boolean> = navigateEvent

	private val resultEvent: OneShotLiveData<CommodityRegisterResult> = OneShotLiveData()
	val resultSource: EventSource<CommodityRegisterResult> = resultEvent

	private val selectionVisible: MutableLiveData<Boolean> = MutableLiveData(false)
	val selectionVisibleLive: LiveData<Boolean> = selectionVisible

	private val selectedCommodityEvent: OneShotLiveData<UserRegisterCommodity> = OneShotLiveData()
	val selectedCommoditySource: EventSource<UserRegisterCommodity> = selectedCommodityEvent

	/**
	 * listReceived and confirmed are latched by their actions and cleared once
	 * tryFinishRegistration acts on them, so each completion needs a fresh list-received signal.
	 */
	var listReceived: Boolean = false
	var confirmed: Boolean = false
	var nameInput: String = ""
	var phoneInput: String = ""
	/**
	 * Null until a list-success action arrives. It is not reset after publishing, so a later
	 * completion reuses the last list.
	 */
	var userCommodities: List<UserRegisterCommodity>? = null

	fun onEvent(action: NewCommodityRegisterNewBarcodeAction) {
		// Both buttons follow the same flag, so a new-barcode action enables or disables them
		// together.
		primaryEnabled.value = action.flag
		secondaryEnabled.value = action.flag
	}

	fun onEvent(action: CommodityRegisterMakerAction) {
		nameInput = action.text
		updateFormValid()
	}

	fun onEvent(action: CommodityRegisterNameAction) {
		phoneInput = action.text
		updateFormValid()
	}

	fun onEvent(action: CommodityRegisterShowLoadingAction) {
		loading.value = true
	}

	fun onEvent(action: CommodityRegisterHideLoadingAction) {
		loading.value = false
	}

	fun onEvent(action: CommodityRegisterSubmitSuccessAction) {
		resultEvent.publish(action.result)
		// The selection stays visible afterwards; no action here sets it back to false.
		selectionVisible.value = true
	}

	fun onEvent(action: CommodityRegisterListReceivedAction) {
		listReceived = true
		tryFinishRegistration()
	}

	fun onEvent(action: NewCommodityRegisterListSuccessAction) {
		userCommodities = action.items
		tryFinishRegistration()
	}

	fun onEvent(action: CommodityRegisterConfirmedAction) {
		confirmed = true
		tryFinishRegistration()
	}

	fun onEvent(action: NewCommodityRegisterListSelectedAction) {
		selectedCommodityEvent.publish(action.userRegisterCommodity)
	}

	// Removes half-width and full-width (U+3000) spaces.
	private fun stripSpaces(source: String): String {
		var result = ""
		for (char in source) {
			// Only these two characters are dropped, so tabs or line breaks remain and count as
			// content.
			if (char != ' ' && char != '　') {
				result += char
			}
		}
		return result
	}

	private fun updateFormValid() {
		val nameInputStripped = stripSpaces(nameInput)
		val phoneInputStripped = stripSpaces(phoneInput)
		formValid.value = nameInputStripped.isNotEmpty() && phoneInputStripped.isNotEmpty()
	}

	private fun tryFinishRegistration() {
		// Nothing happens until listReceived is set, so an earlier confirmation or list just waits
		// until the list-received action calls in.
		if (listReceived) {
			// Confirmation is checked before the list, so it wins even when userCommodities is
			// already set, and no list event is published then.
			if (confirmed) {
				listReceived = false
				resultPending.value = false
				navigateEvent.publish(true)
				confirmed = false
			} else {
				val commodities = userCommodities
				if (commodities != null) {
					commodityListEvent.publish(commodities)
					listReceived = false
					resultPending.value = false
					navigateEvent.publish(false)
				} else {
					// Example: if the list-received action comes first with no list, resultPending
					// becomes true; the later list-success action stores the items and re-enters
					// here to publish them.
					resultPending.value = true
				}
			}
		}
	}

}
