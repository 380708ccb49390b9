/*
 * Checks a scanned barcode against a list of expected commodities and dispatches a match or
 * mismatch message, inside a ViewModel. onDecodeResult drops strings that Barcode.isBarcode
 * rejects. It then decides the match locally and fetches barcode data between start-loading and
 * finish-loading actions. The displayed text comes from the master record if present, else the
 * first commodity, else the scanned barcode with empty names. Failures are turned into an action
 * through ExceptionMapper using the caller's errorTag.
 */
package actioncreator.home

import analytics.ActionDispatcher
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.NewBarcodeCheckFinishLoadingAction
import app.action.NewBarcodeCheckOnCreateAction
import app.action.NewBarcodeCheckResultMatchAction
import app.action.NewBarcodeCheckResultMissMatchAction
import app.action.NewBarcodeCheckStartLoadingAction
import app.errors.ExceptionMapper
import app.repository.BarcodeRepository
import jp.cyrinix.code.model.Barcode
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import kotlinx.coroutines.launch

class NewBarcodeCheckActionCreator(
    private val dispatcher: ActionDispatcher,
    private val barcodeRepository: BarcodeRepository,
    private val fc: CrashReporter
) : ViewModel(), ExceptionMapper {

    fun onDecodeResult(
        errorTag: String,
        targets: List<BarcodeCheckCommodityData>,
        barcode: String
    ) = viewModelScope.launch {
        // Rejected input returns before the start-loading dispatch, so no loading pair is emitted
        // for it.
        if (!Barcode.isBarcode(barcode)) {
            return@launch
        }
        // The match is decided only from the local targets, before the fetch; a barcode in targets
        // with no server data still yields a match action, with empty commodity text.
        val found = targets.firstOrNull { it.barcode == barcode } != null
        try {
            // Dispatching the start action inside try means the finally block pairs it with a
            // finish action even when the fetch or showMessage throws.
            dispatcher.dispatch(NewBarcodeCheckStartLoadingAction)
            val result = barcodeRepository.fetchBarcodeData(barcode)

            when (val master = result.master) {
                null -> {
                    when (result.commodities.isNotEmpty()) {
                        true -> {
                            showMessage(
                                found = found,
                                makerName = result.commodities[0].makerName,
                                name = result.commodities[0].name,
                                barcode = result.commodities[0].barcode
                            )
                        }
                        // With no master and no commodities, textCommodity becomes "" and the
                        // scanned barcode is shown as is.
                        false -> {
                            showMessage(
                                found = found,
                                makerName = "",
                                name = "",
                                barcode = barcode
                            )
                        }
                    }
                }
                else -> {
                    showMessage(
                        found = found,
                        makerName = master.makerName,
                        name = master.name,
                        barcode = master.barcode
                    )
                }
            }
        } catch (e: Throwable) {
            // The mapped error action is dispatched before the finish-loading action from finally.
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            dispatcher.dispatch(NewBarcodeCheckFinishLoadingAction)
        }
    }

    private fun showMessage(
        found: Boolean,
        makerName: String,
        name: String,
        barcode: String
    ) {
        // Maker and product name are joined by a full-width space when a maker is present
        val textCommodity = "${makerName}${if (makerName.isEmpty()) "" else "　"}${name}"
        // For example, makerName "" and name "Tea" give "Tea" with no leading space.
        val action = when(found) {
            true -> {
                NewBarcodeCheckResultMatchAction(textCommodity = textCommodity, textBarcode = barcode)
            }
            false -> {
                NewBarcodeCheckResultMissMatchAction(textCommodity = textCommodity, textBarcode = barcode)
            }
        }
        dispatcher.dispatch(action)
    }

    fun showCommodityList(
        commodities: List<BarcodeCheckCommodityData>,
        additionalText: String
    ) {
        // The list and text are forwarded unchanged in one action, with no filtering or validation
        // here.
        dispatcher.dispatch(NewBarcodeCheckOnCreateAction(commodities, additionalText))
    }
}
