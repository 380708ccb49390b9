/*
 * Rows of a list that mixes prices, affiliate links, spaces and ads. Each row is Parcelable
 * through @Parcelize, which builds the write and read code from the primary constructor. Position
 * flags such as isFirst and isLast are stored on each row rather than worked out from the list.
 */
package jp.cyrinix.code.viewmodel.galrerix

import android.os.Parcelable

import app.commodityinfo.CommodityInfoAffiliateLinkItemState

import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.review.AffiliateLink

import kotlinx.parcelize.Parcelize

sealed class GalreRixItem : Parcelable {
    /**
     * Runtime class name from javaClass.name, typed as Any; for example, PriceItem gives the
     * nested binary name ending in GalreRixItem$PriceItem.
     */
    val className: Any get() = javaClass.name
    /**
     * Returns this same item, typed as Any; data classes compare by their fields, while MrecAdItem
     * is a single instance.
     */
    val self: Any get() = this

    /**
     * 価格
     */
    @Parcelize
    data class PriceItem(
        val commodityPrice: CommodityPrice,
        val isLast: Boolean,
    ) : GalreRixItem()

    /**
     * Object with no fields, so every MrecAdItem is the same value.
     */
    @Parcelize
    object MrecAdItem : GalreRixItem()

    /**
     * スペース
     */
    @Parcelize
    data class SpaceItem(val index: Int) : GalreRixItem()

    /**
     * アフィリンク
     */
    @Parcelize
    data class AffiliateLinkItem(
        val affiliateLink: AffiliateLink,
        val isFirst: Boolean,
        val isLast: Boolean,
    ) : GalreRixItem() {
        /**
         * isGalreRix is always true here, which marks the state as coming from this list.
         */
        internal fun toUiModel(): CommodityInfoAffiliateLinkItemState {
            // Maps isFirst and isLast onto the item flags and passes the link as data;
            // isCommodityName is always set to true.
            return CommodityInfoAffiliateLinkItemState(
                isFirstItem = isFirst,
                isLastItem = isLast,
                data = affiliateLink,
                isCommodityName = true
            )
        }
    }

    /**
     * アドス
     */
    @Parcelize
    data class AdItem(val kind: Int) : GalreRixItem()
}
