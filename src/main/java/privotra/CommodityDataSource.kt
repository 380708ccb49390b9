/*
 * Returns a flow of load results for a commodity id, name, phone and sort order.
 */
package privotra

import jp.cyrinix.code.model.commodityinfo.PrivoTraSortOrder
import kotlinx.coroutines.flow.Flow

interface CommodityDataSource {
    fun execute(id: Long, commodityName: String, shopPhoneNumber: String, order: PrivoTraSortOrder): Flow<PrivoTraLoadUseCaseResult>
}
