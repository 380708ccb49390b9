/*
 * Names a fixed set of origins, each paired with a string in value, and since it is Parcelable a
 * constant can be put into a Parcel or Bundle.
 */
package jp.cyrinix.code.model.commodityinfo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class CommodityInfoFrom(val value: String) : Parcelable {
    BARCODE_SCAN_RESULT("barcodeScanResult"),
    COMMODITY_SEARCH_RESULT("commoditySearchResult"),
    COMMODITY_SEARCH_HISTORY("commoditySearchHistory"),
    /**
     * Its string value does not echo the constant name.
     */
    PAST_PURCHASE_LIST("prideMexList"),
    COMMODITY_INFO("commodityInfo"),
    DEEP_LINK("deeplink"),
    QUEST_DETAIL("questDetail");
}
