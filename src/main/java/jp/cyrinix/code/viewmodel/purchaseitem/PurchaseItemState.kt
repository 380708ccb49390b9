/*
 * Holds loading and edit flags, prices, category choices and a commodity in one Parcelable value,
 * so the whole state can be written to a Parcel and read back together.
 */
package jp.cyrinix.code.viewmodel.purchaseitem

import android.os.Parcelable

import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.calculator.CalculatorValue
import jp.cyrinix.code.model.purchase.SpendingCategory

import kotlinx.parcelize.Parcelize

/**
 * By default it starts loading with edit mode off, an enrolled price of CalculatorValue(0),
 * restAdjustmentPrice null (meaning absent), empty category lists and no category or commodity.
 */
@Parcelize
data class PurchaseItemState(
    val loading: Boolean = true,
    val editMode: Boolean = false,
    val temporalEnrolledPrice: Int? = null,
    val enrolledPrice: CalculatorValue =
        CalculatorValue(0),
    val restAdjustmentPrice: Int? = null, //null は不存在
    val adjustment: Boolean = false,
    val categoryAncestors: List<SpendingCategory> = listOf(),
    val lv2CategoryCandidates: List<SpendingCategory> = listOf(),
    val lv3CategoryCandidates: List<SpendingCategory> = listOf(),
    val selectedLevel3Category: SpendingCategory? = null,
    val commodity: Commodity? = null
) : Parcelable
