/*
 * Renders the list header from the loaded commodity's image, maker, name and barcode.
 */
package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.commodityinfo.HeaderListData
import app.commodityinfo.CommodityInfoHeaderListItem
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

class HeaderItem(
    private val state: CommodityInfoV2State,
) {

    @Composable
    fun LazyItemScope.renderHeader() {
        // Each field is read with !!, so rendering throws a NullPointerException if
        // state.reviewCommodity is null; this item requires a loaded commodity.
        CommodityInfoHeaderListItem(
            data = HeaderListData(
                imageUrl = state.reviewCommodity!!.imageUrl,
                makerName = state.reviewCommodity!!.makerName,
                commodityName = state.reviewCommodity!!.name,
                barcode = state.reviewCommodity!!.barcode
            )
        )
    }
}
