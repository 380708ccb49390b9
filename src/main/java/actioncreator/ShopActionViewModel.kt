/*
 * Turns the new-commodity register's input and server calls into actions on the dispatcher, and
 * keeps no results itself. Text changes and the exit and close events dispatch at once.
 * onScreenEntered and registerCommodity run in viewModelScope and return their Job, so clearing
 * the view model cancels them. In both, a failure becomes the action mapException builds from
 * errorTag and the error.
 */
package actioncreator

import analytics.ActionDispatcher
import analytics.CrashReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.CommodityRegisterConfirmedAction
import app.action.CommodityRegisterHideLoadingAction
import app.action.CommodityRegisterListReceivedAction
import app.action.CommodityRegisterShowLoadingAction
import app.action.NewCommodityRegisterListSuccessAction
import app.action.NewCommodityRegisterMakerAction
import app.action.NewCommodityRegisterNameAction
import app.action.NewCommodityRegisterNewBarcodeAction
import app.action.NewCommodityRegisterSubmitSuccessAction
import app.errors.ExceptionMapper
import app.repository.BarcodeRepository
import jp.cyrinix.code.model.barcode.CommodityRegisterResult
import jp.cyrinix.code.model.barcode.UserRegisterCommodity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The new-commodity register's actions: the maker and name typed in, the user's earlier
 * registrations (the list its close button offers) and the registration on the server.
 */
class ShopActionViewModel(
    private val dispatcher: ActionDispatcher,
    private val barcodeRepository: BarcodeRepository,
    private val fc: CrashReporter,
) : ViewModel(), ExceptionMapper {

    /** Where the register was opened from. */
    enum class Source { PurchaseBarcodeRead, PelriRen, PurchaseItem }

    /**
     * Read only when onScreenEntered starts, so it must be set before that call; changing it later
     * does not change the action already dispatched.
     */
    var isNewBarcodeMode = false

    fun onMakerChanged(text: String) = dispatcher.dispatch(NewCommodityRegisterMakerAction(text))

    fun onNameChanged(text: String) = dispatcher.dispatch(NewCommodityRegisterNameAction(text))

    fun onScreenEntered(errorTag: String): Job = viewModelScope.launch {
        // Dispatched before the fetch, so the mode goes out even when the fetch below fails.
        dispatcher.dispatch(NewCommodityRegisterNewBarcodeAction(isNewBarcodeMode))
        try {
            // Keeps only each earlier registration's maker and commodity name; an empty result
            // still dispatches an empty list.
            val list = barcodeRepository.fetchOriginalCommodities().map { UserRegisterCommodity(it.makerName, it.commodityName) }
            dispatcher.dispatch(NewCommodityRegisterListSuccessAction(list))
        } catch (t: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, t))
        }
    }

    fun onScreenExited() = dispatcher.dispatch(CommodityRegisterListReceivedAction)

    fun onCloseRequested() = dispatcher.dispatch(CommodityRegisterConfirmedAction)

    fun registerCommodity(errorTag: String, barcode: String, maker: String, name: String, isNew: Boolean, source: Source): Job =
        viewModelScope.launch {
            dispatcher.dispatch(CommodityRegisterShowLoadingAction)
            try {
                val added = barcodeRepository.addOriginalCommodity(barcode, maker, name)
                // Only a register opened from PelriRen gets a result with maker and name;
                // PurchaseBarcodeRead and PurchaseItem get the id and barcode alone.
                val result = if (source == Source.PelriRen) {
                    CommodityRegisterResult.NoPopupCommodityResult(added.commodityId, barcode, added.makerName, added.commodityName)
                } else {
                    CommodityRegisterResult.NoPopupBarcodeResult(added.commodityId, barcode)
                }
                dispatcher.dispatch(NewCommodityRegisterSubmitSuccessAction(result))
            } catch (t: Throwable) {
                dispatcher.dispatch(mapException(fc, errorTag, t))
            } finally {
                dispatcher.dispatch(CommodityRegisterHideLoadingAction)
            }
        }
}
