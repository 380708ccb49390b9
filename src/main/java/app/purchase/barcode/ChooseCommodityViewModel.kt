/*
 * Turns commodity list actions into one-shot id events, but only for actions whose value equals
 * the barcode set through setSelectedBarcode. Each edit, delete or row click checks the match
 * first and then publishes the action's id on its own stream. A row click also stores the id as
 * the current value of yValues. Until a non-empty barcode is set, every action is dropped.
 */
package app.purchase.barcode

import app.action.CommodityListDeleteButtonClickAction
import app.action.CommodityListEditButtonClickAction
import app.action.CommodityListItemClickAction
import app.action.NoValueAction
import app.action.ValueAction
import androidx.lifecycle.MutableLiveData
import ui.viewmodel2.BaseViewModel
import ui.viewmodel2.OneShotLiveData

class ChooseCommodityViewModel : BaseViewModel() {

	private var selectedBarcode: String = ""

	val editItemId: OneShotLiveData<Long> = OneShotLiveData()
	val deleteItemId: OneShotLiveData<Long> = OneShotLiveData()
	val clickedItemId: OneShotLiveData<Long> = OneShotLiveData()
	val noValueItemId: OneShotLiveData<Long> = OneShotLiveData()

	/** The id of the row chosen last, kept for the screen to read back (written from its caller). */
	val yValues: MutableLiveData<Long> = MutableLiveData()

	fun onEvent(action: CommodityListEditButtonClickAction) {
		if (matchesSelectedBarcode(action)) {
			editItemId.publish(action.id)
		}
	}

	fun onEvent(action: CommodityListDeleteButtonClickAction) {
		if (matchesSelectedBarcode(action)) {
			deleteItemId.publish(action.id)
		}
	}

	fun onEvent(action: CommodityListItemClickAction) {
		if (matchesSelectedBarcode(action)) {
			clickedItemId.publish(action.id)
			yValues.value = action.id
		}
	}

	fun onEvent(action: NoValueAction) {
		if (matchesSelectedBarcode(action)) {
			throw NullPointerException()
		}
	}

	/**
	 * Example: with selectedBarcode "A1", an action valued "A1" matches and one valued "B2" does
	 * not. With selectedBarcode empty, even an empty action value is rejected.
	 */
	private fun matchesSelectedBarcode(action: ValueAction): Boolean {
		return if (selectedBarcode.isNotEmpty()) {
			selectedBarcode == action.value
		} else {
			false
		}
	}

	fun setSelectedBarcode(value: String) {
		selectedBarcode = value
	}

}
