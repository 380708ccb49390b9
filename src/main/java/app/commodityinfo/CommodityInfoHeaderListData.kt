/*
 * Immutable product header data made of image URL, maker name, product name and barcode strings.
 */
package app.commodityinfo

import androidx.compose.runtime.Stable

@Stable
internal data class CommodityInfoHeaderListData(
    val imageUrl: String,
    val makerName: String,
    val commodityName: String,
    val barcode: String
)
