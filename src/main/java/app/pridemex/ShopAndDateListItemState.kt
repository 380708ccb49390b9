/*
 * Holds the display state of one purchase row: purchasedId, expenseId, image, shopOrChanelName,
 * purchasedDate and the isMatch flag. Equality and hashing cover all six fields, so two states are
 * equal only when every field matches. This lets a list tell an unchanged row from one whose data
 * has changed.
 */
package app.pridemex

import androidx.compose.runtime.Stable
import java.util.Date
import jp.cyrinix.code.view.meldato.PrideMexListV2Image

@Stable
internal class ShopAndDateListItemState(
    val purchasedId: Long,
    val expenseId: Long,
    val image: PrideMexListV2Image,
    val shopOrChanelName: String,
    val purchasedDate: Date,
    val isMatch: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopAndDateListItemState) return false

        if (purchasedId != other.purchasedId) return false
        if (expenseId != other.expenseId) return false
        if (image != other.image) return false
        if (shopOrChanelName != other.shopOrChanelName) return false
        // Date equality compares the millisecond instant, so two separate Date objects holding the
        // same time count as equal.
        if (purchasedDate != other.purchasedDate) return false
        if (isMatch != other.isMatch) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, in the same field order that
     * equals checks them.
     */
    override fun hashCode(): Int {
        var result = purchasedId.hashCode()
        result = 31 * result + expenseId.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + shopOrChanelName.hashCode()
        result = 31 * result + purchasedDate.hashCode()
        result = 31 * result + isMatch.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrideMexListV2ShopAndDateListItemState(purchasedId=$purchasedId, expenseId=$expenseId, image=$image, shopOrChanelName=$shopOrChanelName, purchasedDate=$purchasedDate, isMatch=$isMatch)"
    }
}
