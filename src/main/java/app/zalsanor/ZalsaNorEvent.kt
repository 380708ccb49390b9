package app.zalsanor

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.barcode.ForceSatisfy
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.model.purchase.SpendingCategory
import org.threeten.bp.LocalDate

/**
 * One-off effects of the purchase registration screen's view model.
 */
sealed class ZalsaNorEvent {
    data class ShopRegisterGuide(val channel: Long, val phoneNumber: String) : ZalsaNorEvent()
    object ImageUpdateFailed : ZalsaNorEvent()
    object NewReceipt : ZalsaNorEvent()
    object InvalidPrice : ZalsaNorEvent()
    data class ShowDateConfirm(val date: LocalDate) : ZalsaNorEvent()
    data class ShowDatePicker(val maxDate: Long, val selectedDay: YMD) : ZalsaNorEvent()
    data class ForceSatisfies(val forceSatisfies: List<ForceSatisfy>) : ZalsaNorEvent()
    object NoForceSatisfies : ZalsaNorEvent()
    object Loading : ZalsaNorEvent()
    data class RegisterFailed(val forceSatisfies: List<ForceSatisfy>) : ZalsaNorEvent()
    object Close : ZalsaNorEvent()
    object ConfirmClose : ZalsaNorEvent()
    object Done : ZalsaNorEvent()
    data class PurchaseWithBarcode(
        val purchaseId: Long,
        val bonuses: List<Bonus>,
        val prizes: List<Bonus>,
        val obsolete: Boolean,
    ) : ZalsaNorEvent()
    data class PurchaseWithoutBarcode(
        val price: Int,
        val categoryAncestors: List<SpendingCategory>,
        val categoryCount: Int,
        val purchasedAt: YMD,
    ) : ZalsaNorEvent()
    object Refresh : ZalsaNorEvent()
    object DetailedUpdate : ZalsaNorEvent()
    object AddCommodity : ZalsaNorEvent()
    data class AddCommodityNew(val kind: Kind) : ZalsaNorEvent()

    enum class Kind { ADD_COMMODITY }
}
