/*
 * Carries the one-off effects of the purchase registration screen's view model as one sealed
 * hierarchy, so the screen can route them through an exhaustive when. Events without data are
 * singletons compared by identity. Events with data are data classes compared by value, so two
 * ShowError events with the same call id and message are equal.
 */
package app.zalsanor

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.barcode.ForceSatisfy
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.model.purchase.SpendingCategory
import org.threeten.bp.LocalDate

/**
 * One-off effects of the purchase registration screen's view model, under the names the screen
 * handles.
 */
sealed class ZalsaNorEvent {
    data class ShowError(val callId: Long, val message: String) : ZalsaNorEvent()
    object ShowUnsaved : ZalsaNorEvent()
    object OpenGartaNiaFromBarcode : ZalsaNorEvent()
    object ShowDeleteBarcode : ZalsaNorEvent()
    data class ShowPointsDialog(val date: LocalDate) : ZalsaNorEvent()
    data class ShowDatePicker(val maxDateMillis: Long, val initialDate: YMD) : ZalsaNorEvent()
    /**
     * ForceSatisfyStart and ShowForceSatisfy carry the same list type, and each keeps the list it
     * is given, which may be empty.
     */
    data class ForceSatisfyStart(val forceSatisfies: List<ForceSatisfy>) : ZalsaNorEvent()
    object SaveWithoutForceSatisfy : ZalsaNorEvent()
    object HideKeyboard : ZalsaNorEvent()
    data class ShowForceSatisfy(val forceSatisfies: List<ForceSatisfy>) : ZalsaNorEvent()
    object Close : ZalsaNorEvent()
    object ShowSelectionDialog : ZalsaNorEvent()
    object ShowCloseConfirm : ZalsaNorEvent()
    object CloseWithResult : ZalsaNorEvent()
    data class OpenMiveTor(
        val id: Long,
        val bonuses: List<Bonus>,
        val prizes: List<Bonus>,
        val containsForcedGrantTamaruPoint: Boolean,
    ) : ZalsaNorEvent()
    data class ShowSpendingSummary(
        val count: Int,
        val items: List<SpendingCategory>,
        val index: Int,
        val date: YMD,
    ) : ZalsaNorEvent()
    object ShowDateConfirm : ZalsaNorEvent()
    object ShowInfo : ZalsaNorEvent()
    object OpenHelp : ZalsaNorEvent()
    object OpenCategoryCreate : ZalsaNorEvent()
    /**
     * The target is one of the three PreCameraTarget cases and tells the handler which flow the
     * pre-camera launch belongs to.
     */
    data class LaunchPreCamera(val target: PreCameraTarget) : ZalsaNorEvent()

    enum class PreCameraTarget { RECEIPT_CONFIRM, ADD_COMMODITY, BACK_PRESSED }
}
