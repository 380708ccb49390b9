/*
 * Pairs one PrideMexItem with an isMatch flag as a list row, giving value equality over both
 * fields so that rows built from equal data compare equal.
 */
package app.pridemex

import androidx.compose.runtime.Stable
import jp.cyrinix.code.model.pridemex.PrideMexItem

@Stable
internal class CommodityAndReviewListData(
    val item: PrideMexItem,
    val isMatch: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommodityAndReviewListData) return false

        if (item != other.item) return false
        if (isMatch != other.isMatch) return false

        return true
    }

    /**
     * Combines the two field hashes with the multiplier 31, so rows that are equal under equals
     * also share a hash code.
     */
    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + isMatch.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrideMexListV2CommodityAndReviewListData(item=$item, isMatch=$isMatch)"
    }
}
